package de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * The root of a browser's authentication sessions, as Keycloak's RootAuthenticationSessionModel
 * holds it; its tabs are AuthenticationSession rows keyed by this id.
 */
@Entity
@CqlName("root_authentication_sessions")
public class RootAuthenticationSession {
  /**
   * One row per root; the same id is the partition key of its tabs in AuthenticationSession.
   */
  @PartitionKey
  private String id;

  private String realmId;

  /**
   * Boxed, so a row without a timestamp reads as null.
   */
  private Integer timestamp;

  public RootAuthenticationSession() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getRealmId() {
    return realmId;
  }

  public void setRealmId(String realmId) {
    this.realmId = realmId;
  }

  public Integer getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Integer timestamp) {
    this.timestamp = timestamp;
  }
}
