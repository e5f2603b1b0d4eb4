/*
 * Writes, reads and deletes root authentication sessions and their per-tab sessions, with optional
 * expiry on writes. Root rows are keyed by id alone and tab rows by parent session id plus tab id,
 * so a root's tabs are fetched or removed as one partition by the parent id. Roots and tabs live
 * in separate tables: deleting a root leaves its tabs in place until deleteAuthSessions is called
 * with the same id.
 */
package de.selveria.opdt.keycloak.cassandra.authSession.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.mapper.annotations.Dao;
import com.datastax.oss.driver.api.mapper.annotations.DefaultNullSavingStrategy;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Select;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;

import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession;

@Dao
@DefaultNullSavingStrategy(NullSavingStrategy.SET_TO_NULL)
public interface AuthSessionDao {
  /**
   * Every column this update writes expires after ttl seconds.
   */
  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(RootAuthenticationSession entity, int ttl);

  /**
   * Columns written here carry no TTL, so they lose any expiry an earlier TTL write gave them
   * unless the table sets a default.
   */
  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(RootAuthenticationSession entity);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(AuthenticationSession entity);

  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(AuthenticationSession entity, int ttl);

  @Delete(entityClass = RootAuthenticationSession.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteRootAuthSession(String id);

  @Delete
  @StatementAttributes(executionProfileName = "write")
  void delete(RootAuthenticationSession entity);

  @Delete
  @StatementAttributes(executionProfileName = "write")
  void delete(AuthenticationSession entity);

  @Delete(entityClass = AuthenticationSession.class, customWhereClause = "parent_session_id = :parentSessionId")
  @StatementAttributes(executionProfileName = "write")
  void deleteAuthSessions(String parentSessionId);

  @Select(customWhereClause = "parent_session_id = :parentSessionId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<AuthenticationSession> findByParentSessionId(String parentSessionId);

  /**
   * Returns null when no root has this id.
   */
  @Select(customWhereClause = "id = :id")
  @StatementAttributes(executionProfileName = "read")
  RootAuthenticationSession findById(String id);
}
