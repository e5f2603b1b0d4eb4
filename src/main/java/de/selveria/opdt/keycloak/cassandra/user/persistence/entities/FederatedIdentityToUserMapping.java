/*
 * Lookup table from a provider-side user id to the local user id. brokerUserId and
 * identityProvider together form a composite partition key, so a read must supply both, and each
 * pair holds at most one userId; writing the pair again overwrites it.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Finds the user of an identity provider's user id.
 */
@Entity
@CqlName("federated_identity_to_user_mappings")
public class FederatedIdentityToUserMapping {
  @PartitionKey
  private String brokerUserId;

  /**
   * Index 1 places identityProvider second in the partition key, after brokerUserId at the default
   * index 0.
   */
  @PartitionKey(1)
  private String identityProvider;

  private String userId;

  public FederatedIdentityToUserMapping() {
  }

  public String getBrokerUserId() {
    return brokerUserId;
  }

  public void setBrokerUserId(String brokerUserId) {
    this.brokerUserId = brokerUserId;
  }

  public String getIdentityProvider() {
    return identityProvider;
  }

  public void setIdentityProvider(String identityProvider) {
    this.identityProvider = identityProvider;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
