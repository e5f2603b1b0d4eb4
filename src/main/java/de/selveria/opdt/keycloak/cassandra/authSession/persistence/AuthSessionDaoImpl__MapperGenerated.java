/*
 * Persists root authentication sessions and their per-tab authentication sessions in Cassandra
 * through the DataStax object mapper. initAsync builds the two entity helpers and derives CQL from
 * them. It prepares all ten statements concurrently and only then constructs the DAO, so every
 * instance holds finished prepared statements. Each data method follows one pattern: create a
 * builder from its prepared statement, attach the read or write execution profile, bind entity
 * columns or key values by marker name, then execute synchronously. Writes are CQL UPDATEs, which
 * Cassandra treats as upserts, and two of them add a bound TTL.
 */
package de.selveria.opdt.keycloak.cassandra.authSession.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.BoundStatementBuilder;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.api.querybuilder.QueryBuilder;
import com.datastax.oss.driver.internal.core.util.concurrent.BlockingOperation;
import com.datastax.oss.driver.internal.core.util.concurrent.CompletableFutures;
import com.datastax.oss.driver.internal.mapper.DaoBase;
import com.datastax.oss.driver.internal.querybuilder.update.DefaultUpdate;

import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSessionHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSessionHelper__MapperGenerated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends DaoBase for its statement execution and row-to-entity mapping helpers. The constructor
 * is private, so instances come only from initAsync or init.
 */
@SuppressWarnings("ALL")
public class AuthSessionDaoImpl__MapperGenerated extends DaoBase implements AuthSessionDao {

  private static final Logger LOG = LoggerFactory.getLogger(
      AuthSessionDaoImpl__MapperGenerated.class);

  /**
   * The entity helpers map between the two entity classes and CQL: they render the queries in
   * initAsync and bind or read columns at call time.
   */
  private final RootAuthenticationSessionHelper__MapperGenerated rootAuthenticationSessionHelper;

  private final AuthenticationSessionHelper__MapperGenerated authenticationSessionHelper;

  /**
   * Prepared once in initAsync and never reassigned. Each call derives its own BoundStatement from
   * one of these, so they are shared by all calls without being modified.
   */
  private final PreparedStatement insertOrUpdateRootWithTtlStatement;

  private final PreparedStatement insertOrUpdateRootStatement;

  private final PreparedStatement insertOrUpdateAuthSessionStatement;

  private final PreparedStatement insertOrUpdateAuthSessionWithTtlStatement;

  private final PreparedStatement deleteRootAuthSessionStatement;

  private final PreparedStatement deleteRootStatement;

  private final PreparedStatement deleteAuthSessionStatement;

  private final PreparedStatement deleteAuthSessionsStatement;

  private final PreparedStatement findByParentSessionIdStatement;

  private final PreparedStatement findByIdStatement;

  /**
   * Receives statements that initAsync has already completed; it does no preparation or validation
   * itself.
   */
  private AuthSessionDaoImpl__MapperGenerated(MapperContext context,
      RootAuthenticationSessionHelper__MapperGenerated rootAuthenticationSessionHelper,
      AuthenticationSessionHelper__MapperGenerated authenticationSessionHelper,
      PreparedStatement insertOrUpdateRootWithTtlStatement,
      PreparedStatement insertOrUpdateRootStatement,
      PreparedStatement insertOrUpdateAuthSessionStatement,
      PreparedStatement insertOrUpdateAuthSessionWithTtlStatement,
      PreparedStatement deleteRootAuthSessionStatement,
      PreparedStatement deleteRootStatement, PreparedStatement deleteAuthSessionStatement,
      PreparedStatement deleteAuthSessionsStatement,
      PreparedStatement findByParentSessionIdStatement,
      PreparedStatement findByIdStatement) {
    super(context);
    this.rootAuthenticationSessionHelper = rootAuthenticationSessionHelper;
    this.authenticationSessionHelper = authenticationSessionHelper;
    this.insertOrUpdateRootWithTtlStatement = insertOrUpdateRootWithTtlStatement;
    this.insertOrUpdateRootStatement = insertOrUpdateRootStatement;
    this.insertOrUpdateAuthSessionStatement = insertOrUpdateAuthSessionStatement;
    this.insertOrUpdateAuthSessionWithTtlStatement = insertOrUpdateAuthSessionWithTtlStatement;
    this.deleteRootAuthSessionStatement = deleteRootAuthSessionStatement;
    this.deleteRootStatement = deleteRootStatement;
    this.deleteAuthSessionStatement = deleteAuthSessionStatement;
    this.deleteAuthSessionsStatement = deleteAuthSessionsStatement;
    this.findByParentSessionIdStatement = findByParentSessionIdStatement;
    this.findByIdStatement = findByIdStatement;
  }

  /**
   * Upserts a root session whose written columns expire after ttl seconds, using the statement
   * prepared with a USING TTL marker.
   */
  @Override
  public void insertOrUpdate(RootAuthenticationSession entity, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateRootWithTtlStatement
        .boundStatementBuilder();
    // Sets the "write" execution profile name on the statement through DaoBase before any values
    // are bound.
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    // Binds every mapped column of the entity. With SET_TO_NULL, a null property is written as
    // null, which clears any stored value instead of leaving it untouched.
    rootAuthenticationSessionHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL,
        false);
    // Binds the USING TTL marker. For example, ttl 1800 makes the columns written by this update
    // expire 30 minutes later, and 0 writes them without expiry.
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Same upsert without a TTL clause, so this statement gives the written columns no expiry.
   */
  @Override
  public void insertOrUpdate(RootAuthenticationSession entity) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateRootStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    rootAuthenticationSessionHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL,
        false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Upserts a single tab-level authentication session by its primary key, without expiry.
   */
  @Override
  public void insertOrUpdate(AuthenticationSession entity) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateAuthSessionStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    authenticationSessionHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL,
        false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * TTL variant of the upsert above. Markers are bound by name, so the ttl value can be set after
   * the entity columns.
   */
  @Override
  public void insertOrUpdate(AuthenticationSession entity, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateAuthSessionWithTtlStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    authenticationSessionHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL,
        false);
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Deletes the root row whose id equals the given value. It runs the same CQL as
   * delete(RootAuthenticationSession), prepared as a separate statement.
   */
  @Override
  public void deleteRootAuthSession(String id) {
    BoundStatementBuilder boundStatementBuilder = deleteRootAuthSessionStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Only entity.getId() is read, so the other fields of the passed entity have no effect on what
   * is deleted. A null entity fails with NullPointerException before anything is executed.
   */
  @Override
  public void delete(RootAuthenticationSession entity) {
    BoundStatementBuilder boundStatementBuilder = deleteRootStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    boundStatementBuilder = boundStatementBuilder.set("id", entity.getId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Removes a tab-level session matched on the first two primary key parts, taken from the
   * entity's parent session id and tab id.
   */
  @Override
  public void delete(AuthenticationSession entity) {
    BoundStatementBuilder boundStatementBuilder = deleteAuthSessionStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    // These marker names are the column names produced by deleteByPrimaryKeyParts, unlike the
    // custom :parentSessionId marker used by the raw WHERE clauses.
    boundStatementBuilder = boundStatementBuilder.set("parent_session_id",
        entity.getParentSessionId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("tab_id",
        entity.getTabId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Deletes every tab-level session stored under one parent session id with a single statement,
   * rather than row by row.
   */
  @Override
  public void deleteAuthSessions(String parentSessionId) {
    BoundStatementBuilder boundStatementBuilder = deleteAuthSessionsStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "write",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    // The name must match the :parentSessionId marker written in the raw WHERE clause in
    // initAsync, not the column name parent_session_id.
    boundStatementBuilder = boundStatementBuilder.set("parentSessionId", parentSessionId,
        String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Lists all tab-level sessions of one parent. An unknown parent yields an empty iterable rather
   * than null.
   */
  @Override
  public PagingIterable<AuthenticationSession> findByParentSessionId(String parentSessionId) {
    BoundStatementBuilder boundStatementBuilder = findByParentSessionIdStatement
        .boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "read",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    boundStatementBuilder = boundStatementBuilder.set("parentSessionId", parentSessionId,
        String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // The returned iterable maps each row through authenticationSessionHelper as it is iterated,
    // and further result pages are fetched from the cluster during iteration.
    return executeAndMapToEntityIterable(boundStatement, authenticationSessionHelper);
  }

  @Override
  public RootAuthenticationSession findById(String id) {
    BoundStatementBuilder boundStatementBuilder = findByIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(
        boundStatementBuilder,
        "read",
        "",
        "",
        null,
        Integer.MIN_VALUE,
        "",
        ""
    );
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Maps only the first returned row. When no row matches, the result is null, so callers must
    // check for it.
    return executeAndMapToSingleEntity(boundStatement, rootAuthenticationSessionHelper);
  }

  /**
   * Builds a DAO asynchronously. Any exception thrown while creating helpers or building queries
   * becomes a failed future instead of propagating to the caller.
   */
  public static CompletableFuture<AuthSessionDao> initAsync(MapperContext context) {
    LOG.debug("[{}] Initializing new instance for keyspace = {} and table = {}",
        context.getSession().getName(),
        context.getKeyspaceId(),
        context.getTableId()
    );

    try {
      RootAuthenticationSessionHelper__MapperGenerated rootAuthenticationSessionHelper = new RootAuthenticationSessionHelper__MapperGenerated(context);
      // The flag is read from the mapper's custom state. When it is set, the helper checks the
      // entity's columns against the table schema before any query is prepared. An absent flag
      // cannot be unboxed, and the catch below returns that as a failed future.
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        rootAuthenticationSessionHelper.validateEntityFields();
      }

      AuthenticationSessionHelper__MapperGenerated authenticationSessionHelper = new AuthenticationSessionHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        authenticationSessionHelper.validateEntityFields();
      }


      // Collects every pending preparation so the DAO is constructed only after all of them have
      // finished.
      List<CompletionStage<PreparedStatement>> prepareStages = new ArrayList<>();
      // The TTL stays a named bind marker, so one prepared statement serves every TTL value. The
      // cast to DefaultUpdate gives access to asCql for rendering the query text.
      SimpleStatement insertOrUpdateRootWithTtlQuery = SimpleStatement.newInstance(
          ((DefaultUpdate)rootAuthenticationSessionHelper.updateByPrimaryKey().usingTtl(QueryBuilder.bindMarker("ttl"))).asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession,int)", context.getSession().getName(), insertOrUpdateRootWithTtlQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateRootWithTtlStatement = prepare(insertOrUpdateRootWithTtlQuery, context);
      prepareStages.add(insertOrUpdateRootWithTtlStatement);
      SimpleStatement insertOrUpdateRootQuery = SimpleStatement.newInstance(rootAuthenticationSessionHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession)", context.getSession().getName(), insertOrUpdateRootQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateRootStatement = prepare(insertOrUpdateRootQuery, context);
      prepareStages.add(insertOrUpdateRootStatement);
      SimpleStatement insertOrUpdateAuthSessionQuery = SimpleStatement.newInstance(authenticationSessionHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession)", context.getSession().getName(), insertOrUpdateAuthSessionQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateAuthSessionStatement = prepare(insertOrUpdateAuthSessionQuery, context);
      prepareStages.add(insertOrUpdateAuthSessionStatement);
      SimpleStatement insertOrUpdateAuthSessionWithTtlQuery = SimpleStatement.newInstance(
          ((DefaultUpdate)authenticationSessionHelper.updateByPrimaryKey().usingTtl(QueryBuilder.bindMarker("ttl"))).asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession,int)", context.getSession().getName(), insertOrUpdateAuthSessionWithTtlQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateAuthSessionWithTtlStatement = prepare(insertOrUpdateAuthSessionWithTtlQuery, context);
      prepareStages.add(insertOrUpdateAuthSessionWithTtlStatement);
      // deleteByPrimaryKeyParts(1) restricts on the first primary key column only; its marker is
      // bound as id at call time.
      SimpleStatement deleteRootAuthSessionQuery = rootAuthenticationSessionHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteRootAuthSession(java.lang.String)", context.getSession().getName(), deleteRootAuthSessionQuery.getQuery());
      CompletionStage<PreparedStatement> deleteRootAuthSessionStatement = prepare(deleteRootAuthSessionQuery, context);
      prepareStages.add(deleteRootAuthSessionStatement);
      // Identical CQL to the query above, prepared again so each DAO method owns its own
      // statement.
      SimpleStatement deleteRootQuery = rootAuthenticationSessionHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession)", context.getSession().getName(), deleteRootQuery.getQuery());
      CompletionStage<PreparedStatement> deleteRootStatement = prepare(deleteRootQuery, context);
      prepareStages.add(deleteRootStatement);
      // Two key parts restrict on parent_session_id and tab_id, the markers bound in
      // delete(AuthenticationSession).
      SimpleStatement deleteAuthSessionQuery = authenticationSessionHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession)", context.getSession().getName(), deleteAuthSessionQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAuthSessionStatement = prepare(deleteAuthSessionQuery, context);
      prepareStages.add(deleteAuthSessionStatement);
      // whereRaw inserts the condition text as written, which defines the custom :parentSessionId
      // marker that deleteAuthSessions binds.
      SimpleStatement deleteAuthSessionsQuery = authenticationSessionHelper.deleteStart().whereRaw("parent_session_id = :parentSessionId").build();
      LOG.debug("[{}] Preparing query `{}` for method deleteAuthSessions(java.lang.String)", context.getSession().getName(), deleteAuthSessionsQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAuthSessionsStatement = prepare(deleteAuthSessionsQuery, context);
      prepareStages.add(deleteAuthSessionsStatement);
      // Same raw condition as the bulk delete, so a read and a delete for one parent id address
      // the same set of rows.
      SimpleStatement findByParentSessionIdQuery = authenticationSessionHelper.selectStart().whereRaw("parent_session_id = :parentSessionId").build();
      LOG.debug("[{}] Preparing query `{}` for method findByParentSessionId(java.lang.String)", context.getSession().getName(), findByParentSessionIdQuery.getQuery());
      CompletionStage<PreparedStatement> findByParentSessionIdStatement = prepare(findByParentSessionIdQuery, context);
      prepareStages.add(findByParentSessionIdStatement);
      // Selects root sessions by the :id marker bound in findById.
      SimpleStatement findByIdQuery = rootAuthenticationSessionHelper.selectStart().whereRaw("id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method findById(java.lang.String)", context.getSession().getName(), findByIdQuery.getQuery());
      CompletionStage<PreparedStatement> findByIdStatement = prepare(findByIdQuery, context);
      prepareStages.add(findByIdStatement);
      // allSuccessful fails if any preparation fails. Therefore getCompleted below reads only
      // finished stages, and the constructor never receives a missing statement.
      return CompletableFutures.allSuccessful(prepareStages).thenApply((v) -> (AuthSessionDao)
          new AuthSessionDaoImpl__MapperGenerated(
              context,
              rootAuthenticationSessionHelper,
              authenticationSessionHelper,
              CompletableFutures.getCompleted(insertOrUpdateRootWithTtlStatement),
              CompletableFutures.getCompleted(insertOrUpdateRootStatement),
              CompletableFutures.getCompleted(insertOrUpdateAuthSessionStatement),
              CompletableFutures.getCompleted(insertOrUpdateAuthSessionWithTtlStatement),
              CompletableFutures.getCompleted(deleteRootAuthSessionStatement),
              CompletableFutures.getCompleted(deleteRootStatement),
              CompletableFutures.getCompleted(deleteAuthSessionStatement),
              CompletableFutures.getCompleted(deleteAuthSessionsStatement),
              CompletableFutures.getCompleted(findByParentSessionIdStatement),
              CompletableFutures.getCompleted(findByIdStatement))).toCompletableFuture();
    } catch (Throwable t) {
      // Covers failures raised synchronously in this method, such as a failed schema check, so
      // callers only need to handle the returned future.
      return CompletableFutures.failedFuture(t);
    }
  }

  /**
   * Blocking variant of initAsync, called by the mapper's lazy DAO cache.
   */
  public static AuthSessionDao init(MapperContext context) {
    // Blocking on a driver I/O thread could deadlock, because that thread may be needed to
    // complete the very preparations being waited on, so this check throws instead.
    BlockingOperation.checkNotDriverThread();
    // Waits without reacting to interrupts and rethrows a failure of the future as an unchecked
    // exception.
    return CompletableFutures.getUninterruptibly(initAsync(context));
  }
}
