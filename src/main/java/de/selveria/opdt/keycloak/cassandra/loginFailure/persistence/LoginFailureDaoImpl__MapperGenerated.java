/*
 * Gives keyed access to LoginFailure rows in Cassandra through the DataStax mapper runtime. The
 * static initAsync builds an entity helper, validates it against the schema when the mapper's
 * custom state asks for that, prepares five CQL statements concurrently, and creates the instance
 * only once every statement is prepared. Each DAO method then takes a new builder from its
 * prepared statement, applies read or write attributes, binds its arguments and runs the statement
 * synchronously. Reads turn rows back into LoginFailure objects through the same helper.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.BoundStatementBuilder;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.internal.core.util.concurrent.BlockingOperation;
import com.datastax.oss.driver.internal.core.util.concurrent.CompletableFutures;
import com.datastax.oss.driver.internal.mapper.DaoBase;

import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailureHelper__MapperGenerated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoginFailureDaoImpl__MapperGenerated extends DaoBase implements LoginFailureDao {
    private static final Logger LOG = LoggerFactory.getLogger(LoginFailureDaoImpl__MapperGenerated.class);
  
    /**
     * The helper builds the CQL during init, binds entity fields on writes and maps result rows
     * back to entities on reads.
     */
    private final LoginFailureHelper__MapperGenerated loginFailureHelper;

    private final PreparedStatement insertOrUpdateStatement;

    private final PreparedStatement findByUserIdStatement;

    private final PreparedStatement findAllStatement;

    private final PreparedStatement deleteStatement;

    private final PreparedStatement deleteByUserIdStatement;

    /**
     * Private, so an instance can only come from initAsync or init, and those create it only after
     * all five statements are prepared.
     */
    private LoginFailureDaoImpl__MapperGenerated(MapperContext context,
        LoginFailureHelper__MapperGenerated loginFailureHelper,
        PreparedStatement insertOrUpdateStatement,
        PreparedStatement findByUserIdStatement,
        PreparedStatement findAllStatement,
        PreparedStatement deleteStatement,
        PreparedStatement deleteByUserIdStatement) {
        super(context);
        this.loginFailureHelper = loginFailureHelper;
        this.insertOrUpdateStatement = insertOrUpdateStatement;
        this.findByUserIdStatement = findByUserIdStatement;
        this.findAllStatement = findAllStatement;
        this.deleteStatement = deleteStatement;
        this.deleteByUserIdStatement = deleteByUserIdStatement;
    }

    @Override
    public void insertOrUpdate(LoginFailure loginFailure) {
        BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement.boundStatementBuilder();
        // The first string names the execution profile, here "write". The empty strings, null and
        // Integer.MIN_VALUE leave the remaining statement attributes unset, so driver defaults
        // apply.
        boundStatementBuilder =
            populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
        // SET_TO_NULL binds null entity fields as CQL nulls rather than leaving them unset, so
        // saving an entity overwrites any stored value that is now null.
        loginFailureHelper.set(loginFailure, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
        BoundStatement boundStatement = boundStatementBuilder.build();
        // The statement comes from updateByPrimaryKey, and a CQL UPDATE creates the row when it is
        // absent, so this one call serves as both insert and update.
        this.execute(boundStatement);
    }

    @Override
    public PagingIterable<LoginFailure> findByUserId(String userId) {
        BoundStatementBuilder boundStatementBuilder = findByUserIdStatement.boundStatementBuilder();
        boundStatementBuilder =
            populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
        // The name "userId" must match the named marker in the whereRaw clause built in initAsync;
        // renaming only one side breaks binding.
        boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
        BoundStatement boundStatement = boundStatementBuilder.build();
        // Rows are mapped lazily as the iterable is walked, and further pages are fetched on
        // demand; no match gives an empty iterable, not null.
        return this.executeAndMapToEntityIterable(boundStatement, loginFailureHelper) ;
    }

    @Override
    public PagingIterable<LoginFailure> findAll() {
        // Built from selectByPrimaryKeyParts(0), so the query has no key restriction and reads
        // every partition of the table.
        BoundStatementBuilder boundStatementBuilder = findAllStatement.boundStatementBuilder();
        boundStatementBuilder =
            populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
        BoundStatement boundStatement = boundStatementBuilder.build();
        return this.executeAndMapToEntityIterable(boundStatement, loginFailureHelper) ;
    }

    @Override
    public void delete(LoginFailure loginFailure) {
        BoundStatementBuilder boundStatementBuilder = deleteStatement.boundStatementBuilder();
        boundStatementBuilder =
            populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
        // These two columns are the full primary key used by deleteByPrimaryKeyParts(2), with
        // user_id first and id second, so exactly one row is targeted.
        boundStatementBuilder = boundStatementBuilder.set("user_id", loginFailure.getUserId(), String.class);
        boundStatementBuilder = boundStatementBuilder.set("id", loginFailure.getId(), String.class);
        BoundStatement boundStatement = boundStatementBuilder.build();
        this.execute(boundStatement);
    }

    @Override
    public void deleteByUserId(String userId) {
        BoundStatementBuilder boundStatementBuilder = deleteByUserIdStatement.boundStatementBuilder();
        boundStatementBuilder =
            populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
        // Only the first key part is bound, so every login failure row stored under this user id
        // is removed at once.
        boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
        BoundStatement boundStatement = boundStatementBuilder.build();
        this.execute(boundStatement);
    }

    /**
     * Any exception thrown while building the helper, validating it or creating the statements is
     * caught and returned as a failed future, so callers see every failure through the future.
     */
    public static CompletableFuture<LoginFailureDao> initAsync(MapperContext context) {
        LOG.debug("[{}] Initializing new instance for keyspace = {} and table = {}", context.getSession().getName(), context.getKeyspaceId(), context.getTableId());
        try {
          LoginFailureHelper__MapperGenerated loginFailureHelper = new LoginFailureHelper__MapperGenerated(context);
          // Schema validation runs only when the mapper's custom state sets this flag to true.
          if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
              loginFailureHelper.validateEntityFields();
          }
          List<CompletionStage<PreparedStatement>> prepareStages = new ArrayList<>();
          SimpleStatement insertOrUpdateStatement_simple = SimpleStatement.newInstance(loginFailureHelper.updateByPrimaryKey().asCql());
          LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure)", context.getSession().getName(), insertOrUpdateStatement_simple.getQuery());
          // Preparing is only started here and not awaited, so all five statements are prepared
          // concurrently.
          CompletionStage<PreparedStatement> insertOrUpdateStatement = prepare(insertOrUpdateStatement_simple, context);
          prepareStages.add(insertOrUpdateStatement);
          // Selects by user_id alone through a raw clause with the named marker :userId, which
          // findByUserId binds.
          SimpleStatement findByUserIdStatement_simple = loginFailureHelper.selectStart().whereRaw("user_id = :userId").build();
          LOG.debug("[{}] Preparing query `{}` for method findByUserId(java.lang.String)", context.getSession().getName(), findByUserIdStatement_simple.getQuery());
          CompletionStage<PreparedStatement> findByUserIdStatement = prepare(findByUserIdStatement_simple, context);
          prepareStages.add(findByUserIdStatement);
          SimpleStatement findAllStatement_simple = loginFailureHelper.selectByPrimaryKeyParts(0).build();
          LOG.debug("[{}] Preparing query `{}` for method findAll()", context.getSession().getName(), findAllStatement_simple.getQuery());
          CompletionStage<PreparedStatement> findAllStatement = prepare(findAllStatement_simple, context);
          prepareStages.add(findAllStatement);
          // Two key parts, user_id and id, select a single row; the one-part variant below drops
          // id and matches the whole partition.
          SimpleStatement deleteStatement_simple = loginFailureHelper.deleteByPrimaryKeyParts(2).build();
          LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure)", context.getSession().getName(), deleteStatement_simple.getQuery());
          CompletionStage<PreparedStatement> deleteStatement = prepare(deleteStatement_simple, context);
          prepareStages.add(deleteStatement);
          SimpleStatement deleteByUserIdStatement_simple = loginFailureHelper.deleteByPrimaryKeyParts(1).build();
          LOG.debug("[{}] Preparing query `{}` for method deleteByUserId(java.lang.String)", context.getSession().getName(), deleteByUserIdStatement_simple.getQuery());
          CompletionStage<PreparedStatement> deleteByUserIdStatement = prepare(deleteByUserIdStatement_simple, context);
          prepareStages.add(deleteByUserIdStatement);
          // allSuccessful fails if any preparation fails, so no instance is built with a missing
          // statement. getCompleted only reads results, which holds because thenApply runs after
          // every stage has finished.
          return CompletableFutures.allSuccessful(prepareStages).thenApply( v -> (LoginFailureDao) new LoginFailureDaoImpl__MapperGenerated(
              context,
              loginFailureHelper,
              CompletableFutures.getCompleted(insertOrUpdateStatement),
              CompletableFutures.getCompleted(findByUserIdStatement),
              CompletableFutures.getCompleted(findAllStatement),
              CompletableFutures.getCompleted(deleteStatement),
              CompletableFutures.getCompleted(deleteByUserIdStatement)
          )).toCompletableFuture();
        } catch (Throwable t) {
          return CompletableFutures.failedFuture(t);
        }
      }

    /**
     * Blocking wrapper around initAsync. checkNotDriverThread throws when called on a driver I/O
     * thread, since waiting there for statement preparation could stall the driver itself.
     */
    public static LoginFailureDao init(MapperContext context) {
        BlockingOperation.checkNotDriverThread();
        // Waits without reacting to interrupts and rethrows any preparation or validation failure
        // to the caller.
        return CompletableFutures.getUninterruptibly(initAsync(context));
    }
}
