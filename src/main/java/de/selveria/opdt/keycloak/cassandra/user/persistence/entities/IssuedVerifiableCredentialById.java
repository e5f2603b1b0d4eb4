/*
 * Table keyed by a credential id alone, holding the userId that, together with that id, forms the
 * full IssuedVerifiableCredential primary key.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Points from an issued verifiable credential's id to its user.
 */
@Entity
@CqlName("issued_verifiable_credentials_by_id")
public class IssuedVerifiableCredentialById {
  /**
   * One row per id, so writing an id again replaces its userId.
   */
  @PartitionKey
  private String id;

  private String userId;

  public IssuedVerifiableCredentialById() {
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
}
