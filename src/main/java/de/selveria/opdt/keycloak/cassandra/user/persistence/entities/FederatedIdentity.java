/*
 * Cassandra entity with one row per user and identity provider: userId is the partition key and
 * identityProvider the clustering column, so all of a user's provider links share one partition,
 * sorted by provider. Writing a second link for the same user and provider replaces the first.
 * FederatedIdentityToUserMapping is keyed the other way round, by the provider-side user id.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * A user's link to an identity provider, as Keycloak's FederatedIdentityModel holds it.
 */
@Entity
@CqlName("federated_identities")
public class FederatedIdentity {
  @PartitionKey
  private String userId;

  /**
   * With both key parts one provider's link can be read or deleted alone; with userId only, every
   * link of the user is addressed at once.
   */
  @ClusteringColumn
  private String identityProvider;

  private String brokerUserId;

  private String brokerUserName;

  // token is a reserved word in CQL, so the column name is quoted.
  @CqlName("\"token\"")
  private String token;

  public FederatedIdentity() {
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getIdentityProvider() {
    return identityProvider;
  }

  public void setIdentityProvider(String identityProvider) {
    this.identityProvider = identityProvider;
  }

  public String getBrokerUserId() {
    return brokerUserId;
  }

  public void setBrokerUserId(String brokerUserId) {
    this.brokerUserId = brokerUserId;
  }

  public String getBrokerUserName() {
    return brokerUserName;
  }

  public void setBrokerUserName(String brokerUserName) {
    this.brokerUserName = brokerUserName;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
