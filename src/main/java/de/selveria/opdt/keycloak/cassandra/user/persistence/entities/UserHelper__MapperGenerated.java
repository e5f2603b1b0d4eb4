/*
 * Maps the User entity to and from the Cassandra table "users" through the DataStax driver's
 * object mapper, and builds the CQL statements a DAO runs against that table. set() copies entity
 * properties into a settable target such as a bound statement, and get() rebuilds a User from a
 * row; both use the same twenty column names that insert(), selectStart() and updateStart() bind
 * or select. selectByPrimaryKey and deleteByPrimaryKey walk primaryKeys, whose order (realm_id,
 * then id) decides which WHERE clauses a partial key produces. Each statement builder first calls
 * throwIfKeyspaceMissing and targets keyspaceId.tableId, or tableId alone when no keyspace is set.
 * validateEntityFields checks live schema metadata against those names and types, warning when it
 * cannot check and throwing when columns or types disagree.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence.entities;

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

import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-entity state: the only instance field is the fixed key list, so one helper can
 * serve every User read and write made through the mapper context it was built with.
 */
public class UserHelper__MapperGenerated extends EntityHelperBase<User> {
  private static final Logger LOG = LoggerFactory.getLogger(UserHelper__MapperGenerated.class);

  /**
   * The anonymous subclass keeps the full generic type at runtime, so the codec registry can pick
   * the codec for a map of text to list of text instead of a raw Map.
   */
  private static final GenericType<Map<String, List<String>>> ATTRIBUTES_TYPE = new GenericType<Map<String, List<String>>>() {};

  /**
   * Shared by three columns, realm_roles, required_actions and groups_membership, in set(), get()
   * and both type checks in validateEntityFields.
   */
  private static final GenericType<Set<String>> STRING_SET_TYPE = new GenericType<Set<String>>() {};

  private static final GenericType<Map<String, Set<String>>> CLIENT_ROLES_TYPE = new GenericType<Map<String, Set<String>>>() {};

  /**
   * Element type CredentialValue has its own mapping; this token lets the driver find a codec for
   * a set of those values.
   */
  private static final GenericType<Set<CredentialValue>> CREDENTIALS_TYPE = new GenericType<Set<CredentialValue>>() {};

  /**
   * This and the next three tokens are used only in validateEntityFields; set() and get() pass
   * plain Class literals for these scalar columns instead.
   */
  private static final GenericType<String> STRING_TYPE = new GenericType<String>() {};

  private static final GenericType<Long> LONG_TYPE = new GenericType<Long>() {};

  private static final GenericType<Instant> INSTANT_TYPE = new GenericType<Instant>() {};

  private static final GenericType<Boolean> BOOLEAN_TYPE = new GenericType<Boolean>() {};

  /**
   * Key columns in key order, realm_id then id; the partial-key select and delete builders take a
   * prefix of this list, so reordering it changes which column a one-part query filters on.
   */
  private final List<String> primaryKeys;

  /**
   * The string "users" is handed to the base class as the table name; keyspaceId and tableId used
   * by every builder below come from there.
   */
  public UserHelper__MapperGenerated(MapperContext context) {
    super(context, "users");
    // Logs the resolved target, for example "ks.users" when a keyspace is known or just "users"
    // when getKeyspaceId() is null, so the dot is only added when there is a keyspace.
    LOG.debug("[{}] Entity User will be mapped to {}{}", context.getSession().getName(),
        this.getKeyspaceId() == null?"":this.getKeyspaceId() + ".", this.getTableId());
    // Built as an immutable list so the key order cannot be changed after construction.
    this.primaryKeys = ImmutableList.<String>builder().add("realm_id").add("id").build();
  }

  @Override
  public Class<User> getEntityClass() {
    return User.class;
  }

  @Override
  public <SettableT extends SettableByName<SettableT>> SettableT set(User entity, SettableT target, NullSavingStrategy nullSavingStrategy, boolean lenient) {
    // Each block applies two gates. When lenient is true, a column the target does not contain is
    // skipped rather than failing; when false, every column is written. A null property is written
    // only under SET_TO_NULL; under the other strategy it is left unbound, so for example a User
    // with a null email leaves the email marker untouched and the stored email is not overwritten.
    if((!lenient || this.hasProperty(target, "realm_id")) && (entity.getRealmId() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("realm_id", entity.getRealmId(), String.class);
    }

    if((!lenient || this.hasProperty(target, "id")) && (entity.getId() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("id", entity.getId(), String.class);
    }

    if((!lenient || this.hasProperty(target, "attributes")) && (entity.getAttributes() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("attributes", entity.getAttributes(), ATTRIBUTES_TYPE);
    }

    if((!lenient || this.hasProperty(target, "realm_roles")) && (entity.getRealmRoles() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("realm_roles", entity.getRealmRoles(), STRING_SET_TYPE);
    }

    if((!lenient || this.hasProperty(target, "client_roles")) && (entity.getClientRoles() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("client_roles", entity.getClientRoles(), CLIENT_ROLES_TYPE);
    }

    if((!lenient || this.hasProperty(target, "required_actions")) && (entity.getRequiredActions() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("required_actions", entity.getRequiredActions(), STRING_SET_TYPE);
    }

    if((!lenient || this.hasProperty(target, "credentials")) && (entity.getCredentials() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      // Credentials go in as a whole set through CREDENTIALS_TYPE, so the stored set is replaced
      // by the entity's set rather than merged.
      target = target.set("credentials", entity.getCredentials(), CREDENTIALS_TYPE);
    }

    if((!lenient || this.hasProperty(target, "groups_membership")) && (entity.getGroupsMembership() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("groups_membership", entity.getGroupsMembership(), STRING_SET_TYPE);
    }

    if((!lenient || this.hasProperty(target, "version")) && (entity.getVersion() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("version", entity.getVersion(), Long.class);
    }

    if((!lenient || this.hasProperty(target, "username")) && (entity.getUsername() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("username", entity.getUsername(), String.class);
    }

    if((!lenient || this.hasProperty(target, "email")) && (entity.getEmail() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("email", entity.getEmail(), String.class);
    }

    if((!lenient || this.hasProperty(target, "first_name")) && (entity.getFirstName() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("first_name", entity.getFirstName(), String.class);
    }

    if((!lenient || this.hasProperty(target, "last_name")) && (entity.getLastName() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("last_name", entity.getLastName(), String.class);
    }

    if((!lenient || this.hasProperty(target, "username_case_insensitive")) && (entity.getUsernameCaseInsensitive() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("username_case_insensitive", entity.getUsernameCaseInsensitive(), String.class);
    }

    if((!lenient || this.hasProperty(target, "service_account_client_link")) && (entity.getServiceAccountClientLink() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("service_account_client_link", entity.getServiceAccountClientLink(), String.class);
    }

    if((!lenient || this.hasProperty(target, "federation_link")) && (entity.getFederationLink() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("federation_link", entity.getFederationLink(), String.class);
    }

    if((!lenient || this.hasProperty(target, "enabled")) && (entity.getEnabled() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("enabled", entity.getEnabled(), Boolean.class);
    }

    if((!lenient || this.hasProperty(target, "email_verified")) && (entity.getEmailVerified() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("email_verified", entity.getEmailVerified(), Boolean.class);
    }

    // isServiceAccount() returns a primitive boolean, which can never be null, so this column
    // skips the null-saving check and is always written whenever the column gate passes; an unset
    // flag is stored as false.
    if(!lenient || this.hasProperty(target, "service_account")) {
      target = target.setBoolean("service_account", entity.isServiceAccount());
    }

    if((!lenient || this.hasProperty(target, "created_timestamp")) && (entity.getCreatedTimestamp() != null || nullSavingStrategy == NullSavingStrategy.SET_TO_NULL)) {
      target = target.set("created_timestamp", entity.getCreatedTimestamp(), Instant.class);
    }

    return target;
  }

  @Override
  public User get(GettableByName source, boolean lenient) {
    User returnValue = new User();
    if(!lenient || this.hasProperty(source, "realm_id")) {
      // When lenient is false every column is read unconditionally, so a source lacking any of the
      // twenty columns makes the driver call fail instead of being skipped.
      String realmId = source.get("realm_id", String.class);
      returnValue.setRealmId(realmId);
    }

    if(!lenient || this.hasProperty(source, "id")) {
      String id = source.get("id", String.class);
      returnValue.setId(id);
    }

    if(!lenient || this.hasProperty(source, "attributes")) {
      Map<String, List<String>> attributes = source.get("attributes", ATTRIBUTES_TYPE);
      returnValue.setAttributes(attributes);
    }

    if(!lenient || this.hasProperty(source, "realm_roles")) {
      Set<String> realmRoles = source.get("realm_roles", STRING_SET_TYPE);
      returnValue.setRealmRoles(realmRoles);
    }

    if(!lenient || this.hasProperty(source, "client_roles")) {
      Map<String, Set<String>> clientRoles = source.get("client_roles", CLIENT_ROLES_TYPE);
      returnValue.setClientRoles(clientRoles);
    }

    if(!lenient || this.hasProperty(source, "required_actions")) {
      Set<String> requiredActions = source.get("required_actions", STRING_SET_TYPE);
      returnValue.setRequiredActions(requiredActions);
    }

    if(!lenient || this.hasProperty(source, "credentials")) {
      // Decoding a set of CredentialValue relies on the codec registered for that type; the token
      // carries the element type so the registry can find it.
      Set<CredentialValue> credentials = source.get("credentials", CREDENTIALS_TYPE);
      returnValue.setCredentials(credentials);
    }

    if(!lenient || this.hasProperty(source, "groups_membership")) {
      Set<String> groupsMembership = source.get("groups_membership", STRING_SET_TYPE);
      returnValue.setGroupsMembership(groupsMembership);
    }

    if(!lenient || this.hasProperty(source, "version")) {
      Long version = source.get("version", Long.class);
      returnValue.setVersion(version);
    }

    if(!lenient || this.hasProperty(source, "username")) {
      String username = source.get("username", String.class);
      returnValue.setUsername(username);
    }

    if(!lenient || this.hasProperty(source, "email")) {
      String email = source.get("email", String.class);
      returnValue.setEmail(email);
    }

    if(!lenient || this.hasProperty(source, "first_name")) {
      String firstName = source.get("first_name", String.class);
      returnValue.setFirstName(firstName);
    }

    if(!lenient || this.hasProperty(source, "last_name")) {
      String lastName = source.get("last_name", String.class);
      returnValue.setLastName(lastName);
    }

    if(!lenient || this.hasProperty(source, "username_case_insensitive")) {
      String usernameCaseInsensitive = source.get("username_case_insensitive", String.class);
      returnValue.setUsernameCaseInsensitive(usernameCaseInsensitive);
    }

    if(!lenient || this.hasProperty(source, "service_account_client_link")) {
      String serviceAccountClientLink = source.get("service_account_client_link", String.class);
      returnValue.setServiceAccountClientLink(serviceAccountClientLink);
    }

    if(!lenient || this.hasProperty(source, "federation_link")) {
      String federationLink = source.get("federation_link", String.class);
      returnValue.setFederationLink(federationLink);
    }

    if(!lenient || this.hasProperty(source, "enabled")) {
      Boolean enabled = source.get("enabled", Boolean.class);
      returnValue.setEnabled(enabled);
    }

    if(!lenient || this.hasProperty(source, "email_verified")) {
      Boolean emailVerified = source.get("email_verified", Boolean.class);
      returnValue.setEmailVerified(emailVerified);
    }

    if(!lenient || this.hasProperty(source, "service_account")) {
      // Read with the primitive getter, which gives false for a null column value in this driver,
      // so a row without a stored flag yields a User with serviceAccount false rather than null.
      boolean serviceAccount = source.getBoolean("service_account");
      returnValue.setServiceAccount(serviceAccount);
    }

    if(!lenient || this.hasProperty(source, "created_timestamp")) {
      Instant createdTimestamp = source.get("created_timestamp", Instant.class);
      returnValue.setCreatedTimestamp(createdTimestamp);
    }

    return returnValue;
  }

  @Override
  public RegularInsert insert() {
    this.throwIfKeyspaceMissing();
    // Uses the two-argument form only when a keyspace is known; otherwise the statement is left
    // unqualified and runs in the session's keyspace.
    InsertInto insertInto = this.keyspaceId == null?QueryBuilder.insertInto(this.tableId):QueryBuilder.insertInto(this.keyspaceId, this.tableId);
    // Because every column is listed, markers that set() leaves unbound (null properties under the
    // non-null strategy) are sent as unset, and those columns keep their stored values.
    return insertInto.value("realm_id", QueryBuilder.bindMarker("realm_id")).value("id", QueryBuilder.bindMarker("id")).value("attributes", QueryBuilder.bindMarker("attributes")).value("realm_roles", QueryBuilder.bindMarker("realm_roles")).value("client_roles", QueryBuilder.bindMarker("client_roles")).value("required_actions", QueryBuilder.bindMarker("required_actions")).value("credentials", QueryBuilder.bindMarker("credentials")).value("groups_membership", QueryBuilder.bindMarker("groups_membership")).value("version", QueryBuilder.bindMarker("version")).value("username", QueryBuilder.bindMarker("username")).value("email", QueryBuilder.bindMarker("email")).value("first_name", QueryBuilder.bindMarker("first_name")).value("last_name", QueryBuilder.bindMarker("last_name")).value("username_case_insensitive", QueryBuilder.bindMarker("username_case_insensitive")).value("service_account_client_link", QueryBuilder.bindMarker("service_account_client_link")).value("federation_link", QueryBuilder.bindMarker("federation_link")).value("enabled", QueryBuilder.bindMarker("enabled")).value("email_verified", QueryBuilder.bindMarker("email_verified")).value("service_account", QueryBuilder.bindMarker("service_account")).value("created_timestamp", QueryBuilder.bindMarker("created_timestamp"));
  }

  /**
   * Selects all columns and adds an equality clause for the first parameterCount key columns. For
   * example 1 gives WHERE realm_id=:realm_id, 2 adds AND id=:id, 0 or a negative count gives no
   * WHERE clause, and 5 is capped at the two key columns.
   */
  public Select selectByPrimaryKeyParts(int parameterCount) {
    Select select = this.selectStart();

    // The second bound stops the loop at the list size, so counts larger than the key never index
    // past the end.
    for(int i = 0; i < parameterCount && i < this.primaryKeys.size(); ++i) {
      String columnName = this.primaryKeys.get(i);
      select = select.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));
    }

    return select;
  }

  @Override
  public Select selectByPrimaryKey() {
    return this.selectByPrimaryKeyParts(this.primaryKeys.size());
  }

  @Override
  public Select selectStart() {
    this.throwIfKeyspaceMissing();
    SelectFrom selectFrom = this.keyspaceId == null?QueryBuilder.selectFrom(this.tableId):QueryBuilder.selectFrom(this.keyspaceId, this.tableId);
    return selectFrom.column("realm_id").column("id").column("attributes").column("realm_roles").column("client_roles").column("required_actions").column("credentials").column("groups_membership").column("version").column("username").column("email").column("first_name").column("last_name").column("username_case_insensitive").column("service_account_client_link").column("federation_link").column("enabled").column("email_verified").column("service_account").column("created_timestamp");
  }

  /**
   * Returns a DELETE with no WHERE clause yet; callers must add at least one relation before it
   * becomes a usable Delete.
   */
  public DeleteSelection deleteStart() {
    this.throwIfKeyspaceMissing();
    return this.keyspaceId == null?QueryBuilder.deleteFrom(this.tableId):QueryBuilder.deleteFrom(this.keyspaceId, this.tableId);
  }

  /**
   * Builds a DELETE filtered on the first parameterCount key columns, for example 1 gives WHERE
   * realm_id=:realm_id and 2 or more gives both key columns; counts above 2 are capped.
   */
  public Delete deleteByPrimaryKeyParts(int parameterCount) {
    // Zero or negative is rejected with a MapperException, because a DELETE needs at least one
    // WHERE relation and the first relation is added unconditionally below.
    if(parameterCount <= 0) {
      throw new MapperException("parameterCount must be greater than 0");
    } else {
      DeleteSelection deleteSelection = this.deleteStart();
      // The first key column is handled outside the loop because whereColumn on a DeleteSelection
      // is what turns it into a Delete; the loop then starts at index 1.
      String columnName = this.primaryKeys.get(0);
      Delete delete = deleteSelection.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));

      for(int i = 1; i < parameterCount && i < this.primaryKeys.size(); ++i) {
        columnName = this.primaryKeys.get(i);
        delete = delete.whereColumn(columnName).isEqualTo(QueryBuilder.bindMarker(columnName));
      }

      return delete;
    }
  }

  @Override
  public Delete deleteByPrimaryKey() {
    return this.deleteByPrimaryKeyParts(this.primaryKeys.size());
  }

  @Override
  public DefaultUpdate updateStart() {
    this.throwIfKeyspaceMissing();
    UpdateStart update = this.keyspaceId == null?QueryBuilder.update(this.tableId):QueryBuilder.update(this.keyspaceId, this.tableId);
    // The builder result is cast to DefaultUpdate, the concrete type this method declares.
    return (DefaultUpdate)update.setColumn("attributes", QueryBuilder.bindMarker("attributes")).setColumn("realm_roles", QueryBuilder.bindMarker("realm_roles")).setColumn("client_roles", QueryBuilder.bindMarker("client_roles")).setColumn("required_actions", QueryBuilder.bindMarker("required_actions")).setColumn("credentials", QueryBuilder.bindMarker("credentials")).setColumn("groups_membership", QueryBuilder.bindMarker("groups_membership")).setColumn("version", QueryBuilder.bindMarker("version")).setColumn("username", QueryBuilder.bindMarker("username")).setColumn("email", QueryBuilder.bindMarker("email")).setColumn("first_name", QueryBuilder.bindMarker("first_name")).setColumn("last_name", QueryBuilder.bindMarker("last_name")).setColumn("username_case_insensitive", QueryBuilder.bindMarker("username_case_insensitive")).setColumn("service_account_client_link", QueryBuilder.bindMarker("service_account_client_link")).setColumn("federation_link", QueryBuilder.bindMarker("federation_link")).setColumn("enabled", QueryBuilder.bindMarker("enabled")).setColumn("email_verified", QueryBuilder.bindMarker("email_verified")).setColumn("service_account", QueryBuilder.bindMarker("service_account")).setColumn("created_timestamp", QueryBuilder.bindMarker("created_timestamp"));
  }

  @Override
  public DefaultUpdate updateByPrimaryKey() {
    return (DefaultUpdate)this.updateStart().where(Relation.column("realm_id").isEqualTo(QueryBuilder.bindMarker("realm_id"))).where(Relation.column("id").isEqualTo(QueryBuilder.bindMarker("id")));
  }

  @Override
  public void validateEntityFields() {
    // The helper's own keyspace wins; otherwise the session's keyspace is used, and null means
    // neither is known.
    CqlIdentifier keyspaceId = this.keyspaceId != null?this.keyspaceId:this.context.getSession().getKeyspace().orElse(null);
    String entityClassName = "de.selveria.opdt.keycloak.cassandra.user.persistence.entities.User";
    if(keyspaceId == null) {
      LOG.warn("[{}] Unable to validate table: {} for the entity class: {} because the keyspace is unknown (the entity does not declare a default keyspace, and neither the session nor the DAO were created with a keyspace). The DAO will only work if it uses fully-qualified queries with @Query or @QueryProvider.", this.context.getSession().getName(), this.tableId, entityClassName);
    } else if(!keyspaceNamePresent(this.context.getSession().getMetadata().getKeyspaces(), keyspaceId)) {
      LOG.warn("[{}] Unable to validate table: {} for the entity class: {} because the session metadata has no information about the keyspace: {}.", this.context.getSession().getName(), this.tableId, entityClassName, keyspaceId);
    } else {
      Optional<KeyspaceMetadata> keyspace = this.context.getSession().getMetadata().getKeyspace(keyspaceId);
      // Same twenty names and order as the insert and select builders; adding a property to User
      // needs a matching entry here or validation will not check it.
      List<CqlIdentifier> expectedCqlNames = new ArrayList<>();
      expectedCqlNames.add(CqlIdentifier.fromCql("realm_id"));
      expectedCqlNames.add(CqlIdentifier.fromCql("id"));
      expectedCqlNames.add(CqlIdentifier.fromCql("attributes"));
      expectedCqlNames.add(CqlIdentifier.fromCql("realm_roles"));
      expectedCqlNames.add(CqlIdentifier.fromCql("client_roles"));
      expectedCqlNames.add(CqlIdentifier.fromCql("required_actions"));
      expectedCqlNames.add(CqlIdentifier.fromCql("credentials"));
      expectedCqlNames.add(CqlIdentifier.fromCql("groups_membership"));
      expectedCqlNames.add(CqlIdentifier.fromCql("version"));
      expectedCqlNames.add(CqlIdentifier.fromCql("username"));
      expectedCqlNames.add(CqlIdentifier.fromCql("email"));
      expectedCqlNames.add(CqlIdentifier.fromCql("first_name"));
      expectedCqlNames.add(CqlIdentifier.fromCql("last_name"));
      expectedCqlNames.add(CqlIdentifier.fromCql("username_case_insensitive"));
      expectedCqlNames.add(CqlIdentifier.fromCql("service_account_client_link"));
      expectedCqlNames.add(CqlIdentifier.fromCql("federation_link"));
      expectedCqlNames.add(CqlIdentifier.fromCql("enabled"));
      expectedCqlNames.add(CqlIdentifier.fromCql("email_verified"));
      expectedCqlNames.add(CqlIdentifier.fromCql("service_account"));
      expectedCqlNames.add(CqlIdentifier.fromCql("created_timestamp"));
      // The table is looked up by tableId first; if none exists, the same name is tried as a
      // user-defined type, since the entity may be mapped onto a UDT instead.
      Optional<TableMetadata> tableMetadata = keyspace.flatMap((keyspaceMetadata) -> {
        return keyspaceMetadata.getTable(this.tableId);
      });
      Optional<UserDefinedType> userDefinedType = keyspace.flatMap((keyspaceMetadata) -> {
        return keyspaceMetadata.getUserDefinedType(this.tableId);
      });
      if(tableMetadata.isPresent()) {
        // The expected key columns are compared with the table's partition key columns as reported
        // by the metadata.
        List<CqlIdentifier> expectedCqlPKs = new ArrayList<>();
        expectedCqlPKs.add(CqlIdentifier.fromCql("realm_id"));
        expectedCqlPKs.add(CqlIdentifier.fromCql("id"));
        // Any expected key column not found there aborts validation with an exception naming the
        // missing columns.
        List<CqlIdentifier> missingTablePksNames = findMissingColumns(expectedCqlPKs, tableMetadata.get().getPartitionKey());
        if(!missingTablePksNames.isEmpty()) {
          throw new IllegalArgumentException(String.format("The CQL ks.table: %s.%s has missing Primary Key columns: %s that are defined in the entity class: %s", keyspaceId, this.tableId, missingTablePksNames, entityClassName));
        }

        // Checks that all twenty entity columns exist in the table; extra table columns are not
        // reported.
        List<CqlIdentifier> missingTableCqlNames = findMissingCqlIdentifiers(expectedCqlNames, tableMetadata.get().getColumns().keySet());
        if(!missingTableCqlNames.isEmpty()) {
          throw new IllegalArgumentException(String.format("The CQL ks.table: %s.%s has missing columns: %s that are defined in the entity class: %s", keyspaceId, this.tableId, missingTableCqlNames, entityClassName));
        }

        // Pairs each column with the Java type set() and get() use for it; the codec registry is
        // then asked whether the table's CQL type can be mapped to each of these types.
        Map<CqlIdentifier, GenericType<?>> expectedTypesPerColumn = new LinkedHashMap<>();
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("realm_roles"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("groups_membership"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("username"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("first_name"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_roles"), CLIENT_ROLES_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("service_account_client_link"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("version"), LONG_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("created_timestamp"), INSTANT_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("last_name"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("realm_id"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("federation_link"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("email"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("id"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("email_verified"), BOOLEAN_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("attributes"), ATTRIBUTES_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("username_case_insensitive"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("required_actions"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("credentials"), CREDENTIALS_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("enabled"), BOOLEAN_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("service_account"), BOOLEAN_TYPE);
        List<String> missingTableTypes = findTypeMismatches(expectedTypesPerColumn, tableMetadata.get().getColumns(), this.context.getSession().getContext().getCodecRegistry());
        // Throws only when at least one column's type does not match; an empty mismatch list lets
        // validation pass silently.
        throwMissingTableTypesIfNotEmpty(missingTableTypes, keyspaceId, this.tableId, entityClassName);
      } else if(userDefinedType.isPresent()) {
        List<CqlIdentifier> columns = userDefinedType.get().getFieldNames();
        List<CqlIdentifier> missingTableCqlNames = findMissingCqlIdentifiers(expectedCqlNames, columns);
        if(!missingTableCqlNames.isEmpty()) {
          throw new IllegalArgumentException(String.format("The CQL ks.udt: %s.%s has missing columns: %s that are defined in the entity class: %s", keyspaceId, this.tableId, missingTableCqlNames, entityClassName));
        }

        Map<CqlIdentifier, GenericType<?>> expectedTypesPerColumn = new LinkedHashMap<>();
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("realm_roles"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("groups_membership"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("username"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("first_name"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("client_roles"), CLIENT_ROLES_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("service_account_client_link"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("version"), LONG_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("created_timestamp"), INSTANT_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("last_name"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("realm_id"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("federation_link"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("email"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("id"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("email_verified"), BOOLEAN_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("attributes"), ATTRIBUTES_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("username_case_insensitive"), STRING_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("required_actions"), STRING_SET_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("credentials"), CREDENTIALS_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("enabled"), BOOLEAN_TYPE);
        expectedTypesPerColumn.put(CqlIdentifier.fromCql("service_account"), BOOLEAN_TYPE);
        // Field names and types come from the UDT as two parallel lists, name at index n paired
        // with type at index n, which is why this overload of findTypeMismatches takes both.
        List<CqlIdentifier> expectedColumns = userDefinedType.get().getFieldNames();
        List<DataType> expectedTypes = userDefinedType.get().getFieldTypes();
        List<String> missingTableTypes = findTypeMismatches(expectedTypesPerColumn, expectedColumns, expectedTypes, this.context.getSession().getContext().getCodecRegistry());
        throwMissingUdtTypesIfNotEmpty(missingTableTypes, keyspaceId, this.tableId, entityClassName);
      } else {
        // Reached when neither a table nor a UDT named tableId exists in the keyspace metadata;
        // validation then only warns, so a stale or missing schema does not stop startup here.
        LOG.warn("[{}] There is no ks.table or UDT: {}.{} for the entity class: {}, or metadata is out of date.", this.context.getSession().getName(), keyspaceId, this.tableId, entityClassName);
      }

    }
  }
}
