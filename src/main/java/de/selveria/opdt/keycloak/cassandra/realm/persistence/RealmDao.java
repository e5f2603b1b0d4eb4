/*
 * Access to realms and two companion tables: the name-to-id lookup and each realm's client initial
 * accesses. Realm rows use the inherited lightweight-transaction insert, version-guarded update
 * and delete, while the lookup and access rows use plain upserts. A realm and its name row are
 * therefore written by separate calls that are not atomic together.
 */
package de.selveria.opdt.keycloak.cassandra.realm.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.mapper.annotations.Dao;
import com.datastax.oss.driver.api.mapper.annotations.DefaultNullSavingStrategy;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Select;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;

import de.selveria.opdt.keycloak.cassandra.TransactionalDao;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealm;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.Realm;

@Dao
@DefaultNullSavingStrategy(NullSavingStrategy.SET_TO_NULL)
public interface RealmDao extends TransactionalDao<Realm> {
  @Select(customWhereClause = "id = :id")
  @StatementAttributes(executionProfileName = "read")
  Realm getRealmById(String id);

  /**
   * Scans every partition of the realm table.
   */
  @Select
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<Realm> findAll();

  /**
   * Returns only the name-to-id row, or null; loading the realm itself then takes getRealmById
   * with that id.
   */
  @Select(customWhereClause = "name = :name")
  @StatementAttributes(executionProfileName = "read")
  NameToRealm findByName(String name);

  @Delete(entityClass = NameToRealm.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteNameToRealm(String name);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(NameToRealm nameToRealm);

  /**
   * Returns null when the realm has no access with this id.
   */
  @Select(customWhereClause = "realm_id = :realmId AND id = :id")
  @StatementAttributes(executionProfileName = "read")
  ClientInitialAccess getClientInitialAccessModelById(String realmId, String id);

  @Select(customWhereClause = "realm_id = :realmId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<ClientInitialAccess> getClientInitialAccesses(String realmId);

  /**
   * Reads the accesses of every realm, across all partitions.
   */
  @Select
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<ClientInitialAccess> getAllClientInitialAccesses();

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(ClientInitialAccess model);

  /**
   * The columns written here expire after ttl seconds.
   */
  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(ClientInitialAccess model, int ttl);

  /**
   * The two arguments form the full primary key, realm id first.
   */
  @Delete(entityClass = ClientInitialAccess.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteClientInitialAccessModel(String realmId, String id);

  /**
   * With only the partition key, it deletes every access of the realm.
   */
  @Delete(entityClass = ClientInitialAccess.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteAllClientInitialAccessModels(String realmId);
}
