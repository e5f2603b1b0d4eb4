/*
 * Lookup table keyed only by a credential id, storing the userId and clientScopeId that together
 * form the UserVerifiableCredential primary key. Reading this row first lets a credential that is
 * known only by its id be read or deleted in that table.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Points from a verifiable credential's id to its user and client scope.
 */
@Entity
@CqlName("user_verifiable_credentials_by_id")
public class UserVerifiableCredentialById {
  /**
   * A second write with the same id overwrites both stored columns.
   */
  @PartitionKey
  private String id;

  private String userId;

  private String clientScopeId;

  public UserVerifiableCredentialById() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getClientScopeId() {
    return clientScopeId;
  }

  public void setClientScopeId(String clientScopeId) {
    this.clientScopeId = clientScopeId;
  }
}
