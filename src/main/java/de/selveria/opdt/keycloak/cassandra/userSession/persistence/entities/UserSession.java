/*
 * Session row addressed only by its id partition key. Realm, user and login details are plain
 * columns, so a lookup by realm or user cannot use this table's key alone. Numeric and flag fields
 * are boxed, so under the DAO's SET_TO_NULL strategy an unset field is written as null rather than
 * 0 or false.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

import java.util.Map;

/**
 * A user session with the plain values of Keycloak's UserSessionModel; no client sessions.
 */
@Entity
@CqlName("user_sessions")
public class UserSession {
  @PartitionKey
  private String id;

  private String realmId;

  private String userId;

  private String loginUsername;

  private String ipAddress;

  private String authMethod;

  private String brokerSessionId;

  private String brokerUserId;

  private String state;

  private Boolean rememberMe;

  private Boolean offline;

  /**
   * started and lastSessionRefresh are plain Integer columns; nothing in this class fills or
   * compares them.
   */
  private Integer started;

  private Integer lastSessionRefresh;

  /**
   * The map is written as a whole, so under SET_TO_NULL a null notes field clears every stored
   * note.
   */
  private Map<String, String> notes;

  /**
   * The mapper creates instances through this no-argument constructor and fills them through the
   * setters.
   */
  public UserSession() {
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

  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public String getLoginUsername() {
    return loginUsername;
  }

  public void setLoginUsername(String loginUsername) {
    this.loginUsername = loginUsername;
  }

  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(String ipAddress) {
    this.ipAddress = ipAddress;
  }

  public String getAuthMethod() {
    return authMethod;
  }

  public void setAuthMethod(String authMethod) {
    this.authMethod = authMethod;
  }

  public String getBrokerSessionId() {
    return brokerSessionId;
  }

  public void setBrokerSessionId(String brokerSessionId) {
    this.brokerSessionId = brokerSessionId;
  }

  public String getBrokerUserId() {
    return brokerUserId;
  }

  public void setBrokerUserId(String brokerUserId) {
    this.brokerUserId = brokerUserId;
  }

  public String getState() {
    return state;
  }

  public void setState(String state) {
    this.state = state;
  }

  public Boolean getRememberMe() {
    return rememberMe;
  }

  public void setRememberMe(Boolean rememberMe) {
    this.rememberMe = rememberMe;
  }

  public Boolean getOffline() {
    return offline;
  }

  public void setOffline(Boolean offline) {
    this.offline = offline;
  }

  public Integer getStarted() {
    return started;
  }

  public void setStarted(Integer started) {
    this.started = started;
  }

  public Integer getLastSessionRefresh() {
    return lastSessionRefresh;
  }

  public void setLastSessionRefresh(Integer lastSessionRefresh) {
    this.lastSessionRefresh = lastSessionRefresh;
  }

  /**
   * Returns the stored map itself, so changes made by the caller alter this entity directly.
   */
  public Map<String, String> getNotes() {
    return notes;
  }

  public void setNotes(Map<String, String> notes) {
    this.notes = notes;
  }
}
