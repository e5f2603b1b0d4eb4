package de.selveria.opdt.keycloak.cassandra;

import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Insert;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;

/**
 * Lightweight-transaction writes of a versioned entity: insert if absent, update only while the
 * stored version equals the expected one, delete if present.
 */
public interface TransactionalDao<T> {
  /**
   * A row with the same primary key is left as it was; the insert only applies when none exists.
   */
  @Insert(ifNotExists = true)
  @StatementAttributes(executionProfileName = "write")
  void insert(T entity);

  /**
   * The result's wasApplied() is false when the stored version differs from expectedVersion.
   */
  @Update(customIfClause = "version = :expectedVersion")
  @StatementAttributes(executionProfileName = "write")
  ResultSet update(T entity, long expectedVersion);

  /**
   * Conditional on the row existing, so deleting an absent row changes nothing.
   */
  @Delete(ifExists = true)
  @StatementAttributes(executionProfileName = "write")
  void delete(T entity);
}
