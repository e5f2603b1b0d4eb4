/*
 * Plain bean for one credential's values, with no mapper annotations of its own, so it is not a
 * table; User keeps a set of these in its credentials field. The createdDate and priority fields
 * are boxed, so an absent value stays null instead of turning into 0.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

/**
 * One credential of a user with the fields of Keycloak's CredentialModel, stored as JSON text.
 */
public class CredentialValue {
  private String id;

  private String type;

  private String userLabel;

  private Long createdDate;

  private String secretData;

  private String credentialData;

  private Integer priority;

  /**
   * Public no-argument constructor, so code that fills the bean through its setters can create an
   * empty instance first.
   */
  public CredentialValue() {
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getUserLabel() {
    return userLabel;
  }

  public void setUserLabel(String userLabel) {
    this.userLabel = userLabel;
  }

  public Long getCreatedDate() {
    return createdDate;
  }

  public void setCreatedDate(Long createdDate) {
    this.createdDate = createdDate;
  }

  public String getSecretData() {
    return secretData;
  }

  /**
   * secretData and credentialData are kept as opaque strings; nothing in this class parses or
   * checks their content.
   */
  public void setSecretData(String secretData) {
    this.secretData = secretData;
  }

  public String getCredentialData() {
    return credentialData;
  }

  public void setCredentialData(String credentialData) {
    this.credentialData = credentialData;
  }

  public Integer getPriority() {
    return priority;
  }

  public void setPriority(Integer priority) {
    this.priority = priority;
  }
}
