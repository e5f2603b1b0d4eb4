/*
 * Mapper DAO for user session rows and their two attribute tables. Sessions are addressed by id;
 * attributes live both in UserSessionToAttributeMapping, queried by session id and attribute name,
 * and in AttributeToUserSessionMapping, keyed by attribute name and value. Nothing here links the
 * writes to the two tables, so callers keep them in step. Writes run under the write execution
 * profile and reads under the read profile, and the ttl variants let rows expire after the given
 * number of seconds.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.mapper.annotations.Dao;
import com.datastax.oss.driver.api.mapper.annotations.DefaultNullSavingStrategy;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Insert;
import com.datastax.oss.driver.api.mapper.annotations.Select;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;

import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping;

import java.util.List;

/**
 * With SET_TO_NULL a null entity property is written as null, which clears the stored column value
 * rather than leaving it untouched.
 */
@Dao
@DefaultNullSavingStrategy(NullSavingStrategy.SET_TO_NULL)
public interface UserSessionDao {
  /**
   * An UPDATE keyed by the primary key; in Cassandra it creates the row when it is absent, so it
   * acts as an upsert.
   */
  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserSession session);

  /**
   * The ttl, in seconds, applies to the columns this statement writes; a ttl of 0 means no expiry.
   */
  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserSession session, int ttl);

  /**
   * The parameter named id binds to the :id marker in the custom where clause.
   */
  @Select(customWhereClause = "id = :id")
  @StatementAttributes(executionProfileName = "read")
  UserSession findById(String id);

  /**
   * Only ids that exist return rows, so the result can hold fewer sessions than ids were given.
   */
  @Select(customWhereClause = "id IN :ids")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserSession> findByIds(List<String> ids);

  /**
   * An unrestricted SELECT over the whole table; PagingIterable fetches further pages only as
   * iteration reaches them.
   */
  @Select
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserSession> findAll();

  /**
   * Deletes by the entity's primary key, its id; the other fields play no part.
   */
  @Delete
  @StatementAttributes(executionProfileName = "write")
  void deleteUserSession(UserSession session);

  @Delete(entityClass = UserSession.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteUserSession(String id);

  /**
   * An INSERT, which overwrites any existing row with the same key.
   */
  @Insert
  @StatementAttributes(executionProfileName = "write")
  void insert(AttributeToUserSessionMapping mapping);

  @Insert(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insert(AttributeToUserSessionMapping mapping, int ttl);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserSessionToAttributeMapping mapping);

  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserSessionToAttributeMapping mapping, int ttl);

  /**
   * Returns null when no row matches both values.
   */
  @Select(customWhereClause = "user_session_id = :userSessionId AND attribute_name = :attributeName")
  @StatementAttributes(executionProfileName = "read")
  UserSessionToAttributeMapping findAttribute(String userSessionId, String attributeName);

  @Select(customWhereClause = "user_session_id = :userSessionId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserSessionToAttributeMapping> findAllAttributes(String userSessionId);

  /**
   * Both partition key parts must be given, for example name n and value v, to list the session
   * ids that hold that pair.
   */
  @Select(customWhereClause = "attribute_name = :attributeName AND attribute_value = :attributeValue")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<AttributeToUserSessionMapping> findByAttribute(String attributeName, String attributeValue);

  /**
   * The boolean is the result's applied flag; a delete without IF conditions is always reported as
   * applied, so true does not mean a row existed.
   */
  @Delete
  @StatementAttributes(executionProfileName = "write")
  boolean deleteAttributeToUserSessionMapping(AttributeToUserSessionMapping mapping);

  /**
   * Parameters bind in primary key order: the two partition key parts first, then the clustering
   * column.
   */
  @Delete(entityClass = AttributeToUserSessionMapping.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteAttributeToUserSessionMapping(String attributeName, String attributeValue, String userSessionId);

  /**
   * Only the partition key is given, so the whole partition, every attribute row of that session,
   * is removed by one delete.
   */
  @Delete(entityClass = UserSessionToAttributeMapping.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteAllUserSessionToAttributeMappings(String userSessionId);

  /**
   * The matching AttributeToUserSessionMapping row stays in place; its key also needs the
   * attribute value, so it has to be deleted separately.
   */
  @Delete(entityClass = UserSessionToAttributeMapping.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteAttribute(String userSessionId, String attributeName);
}
