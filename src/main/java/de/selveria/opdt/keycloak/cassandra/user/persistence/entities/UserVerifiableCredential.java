/*
 * Keyed by userId with clientScopeId as clustering column, so a user holds at most one credential
 * per client scope, and writing another for the same scope replaces it. The credential's own id is
 * a plain column; UserVerifiableCredentialById maps that id back to the userId and clientScopeId
 * needed to address a row here.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * A user's verifiable credential for a client scope.
 */
@Entity
@CqlName("user_verifiable_credentials")
public class UserVerifiableCredential {
  @PartitionKey
  private String userId;

  @ClusteringColumn
  private String clientScopeId;

  private String id;

  private String credential;

  public UserVerifiableCredential() {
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

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getCredential() {
    return credential;
  }

  public void setCredential(String credential) {
    this.credential = credential;
  }
}
