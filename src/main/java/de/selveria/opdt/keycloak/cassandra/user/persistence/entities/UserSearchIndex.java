/*
 * Inverted index table: realmId, name and value form the partition key and userId the clustering
 * column, so one partition lists every user of a realm who has a given value under a given name,
 * for example realm r1, name username, value alice. All three partition key parts must match
 * exactly; this key allows no prefix or partial match.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Finds the users of a realm that have a value under a name, such as a username.
 */
@Entity
@CqlName("user_search_indexes")
public class UserSearchIndex {
  @PartitionKey
  private String realmId;

  @PartitionKey(1)
  private String name;

  @PartitionKey(2)
  private String value;

  /**
   * Several users may share one value, each as its own clustered row inside that partition.
   */
  @ClusteringColumn
  private String userId;

  public UserSearchIndex() {
  }

  public String getRealmId() {
    return realmId;
  }

  public void setRealmId(String realmId) {
    this.realmId = realmId;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }
}
