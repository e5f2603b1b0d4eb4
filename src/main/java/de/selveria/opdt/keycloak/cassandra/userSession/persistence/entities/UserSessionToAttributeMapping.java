/*
 * Maps one row of a user session's attributes to the Cassandra table named in its CqlName
 * annotation through the DataStax object mapper, which fills the three fields through the
 * no-argument constructor and the getters and setters.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

import java.util.List;

/**
 * The values of one attribute of a user session.
 */
@Entity
@CqlName("user_session_to_attribute_mappings")
public class UserSessionToAttributeMapping {
  /**
   * Partition key: all attribute rows of one session sit together, so the session id alone is
   * enough to read or delete them.
   */
  @PartitionKey
  private String userSessionId;

  /**
   * Clustering column: there is one row per attribute name within a session, and writing the same
   * name again replaces that row's values.
   */
  @ClusteringColumn
  private String attributeName;

  private List<String> attributeValues;

  public UserSessionToAttributeMapping() {
  }

  public String getUserSessionId() {
    return userSessionId;
  }

  public void setUserSessionId(String userSessionId) {
    this.userSessionId = userSessionId;
  }

  public String getAttributeName() {
    return attributeName;
  }

  public void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
  }

  public List<String> getAttributeValues() {
    return attributeValues;
  }

  public void setAttributeValues(List<String> attributeValues) {
    this.attributeValues = attributeValues;
  }
}
