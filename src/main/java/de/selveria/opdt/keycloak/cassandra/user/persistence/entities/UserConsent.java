/*
 * One consent row per realm, user and client. realmId alone is the partition key, so all consents
 * of a realm share one partition, clustered by userId and then by clientId; one user's consents
 * form a contiguous range, and reading a single consent needs all three key values.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

import java.util.Set;

/**
 * A user's consent to a client, as Keycloak's UserConsentModel holds it.
 */
@Entity
@CqlName("user_consents")
public class UserConsent {
  @PartitionKey
  private String realmId;

  @ClusteringColumn
  private String userId;

  @ClusteringColumn(1)
  private String clientId;

  /**
   * A set of scope ids, so granting the same scope twice stores it once.
   */
  private Set<String> grantedClientScopeIds;

  /**
   * createdDate and lastUpdatedDate are plain Long columns; nothing here sets or compares them, so
   * keeping lastUpdatedDate current falls to the callers.
   */
  private Long createdDate;

  private Long lastUpdatedDate;

  public UserConsent() {
  }

  public String getRealmId() {
    return realmId;
  }

  public void setRealmId(String realmId) {
    this.realmId = realmId;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getClientId() {
    return clientId;
  }

  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public Set<String> getGrantedClientScopeIds() {
    return grantedClientScopeIds;
  }

  public void setGrantedClientScopeIds(Set<String> grantedClientScopeIds) {
    this.grantedClientScopeIds = grantedClientScopeIds;
  }

  public Long getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(Long createdDate) {
    this.createdDate = createdDate;
  }

  public Long getLastUpdatedDate() {
    return lastUpdatedDate;
  }

  public void setLastUpdatedDate(Long lastUpdatedDate) {
    this.lastUpdatedDate = lastUpdatedDate;
  }
}
