/*
 * Implements UserSessionDao on Cassandra with the DataStax object mapper, covering three entity
 * types: user sessions keyed by id, a lookup from an attribute name and value to session ids, and
 * the attributes stored per session. The static initAsync builds one helper per entity, optionally
 * validates each against the schema, and prepares eighteen CQL statements concurrently. Only once
 * all of them succeed does it create an instance that holds them; init is the blocking form. Every
 * data method then follows the same path: start a builder from its prepared statement, apply the
 * read or write execution profile, bind the entity or key values by name, then build, execute and
 * map rows through the matching helper.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.BoundStatementBuilder;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.api.querybuilder.QueryBuilder;
import com.datastax.oss.driver.internal.core.util.concurrent.BlockingOperation;
import com.datastax.oss.driver.internal.core.util.concurrent.CompletableFutures;
import com.datastax.oss.driver.internal.mapper.DaoBase;
import com.datastax.oss.driver.internal.querybuilder.update.DefaultUpdate;

import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMappingHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMappingHelper__MapperGenerated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds the three entity helpers and the prepared statements. The constructor is private and
 * expects statements that are already prepared, so instances come only from initAsync or init.
 */
public class UserSessionDaoImpl__MapperGenerated extends DaoBase implements UserSessionDao {
  /**
   * Captures List<String> as a runtime type token, because erasure would otherwise lose the
   * element type that the driver needs to choose a codec when findByIds binds its id list.
   */
  private static final GenericType<List<String>> GENERIC_TYPE =
      new GenericType<List<String>>() {};
  /**
   * Used only inside initAsync, at debug level, to trace the keyspace and table being set up and
   * each query text as it is prepared.
   */
  private static final Logger LOG =
      LoggerFactory.getLogger(UserSessionDaoImpl__MapperGenerated.class);

  /**
   * Maps UserSession objects to and from rows, and builds the queries behind the session
   * statements. It binds entity fields in the two session upserts and maps rows in the three
   * session finders.
   */
  private final UserSessionHelper__MapperGenerated userSessionHelper;

  /**
   * Builds and binds the queries of the attribute lookup table. Its delete key is attribute_name,
   * attribute_value and user_session_id, in that order.
   */
  private final AttributeToUserSessionMappingHelper__MapperGenerated
      attributeToUserSessionMappingHelper;

  /**
   * Handles the per-session attribute table. As its delete statements show, it is keyed first by
   * user_session_id and then by attribute_name.
   */
  private final UserSessionToAttributeMappingHelper__MapperGenerated
      userSessionToAttributeMappingHelper;

  /**
   * UPDATE of every session column by primary key. Cassandra applies this as an upsert, creating
   * the row when it is absent.
   */
  private final PreparedStatement insertOrUpdateStatement;

  /**
   * The same UPDATE with a TTL clause, whose value comes from the named marker ttl.
   */
  private final PreparedStatement insertOrUpdateWithTtlStatement;

  private final PreparedStatement findByIdStatement;

  /**
   * SELECT with id IN :ids, where the whole list is bound to one marker.
   */
  private final PreparedStatement findByIdsStatement;

  /**
   * SELECT with no WHERE clause, reading the whole table.
   */
  private final PreparedStatement findAllStatement;

  /**
   * Same query text as deleteUserSessionByIdStatement, a DELETE on the id key part. The two
   * methods that use them differ only in where the id comes from.
   */
  private final PreparedStatement deleteUserSessionStatement;

  private final PreparedStatement deleteUserSessionByIdStatement;

  /**
   * INSERT of all columns of one attribute lookup row.
   */
  private final PreparedStatement insertStatement;

  private final PreparedStatement insertWithTtlStatement;

  /**
   * UPDATE by primary key for a per-session attribute row, acting as an upsert.
   */
  private final PreparedStatement insertOrUpdateMappingStatement;

  private final PreparedStatement insertOrUpdateMappingWithTtlStatement;

  /**
   * SELECT on the per-session attribute table, narrowed to one session and one attribute name.
   */
  private final PreparedStatement findAttributeStatement;

  private final PreparedStatement findAllAttributesStatement;

  /**
   * SELECT from the lookup table by attribute name and value, returning the rows of the sessions
   * that hold that pair.
   */
  private final PreparedStatement findByAttributeStatement;

  /**
   * DELETE of a single lookup row by all three key parts. The by-values overload uses a statement
   * with the same query text.
   */
  private final PreparedStatement deleteAttributeToUserSessionMappingStatement;

  private final PreparedStatement deleteAttributeToUserSessionMappingByValuesStatement;

  /**
   * DELETE by user_session_id alone, which removes every attribute row of that session.
   */
  private final PreparedStatement deleteAllUserSessionToAttributeMappingsStatement;

  /**
   * DELETE of one attribute row by user_session_id and attribute_name.
   */
  private final PreparedStatement deleteAttributeStatement;

  /**
   * Only stores its arguments. initAsync calls it after every prepare stage has completed, so none
   * of these statements is still pending.
   */
  private UserSessionDaoImpl__MapperGenerated(
      MapperContext context,
      UserSessionHelper__MapperGenerated userSessionHelper,
      AttributeToUserSessionMappingHelper__MapperGenerated attributeToUserSessionMappingHelper,
      UserSessionToAttributeMappingHelper__MapperGenerated userSessionToAttributeMappingHelper,
      PreparedStatement insertOrUpdateStatement,
      PreparedStatement insertOrUpdateWithTtlStatement,
      PreparedStatement findByIdStatement,
      PreparedStatement findByIdsStatement,
      PreparedStatement findAllStatement,
      PreparedStatement deleteUserSessionStatement,
      PreparedStatement deleteUserSessionByIdStatement,
      PreparedStatement insertStatement,
      PreparedStatement insertWithTtlStatement,
      PreparedStatement insertOrUpdateMappingStatement,
      PreparedStatement insertOrUpdateMappingWithTtlStatement,
      PreparedStatement findAttributeStatement,
      PreparedStatement findAllAttributesStatement,
      PreparedStatement findByAttributeStatement,
      PreparedStatement deleteAttributeToUserSessionMappingStatement,
      PreparedStatement deleteAttributeToUserSessionMappingByValuesStatement,
      PreparedStatement deleteAllUserSessionToAttributeMappingsStatement,
      PreparedStatement deleteAttributeStatement) {
    // Hands the context to DaoBase, whose execute and mapping methods used below run against the
    // context's session.
    super(context);
    this.userSessionHelper = userSessionHelper;
    this.attributeToUserSessionMappingHelper = attributeToUserSessionMappingHelper;
    this.userSessionToAttributeMappingHelper = userSessionToAttributeMappingHelper;
    this.insertOrUpdateStatement = insertOrUpdateStatement;
    this.insertOrUpdateWithTtlStatement = insertOrUpdateWithTtlStatement;
    this.findByIdStatement = findByIdStatement;
    this.findByIdsStatement = findByIdsStatement;
    this.findAllStatement = findAllStatement;
    this.deleteUserSessionStatement = deleteUserSessionStatement;
    this.deleteUserSessionByIdStatement = deleteUserSessionByIdStatement;
    this.insertStatement = insertStatement;
    this.insertWithTtlStatement = insertWithTtlStatement;
    this.insertOrUpdateMappingStatement = insertOrUpdateMappingStatement;
    this.insertOrUpdateMappingWithTtlStatement = insertOrUpdateMappingWithTtlStatement;
    this.findAttributeStatement = findAttributeStatement;
    this.findAllAttributesStatement = findAllAttributesStatement;
    this.findByAttributeStatement = findByAttributeStatement;
    this.deleteAttributeToUserSessionMappingStatement =
        deleteAttributeToUserSessionMappingStatement;
    this.deleteAttributeToUserSessionMappingByValuesStatement =
        deleteAttributeToUserSessionMappingByValuesStatement;
    this.deleteAllUserSessionToAttributeMappingsStatement =
        deleteAllUserSessionToAttributeMappingsStatement;
    this.deleteAttributeStatement = deleteAttributeStatement;
  }

  /**
   * Writes a session as an upsert. SET_TO_NULL binds each null field as an explicit null, which in
   * Cassandra removes that column's stored value instead of leaving it unchanged.
   */
  @Override
  public void insertOrUpdate(UserSession session) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement.boundStatementBuilder();
    // Selects the "write" execution profile. The empty strings, null and Integer.MIN_VALUE leave
    // the other statement attributes unset, so those come from the profile or the driver defaults.
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // Binds every mapped field of the session into the builder by column name.
    userSessionHelper.set(session, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * The same upsert with an expiry in seconds for the columns written. In Cassandra a TTL of 0
   * means no expiry, and a negative value is rejected by the server.
   */
  @Override
  public void insertOrUpdate(UserSession session, int ttl) {
    BoundStatementBuilder boundStatementBuilder =
        insertOrUpdateWithTtlStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userSessionHelper.set(session, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // The ttl marker is bound after the entity fields. Binding is by name, so the order of these
    // two steps does not change the statement.
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Returns the single matching session through executeAndMapToSingleEntity and the session
   * helper, or null when no row has that id.
   */
  @Override
  public UserSession findById(String id) {
    BoundStatementBuilder boundStatementBuilder = findByIdStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // The name id must match the :id marker written into the query text in initAsync.
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, userSessionHelper);
  }

  /**
   * Loads the sessions whose ids appear in the list with one IN query. Ids with no row simply
   * produce no result.
   */
  @Override
  public PagingIterable<UserSession> findByIds(List<String> ids) {
    BoundStatementBuilder boundStatementBuilder = findByIdsStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // Binds the whole list to the single ids marker, using GENERIC_TYPE to pick the list codec.
    boundStatementBuilder = boundStatementBuilder.set("ids", ids, GENERIC_TYPE);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userSessionHelper);
  }

  /**
   * Reads every session row, since the query has no WHERE clause. The PagingIterable fetches
   * further pages as it is iterated, so the table is not loaded at once.
   */
  @Override
  public PagingIterable<UserSession> findAll() {
    BoundStatementBuilder boundStatementBuilder = findAllStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userSessionHelper);
  }

  /**
   * Deletes by the session's id only; no other field of the object is used. A null session fails
   * with a NullPointerException before anything is executed.
   */
  @Override
  public void deleteUserSession(UserSession session) {
    BoundStatementBuilder boundStatementBuilder =
        deleteUserSessionStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", session.getId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Deletes the session row with the given id. Cassandra writes the deletion whether or not such a
   * row exists, so an unknown id still succeeds.
   */
  @Override
  public void deleteUserSession(String id) {
    BoundStatementBuilder boundStatementBuilder =
        deleteUserSessionByIdStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Writes one lookup row with an INSERT. Without IF NOT EXISTS, Cassandra overwrites an existing
   * row with the same key, so repeating the call has the same effect as calling it once.
   */
  @Override
  public void insert(AttributeToUserSessionMapping mapping) {
    BoundStatementBuilder boundStatementBuilder = insertStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // SET_TO_NULL writes null fields as explicit nulls here too.
    attributeToUserSessionMappingHelper.set(
        mapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * The same INSERT with a TTL in seconds applied to the written values.
   */
  @Override
  public void insert(AttributeToUserSessionMapping mapping, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertWithTtlStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    attributeToUserSessionMappingHelper.set(
        mapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // Bound by name after the mapping fields, matching the ttl marker added in initAsync.
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Upserts one per-session attribute row. Calling it twice with the same user_session_id and
   * attribute_name replaces the non-key columns of that row.
   */
  @Override
  public void insertOrUpdate(UserSessionToAttributeMapping mapping) {
    BoundStatementBuilder boundStatementBuilder =
        insertOrUpdateMappingStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userSessionToAttributeMappingHelper.set(
        mapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * The TTL form of the per-session attribute upsert, with ttl bound by name after the fields.
   */
  @Override
  public void insertOrUpdate(UserSessionToAttributeMapping mapping, int ttl) {
    BoundStatementBuilder boundStatementBuilder =
        insertOrUpdateMappingWithTtlStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userSessionToAttributeMappingHelper.set(
        mapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Returns the attribute row for one session and name, or null if none exists. The markers here
   * are userSessionId and attributeName in camelCase, unlike the snake_case markers of the delete
   * statements, and each set call must use the name its own query declares.
   */
  @Override
  public UserSessionToAttributeMapping findAttribute(String userSessionId, String attributeName) {
    BoundStatementBuilder boundStatementBuilder = findAttributeStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("userSessionId", userSessionId, String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("attributeName", attributeName, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, userSessionToAttributeMappingHelper);
  }

  /**
   * Lists every attribute row that shares the given user_session_id. An unknown session id yields
   * an empty iterable.
   */
  @Override
  public PagingIterable<UserSessionToAttributeMapping> findAllAttributes(String userSessionId) {
    BoundStatementBuilder boundStatementBuilder = findAllAttributesStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("userSessionId", userSessionId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userSessionToAttributeMappingHelper);
  }

  /**
   * Finds the lookup rows for one attribute name and value. Each result carries the id of a
   * session that holds that pair.
   */
  @Override
  public PagingIterable<AttributeToUserSessionMapping> findByAttribute(
      String attributeName, String attributeValue) {
    BoundStatementBuilder boundStatementBuilder = findByAttributeStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("attributeName", attributeName, String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("attributeValue", attributeValue, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, attributeToUserSessionMappingHelper);
  }

  /**
   * Deletes one lookup row identified by all three key fields of the mapping. The DELETE has no IF
   * clause, so wasApplied is true for any delete that runs without error, and so is the returned
   * boolean, whether or not the row existed.
   */
  @Override
  public boolean deleteAttributeToUserSessionMapping(AttributeToUserSessionMapping mapping) {
    BoundStatementBuilder boundStatementBuilder =
        deleteAttributeToUserSessionMappingStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // The binding names are the column names that deleteByPrimaryKeyParts(3) uses for its markers,
    // not the camelCase names used in findByAttribute.
    boundStatementBuilder =
        boundStatementBuilder.set("attribute_name", mapping.getAttributeName(), String.class);
    boundStatementBuilder =
        boundStatementBuilder.set(
            "attribute_value", mapping.getAttributeValue(), String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("user_session_id", mapping.getUserSessionId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Performs the same delete as the entity overload, but the three key values are passed directly
   * and bound by name.
   */
  @Override
  public boolean deleteAttributeToUserSessionMapping(
      String attributeName, String attributeValue, String userSessionId) {
    BoundStatementBuilder boundStatementBuilder =
        deleteAttributeToUserSessionMappingByValuesStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("attribute_name", attributeName, String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("attribute_value", attributeValue, String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("user_session_id", userSessionId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Removes every attribute row of the session in one statement, because only the first key part
   * is bound. The returned boolean follows the same wasApplied rule as the other deletes.
   */
  @Override
  public boolean deleteAllUserSessionToAttributeMappings(String userSessionId) {
    BoundStatementBuilder boundStatementBuilder =
        deleteAllUserSessionToAttributeMappingsStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("user_session_id", userSessionId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Removes a single attribute of one session by its two key parts. The returned boolean follows
   * the same wasApplied rule.
   */
  @Override
  public boolean deleteAttribute(String userSessionId, String attributeName) {
    BoundStatementBuilder boundStatementBuilder =
        deleteAttributeStatement.boundStatementBuilder();
    boundStatementBuilder =
        populateBoundStatementWithStatementAttributes(
            boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder =
        boundStatementBuilder.set("user_session_id", userSessionId, String.class);
    boundStatementBuilder =
        boundStatementBuilder.set("attribute_name", attributeName, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Builds a ready instance without blocking the caller. Any exception thrown while the helpers or
   * queries are built, including a schema validation failure, is caught below and returned as a
   * failed future instead of being thrown.
   */
  public static CompletableFuture<UserSessionDao> initAsync(MapperContext context) {
    // Debug trace of the session name, keyspace and table taken from the context.
    LOG.debug(
        "[{}] Initializing new instance for keyspace = {} and table = {}",
        context.getSession().getName(),
        context.getKeyspaceId(),
        context.getTableId());
    try {
      UserSessionHelper__MapperGenerated userSessionHelper =
          new UserSessionHelper__MapperGenerated(context);
      // Schema validation is optional and read from the context's custom state. When it is
      // enabled, validateEntityFields checks the entity against the table metadata and throws on a
      // mismatch. An absent entry unboxes null and throws a NullPointerException; either way the
      // catch turns the exception into a failed future.
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userSessionHelper.validateEntityFields();
      }
      AttributeToUserSessionMappingHelper__MapperGenerated attributeToUserSessionMappingHelper =
          new AttributeToUserSessionMappingHelper__MapperGenerated(context);
      // The same optional check runs for each of the other two entities, reading the flag again
      // each time.
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        attributeToUserSessionMappingHelper.validateEntityFields();
      }
      UserSessionToAttributeMappingHelper__MapperGenerated userSessionToAttributeMappingHelper =
          new UserSessionToAttributeMappingHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userSessionToAttributeMappingHelper.validateEntityFields();
      }
      // Collects every prepare stage so the instance is created only after all of them have
      // finished.
      List<CompletionStage<PreparedStatement>> prepareStages = new ArrayList<>();
      // The session upsert is the helper's UPDATE by primary key, rendered to CQL text and wrapped
      // as a plain statement for preparing.
      SimpleStatement insertOrUpdateStatementQuery =
          SimpleStatement.newInstance(userSessionHelper.updateByPrimaryKey().asCql());
      LOG.debug(
          "[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession)",
          context.getSession().getName(),
          insertOrUpdateStatementQuery.getQuery());
      // prepare sends the statement to the cluster asynchronously, so the stages below run
      // concurrently rather than one after another.
      CompletionStage<PreparedStatement> insertOrUpdateStatement =
          prepare(insertOrUpdateStatementQuery, context);
      prepareStages.add(insertOrUpdateStatement);
      // usingTtl adds a ttl bind marker. The cast back to DefaultUpdate is what makes asCql
      // callable on the result.
      SimpleStatement insertOrUpdateWithTtlStatementQuery =
          SimpleStatement.newInstance(
              ((DefaultUpdate)
                      userSessionHelper
                          .updateByPrimaryKey()
                          .usingTtl(QueryBuilder.bindMarker("ttl")))
                  .asCql());
      LOG.debug(
          "[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession,int)",
          context.getSession().getName(),
          insertOrUpdateWithTtlStatementQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateWithTtlStatement =
          prepare(insertOrUpdateWithTtlStatementQuery, context);
      prepareStages.add(insertOrUpdateWithTtlStatement);
      // whereRaw inserts the condition text unchanged, so :id here is exactly the name that
      // findById must bind.
      SimpleStatement findByIdStatementQuery =
          userSessionHelper.selectStart().whereRaw("id = :id").build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findById(java.lang.String)",
          context.getSession().getName(),
          findByIdStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findByIdStatement =
          prepare(findByIdStatementQuery, context);
      prepareStages.add(findByIdStatement);
      // IN :ids takes the whole list through one marker.
      SimpleStatement findByIdsStatementQuery =
          userSessionHelper.selectStart().whereRaw("id IN :ids").build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findByIds(java.util.List<java.lang.String>)",
          context.getSession().getName(),
          findByIdsStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findByIdsStatement =
          prepare(findByIdsStatementQuery, context);
      prepareStages.add(findByIdsStatement);
      // Zero primary key parts means no WHERE clause at all, so this query reads the full table.
      SimpleStatement findAllStatementQuery =
          userSessionHelper.selectByPrimaryKeyParts(0).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findAll()",
          context.getSession().getName(),
          findAllStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findAllStatement = prepare(findAllStatementQuery, context);
      prepareStages.add(findAllStatement);
      // One key part restricts the DELETE to the id column, bound under the marker name id.
      SimpleStatement deleteUserSessionStatementQuery =
          userSessionHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteUserSession(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession)",
          context.getSession().getName(),
          deleteUserSessionStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteUserSessionStatement =
          prepare(deleteUserSessionStatementQuery, context);
      prepareStages.add(deleteUserSessionStatement);
      // Identical query to the one above, prepared again as a separate statement for the by-id
      // overload.
      SimpleStatement deleteUserSessionByIdStatementQuery =
          userSessionHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteUserSession(java.lang.String)",
          context.getSession().getName(),
          deleteUserSessionByIdStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteUserSessionByIdStatement =
          prepare(deleteUserSessionByIdStatementQuery, context);
      prepareStages.add(deleteUserSessionByIdStatement);
      // Plain INSERT of all lookup columns. Unlike the UPDATE-based upserts, it comes from the
      // helper's insert builder.
      SimpleStatement insertStatementQuery =
          attributeToUserSessionMappingHelper.insert().build();
      LOG.debug(
          "[{}] Preparing query `{}` for method insert(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping)",
          context.getSession().getName(),
          insertStatementQuery.getQuery());
      CompletionStage<PreparedStatement> insertStatement =
          prepare(insertStatementQuery, context);
      prepareStages.add(insertStatement);
      // Here the TTL is added to the insert builder, whose result can be built directly without a
      // cast.
      SimpleStatement insertWithTtlStatementQuery =
          attributeToUserSessionMappingHelper
              .insert()
              .usingTtl(QueryBuilder.bindMarker("ttl"))
              .build();
      LOG.debug(
          "[{}] Preparing query `{}` for method insert(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping,int)",
          context.getSession().getName(),
          insertWithTtlStatementQuery.getQuery());
      CompletionStage<PreparedStatement> insertWithTtlStatement =
          prepare(insertWithTtlStatementQuery, context);
      prepareStages.add(insertWithTtlStatement);
      // UPDATE-based upsert for per-session attribute rows, wrapped as CQL text in the same way as
      // the session upsert.
      SimpleStatement insertOrUpdateMappingStatementQuery =
          SimpleStatement.newInstance(
              userSessionToAttributeMappingHelper.updateByPrimaryKey().asCql());
      LOG.debug(
          "[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping)",
          context.getSession().getName(),
          insertOrUpdateMappingStatementQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateMappingStatement =
          prepare(insertOrUpdateMappingStatementQuery, context);
      prepareStages.add(insertOrUpdateMappingStatement);
      // Adds the ttl marker to the attribute upsert; the same cast gives access to asCql.
      SimpleStatement insertOrUpdateMappingWithTtlStatementQuery =
          SimpleStatement.newInstance(
              ((DefaultUpdate)
                      userSessionToAttributeMappingHelper
                          .updateByPrimaryKey()
                          .usingTtl(QueryBuilder.bindMarker("ttl")))
                  .asCql());
      LOG.debug(
          "[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping,int)",
          context.getSession().getName(),
          insertOrUpdateMappingWithTtlStatementQuery.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateMappingWithTtlStatement =
          prepare(insertOrUpdateMappingWithTtlStatementQuery, context);
      prepareStages.add(insertOrUpdateMappingWithTtlStatement);
      // Restricts the query to one session and attribute name through the camelCase markers that
      // findAttribute binds.
      SimpleStatement findAttributeStatementQuery =
          userSessionToAttributeMappingHelper
              .selectStart()
              .whereRaw("user_session_id = :userSessionId AND attribute_name = :attributeName")
              .build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findAttribute(java.lang.String,java.lang.String)",
          context.getSession().getName(),
          findAttributeStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findAttributeStatement =
          prepare(findAttributeStatementQuery, context);
      prepareStages.add(findAttributeStatement);
      // Only user_session_id is restricted, so every attribute of the session is returned.
      SimpleStatement findAllAttributesStatementQuery =
          userSessionToAttributeMappingHelper
              .selectStart()
              .whereRaw("user_session_id = :userSessionId")
              .build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findAllAttributes(java.lang.String)",
          context.getSession().getName(),
          findAllAttributesStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findAllAttributesStatement =
          prepare(findAllAttributesStatementQuery, context);
      prepareStages.add(findAllAttributesStatement);
      // Selects lookup rows by name and value through the camelCase markers bound in
      // findByAttribute.
      SimpleStatement findByAttributeStatementQuery =
          attributeToUserSessionMappingHelper
              .selectStart()
              .whereRaw("attribute_name = :attributeName AND attribute_value = :attributeValue")
              .build();
      LOG.debug(
          "[{}] Preparing query `{}` for method findByAttribute(java.lang.String,java.lang.String)",
          context.getSession().getName(),
          findByAttributeStatementQuery.getQuery());
      CompletionStage<PreparedStatement> findByAttributeStatement =
          prepare(findByAttributeStatementQuery, context);
      prepareStages.add(findByAttributeStatement);
      // All three key parts are bound, under attribute_name, attribute_value and user_session_id,
      // the names used by both delete overloads.
      SimpleStatement deleteAttributeToUserSessionMappingStatementQuery =
          attributeToUserSessionMappingHelper.deleteByPrimaryKeyParts(3).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteAttributeToUserSessionMapping(de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping)",
          context.getSession().getName(),
          deleteAttributeToUserSessionMappingStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAttributeToUserSessionMappingStatement =
          prepare(deleteAttributeToUserSessionMappingStatementQuery, context);
      prepareStages.add(deleteAttributeToUserSessionMappingStatement);
      // Same query text as the statement above, prepared separately for the by-values overload.
      SimpleStatement deleteAttributeToUserSessionMappingByValuesStatementQuery =
          attributeToUserSessionMappingHelper.deleteByPrimaryKeyParts(3).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteAttributeToUserSessionMapping(java.lang.String,java.lang.String,java.lang.String)",
          context.getSession().getName(),
          deleteAttributeToUserSessionMappingByValuesStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAttributeToUserSessionMappingByValuesStatement =
          prepare(deleteAttributeToUserSessionMappingByValuesStatementQuery, context);
      prepareStages.add(deleteAttributeToUserSessionMappingByValuesStatement);
      // One key part, user_session_id, so the DELETE covers every attribute row of the session.
      SimpleStatement deleteAllUserSessionToAttributeMappingsStatementQuery =
          userSessionToAttributeMappingHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteAllUserSessionToAttributeMappings(java.lang.String)",
          context.getSession().getName(),
          deleteAllUserSessionToAttributeMappingsStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAllUserSessionToAttributeMappingsStatement =
          prepare(deleteAllUserSessionToAttributeMappingsStatementQuery, context);
      prepareStages.add(deleteAllUserSessionToAttributeMappingsStatement);
      // Two key parts, user_session_id and attribute_name, so the DELETE removes a single
      // attribute.
      SimpleStatement deleteAttributeStatementQuery =
          userSessionToAttributeMappingHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug(
          "[{}] Preparing query `{}` for method deleteAttribute(java.lang.String,java.lang.String)",
          context.getSession().getName(),
          deleteAttributeStatementQuery.getQuery());
      CompletionStage<PreparedStatement> deleteAttributeStatement =
          prepare(deleteAttributeStatementQuery, context);
      prepareStages.add(deleteAttributeStatement);
      // allSuccessful completes only when every stage has succeeded and fails if any one of them
      // fails. getCompleted below therefore never sees a pending or failed stage. The arguments
      // must stay in the constructor's parameter order, because all eighteen share the same type
      // and a swap would not be caught at compile time.
      return CompletableFutures.allSuccessful(prepareStages)
          .thenApply(
              v ->
                  (UserSessionDao) new UserSessionDaoImpl__MapperGenerated(
                      context,
                      userSessionHelper,
                      attributeToUserSessionMappingHelper,
                      userSessionToAttributeMappingHelper,
                      CompletableFutures.getCompleted(insertOrUpdateStatement),
                      CompletableFutures.getCompleted(insertOrUpdateWithTtlStatement),
                      CompletableFutures.getCompleted(findByIdStatement),
                      CompletableFutures.getCompleted(findByIdsStatement),
                      CompletableFutures.getCompleted(findAllStatement),
                      CompletableFutures.getCompleted(deleteUserSessionStatement),
                      CompletableFutures.getCompleted(deleteUserSessionByIdStatement),
                      CompletableFutures.getCompleted(insertStatement),
                      CompletableFutures.getCompleted(insertWithTtlStatement),
                      CompletableFutures.getCompleted(insertOrUpdateMappingStatement),
                      CompletableFutures.getCompleted(insertOrUpdateMappingWithTtlStatement),
                      CompletableFutures.getCompleted(findAttributeStatement),
                      CompletableFutures.getCompleted(findAllAttributesStatement),
                      CompletableFutures.getCompleted(findByAttributeStatement),
                      CompletableFutures.getCompleted(deleteAttributeToUserSessionMappingStatement),
                      CompletableFutures.getCompleted(
                          deleteAttributeToUserSessionMappingByValuesStatement),
                      CompletableFutures.getCompleted(deleteAllUserSessionToAttributeMappingsStatement),
                      CompletableFutures.getCompleted(deleteAttributeStatement)))
          .toCompletableFuture();
    } catch (Throwable t) {
      // Turns a synchronous failure during setup into a failed future, so callers of initAsync
      // receive every error through the future.
      return CompletableFutures.failedFuture(t);
    }
  }

  /**
   * Blocking form of initAsync, for callers that are not running on driver threads.
   */
  public static UserSessionDao init(MapperContext context) {
    // Throws when called from a driver I/O thread, where waiting on a future that needs that same
    // thread to complete could hang.
    BlockingOperation.checkNotDriverThread();
    // Waits for the future without reacting to interrupts and rethrows any setup failure it
    // completed with.
    return CompletableFutures.getUninterruptibly(initAsync(context));
  }
}
