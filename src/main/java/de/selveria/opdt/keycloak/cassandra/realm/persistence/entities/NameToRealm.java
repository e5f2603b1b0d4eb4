/*
 * Lookup row from a realm name to its id. The name is the whole primary key, so each name maps to
 * one id, and saving the same name again replaces the id stored for it.
 */
package de.selveria.opdt.keycloak.cassandra.realm.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * Looks a realm's id up by its name.
 */
@Entity
@CqlName("name_to_realms")
public class NameToRealm {
  @PartitionKey
  private String name;

  private String id;

  public NameToRealm() {
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
}
