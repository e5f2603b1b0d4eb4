/*
 * Lists a realm's user ids in one partition keyed by realmId. Clustering first on serviceAccount
 * and then on userId keeps service accounts and regular users in two separate contiguous ranges,
 * so either group can be read alone, sorted by userId.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Lists the users of a realm, service accounts apart.
 */
@Entity
@CqlName("realm_to_user_mappings")
public class RealmToUserMapping {
  @PartitionKey
  private String realmId;

  /**
   * Because this flag is part of the primary key it cannot be updated in place; moving a user
   * between the groups means deleting the old row and writing a new one.
   */
  @ClusteringColumn
  private boolean serviceAccount;

  @ClusteringColumn(1)
  private String userId;

  public RealmToUserMapping() {
  }

  public String getRealmId() {
    return realmId;
  }

  public void setRealmId(String realmId) {
    this.realmId = realmId;
  }

  public boolean isServiceAccount() {
    return serviceAccount;
  }

  public void setServiceAccount(boolean serviceAccount) {
    this.serviceAccount = serviceAccount;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
