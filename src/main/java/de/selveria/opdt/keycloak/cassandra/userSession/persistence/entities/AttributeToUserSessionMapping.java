/*
 * Reverse index from an attribute name and value to session ids: the two form the composite
 * partition key and userSessionId is the clustering column, so one partition lists every session
 * sharing that pair, for example name n with value v giving sessions s1 and s2. UserSessionDao
 * reads it through findByAttribute and deletes single rows by all three key parts.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Finds the user sessions that have a value under an attribute name.
 */
@Entity
@CqlName("attribute_to_user_session_mappings")
public class AttributeToUserSessionMapping {
  @PartitionKey
  private String attributeName;

  @PartitionKey(1)
  private String attributeValue;

  /**
   * Several sessions may share one name and value pair, each as its own clustered row.
   */
  @ClusteringColumn
  private String userSessionId;

  public AttributeToUserSessionMapping() {
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public String getAttributeValue() {
    return attributeValue;
  }

  public void setAttributeValue(String attributeValue) {
    this.attributeValue = attributeValue;
  }

  public String getUserSessionId() {
    return userSessionId;
  }

  public void setUserSessionId(String userSessionId) {
    this.userSessionId = userSessionId;
  }
}
