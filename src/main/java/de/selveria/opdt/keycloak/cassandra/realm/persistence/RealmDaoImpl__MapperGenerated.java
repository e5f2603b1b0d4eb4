/*
 * Implements RealmDao on Cassandra through the DataStax object mapper. It reads, upserts and
 * deletes realms, name-to-realm lookup rows and client initial access rows with prepared CQL
 * statements. initAsync builds one entity helper per entity type, optionally checks each against
 * the schema, prepares all fifteen queries at the same time, and only then passes the prepared
 * statements to the private constructor, so no query is ever prepared during a DAO call. Every DAO
 * method follows the same path: get a builder from its prepared statement, tag it with the "read"
 * or "write" execution profile, bind values by name or let a helper bind every entity column,
 * build it and execute it synchronously.
 */
package de.selveria.opdt.keycloak.cassandra.realm.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.BoundStatementBuilder;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.api.querybuilder.QueryBuilder;
import com.datastax.oss.driver.internal.core.util.concurrent.BlockingOperation;
import com.datastax.oss.driver.internal.core.util.concurrent.CompletableFutures;
import com.datastax.oss.driver.internal.mapper.DaoBase;
import com.datastax.oss.driver.internal.querybuilder.update.DefaultUpdate;

import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccessHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealm;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealmHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.Realm;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.RealmHelper__MapperGenerated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds only final references that are set once in the constructor, so an instance is fully usable
 * as soon as initAsync completes.
 */
public class RealmDaoImpl__MapperGenerated
    extends DaoBase
    implements RealmDao
{
  /**
   * Used only for the debug output in initAsync, which logs each query as it is prepared.
   */
  private static final Logger LOG = LoggerFactory.getLogger(RealmDaoImpl__MapperGenerated.class);

  /**
   * Binds Realm columns for insert and update, maps rows back to Realm objects for the realm
   * reads, and builds the realm queries during initialisation.
   */
  private final RealmHelper__MapperGenerated realmHelper;

  /**
   * Serves NameToRealm rows the same way realmHelper serves Realm rows: building queries, binding
   * entity columns and mapping result rows.
   */
  private final NameToRealmHelper__MapperGenerated nameToRealmHelper;

  /**
   * Shared by every client initial access method, both to bind an entity's columns and to turn
   * result rows into ClientInitialAccess objects.
   */
  private final ClientInitialAccessHelper__MapperGenerated clientInitialAccessHelper;

  /**
   * Prepared from a SELECT with the raw clause "id = :id", so the value must be bound under the
   * marker name "id".
   */
  private final PreparedStatement getRealmByIdStatement;

  /**
   * Prepared from a SELECT on zero primary key parts, which has no WHERE clause and reads the
   * whole realm table.
   */
  private final PreparedStatement findAllStatement;

  private final PreparedStatement findByNameStatement;

  /**
   * Prepared from a DELETE that restricts only the first primary key column of the name-to-realm
   * table.
   */
  private final PreparedStatement deleteNameToRealmStatement;

  /**
   * The unsuffixed upsert belongs to NameToRealm. The suffixes 1 and 2 below are the
   * ClientInitialAccess upserts without and with a TTL.
   */
  private final PreparedStatement insertOrUpdateStatement;

  private final PreparedStatement getClientInitialAccessModelByIdStatement;

  private final PreparedStatement getClientInitialAccessesStatement;

  private final PreparedStatement getAllClientInitialAccessesStatement;

  private final PreparedStatement insertOrUpdateStatement1;

  /**
   * Same UPDATE as insertOrUpdateStatement1 with an extra USING TTL clause whose value is bound
   * under the marker "ttl".
   */
  private final PreparedStatement insertOrUpdateStatement2;

  private final PreparedStatement deleteClientInitialAccessModelStatement;

  /**
   * Deletes by the first primary key column only, so it removes every client initial access row
   * that shares one realm_id.
   */
  private final PreparedStatement deleteAllClientInitialAccessModelsStatement;

  /**
   * Conditional INSERT ... IF NOT EXISTS for realms.
   */
  private final PreparedStatement insertStatement;

  /**
   * Conditional UPDATE that only applies when the stored version equals the bound expectedVersion.
   */
  private final PreparedStatement updateStatement;

  /**
   * Conditional DELETE ... IF EXISTS keyed by the realm id.
   */
  private final PreparedStatement deleteStatement;

  /**
   * Private, so instances come only from initAsync, which passes statements that have already been
   * prepared successfully.
   */
  private RealmDaoImpl__MapperGenerated(MapperContext context,
      RealmHelper__MapperGenerated realmHelper,
      NameToRealmHelper__MapperGenerated nameToRealmHelper,
      ClientInitialAccessHelper__MapperGenerated clientInitialAccessHelper,
      PreparedStatement getRealmByIdStatement, PreparedStatement findAllStatement,
      PreparedStatement findByNameStatement, PreparedStatement deleteNameToRealmStatement,
      PreparedStatement insertOrUpdateStatement,
      PreparedStatement getClientInitialAccessModelByIdStatement,
      PreparedStatement getClientInitialAccessesStatement,
      PreparedStatement getAllClientInitialAccessesStatement,
      PreparedStatement insertOrUpdateStatement1, PreparedStatement insertOrUpdateStatement2,
      PreparedStatement deleteClientInitialAccessModelStatement,
      PreparedStatement deleteAllClientInitialAccessModelsStatement,
      PreparedStatement insertStatement, PreparedStatement updateStatement,
      PreparedStatement deleteStatement) {
    super(context);
    this.realmHelper = realmHelper;
    this.nameToRealmHelper = nameToRealmHelper;
    this.clientInitialAccessHelper = clientInitialAccessHelper;
    this.getRealmByIdStatement = getRealmByIdStatement;
    this.findAllStatement = findAllStatement;
    this.findByNameStatement = findByNameStatement;
    this.deleteNameToRealmStatement = deleteNameToRealmStatement;
    this.insertOrUpdateStatement = insertOrUpdateStatement;
    this.getClientInitialAccessModelByIdStatement = getClientInitialAccessModelByIdStatement;
    this.getClientInitialAccessesStatement = getClientInitialAccessesStatement;
    this.getAllClientInitialAccessesStatement = getAllClientInitialAccessesStatement;
    this.insertOrUpdateStatement1 = insertOrUpdateStatement1;
    this.insertOrUpdateStatement2 = insertOrUpdateStatement2;
    this.deleteClientInitialAccessModelStatement = deleteClientInitialAccessModelStatement;
    this.deleteAllClientInitialAccessModelsStatement = deleteAllClientInitialAccessModelsStatement;
    this.insertStatement = insertStatement;
    this.updateStatement = updateStatement;
    this.deleteStatement = deleteStatement;
  }

  @Override
  public Realm getRealmById(String id) {
    BoundStatementBuilder boundStatementBuilder = getRealmByIdStatement.boundStatementBuilder();
    // Tags the statement with the "read" execution profile, so the driver applies that profile's
    // configured settings to this call.
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id",id,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // The mapper takes the first row of the result and turns it into a Realm. When no realm has
    // this id, no row comes back and null is returned.
    return executeAndMapToSingleEntity(boundStatement, realmHelper);
  }

  @Override
  public PagingIterable<Realm> findAll() {
    BoundStatementBuilder boundStatementBuilder = findAllStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    BoundStatement boundStatement = boundStatementBuilder.build();
    // The returned iterable fetches further pages from the server lazily while it is iterated.
    // Because the query has no WHERE clause, a full iteration scans every realm row in the table.
    return executeAndMapToEntityIterable(boundStatement, realmHelper);
  }

  @Override
  public NameToRealm findByName(String name) {
    BoundStatementBuilder boundStatementBuilder = findByNameStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // The marker name "name" comes from the raw clause "name = :name" used when this query was
    // built in initAsync.
    boundStatementBuilder = boundStatementBuilder.set("name",name,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Returns null when no row matches the name, in the same way getRealmById does.
    return executeAndMapToSingleEntity(boundStatement, nameToRealmHelper);
  }

  @Override
  public void deleteNameToRealm(String name) {
    BoundStatementBuilder boundStatementBuilder = deleteNameToRealmStatement.boundStatementBuilder();
    // Writes use the "write" execution profile, which keeps them separate from the read settings.
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("name",name,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // A Cassandra DELETE writes a tombstone whether or not the row exists, so deleting an unknown
    // name completes without an error.
    execute(boundStatement);
  }

  @Override
  public void insertOrUpdate(NameToRealm nameToRealm) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // With SET_TO_NULL, every null property of the entity is written as null and overwrites the
    // stored value instead of leaving it untouched.
    nameToRealmHelper.set(nameToRealm, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // A CQL UPDATE addressed by the full primary key creates the row if it is missing, which lets
    // this one statement serve both insert and update.
    execute(boundStatement);
  }

  @Override
  public ClientInitialAccess getClientInitialAccessModelById(String realmId, String id) {
    BoundStatementBuilder boundStatementBuilder = getClientInitialAccessModelByIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // These markers are named realmId and id because the raw WHERE clause in initAsync names them
    // that way, not after the columns.
    boundStatementBuilder = boundStatementBuilder.set("realmId",realmId,String.class);
    boundStatementBuilder = boundStatementBuilder.set("id",id,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, clientInitialAccessHelper);
  }

  @Override
  public PagingIterable<ClientInitialAccess> getClientInitialAccesses(String realmId) {
    BoundStatementBuilder boundStatementBuilder = getClientInitialAccessesStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId",realmId,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Reads one realm's partition and pages through it lazily, so only the rows of that realm are
    // fetched.
    return executeAndMapToEntityIterable(boundStatement, clientInitialAccessHelper);
  }

  @Override
  public PagingIterable<ClientInitialAccess> getAllClientInitialAccesses() {
    BoundStatementBuilder boundStatementBuilder = getAllClientInitialAccessesStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    BoundStatement boundStatement = boundStatementBuilder.build();
    // No key is bound here: the query has no WHERE clause and walks every client initial access
    // row in the table.
    return executeAndMapToEntityIterable(boundStatement, clientInitialAccessHelper);
  }

  @Override
  public void insertOrUpdate(ClientInitialAccess model) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement1.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // The helper binds every column, including both primary key parts, so the entity must carry
    // its realm id and id before it is saved.
    clientInitialAccessHelper.set(model, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void insertOrUpdate(ClientInitialAccess model, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement2.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    clientInitialAccessHelper.set(model, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // The TTL is in seconds and is bound after the entity columns. For example, ttl 3600 makes the
    // written columns expire one hour after the write, and ttl 0 means no expiry.
    boundStatementBuilder = boundStatementBuilder.setInt("ttl",ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void deleteClientInitialAccessModel(String realmId, String id) {
    BoundStatementBuilder boundStatementBuilder = deleteClientInitialAccessModelStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // This uses "realm_id" rather than "realmId" because deleteByPrimaryKeyParts names its markers
    // after the columns. Binding a name the statement does not define makes the driver throw
    // IllegalArgumentException.
    boundStatementBuilder = boundStatementBuilder.set("realm_id",realmId,String.class);
    boundStatementBuilder = boundStatementBuilder.set("id",id,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void deleteAllClientInitialAccessModels(String realmId) {
    BoundStatementBuilder boundStatementBuilder = deleteAllClientInitialAccessModelsStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // Only the partition key is bound, so one statement deletes every client initial access row of
    // the realm.
    boundStatementBuilder = boundStatementBuilder.set("realm_id",realmId,String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void insert(Realm entity) {
    BoundStatementBuilder boundStatementBuilder = insertStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // Because the INSERT has IF NOT EXISTS, an existing row with the same id is left unchanged.
    // This method returns nothing, so the outcome of the condition is not passed to the caller.
    realmHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public ResultSet update(Realm entity, long expectedVersion) {
    BoundStatementBuilder boundStatementBuilder = updateStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    realmHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // Conditional check example: if the stored version is 3, passing expectedVersion 3 applies the
    // update; passing 2 leaves the row unchanged.
    boundStatementBuilder = boundStatementBuilder.setLong("expectedVersion",expectedVersion);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // The ResultSet is returned so the caller can call wasApplied() to find out whether the
    // version check passed and the write happened.
    return execute(boundStatement);
  }

  @Override
  public void delete(Realm entity) {
    BoundStatementBuilder boundStatementBuilder = deleteStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // Only the entity's id is read; no other field affects which row is deleted.
    boundStatementBuilder = boundStatementBuilder.set("id",entity.getId(),String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // With IF EXISTS, deleting a realm id that is not stored has no effect.
    execute(boundStatement);
  }

  /**
   * Creates an instance of this DAO asynchronously, once all of its statements are prepared.
   */
  public static CompletableFuture<RealmDao> initAsync(MapperContext context) {
    // Logs the session name, keyspace and table this instance is being set up for.
    LOG.debug("[{}] Initializing new instance for keyspace = {} and table = {}", context.getSession().getName(),  context.getKeyspaceId(), context.getTableId());
    try {
      RealmHelper__MapperGenerated realmHelper = new RealmHelper__MapperGenerated(context);
      // Schema validation runs only when the mapper's custom state carries this flag set to true.
      // Any exception thrown here, or later in this block, reaches the catch at the end.
      if ((Boolean)context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        realmHelper.validateEntityFields();
      }
      NameToRealmHelper__MapperGenerated nameToRealmHelper = new NameToRealmHelper__MapperGenerated(context);
      if ((Boolean)context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        nameToRealmHelper.validateEntityFields();
      }
      ClientInitialAccessHelper__MapperGenerated clientInitialAccessHelper = new ClientInitialAccessHelper__MapperGenerated(context);
      if ((Boolean)context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        clientInitialAccessHelper.validateEntityFields();
      }
      // Collects every prepare stage so that construction can wait until all of them have
      // finished.
      List<CompletionStage<PreparedStatement>> prepareStages = new ArrayList<>();
      SimpleStatement getRealmByIdStatement_simple = realmHelper.selectStart().whereRaw("id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method getRealmById(java.lang.String)", context.getSession().getName(), getRealmByIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> getRealmByIdStatement = prepare(getRealmByIdStatement_simple, context);
      prepareStages.add(getRealmByIdStatement);
      // Zero primary key parts produce a SELECT with no WHERE clause.
      SimpleStatement findAllStatement_simple = realmHelper.selectByPrimaryKeyParts(0).build();
      LOG.debug("[{}] Preparing query `{}` for method findAll()", context.getSession().getName(), findAllStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findAllStatement = prepare(findAllStatement_simple, context);
      prepareStages.add(findAllStatement);
      SimpleStatement findByNameStatement_simple = nameToRealmHelper.selectStart().whereRaw("name = :name").build();
      LOG.debug("[{}] Preparing query `{}` for method findByName(java.lang.String)", context.getSession().getName(), findByNameStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findByNameStatement = prepare(findByNameStatement_simple, context);
      prepareStages.add(findByNameStatement);
      // One primary key part turns into a WHERE on the first key column, with a marker named after
      // that column.
      SimpleStatement deleteNameToRealmStatement_simple = nameToRealmHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteNameToRealm(java.lang.String)", context.getSession().getName(), deleteNameToRealmStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteNameToRealmStatement = prepare(deleteNameToRealmStatement_simple, context);
      prepareStages.add(deleteNameToRealmStatement);
      // Update builders are turned into CQL text and wrapped in a SimpleStatement so they can be
      // prepared like the other queries.
      SimpleStatement insertOrUpdateStatement_simple = SimpleStatement.newInstance(nameToRealmHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealm)", context.getSession().getName(), insertOrUpdateStatement_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement = prepare(insertOrUpdateStatement_simple, context);
      prepareStages.add(insertOrUpdateStatement);
      // Client initial access rows are keyed by realm_id and id, and the markers here take the
      // names given in the raw clause, not the column names.
      SimpleStatement getClientInitialAccessModelByIdStatement_simple = clientInitialAccessHelper.selectStart().whereRaw("realm_id = :realmId AND id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method getClientInitialAccessModelById(java.lang.String,java.lang.String)", context.getSession().getName(), getClientInitialAccessModelByIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> getClientInitialAccessModelByIdStatement = prepare(getClientInitialAccessModelByIdStatement_simple, context);
      prepareStages.add(getClientInitialAccessModelByIdStatement);
      SimpleStatement getClientInitialAccessesStatement_simple = clientInitialAccessHelper.selectStart().whereRaw("realm_id = :realmId").build();
      LOG.debug("[{}] Preparing query `{}` for method getClientInitialAccesses(java.lang.String)", context.getSession().getName(), getClientInitialAccessesStatement_simple.getQuery());
      CompletionStage<PreparedStatement> getClientInitialAccessesStatement = prepare(getClientInitialAccessesStatement_simple, context);
      prepareStages.add(getClientInitialAccessesStatement);
      SimpleStatement getAllClientInitialAccessesStatement_simple = clientInitialAccessHelper.selectByPrimaryKeyParts(0).build();
      LOG.debug("[{}] Preparing query `{}` for method getAllClientInitialAccesses()", context.getSession().getName(), getAllClientInitialAccessesStatement_simple.getQuery());
      CompletionStage<PreparedStatement> getAllClientInitialAccessesStatement = prepare(getAllClientInitialAccessesStatement_simple, context);
      prepareStages.add(getAllClientInitialAccessesStatement);
      SimpleStatement insertOrUpdateStatement1_simple = SimpleStatement.newInstance(clientInitialAccessHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess)", context.getSession().getName(), insertOrUpdateStatement1_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement1 = prepare(insertOrUpdateStatement1_simple, context);
      prepareStages.add(insertOrUpdateStatement1);
      // Adds USING TTL with a named bind marker, so one prepared statement serves every TTL value.
      SimpleStatement insertOrUpdateStatement2_simple = SimpleStatement.newInstance(((DefaultUpdate)clientInitialAccessHelper.updateByPrimaryKey().usingTtl(QueryBuilder.bindMarker("ttl"))).asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess,int)", context.getSession().getName(), insertOrUpdateStatement2_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement2 = prepare(insertOrUpdateStatement2_simple, context);
      prepareStages.add(insertOrUpdateStatement2);
      // Two key parts restrict both realm_id and id, so exactly one client initial access row is
      // deleted.
      SimpleStatement deleteClientInitialAccessModelStatement_simple = clientInitialAccessHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteClientInitialAccessModel(java.lang.String,java.lang.String)", context.getSession().getName(), deleteClientInitialAccessModelStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteClientInitialAccessModelStatement = prepare(deleteClientInitialAccessModelStatement_simple, context);
      prepareStages.add(deleteClientInitialAccessModelStatement);
      // One key part restricts only realm_id, so the DELETE removes the whole realm partition.
      SimpleStatement deleteAllClientInitialAccessModelsStatement_simple = clientInitialAccessHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteAllClientInitialAccessModels(java.lang.String)", context.getSession().getName(), deleteAllClientInitialAccessModelsStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteAllClientInitialAccessModelsStatement = prepare(deleteAllClientInitialAccessModelsStatement_simple, context);
      prepareStages.add(deleteAllClientInitialAccessModelsStatement);
      SimpleStatement insertStatement_simple = realmHelper.insert().ifNotExists().build();
      LOG.debug("[{}] Preparing query `{}` for method insert(T)", context.getSession().getName(), insertStatement_simple.getQuery());
      CompletionStage<PreparedStatement> insertStatement = prepare(insertStatement_simple, context);
      prepareStages.add(insertStatement);
      // The raw IF clause makes the update a conditional write keyed on the version column.
      SimpleStatement updateStatement_simple = SimpleStatement.newInstance(realmHelper.updateByPrimaryKey().ifRaw("version = :expectedVersion").asCql());
      LOG.debug("[{}] Preparing query `{}` for method update(T,long)", context.getSession().getName(), updateStatement_simple.getQuery());
      CompletionStage<PreparedStatement> updateStatement = prepare(updateStatement_simple, context);
      prepareStages.add(updateStatement);
      SimpleStatement deleteStatement_simple = realmHelper.deleteByPrimaryKeyParts(1).ifExists().build();
      LOG.debug("[{}] Preparing query `{}` for method delete(T)", context.getSession().getName(), deleteStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement = prepare(deleteStatement_simple, context);
      prepareStages.add(deleteStatement);
      // allSuccessful completes only after all fifteen stages succeed and fails if any one of them
      // fails. That is why getCompleted can read every statement here without blocking.
      return CompletableFutures.allSuccessful(prepareStages).thenApply(v -> (RealmDao) new RealmDaoImpl__MapperGenerated(
          context,
          realmHelper,
          nameToRealmHelper,
          clientInitialAccessHelper,
          CompletableFutures.getCompleted(getRealmByIdStatement),
          CompletableFutures.getCompleted(findAllStatement),
          CompletableFutures.getCompleted(findByNameStatement),
          CompletableFutures.getCompleted(deleteNameToRealmStatement),
          CompletableFutures.getCompleted(insertOrUpdateStatement),
          CompletableFutures.getCompleted(getClientInitialAccessModelByIdStatement),
          CompletableFutures.getCompleted(getClientInitialAccessesStatement),
          CompletableFutures.getCompleted(getAllClientInitialAccessesStatement),
          CompletableFutures.getCompleted(insertOrUpdateStatement1),
          CompletableFutures.getCompleted(insertOrUpdateStatement2),
          CompletableFutures.getCompleted(deleteClientInitialAccessModelStatement),
          CompletableFutures.getCompleted(deleteAllClientInitialAccessModelsStatement),
          CompletableFutures.getCompleted(insertStatement),
          CompletableFutures.getCompleted(updateStatement),
          CompletableFutures.getCompleted(deleteStatement))).toCompletableFuture();
    } catch (Throwable t) {
      // Turns failures thrown before any stage is returned, such as helper construction or schema
      // validation, into a failed future rather than a thrown exception.
      return CompletableFutures.failedFuture(t);
    }
  }

  /**
   * Creates an instance of this DAO synchronously.
   */
  public static RealmDao init(MapperContext context) {
    // Throws if called on a driver I/O thread, because blocking there while statements are
    // prepared could stall the very threads that must complete them.
    BlockingOperation.checkNotDriverThread();
    // Blocks until initAsync finishes and ignores interrupts while it waits. A failed preparation
    // is thrown to the caller here.
    return CompletableFutures.getUninterruptibly(initAsync(context));
  }
}
