/*
 * Mapper DAO for login failure rows keyed by user id then failure id: one upsert, lookups by user
 * or across the whole table, and deletes of a single row or of all rows of a user.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.mapper.annotations.Dao;
import com.datastax.oss.driver.api.mapper.annotations.DefaultNullSavingStrategy;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Select;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;

import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;

@Dao
@DefaultNullSavingStrategy(NullSavingStrategy.SET_TO_NULL)
public interface LoginFailureDao {
    /**
     * An UPDATE creates the row when it is missing, and SET_TO_NULL clears any column left null.
     */
    @Update
    @StatementAttributes(executionProfileName = "write")
    void insertOrUpdate(LoginFailure loginFailure);

    @Select(customWhereClause = "user_id = :userId")
    @StatementAttributes(executionProfileName = "read")
    PagingIterable<LoginFailure> findByUserId(String userId);

    /**
     * An unrestricted select, which scans every partition of the table.
     */
    @Select
    @StatementAttributes(executionProfileName = "read")
    PagingIterable<LoginFailure> findAll();

    @Delete
    @StatementAttributes(executionProfileName = "write")
    void delete(LoginFailure loginFailure);

    /**
     * Given only the partition key, it removes all rows of that user.
     */
    @Delete(entityClass = LoginFailure.class)
    @StatementAttributes(executionProfileName = "write")
    void deleteByUserId(String userId);
}
