/*
 * Maps AuthenticationSession objects to and from rows of the authentication_sessions table, and
 * builds the CQL statements that read and write those rows. set copies entity properties into a
 * statement or other settable target by column name, and get builds a fresh entity from a row. The
 * insert, select, delete and update builders use bind markers named exactly after their columns,
 * so set can fill any statement prepared from them. The two-part key, parent_session_id then
 * tab_id, is held in primaryKeys and drives the key-prefix select and delete builders.
 * validateEntityFields checks the live schema for the expected keys, columns and types.
 */
package de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities;

import com.datastax.oss.driver.api.core.CqlIdentifier;
import com.datastax.oss.driver.api.core.data.GettableByName;
import com.datastax.oss.driver.api.core.data.SettableByName;
import com.datastax.oss.driver.api.core.metadata.schema.KeyspaceMetadata;
import com.datastax.oss.driver.api.core.metadata.schema.TableMetadata;
import com.datastax.oss.driver.api.core.type.DataType;
import com.datastax.oss.driver.api.core.type.UserDefinedType;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.MapperException;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.api.querybuilder.QueryBuilder;
import com.datastax.oss.driver.api.querybuilder.delete.Delete;
import com.datastax.oss.driver.api.querybuilder.delete.DeleteSelection;
import com.datastax.oss.driver.api.querybuilder.insert.InsertInto;
import com.datastax.oss.driver.api.querybuilder.insert.RegularInsert;
import com.datastax.oss.driver.api.querybuilder.relation.Relation;
import com.datastax.oss.driver.api.querybuilder.select.Select;
import com.datastax.oss.driver.api.querybuilder.select.SelectFrom;
import com.datastax.oss.driver.api.querybuilder.update.UpdateStart;
import com.datastax.oss.driver.internal.mapper.entity.EntityHelperBase;
import com.datastax.oss.driver.internal.querybuilder.update.DefaultUpdate;
import com.datastax.oss.driver.shaded.guava.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.keycloak.sessions.CommonClientSessionModel;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fourteen columns are handled. insert, selectStart, set, get and the validator's name list all
 * walk them in the same order, while updateStart covers only the twelve non-key columns.
 */
public class AuthenticationSessionHelper__MapperGenerated
        extends EntityHelperBase<AuthenticationSession> {

  private static final Logger LOG =
      LoggerFactory.getLogger(AuthenticationSessionHelper__MapperGenerated.class);

  /**
   * Shared type tokens, built once and reused by set, get and the type checks. The anonymous
   * subclass keeps the generic arguments at runtime, so the driver can look up a codec for the
   * exact map or set type.
   */
  private static final GenericType<Map<String, CommonClientSessionModel.ExecutionStatus>>
      EXECUTION_STATUS_MAP_TYPE =
          new GenericType<Map<String, CommonClientSessionModel.ExecutionStatus>>() {};

  private static final GenericType<Set<String>> STRING_SET_TYPE = new GenericType<Set<String>>() {};

  private static final GenericType<Map<String, String>> STRING_MAP_TYPE =
      new GenericType<Map<String, String>>() {};

  /**
   * STRING_TYPE and LONG_TYPE appear only in the schema type checks; set and get pass String.class
   * and Long.class directly.
   */
  private static final GenericType<String> STRING_TYPE = new GenericType<String>() {};

  private static final GenericType<Long> LONG_TYPE = new GenericType<Long>() {};

  /**
   * Key column names, partition key first and then clustering column. The list is immutable after
   * construction, and its order decides which prefix the ...Parts methods restrict.
   */
  private final List<String> primaryKeys;

  public AuthenticationSessionHelper__MapperGenerated(MapperContext context) {
    // Only the table name is passed in. keyspaceId can be null, and every builder below then
    // produces a name without a keyspace.
    super(context, "authentication_sessions");
    // Logs the resolved target. For example, keyspace ks gives ks.authentication_sessions, and no
    // keyspace gives just authentication_sessions.
    LOG.debug(
        "[{}] Entity AuthenticationSession will be mapped to {}{}",
        context.getSession().getName(),
        (getKeyspaceId() == null) ? "" : getKeyspaceId() + ".",
        getTableId());
    primaryKeys = ImmutableList.<String>builder().add("parent_session_id").add("tab_id").build();
  }

  @Override
  public Class<AuthenticationSession> getEntityClass() {
    return AuthenticationSession.class;
  }

  /**
   * Copies each property into target under its column name and returns the possibly new target. In
   * lenient mode, columns the target does not have are skipped instead of being set.
   */
  @Override
  public <SettableT extends SettableByName<SettableT>> SettableT set(
      AuthenticationSession entity,
      SettableT target,
      NullSavingStrategy nullSavingStrategy,
      boolean lenient) {
    // A property is written only when lenient is off or the target has the column, and also the
    // value is non-null or the strategy is SET_TO_NULL. For example, with DO_NOT_SET and a null
    // parentSessionId the marker stays unset, while SET_TO_NULL binds an explicit null.
    if ((!lenient || this.hasProperty(target, "parent_session_id"))
        && (entity.getParentSessionId() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      // The result is reassigned because set may return a new instance instead of changing target,
      // as immutable bound statements do.
      target = target.set("parent_session_id", entity.getParentSessionId(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "tab_id"))
        && (entity.getTabId() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("tab_id", entity.getTabId(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "execution_status"))
        && (entity.getExecutionStatus() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      // The map values are CommonClientSessionModel.ExecutionStatus, so the session needs a codec
      // for that map type or this set fails.
      target = target.set("execution_status", entity.getExecutionStatus(), EXECUTION_STATUS_MAP_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "required_actions"))
        && (entity.getRequiredActions() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("required_actions", entity.getRequiredActions(), STRING_SET_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "client_scopes"))
        && (entity.getClientScopes() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("client_scopes", entity.getClientScopes(), STRING_SET_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "user_notes"))
        && (entity.getUserNotes() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("user_notes", entity.getUserNotes(), STRING_MAP_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "auth_notes"))
        && (entity.getAuthNotes() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("auth_notes", entity.getAuthNotes(), STRING_MAP_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "client_notes"))
        && (entity.getClientNotes() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("client_notes", entity.getClientNotes(), STRING_MAP_TYPE);
    }
    if ((!lenient || this.hasProperty(target, "timestamp"))
        && (entity.getTimestamp() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      // timestamp is a boxed Long, so it can be null and follows the same null rule as the other
      // columns.
      target = target.set("timestamp", entity.getTimestamp(), Long.class);
    }
    if ((!lenient || this.hasProperty(target, "user_id"))
        && (entity.getUserId() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("user_id", entity.getUserId(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "client_id"))
        && (entity.getClientId() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("client_id", entity.getClientId(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "redirect_uri"))
        && (entity.getRedirectUri() != null
            || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("redirect_uri", entity.getRedirectUri(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "action"))
        && (entity.getAction() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("action", entity.getAction(), String.class);
    }
    if ((!lenient || this.hasProperty(target, "protocol"))
        && (entity.getProtocol() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("protocol", entity.getProtocol(), String.class);
    }
    // Callers must use this returned instance in place of the one they passed in.
    return target;
  }

  /**
   * Builds a new entity column by column with the same lenient rule as set, but with no null test:
   * a null column value is stored as null on the entity.
   */
  @Override
  public AuthenticationSession get(GettableByName source, boolean lenient) {
    AuthenticationSession returnValue = new AuthenticationSession();
    // In lenient mode a column the source lacks is skipped, and the property keeps whatever the
    // no-argument constructor gave it.
    if (!lenient || this.hasProperty(source, "parent_session_id")) {
      String parentSessionId = source.get("parent_session_id", String.class);
      returnValue.setParentSessionId(parentSessionId);
    }
    if (!lenient || this.hasProperty(source, "tab_id")) {
      String tabId = source.get("tab_id", String.class);
      returnValue.setTabId(tabId);
    }
    if (!lenient || this.hasProperty(source, "execution_status")) {
      Map<String, CommonClientSessionModel.ExecutionStatus> executionStatus =
          source.get("execution_status", EXECUTION_STATUS_MAP_TYPE);
      returnValue.setExecutionStatus(executionStatus);
    }
    if (!lenient || this.hasProperty(source, "required_actions")) {
      Set<String> requiredActions = source.get("required_actions", STRING_SET_TYPE);
      returnValue.setRequiredActions(requiredActions);
    }
    if (!lenient || this.hasProperty(source, "client_scopes")) {
      Set<String> clientScopes = source.get("client_scopes", STRING_SET_TYPE);
      returnValue.setClientScopes(clientScopes);
    }
    if (!lenient || this.hasProperty(source, "user_notes")) {
      Map<String, String> userNotes = source.get("user_notes", STRING_MAP_TYPE);
      returnValue.setUserNotes(userNotes);
    }
    if (!lenient || this.hasProperty(source, "auth_notes")) {
      Map<String, String> authNotes = source.get("auth_notes", STRING_MAP_TYPE);
      returnValue.setAuthNotes(authNotes);
    }
    if (!lenient || this.hasProperty(source, "client_notes")) {
      Map<String, String> clientNotes = source.get("client_notes", STRING_MAP_TYPE);
      returnValue.setClientNotes(clientNotes);
    }
    if (!lenient || this.hasProperty(source, "timestamp")) {
      // Read as a boxed Long, so a null cell gives null rather than zero.
      Long timestamp = source.get("timestamp", Long.class);
      returnValue.setTimestamp(timestamp);
    }
    if (!lenient || this.hasProperty(source, "user_id")) {
      String userId = source.get("user_id", String.class);
      returnValue.setUserId(userId);
    }
    if (!lenient || this.hasProperty(source, "client_id")) {
      String clientId = source.get("client_id", String.class);
      returnValue.setClientId(clientId);
    }
    if (!lenient || this.hasProperty(source, "redirect_uri")) {
      String redirectUri = source.get("redirect_uri", String.class);
      returnValue.setRedirectUri(redirectUri);
    }
    if (!lenient || this.hasProperty(source, "action")) {
      String action = source.get("action", String.class);
      returnValue.setAction(action);
    }
    if (!lenient || this.hasProperty(source, "protocol")) {
      String protocol = source.get("protocol", String.class);
      returnValue.setProtocol(protocol);
    }
    return returnValue;
  }

  /**
   * Lists all fourteen columns with markers of the same names. After set with DO_NOT_SET, the
   * unset markers leave those columns out of the write.
   */
  @Override
  public RegularInsert insert() {
    // Runs the base-class keyspace check before any builder work, as selectStart, deleteStart and
    // updateStart also do.
    this.throwIfKeyspaceMissing();
    // A null keyspaceId gives an unqualified table name, which is then resolved against the
    // session's keyspace.
    InsertInto insertInto =
        (keyspaceId == null)
            ? QueryBuilder.insertInto(tableId)
            : QueryBuilder.insertInto(keyspaceId, tableId);
    return insertInto
        .value("parent_session_id", QueryBuilder.bindMarker("parent_session_id"))
        .value("tab_id", QueryBuilder.bindMarker("tab_id"))
        .value("execution_status", QueryBuilder.bindMarker("execution_status"))
        .value("required_actions", QueryBuilder.bindMarker("required_actions"))
        .value("client_scopes", QueryBuilder.bindMarker("client_scopes"))
        .value("user_notes", QueryBuilder.bindMarker("user_notes"))
        .value("auth_notes", QueryBuilder.bindMarker("auth_notes"))
        .value("client_notes", QueryBuilder.bindMarker("client_notes"))
        .value("timestamp", QueryBuilder.bindMarker("timestamp"))
        .value("user_id", QueryBuilder.bindMarker("user_id"))
        .value("client_id", QueryBuilder.bindMarker("client_id"))
        .value("redirect_uri", QueryBuilder.bindMarker("redirect_uri"))
        .value("action", QueryBuilder.bindMarker("action"))
        .value("protocol", QueryBuilder.bindMarker("protocol"));
  }

  /**
   * Adds equality conditions on the first parameterCount key columns, in key order. For example, 1
   * gives WHERE parent_session_id=:parent_session_id and 2 adds tab_id=:tab_id. A count of 5 is
   * clamped to the two key columns, and 0 or less adds no WHERE at all.
   */
  public Select selectByPrimaryKeyParts(int parameterCount) {
    Select select = selectStart();
    // Each marker is named after its column, so callers bind key values by those names.
    for (int i = 0; i < parameterCount && i < primaryKeys.size(); i++) {
      String columnName = primaryKeys.get(i);
      select = select.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));
    }
    return select;
  }

  /**
   * Restricts the full primary key, so the query matches at most one row.
   */
  @Override
  public Select selectByPrimaryKey() {
    return selectByPrimaryKeyParts(primaryKeys.size());
  }

  /**
   * Names the fourteen columns one by one, so a row from this select holds exactly the names get
   * reads.
   */
  @Override
  public Select selectStart() {
    this.throwIfKeyspaceMissing();
    SelectFrom selectFrom =
        (keyspaceId == null)
            ? QueryBuilder.selectFrom(tableId)
            : QueryBuilder.selectFrom(keyspaceId, tableId);
    return selectFrom
        .column("parent_session_id")
        .column("tab_id")
        .column("execution_status")
        .column("required_actions")
        .column("client_scopes")
        .column("user_notes")
        .column("auth_notes")
        .column("client_notes")
        .column("timestamp")
        .column("user_id")
        .column("client_id")
        .column("redirect_uri")
        .column("action")
        .column("protocol");
  }

  /**
   * Returns a DeleteSelection that has no condition yet; the first whereColumn call turns it into
   * a Delete.
   */
  public DeleteSelection deleteStart() {
    this.throwIfKeyspaceMissing();
    return (keyspaceId == null)
        ? QueryBuilder.deleteFrom(tableId)
        : QueryBuilder.deleteFrom(keyspaceId, tableId);
  }

  /**
   * Unlike the select variant, a count of zero or less is rejected. For example, 0 throws
   * MapperException, 1 deletes by parent_session_id alone (the whole partition), and 2 or more
   * deletes the single row that also matches tab_id.
   */
  public Delete deleteByPrimaryKeyParts(int parameterCount) {
    if (parameterCount <= 0) {
      throw new MapperException("parameterCount must be greater than 0");
    }
    DeleteSelection deleteSelection = deleteStart();
    // The first condition is built outside the loop because it turns the DeleteSelection into a
    // Delete; the loop then adds the rest, starting at index 1.
    String columnName = primaryKeys.get(0);
    Delete delete = deleteSelection.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));
    // Clamped like the select variant, so a count above two still restricts only the two key
    // columns.
    for (int i = 1; i < parameterCount && i < primaryKeys.size(); i++) {
      columnName = primaryKeys.get(i);
      delete = delete.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));
    }
    return delete;
  }

  @Override
  public Delete deleteByPrimaryKey() {
    return deleteByPrimaryKeyParts(primaryKeys.size());
  }

  /**
   * Sets every non-key column from a marker of the same name. parent_session_id and tab_id are
   * left out because Cassandra does not allow primary key columns in SET. No WHERE is added here.
   */
  @Override
  public DefaultUpdate updateStart() {
    this.throwIfKeyspaceMissing();
    UpdateStart update =
        (keyspaceId == null)
            ? QueryBuilder.update(tableId)
            : QueryBuilder.update(keyspaceId, tableId);
    return (DefaultUpdate)
        update
            .setColumn("execution_status", QueryBuilder.bindMarker("execution_status"))
            .setColumn("required_actions", QueryBuilder.bindMarker("required_actions"))
            .setColumn("client_scopes", QueryBuilder.bindMarker("client_scopes"))
            .setColumn("user_notes", QueryBuilder.bindMarker("user_notes"))
            .setColumn("auth_notes", QueryBuilder.bindMarker("auth_notes"))
            .setColumn("client_notes", QueryBuilder.bindMarker("client_notes"))
            .setColumn("timestamp", QueryBuilder.bindMarker("timestamp"))
            .setColumn("user_id", QueryBuilder.bindMarker("user_id"))
            .setColumn("client_id", QueryBuilder.bindMarker("client_id"))
            .setColumn("redirect_uri", QueryBuilder.bindMarker("redirect_uri"))
            .setColumn("action", QueryBuilder.bindMarker("action"))
            .setColumn("protocol", QueryBuilder.bindMarker("protocol"));
  }

  /**
   * Adds the full key as the WHERE clause, so the update targets exactly one row. Its two markers
   * follow the twelve SET markers, and set fills all fourteen by name.
   */
  @Override
  public DefaultUpdate updateByPrimaryKey() {
    return (DefaultUpdate)
        this.updateStart()
            .where(Relation.column("parent_session_id").isEqualTo(QueryBuilder.bindMarker("parent_session_id")))
            .where(Relation.column("tab_id").isEqualTo(QueryBuilder.bindMarker("tab_id")));
  }

  /**
   * Checks that the table (or a UDT with the same name) matches the entity. It throws
   * IllegalArgumentException on a mismatch, and only logs a warning when no schema information is
   * available.
   */
  @Override
  public void validateEntityFields() {
    // An explicit keyspace takes precedence; otherwise the session's keyspace is used, and null
    // results when neither exists.
    CqlIdentifier keyspaceId =
        this.keyspaceId != null ? this.keyspaceId : context.getSession().getKeyspace().orElse(null);
    String entityClassName =
        "de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession";
    // Without a keyspace the table cannot be looked up, so validation stops with a warning instead
    // of failing.
    if (keyspaceId == null) {
      LOG.warn(
          "[{}] Unable to validate table: {} for the entity class: {} because the keyspace is unknown "
              + "(the entity does not declare a default keyspace, and neither the session nor the DAO were created with a keyspace). "
              + "The DAO will only work if it uses fully-qualified queries with @Query or @QueryProvider.",
          context.getSession().getName(),
          tableId,
          entityClassName);
      return;
    }
    // If the session's schema metadata has no entry for the keyspace, validation is also skipped
    // with a warning.
    if (!keyspaceNamePresent(context.getSession().getMetadata().getKeyspaces(), keyspaceId)) {
      LOG.warn(
          "[{}] Unable to validate table: {} for the entity class: {} because the session metadata "
              + "has no information about the keyspace: {}.",
          context.getSession().getName(),
          tableId,
          entityClassName,
          keyspaceId);
      return;
    }
    Optional<KeyspaceMetadata> keyspace =
        context.getSession().getMetadata().getKeyspace(keyspaceId);
    // The expected names in column order, shared by the table check and the UDT check.
    List<CqlIdentifier> expectedCqlNames = new ArrayList<>();
    expectedCqlNames.add(CqlIdentifier.fromCql("parent_session_id"));
    expectedCqlNames.add(CqlIdentifier.fromCql("tab_id"));
    expectedCqlNames.add(CqlIdentifier.fromCql("execution_status"));
    expectedCqlNames.add(CqlIdentifier.fromCql("required_actions"));
    expectedCqlNames.add(CqlIdentifier.fromCql("client_scopes"));
    expectedCqlNames.add(CqlIdentifier.fromCql("user_notes"));
    expectedCqlNames.add(CqlIdentifier.fromCql("auth_notes"));
    expectedCqlNames.add(CqlIdentifier.fromCql("client_notes"));
    expectedCqlNames.add(CqlIdentifier.fromCql("timestamp"));
    expectedCqlNames.add(CqlIdentifier.fromCql("user_id"));
    expectedCqlNames.add(CqlIdentifier.fromCql("client_id"));
    expectedCqlNames.add(CqlIdentifier.fromCql("redirect_uri"));
    expectedCqlNames.add(CqlIdentifier.fromCql("action"));
    expectedCqlNames.add(CqlIdentifier.fromCql("protocol"));
    // The same name is looked up both as a table and as a UDT; the table branch wins when both
    // exist.
    Optional<TableMetadata> tableMetadata = keyspace.flatMap(v -> v.getTable(tableId));
    Optional<UserDefinedType> userDefinedType = keyspace.flatMap(v -> v.getUserDefinedType(tableId));
    if (tableMetadata.isPresent()) {
      List<CqlIdentifier> expectedCqlClusteringColumns = new ArrayList<>();
      expectedCqlClusteringColumns.add(CqlIdentifier.fromCql("tab_id"));
      // The key layout is checked first, so a misplaced tab_id is reported as a clustering problem
      // before any general column check runs.
      List<CqlIdentifier> missingTableClusteringColumnNames =
          findMissingColumns(
              expectedCqlClusteringColumns, tableMetadata.get().getClusteringColumns().keySet());
      if (!missingTableClusteringColumnNames.isEmpty()) {
        throw new IllegalArgumentException(
            String.format(
                "The CQL ks.table: %s.%s has missing Clustering columns: %s that are defined in the entity class: %s",
                keyspaceId, tableId, missingTableClusteringColumnNames, entityClassName));
      }
      // parent_session_id is expected among the partition key columns.
      List<CqlIdentifier> expectedCqlPKs = new ArrayList<>();
      expectedCqlPKs.add(CqlIdentifier.fromCql("parent_session_id"));
      List<CqlIdentifier> missingTablePksNames =
          findMissingColumns(expectedCqlPKs, tableMetadata.get().getPartitionKey());
      if (!missingTablePksNames.isEmpty()) {
        throw new IllegalArgumentException(
            String.format(
                "The CQL ks.table: %s.%s has missing Primary Key columns: %s that are defined in the entity class: %s",
                keyspaceId, tableId, missingTablePksNames, entityClassName));
      }
      // Only after the keys pass must all fourteen entity columns exist in the table; the message
      // includes the list of missing names.
      List<CqlIdentifier> missingTableCqlNames =
          findMissingCqlIdentifiers(expectedCqlNames, tableMetadata.get().getColumns().keySet());
      if (!missingTableCqlNames.isEmpty()) {
        throw new IllegalArgumentException(
            String.format(
                "The CQL ks.table: %s.%s has missing columns: %s that are defined in the entity class: %s",
                keyspaceId, tableId, missingTableCqlNames, entityClassName));
      }
      // Expected Java type per column. This LinkedHashMap keeps insertion order, which differs
      // from the column order above.
      Map<CqlIdentifier, GenericType<?>> expectedTypesPerColumn = new LinkedHashMap<>();
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("protocol"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("redirect_uri"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("action"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("execution_status"), EXECUTION_STATUS_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_scopes"), STRING_SET_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("tab_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("user_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("user_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("auth_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("timestamp"), LONG_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("parent_session_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("required_actions"), STRING_SET_TYPE);
      // The table's column types are compared with these expectations using the session's codec
      // registry, so the comparison depends on the codecs registered there.
      List<String> missingTableTypes =
          findTypeMismatches(
              expectedTypesPerColumn,
              tableMetadata.get().getColumns(),
              context.getSession().getContext().getCodecRegistry());
      throwMissingTableTypesIfNotEmpty(
          missingTableTypes, keyspaceId, tableId, entityClassName);
    } else if (userDefinedType.isPresent()) {
      List<CqlIdentifier> columns = userDefinedType.get().getFieldNames();
      List<CqlIdentifier> missingTableCqlNames = findMissingCqlIdentifiers(expectedCqlNames, columns);
      if (!missingTableCqlNames.isEmpty()) {
        throw new IllegalArgumentException(
            String.format(
                "The CQL ks.udt: %s.%s has missing columns: %s that are defined in the entity class: %s",
                keyspaceId, tableId, missingTableCqlNames, entityClassName));
      }
      Map<CqlIdentifier, GenericType<?>> expectedTypesPerColumn = new LinkedHashMap<>();
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("protocol"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("redirect_uri"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("action"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("execution_status"), EXECUTION_STATUS_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_scopes"), STRING_SET_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("tab_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("user_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("user_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("auth_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_notes"), STRING_MAP_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("timestamp"), LONG_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("parent_session_id"), STRING_TYPE);
      expectedTypesPerColumn.put(CqlIdentifier.fromCql("required_actions"), STRING_SET_TYPE);
      // Despite the variable names, these are the UDT's actual field names and types, passed as
      // two lists paired by position.
      List<CqlIdentifier> expectedColumns = userDefinedType.get().getFieldNames();
      List<DataType> expectedTypes = userDefinedType.get().getFieldTypes();
      List<String> missingTableTypes =
          findTypeMismatches(
              expectedTypesPerColumn,
              expectedColumns,
              expectedTypes,
              context.getSession().getContext().getCodecRegistry());
      throwMissingUdtTypesIfNotEmpty(missingTableTypes, keyspaceId, tableId, entityClassName);
    } else {
      LOG.warn(
          "[{}] There is no ks.table or UDT: {}.{} for the entity class: {}, or metadata is out of date.",
          context.getSession().getName(),
          keyspaceId,
          tableId,
          entityClassName);
    }
  }
}
