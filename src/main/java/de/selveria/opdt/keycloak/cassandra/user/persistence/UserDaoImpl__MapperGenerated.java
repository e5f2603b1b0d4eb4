/*
 * Implements the UserDao contract with the DataStax Java driver object mapper, storing users,
 * realm-to-user mappings, a name/value search index, consents, federated identity links and
 * verifiable credentials in Cassandra tables. The static initAsync builds one entity helper per
 * table and, when the flag is set, validates each helper against the schema. It then prepares
 * every CQL query concurrently and constructs the DAO only after all of them have succeeded; init
 * is the blocking wrapper around it. Each data method takes its own prepared statement, attaches
 * the read or write execution profile and binds values through an entity helper or by marker name.
 * It then passes the bound statement to a DaoBase execute variant that returns entities, a boolean
 * or a raw result set.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.core.cql.BoundStatement;
import com.datastax.oss.driver.api.core.cql.BoundStatementBuilder;
import com.datastax.oss.driver.api.core.cql.PreparedStatement;
import com.datastax.oss.driver.api.core.cql.ResultSet;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.type.reflect.GenericType;
import com.datastax.oss.driver.api.mapper.MapperContext;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;
import com.datastax.oss.driver.api.querybuilder.QueryBuilder;
import com.datastax.oss.driver.internal.core.util.concurrent.BlockingOperation;
import com.datastax.oss.driver.internal.core.util.concurrent.CompletableFutures;
import com.datastax.oss.driver.internal.mapper.DaoBase;
import com.datastax.oss.driver.internal.querybuilder.update.DefaultUpdate;

import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentity;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMappingHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredential;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialById;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialByIdHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.RealmToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.RealmToUserMappingHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.User;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsent;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsentHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndex;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndexHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredential;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredentialById;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredentialByIdHelper__MapperGenerated;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredentialHelper__MapperGenerated;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Instances hold only final helpers and prepared statements, and the private constructor means one
 * can be obtained only through initAsync or init. Each data method owns exactly one prepared
 * statement field, so a query can change per method without affecting the others. Every method
 * binds a fresh BoundStatement from a builder and never modifies the shared PreparedStatement.
 */
public class UserDaoImpl__MapperGenerated extends DaoBase implements UserDao {
  /**
   * Carries the full List<String> type for binding the single IN marker in findByIds. Because of
   * erasure, a bare List.class would not carry the element type, and the codec lookup needs the
   * element type to choose a list-of-text codec.
   */
  private static final GenericType<List<String>> GENERIC_TYPE = new GenericType<List<String>>() {};

  /**
   * Used only by the debug messages in initAsync. Each message is prefixed with the session name,
   * so output from several sessions in one process can be told apart.
   */
  private static final Logger LOG = LoggerFactory.getLogger(UserDaoImpl__MapperGenerated.class);

  /**
   * Entity helpers translate between entity objects and rows. On writes they copy entity
   * properties into a statement's markers, on reads they turn rows back into entities, and at
   * startup they supply the base SELECT, INSERT, UPDATE and DELETE queries that initAsync
   * prepares.
   */
  private final FederatedIdentityHelper__MapperGenerated federatedIdentityHelper;

  private final FederatedIdentityToUserMappingHelper__MapperGenerated federatedIdentityToUserMappingHelper;

  private final RealmToUserMappingHelper__MapperGenerated realmToUserMappingHelper;

  /**
   * Serves the user lookups as well as the conditional insert, the version-checked update and the
   * conditional delete at the end of the class.
   */
  private final UserHelper__MapperGenerated userHelper;

  private final UserSearchIndexHelper__MapperGenerated userSearchIndexHelper;

  private final UserConsentHelper__MapperGenerated userConsentHelper;

  private final UserVerifiableCredentialHelper__MapperGenerated userVerifiableCredentialHelper;

  private final UserVerifiableCredentialByIdHelper__MapperGenerated userVerifiableCredentialByIdHelper;

  private final IssuedVerifiableCredentialHelper__MapperGenerated issuedVerifiableCredentialHelper;

  private final IssuedVerifiableCredentialByIdHelper__MapperGenerated issuedVerifiableCredentialByIdHelper;

  /**
   * The numbered suffixes only separate methods that share a name, such as update, insert, delete
   * and insertOrUpdate. The suffix gives no hint of the table, so the pairing is recorded by which
   * method reads the field and which helper built its query in initAsync.
   */
  private final PreparedStatement updateStatement;

  private final PreparedStatement updateStatement1;

  private final PreparedStatement insertStatement;

  private final PreparedStatement findAllStatement;

  private final PreparedStatement findByIdStatement;

  private final PreparedStatement findByIdsStatement;

  private final PreparedStatement findFederatedIdentityStatement;

  private final PreparedStatement findFederatedIdentityByBrokerUserIdStatement;

  private final PreparedStatement findFederatedIdentitiesStatement;

  private final PreparedStatement findUsersByRealmIdStatement;

  private final PreparedStatement deleteStatement;

  private final PreparedStatement deleteStatement1;

  private final PreparedStatement deleteRealmToUserMappingStatement;

  private final PreparedStatement findNonServiceAccountUsersByRealmIdStatement;

  private final PreparedStatement insertOrUpdateStatement;

  private final PreparedStatement findUsersStatement;

  private final PreparedStatement deleteStatement2;

  private final PreparedStatement deleteIndexStatement;

  private final PreparedStatement insertOrUpdateStatement1;

  private final PreparedStatement deleteStatement3;

  private final PreparedStatement deleteUserConsentStatement;

  private final PreparedStatement deleteUserConsentsByUserIdStatement;

  private final PreparedStatement deleteFederatedIdentitiesByUserIdStatement;

  private final PreparedStatement deleteFederatedIdentityToUserMappingStatement;

  private final PreparedStatement deleteFederatedIdentityStatement;

  private final PreparedStatement findUserConsentStatement;

  private final PreparedStatement findUserConsentsByUserIdStatement;

  private final PreparedStatement findUserConsentsByRealmIdStatement;

  private final PreparedStatement insertOrUpdateStatement2;

  private final PreparedStatement insertOrUpdateStatement3;

  private final PreparedStatement findVerifiableCredentialStatement;

  private final PreparedStatement findVerifiableCredentialsByUserStatement;

  private final PreparedStatement findVerifiableCredentialPointerStatement;

  private final PreparedStatement deleteVerifiableCredentialStatement;

  private final PreparedStatement deleteVerifiableCredentialPointerStatement;

  private final PreparedStatement insertOrUpdateStatement4;

  private final PreparedStatement insertOrUpdateStatement5;

  private final PreparedStatement insertOrUpdateStatement6;

  private final PreparedStatement insertOrUpdateStatement7;

  private final PreparedStatement findIssuedVerifiableCredentialStatement;

  private final PreparedStatement findIssuedVerifiableCredentialsByUserStatement;

  private final PreparedStatement findIssuedVerifiableCredentialPointerStatement;

  private final PreparedStatement deleteIssuedVerifiableCredentialStatement;

  private final PreparedStatement deleteIssuedVerifiableCredentialPointerStatement;

  private final PreparedStatement deleteVerifiableCredentialsByUserStatement;

  private final PreparedStatement deleteIssuedVerifiableCredentialsByUserStatement;

  private final PreparedStatement insertStatement1;

  private final PreparedStatement updateStatement2;

  private final PreparedStatement deleteStatement4;

  /**
   * Receives everything initAsync has already prepared. The PreparedStatement parameters are
   * positional and all share one type, so swapping two of them in the call would still compile but
   * would silently run the wrong query for a method.
   */
  private UserDaoImpl__MapperGenerated(MapperContext context,
      FederatedIdentityHelper__MapperGenerated federatedIdentityHelper,
      FederatedIdentityToUserMappingHelper__MapperGenerated federatedIdentityToUserMappingHelper,
      RealmToUserMappingHelper__MapperGenerated realmToUserMappingHelper,
      UserHelper__MapperGenerated userHelper,
      UserSearchIndexHelper__MapperGenerated userSearchIndexHelper,
      UserConsentHelper__MapperGenerated userConsentHelper,
      UserVerifiableCredentialHelper__MapperGenerated userVerifiableCredentialHelper,
      UserVerifiableCredentialByIdHelper__MapperGenerated userVerifiableCredentialByIdHelper,
      IssuedVerifiableCredentialHelper__MapperGenerated issuedVerifiableCredentialHelper,
      IssuedVerifiableCredentialByIdHelper__MapperGenerated issuedVerifiableCredentialByIdHelper,
      PreparedStatement updateStatement, PreparedStatement updateStatement1,
      PreparedStatement insertStatement, PreparedStatement findAllStatement,
      PreparedStatement findByIdStatement, PreparedStatement findByIdsStatement,
      PreparedStatement findFederatedIdentityStatement,
      PreparedStatement findFederatedIdentityByBrokerUserIdStatement,
      PreparedStatement findFederatedIdentitiesStatement,
      PreparedStatement findUsersByRealmIdStatement, PreparedStatement deleteStatement,
      PreparedStatement deleteStatement1, PreparedStatement deleteRealmToUserMappingStatement,
      PreparedStatement findNonServiceAccountUsersByRealmIdStatement,
      PreparedStatement insertOrUpdateStatement, PreparedStatement findUsersStatement,
      PreparedStatement deleteStatement2, PreparedStatement deleteIndexStatement,
      PreparedStatement insertOrUpdateStatement1, PreparedStatement deleteStatement3,
      PreparedStatement deleteUserConsentStatement,
      PreparedStatement deleteUserConsentsByUserIdStatement,
      PreparedStatement deleteFederatedIdentitiesByUserIdStatement,
      PreparedStatement deleteFederatedIdentityToUserMappingStatement,
      PreparedStatement deleteFederatedIdentityStatement,
      PreparedStatement findUserConsentStatement,
      PreparedStatement findUserConsentsByUserIdStatement,
      PreparedStatement findUserConsentsByRealmIdStatement,
      PreparedStatement insertOrUpdateStatement2, PreparedStatement insertOrUpdateStatement3,
      PreparedStatement findVerifiableCredentialStatement,
      PreparedStatement findVerifiableCredentialsByUserStatement,
      PreparedStatement findVerifiableCredentialPointerStatement,
      PreparedStatement deleteVerifiableCredentialStatement,
      PreparedStatement deleteVerifiableCredentialPointerStatement,
      PreparedStatement insertOrUpdateStatement4, PreparedStatement insertOrUpdateStatement5,
      PreparedStatement insertOrUpdateStatement6, PreparedStatement insertOrUpdateStatement7,
      PreparedStatement findIssuedVerifiableCredentialStatement,
      PreparedStatement findIssuedVerifiableCredentialsByUserStatement,
      PreparedStatement findIssuedVerifiableCredentialPointerStatement,
      PreparedStatement deleteIssuedVerifiableCredentialStatement,
      PreparedStatement deleteIssuedVerifiableCredentialPointerStatement,
      PreparedStatement deleteVerifiableCredentialsByUserStatement,
      PreparedStatement deleteIssuedVerifiableCredentialsByUserStatement,
      PreparedStatement insertStatement1, PreparedStatement updateStatement2,
      PreparedStatement deleteStatement4) {
    // DaoBase keeps the context, and its execute and mapping helpers run against the session that
    // the context supplies.
    super(context);
    this.federatedIdentityHelper = federatedIdentityHelper;
    this.federatedIdentityToUserMappingHelper = federatedIdentityToUserMappingHelper;
    this.realmToUserMappingHelper = realmToUserMappingHelper;
    this.userHelper = userHelper;
    this.userSearchIndexHelper = userSearchIndexHelper;
    this.userConsentHelper = userConsentHelper;
    this.userVerifiableCredentialHelper = userVerifiableCredentialHelper;
    this.userVerifiableCredentialByIdHelper = userVerifiableCredentialByIdHelper;
    this.issuedVerifiableCredentialHelper = issuedVerifiableCredentialHelper;
    this.issuedVerifiableCredentialByIdHelper = issuedVerifiableCredentialByIdHelper;
    // These assignments mirror the field declarations one for one. Adding a query means adding a
    // field, a constructor parameter, an assignment here, a prepare block in initAsync and a
    // getCompleted argument in the same position.
    this.updateStatement = updateStatement;
    this.updateStatement1 = updateStatement1;
    this.insertStatement = insertStatement;
    this.findAllStatement = findAllStatement;
    this.findByIdStatement = findByIdStatement;
    this.findByIdsStatement = findByIdsStatement;
    this.findFederatedIdentityStatement = findFederatedIdentityStatement;
    this.findFederatedIdentityByBrokerUserIdStatement = findFederatedIdentityByBrokerUserIdStatement;
    this.findFederatedIdentitiesStatement = findFederatedIdentitiesStatement;
    this.findUsersByRealmIdStatement = findUsersByRealmIdStatement;
    this.deleteStatement = deleteStatement;
    this.deleteStatement1 = deleteStatement1;
    this.deleteRealmToUserMappingStatement = deleteRealmToUserMappingStatement;
    this.findNonServiceAccountUsersByRealmIdStatement = findNonServiceAccountUsersByRealmIdStatement;
    this.insertOrUpdateStatement = insertOrUpdateStatement;
    this.findUsersStatement = findUsersStatement;
    this.deleteStatement2 = deleteStatement2;
    this.deleteIndexStatement = deleteIndexStatement;
    this.insertOrUpdateStatement1 = insertOrUpdateStatement1;
    this.deleteStatement3 = deleteStatement3;
    this.deleteUserConsentStatement = deleteUserConsentStatement;
    this.deleteUserConsentsByUserIdStatement = deleteUserConsentsByUserIdStatement;
    this.deleteFederatedIdentitiesByUserIdStatement = deleteFederatedIdentitiesByUserIdStatement;
    this.deleteFederatedIdentityToUserMappingStatement = deleteFederatedIdentityToUserMappingStatement;
    this.deleteFederatedIdentityStatement = deleteFederatedIdentityStatement;
    this.findUserConsentStatement = findUserConsentStatement;
    this.findUserConsentsByUserIdStatement = findUserConsentsByUserIdStatement;
    this.findUserConsentsByRealmIdStatement = findUserConsentsByRealmIdStatement;
    this.insertOrUpdateStatement2 = insertOrUpdateStatement2;
    this.insertOrUpdateStatement3 = insertOrUpdateStatement3;
    this.findVerifiableCredentialStatement = findVerifiableCredentialStatement;
    this.findVerifiableCredentialsByUserStatement = findVerifiableCredentialsByUserStatement;
    this.findVerifiableCredentialPointerStatement = findVerifiableCredentialPointerStatement;
    this.deleteVerifiableCredentialStatement = deleteVerifiableCredentialStatement;
    this.deleteVerifiableCredentialPointerStatement = deleteVerifiableCredentialPointerStatement;
    this.insertOrUpdateStatement4 = insertOrUpdateStatement4;
    this.insertOrUpdateStatement5 = insertOrUpdateStatement5;
    this.insertOrUpdateStatement6 = insertOrUpdateStatement6;
    this.insertOrUpdateStatement7 = insertOrUpdateStatement7;
    this.findIssuedVerifiableCredentialStatement = findIssuedVerifiableCredentialStatement;
    this.findIssuedVerifiableCredentialsByUserStatement = findIssuedVerifiableCredentialsByUserStatement;
    this.findIssuedVerifiableCredentialPointerStatement = findIssuedVerifiableCredentialPointerStatement;
    this.deleteIssuedVerifiableCredentialStatement = deleteIssuedVerifiableCredentialStatement;
    this.deleteIssuedVerifiableCredentialPointerStatement = deleteIssuedVerifiableCredentialPointerStatement;
    this.deleteVerifiableCredentialsByUserStatement = deleteVerifiableCredentialsByUserStatement;
    this.deleteIssuedVerifiableCredentialsByUserStatement = deleteIssuedVerifiableCredentialsByUserStatement;
    this.insertStatement1 = insertStatement1;
    this.updateStatement2 = updateStatement2;
    this.deleteStatement4 = deleteStatement4;
  }

  /**
   * Upserts one federated identity link, stored per user and identity provider.
   */
  @Override
  public void update(FederatedIdentity federatedIdentity) {
    // This statement was built from updateByPrimaryKey, which SETs every non-key column and
    // matches the full primary key. Cassandra applies an UPDATE whether or not the row exists, so
    // this call creates or overwrites the row.
    BoundStatementBuilder boundStatementBuilder = updateStatement.boundStatementBuilder();
    // Selects the execution profile named write from the driver configuration. That profile can
    // carry settings such as timeouts or consistency for mutations, and every write in this class
    // uses it.
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // Copies every entity property into its marker. With SET_TO_NULL a null property is bound as
    // null, which clears that column in Cassandra instead of keeping the old value.
    federatedIdentityHelper.set(federatedIdentity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Runs synchronously and discards the result, so a failed write surfaces only as an exception
    // thrown by the driver.
    execute(boundStatement);
  }

  /**
   * Upserts the reverse link row, keyed by broker user id and identity provider as the matching
   * delete binds. It is a separate write from the per-user FederatedIdentity row.
   */
  @Override
  public void update(FederatedIdentityToUserMapping identityToUserMapping) {
    BoundStatementBuilder boundStatementBuilder = updateStatement1.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    federatedIdentityToUserMappingHelper.set(identityToUserMapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void insert(RealmToUserMapping realmToUserMapping) {
    // Built from the helper's plain INSERT with no IF NOT EXISTS. Writing the same realm,
    // service-account flag and user key twice therefore overwrites the row without any error.
    BoundStatementBuilder boundStatementBuilder = insertStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    realmToUserMappingHelper.set(realmToUserMapping, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Returns every user in the table across all realms.
   */
  @Override
  public PagingIterable<User> findAll() {
    // Prepared from selectByPrimaryKeyParts(0), a SELECT with no WHERE restriction, so executing
    // it scans the whole user table.
    BoundStatementBuilder boundStatementBuilder = findAllStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Rows are mapped on demand, and the iterable fetches further pages from Cassandra as the
    // caller advances. Iteration can therefore block on network reads long after this method has
    // returned.
    return executeAndMapToEntityIterable(boundStatement, userHelper);
  }

  /**
   * Loads one user by realm and id.
   */
  @Override
  public User findById(String realmId, String id) {
    BoundStatementBuilder boundStatementBuilder = findByIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // These marker names are the camelCase ones written in the whereRaw clause (:realmId and :id),
    // not the column names. Renaming one side without the other makes this set call fail with an
    // unknown variable name.
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Maps the first returned row to a User, or returns null when no user has this realm and id.
    return executeAndMapToSingleEntity(boundStatement, userHelper);
  }

  @Override
  public PagingIterable<User> findByIds(String realmId, List<String> ids) {
    // The whole list is bound to the single IN marker. For example, realm r1 with ids [a, b, c]
    // where only a and c exist returns two users. An id with no row is simply absent from the
    // result rather than mapped to null.
    BoundStatementBuilder boundStatementBuilder = findByIdsStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("ids", ids, GENERIC_TYPE);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userHelper);
  }

  /**
   * Finds one link by the owning user and the provider name. It returns null when the user is not
   * linked to that provider.
   */
  @Override
  public FederatedIdentity findFederatedIdentity(String userId, String identityProvider) {
    BoundStatementBuilder boundStatementBuilder = findFederatedIdentityStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("identityProvider", identityProvider, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, federatedIdentityHelper);
  }

  /**
   * Reverse lookup from the id that the external provider uses for the user, together with the
   * provider name, to the mapping row. It returns null when nothing has been linked under that
   * pair.
   */
  @Override
  public FederatedIdentityToUserMapping findFederatedIdentityByBrokerUserId(String brokerUserId,
      String identityProvider) {
    BoundStatementBuilder boundStatementBuilder = findFederatedIdentityByBrokerUserIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("brokerUserId", brokerUserId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("identityProvider", identityProvider, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, federatedIdentityToUserMappingHelper);
  }

  @Override
  public PagingIterable<FederatedIdentity> findFederatedIdentities(String userId) {
    // Restricts only user_id, so the iterable yields every link the user has and is empty when
    // there are none.
    BoundStatementBuilder boundStatementBuilder = findFederatedIdentitiesStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, federatedIdentityHelper);
  }

  /**
   * Returns mapping rows rather than User entities. Each row carries the user key, which findById
   * or findByIds then resolve to a full user.
   */
  @Override
  public PagingIterable<RealmToUserMapping> findUsersByRealmId(String realmId) {
    BoundStatementBuilder boundStatementBuilder = findUsersByRealmIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, realmToUserMappingHelper);
  }

  /**
   * Deletes one link using the user id and provider read from the entity. Other properties of the
   * entity are not used.
   */
  @Override
  public boolean delete(FederatedIdentity federatedIdentity) {
    BoundStatementBuilder boundStatementBuilder = deleteStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    // deleteByPrimaryKeyParts uses the key column names themselves as marker names. That is why
    // the snake_case names user_id and identity_provider are bound here, unlike the camelCase
    // names in the find methods.
    boundStatementBuilder = boundStatementBuilder.set("user_id", federatedIdentity.getUserId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("identity_provider", federatedIdentity.getIdentityProvider(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // The boolean is the driver's wasApplied flag. This DELETE carries no IF condition, so the
    // flag is true whenever the statement executes without error, whether or not a row matched.
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public boolean delete(FederatedIdentityToUserMapping identityToUserMapping) {
    // Deletes one reverse link using the two key parts broker_user_id and identity_provider, in
    // that order.
    BoundStatementBuilder boundStatementBuilder = deleteStatement1.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("broker_user_id", identityToUserMapping.getBrokerUserId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("identity_provider", identityToUserMapping.getIdentityProvider(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Removes one realm membership row. All three key parts must match the values the row was
   * inserted with.
   */
  @Override
  public boolean deleteRealmToUserMapping(String realmId, boolean serviceAccount, String userId) {
    BoundStatementBuilder boundStatementBuilder = deleteRealmToUserMappingStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", realmId, String.class);
    // service_account is part of the primary key, so the flag must equal the stored one. For
    // example, deleting r1, false, u1 leaves a row stored as r1, true, u1 in place, and the
    // returned flag is still true.
    boundStatementBuilder = boundStatementBuilder.setBoolean("service_account", serviceAccount);
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Lists a realm's membership rows whose service_account flag is false.
   */
  @Override
  public PagingIterable<RealmToUserMapping> findNonServiceAccountUsersByRealmId(String realmId) {
    BoundStatementBuilder boundStatementBuilder = findNonServiceAccountUsersByRealmIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    // The false constant is part of the prepared CQL text, so realmId is the only value bound.
    // service_account directly follows realm_id in the primary key, so this restricts a key
    // prefix.
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, realmToUserMappingHelper);
  }

  /**
   * Stores one search index entry for a user.
   */
  @Override
  public void insertOrUpdate(UserSearchIndex searchIndex) {
    // A plain INSERT, which replaces any row with the same key. The key is realm_id, name, value
    // and user_id, as delete binds, so each entry is one row per user and attribute value.
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userSearchIndexHelper.set(searchIndex, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Exact-match index lookup within a realm. For example, realm r1, name n and value x returns one
   * row for each user id stored under that triple. The rows hold user ids, not User entities.
   */
  @Override
  public PagingIterable<UserSearchIndex> findUsers(String realmId, String name, String value) {
    BoundStatementBuilder boundStatementBuilder = findUsersStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("name", name, String.class);
    boundStatementBuilder = boundStatementBuilder.set("value", value, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userSearchIndexHelper);
  }

  @Override
  public void delete(UserSearchIndex searchIndex) {
    // Removes exactly one index entry using the full four-part key taken from the entity. The
    // method returns nothing, so a missing row goes unnoticed.
    BoundStatementBuilder boundStatementBuilder = deleteStatement2.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", searchIndex.getRealmId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("name", searchIndex.getName(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("value", searchIndex.getValue(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("user_id", searchIndex.getUserId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void deleteIndex(String realmId, String name, String value, String userId) {
    // Runs the same four-part key DELETE as delete(UserSearchIndex), through its own prepared
    // statement, with the key parts passed as separate strings.
    BoundStatementBuilder boundStatementBuilder = deleteIndexStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("name", name, String.class);
    boundStatementBuilder = boundStatementBuilder.set("value", value, String.class);
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Stores one consent per realm, user and client.
   */
  @Override
  public void insertOrUpdate(UserConsent userConsent) {
    // A plain INSERT, so saving a consent for an existing realm, user and client replaces the old
    // row. Null properties are written as null.
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement1.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userConsentHelper.set(userConsent, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public void delete(UserConsent userConsent) {
    // Deletes the single consent for the realm, user and client read from the entity.
    BoundStatementBuilder boundStatementBuilder = deleteStatement3.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", userConsent.getRealmId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("user_id", userConsent.getUserId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("client_id", userConsent.getClientId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  @Override
  public boolean deleteUserConsent(String realmId, String userId, String clientId) {
    // The same three-part DELETE as delete(UserConsent), but built from loose ids and returning
    // the wasApplied flag. Because the statement is unconditional, that flag is true on any
    // successful execution.
    BoundStatementBuilder boundStatementBuilder = deleteUserConsentStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("client_id", clientId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public boolean deleteUserConsentsByUserId(String realmId, String userId) {
    // Deletes on the realm and user prefix of the key, so one statement removes every consent the
    // user gave in that realm, whatever the client. The markers are the camelCase names from the
    // whereRaw clause.
    BoundStatementBuilder boundStatementBuilder = deleteUserConsentsByUserIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public boolean deleteFederatedIdentitiesByUserId(String userId) {
    // Removes all of a user's federated identity rows in one statement by restricting only
    // user_id. The reverse mapping rows keyed by broker user id live in another table and are not
    // touched.
    BoundStatementBuilder boundStatementBuilder = deleteFederatedIdentitiesByUserIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public boolean deleteFederatedIdentityToUserMapping(String brokerUserId, String identityProvider) {
    // Removes one reverse mapping row by broker id and provider. The per-user FederatedIdentity
    // row for the same link is not affected.
    BoundStatementBuilder boundStatementBuilder = deleteFederatedIdentityToUserMappingStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("broker_user_id", brokerUserId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("identity_provider", identityProvider, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public boolean deleteFederatedIdentity(String userId, String identityProvider) {
    // The loose-id form of delete(FederatedIdentity), using the same column-named markers user_id
    // and identity_provider.
    BoundStatementBuilder boundStatementBuilder = deleteFederatedIdentityStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("identity_provider", identityProvider, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  @Override
  public UserConsent findUserConsent(String realmId, String userId, String clientId) {
    // Full-key lookup that returns one consent, or null when that client has no consent from the
    // user in the realm.
    BoundStatementBuilder boundStatementBuilder = findUserConsentStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("clientId", clientId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, userConsentHelper);
  }

  @Override
  public PagingIterable<UserConsent> findUserConsentsByUserId(String realmId, String userId) {
    // Prefix lookup that yields every consent one user gave within a realm, one row per client.
    BoundStatementBuilder boundStatementBuilder = findUserConsentsByUserIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userConsentHelper);
  }

  @Override
  public PagingIterable<UserConsent> findUserConsentsByRealmId(String realmId) {
    // Restricts only realm_id, so it reads the consents of every user in the realm, page by page
    // as the iterable is consumed.
    BoundStatementBuilder boundStatementBuilder = findUserConsentsByRealmIdStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realmId", realmId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userConsentHelper);
  }

  /**
   * Stores the credential row keyed by user and client scope.
   */
  @Override
  public void insertOrUpdate(UserVerifiableCredential verifiableCredential) {
    // Built from updateByPrimaryKey rather than an INSERT, so it creates or overwrites the row
    // keyed by user_id and client_scope_id. A null property clears that column in the existing
    // row.
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement2.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userVerifiableCredentialHelper.set(verifiableCredential, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Writes the id-keyed pointer row that findVerifiableCredentialPointer reads. It is a separate
   * statement from the credential write, and nothing here batches the two together.
   */
  @Override
  public void insertOrUpdate(UserVerifiableCredentialById pointer) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement3.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userVerifiableCredentialByIdHelper.set(pointer, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Returns one credential by user and client scope, or null when none is stored.
   */
  @Override
  public UserVerifiableCredential findVerifiableCredential(String userId, String clientScopeId) {
    BoundStatementBuilder boundStatementBuilder = findVerifiableCredentialStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("clientScopeId", clientScopeId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, userVerifiableCredentialHelper);
  }

  /**
   * Returns every credential of one user, restricted on user_id alone.
   */
  @Override
  public PagingIterable<UserVerifiableCredential> findVerifiableCredentialsByUser(String userId) {
    BoundStatementBuilder boundStatementBuilder = findVerifiableCredentialsByUserStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, userVerifiableCredentialHelper);
  }

  /**
   * Reads the pointer row by its one-column key id. It returns null when no pointer has been
   * stored for that id.
   */
  @Override
  public UserVerifiableCredentialById findVerifiableCredentialPointer(String id) {
    BoundStatementBuilder boundStatementBuilder = findVerifiableCredentialPointerStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, userVerifiableCredentialByIdHelper);
  }

  /**
   * Deletes the credential row only. The id-keyed pointer is removed solely by
   * deleteVerifiableCredentialPointer.
   */
  @Override
  public boolean deleteVerifiableCredential(String userId, String clientScopeId) {
    BoundStatementBuilder boundStatementBuilder = deleteVerifiableCredentialStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("client_scope_id", clientScopeId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Single-part key delete of the pointer row. With no IF EXISTS, the result is true on any
   * successful execution.
   */
  @Override
  public boolean deleteVerifiableCredentialPointer(String id) {
    BoundStatementBuilder boundStatementBuilder = deleteVerifiableCredentialPointerStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Upserts an issued credential with USING TTL, where ttl is in seconds. For example, ttl 3600
   * makes the columns written by this UPDATE expire an hour later, a ttl of 0 writes them without
   * expiry, and Cassandra rejects a negative value. The TTL applies only to the columns this
   * UPDATE sets.
   */
  @Override
  public void insertOrUpdate(IssuedVerifiableCredential issuedVerifiableCredential, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement4.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    issuedVerifiableCredentialHelper.set(issuedVerifiableCredential, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // The ttl marker is not an entity property, so the helper does not fill it. This setInt binds
    // it by name after the entity values.
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * The same upsert with no TTL clause, so expiry of the written columns falls to the table's
   * default, if any.
   */
  @Override
  public void insertOrUpdate(IssuedVerifiableCredential issuedVerifiableCredential) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement5.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    issuedVerifiableCredentialHelper.set(issuedVerifiableCredential, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * The pointer-row counterpart of the TTL upsert. The DAO does not tie this ttl to the
   * credential's own ttl; a caller passes the same value to have both rows expire together.
   */
  @Override
  public void insertOrUpdate(IssuedVerifiableCredentialById pointer, int ttl) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement6.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    issuedVerifiableCredentialByIdHelper.set(pointer, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    boundStatementBuilder = boundStatementBuilder.setInt("ttl", ttl);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Pointer upsert with no TTL clause.
   */
  @Override
  public void insertOrUpdate(IssuedVerifiableCredentialById pointer) {
    BoundStatementBuilder boundStatementBuilder = insertOrUpdateStatement7.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    issuedVerifiableCredentialByIdHelper.set(pointer, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Returns one issued credential by owning user and credential id, or null when no row matches.
   */
  @Override
  public IssuedVerifiableCredential findIssuedVerifiableCredential(String userId, String id) {
    BoundStatementBuilder boundStatementBuilder = findIssuedVerifiableCredentialStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, issuedVerifiableCredentialHelper);
  }

  /**
   * Returns every issued credential of one user, fetched page by page.
   */
  @Override
  public PagingIterable<IssuedVerifiableCredential> findIssuedVerifiableCredentialsByUser(
      String userId) {
    BoundStatementBuilder boundStatementBuilder = findIssuedVerifiableCredentialsByUserStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToEntityIterable(boundStatement, issuedVerifiableCredentialHelper);
  }

  /**
   * Looks up the issued credential pointer by credential id alone.
   */
  @Override
  public IssuedVerifiableCredentialById findIssuedVerifiableCredentialPointer(String id) {
    BoundStatementBuilder boundStatementBuilder = findIssuedVerifiableCredentialPointerStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "read", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapToSingleEntity(boundStatement, issuedVerifiableCredentialByIdHelper);
  }

  /**
   * Removes one issued credential row by its two key parts, user_id then id. The pointer row stays
   * until deleteIssuedVerifiableCredentialPointer runs.
   */
  @Override
  public boolean deleteIssuedVerifiableCredential(String userId, String id) {
    BoundStatementBuilder boundStatementBuilder = deleteIssuedVerifiableCredentialStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("user_id", userId, String.class);
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Single-part key delete of the issued credential pointer, returning true on any successful
   * execution.
   */
  @Override
  public boolean deleteIssuedVerifiableCredentialPointer(String id) {
    BoundStatementBuilder boundStatementBuilder = deleteIssuedVerifiableCredentialPointerStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("id", id, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Deletes every verifiable credential row of a user by user_id alone. Pointer rows keyed by id
   * live in their own table and are left as they are.
   */
  @Override
  public boolean deleteVerifiableCredentialsByUser(String userId) {
    BoundStatementBuilder boundStatementBuilder = deleteVerifiableCredentialsByUserStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * The same whole-user delete for issued credentials. Their id-keyed pointers are not removed by
   * this statement.
   */
  @Override
  public boolean deleteIssuedVerifiableCredentialsByUser(String userId) {
    BoundStatementBuilder boundStatementBuilder = deleteIssuedVerifiableCredentialsByUserStatement.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("userId", userId, String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    return executeAndMapWasAppliedToBoolean(boundStatement);
  }

  /**
   * Inserts a new user through a statement prepared with IF NOT EXISTS.
   */
  @Override
  public void insert(User entity) {
    // IF NOT EXISTS makes this a lightweight transaction. Cassandra writes the row only when no
    // user with the same realm and id exists, at the cost of an extra consensus round compared
    // with a plain insert.
    BoundStatementBuilder boundStatementBuilder = insertStatement1.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Conditional update guarded by IF version = :expectedVersion. For example, with version 3
   * stored, expectedVersion 3 applies the write and wasApplied() is true. If another writer has
   * already moved the row to 4, nothing is written, wasApplied() is false and the result row
   * carries the current version.
   */
  @Override
  public ResultSet update(User entity, long expectedVersion) {
    BoundStatementBuilder boundStatementBuilder = updateStatement2.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    userHelper.set(entity, boundStatementBuilder, NullSavingStrategy.SET_TO_NULL, false);
    // expectedVersion is not an entity property, so it is bound explicitly after the helper has
    // filled the SET and WHERE markers from the entity.
    boundStatementBuilder = boundStatementBuilder.setLong("expectedVersion", expectedVersion);
    BoundStatement boundStatement = boundStatementBuilder.build();
    // Unlike the void writes, this returns the raw result set so the caller can read wasApplied()
    // and react when the version check fails.
    return execute(boundStatement);
  }

  /**
   * Deletes a user by realm_id and id through a statement with IF EXISTS, which is another
   * lightweight transaction. Deleting a user that is already gone writes nothing, and the method
   * reports no outcome.
   */
  @Override
  public void delete(User entity) {
    BoundStatementBuilder boundStatementBuilder = deleteStatement4.boundStatementBuilder();
    boundStatementBuilder = populateBoundStatementWithStatementAttributes(boundStatementBuilder, "write", "", "", null, Integer.MIN_VALUE, "", "");
    boundStatementBuilder = boundStatementBuilder.set("realm_id", entity.getRealmId(), String.class);
    boundStatementBuilder = boundStatementBuilder.set("id", entity.getId(), String.class);
    BoundStatement boundStatement = boundStatementBuilder.build();
    execute(boundStatement);
  }

  /**
   * Builds the DAO asynchronously. It creates the helpers, then starts one prepare request per
   * query so that all of them are in flight at once, and combines them into a single future that
   * yields the DAO. Any exception thrown while these are being set up, including a validation
   * failure, becomes a failed future instead of propagating.
   */
  public static CompletableFuture<UserDao> initAsync(MapperContext context) {
    LOG.debug("[{}] Initializing new instance for keyspace = {} and table = {}", context.getSession().getName(), context.getKeyspaceId(), context.getTableId());
    try {
      // Every helper is built from the same context, so all of them see the same session and
      // keyspace settings.
      FederatedIdentityHelper__MapperGenerated federatedIdentityHelper = new FederatedIdentityHelper__MapperGenerated(context);
      // The custom state value is cast to Boolean and unboxed. If the key is absent, the null
      // unboxing throws a NullPointerException, which the catch turns into a failed future. When
      // the value is true, validateEntityFields checks the entity's columns against the session's
      // schema metadata.
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        federatedIdentityHelper.validateEntityFields();
      }
      FederatedIdentityToUserMappingHelper__MapperGenerated federatedIdentityToUserMappingHelper = new FederatedIdentityToUserMappingHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        federatedIdentityToUserMappingHelper.validateEntityFields();
      }
      RealmToUserMappingHelper__MapperGenerated realmToUserMappingHelper = new RealmToUserMappingHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        realmToUserMappingHelper.validateEntityFields();
      }
      UserHelper__MapperGenerated userHelper = new UserHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userHelper.validateEntityFields();
      }
      UserSearchIndexHelper__MapperGenerated userSearchIndexHelper = new UserSearchIndexHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userSearchIndexHelper.validateEntityFields();
      }
      UserConsentHelper__MapperGenerated userConsentHelper = new UserConsentHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userConsentHelper.validateEntityFields();
      }
      UserVerifiableCredentialHelper__MapperGenerated userVerifiableCredentialHelper = new UserVerifiableCredentialHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userVerifiableCredentialHelper.validateEntityFields();
      }
      UserVerifiableCredentialByIdHelper__MapperGenerated userVerifiableCredentialByIdHelper = new UserVerifiableCredentialByIdHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        userVerifiableCredentialByIdHelper.validateEntityFields();
      }
      IssuedVerifiableCredentialHelper__MapperGenerated issuedVerifiableCredentialHelper = new IssuedVerifiableCredentialHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        issuedVerifiableCredentialHelper.validateEntityFields();
      }
      IssuedVerifiableCredentialByIdHelper__MapperGenerated issuedVerifiableCredentialByIdHelper = new IssuedVerifiableCredentialByIdHelper__MapperGenerated(context);
      if ((Boolean) context.getCustomState().get("datastax.mapper.schemaValidationEnabled")) {
        issuedVerifiableCredentialByIdHelper.validateEntityFields();
      }
      // Collects every prepare stage so that allSuccessful can wait on the whole set. Each stage
      // is also kept in its own local so that getCompleted can pick it out afterwards.
      List<CompletionStage<PreparedStatement>> prepareStages = new ArrayList<>();
      // updateByPrimaryKey returns a query builder rather than a statement, so its CQL text is
      // taken with asCql and wrapped in a SimpleStatement. The insert, select and delete builders
      // further down produce one directly through build().
      SimpleStatement updateStatement_simple = SimpleStatement.newInstance(federatedIdentityHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method update(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentity)", context.getSession().getName(), updateStatement_simple.getQuery());
      // prepare sends the query text to the cluster and returns a stage at once. Each later query
      // starts preparing without waiting for this one to finish.
      CompletionStage<PreparedStatement> updateStatement = prepare(updateStatement_simple, context);
      prepareStages.add(updateStatement);
      SimpleStatement updateStatement1_simple = SimpleStatement.newInstance(federatedIdentityToUserMappingHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method update(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMapping)", context.getSession().getName(), updateStatement1_simple.getQuery());
      CompletionStage<PreparedStatement> updateStatement1 = prepare(updateStatement1_simple, context);
      prepareStages.add(updateStatement1);
      SimpleStatement insertStatement_simple = realmToUserMappingHelper.insert().build();
      LOG.debug("[{}] Preparing query `{}` for method insert(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.RealmToUserMapping)", context.getSession().getName(), insertStatement_simple.getQuery());
      CompletionStage<PreparedStatement> insertStatement = prepare(insertStatement_simple, context);
      prepareStages.add(insertStatement);
      // Zero primary key parts means no WHERE clause at all, which gives findAll its full-table
      // SELECT.
      SimpleStatement findAllStatement_simple = userHelper.selectByPrimaryKeyParts(0).build();
      LOG.debug("[{}] Preparing query `{}` for method findAll()", context.getSession().getName(), findAllStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findAllStatement = prepare(findAllStatement_simple, context);
      prepareStages.add(findAllStatement);
      // whereRaw inserts the text verbatim. Its column names and :markers must match the table and
      // the set calls in findById exactly, and a mismatch shows up only when preparation fails at
      // startup or a set call fails at run time.
      SimpleStatement findByIdStatement_simple = userHelper.selectStart().whereRaw("realm_id = :realmId AND id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method findById(java.lang.String,java.lang.String)", context.getSession().getName(), findByIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findByIdStatement = prepare(findByIdStatement_simple, context);
      prepareStages.add(findByIdStatement);
      // IN takes a single list marker. The list's element type is fixed at bind time through
      // GENERIC_TYPE.
      SimpleStatement findByIdsStatement_simple = userHelper.selectStart().whereRaw("realm_id = :realmId AND id IN :ids").build();
      LOG.debug("[{}] Preparing query `{}` for method findByIds(java.lang.String,java.util.List<java.lang.String>)", context.getSession().getName(), findByIdsStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findByIdsStatement = prepare(findByIdsStatement_simple, context);
      prepareStages.add(findByIdsStatement);
      // The markers :userId and :identityProvider are camelCase, so findFederatedIdentity binds
      // those names rather than the column names.
      SimpleStatement findFederatedIdentityStatement_simple = federatedIdentityHelper.selectStart().whereRaw("user_id = :userId AND identity_provider = :identityProvider").build();
      LOG.debug("[{}] Preparing query `{}` for method findFederatedIdentity(java.lang.String,java.lang.String)", context.getSession().getName(), findFederatedIdentityStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findFederatedIdentityStatement = prepare(findFederatedIdentityStatement_simple, context);
      prepareStages.add(findFederatedIdentityStatement);
      SimpleStatement findFederatedIdentityByBrokerUserIdStatement_simple = federatedIdentityToUserMappingHelper.selectStart().whereRaw("broker_user_id = :brokerUserId AND identity_provider = :identityProvider").build();
      LOG.debug("[{}] Preparing query `{}` for method findFederatedIdentityByBrokerUserId(java.lang.String,java.lang.String)", context.getSession().getName(), findFederatedIdentityByBrokerUserIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findFederatedIdentityByBrokerUserIdStatement = prepare(findFederatedIdentityByBrokerUserIdStatement_simple, context);
      prepareStages.add(findFederatedIdentityByBrokerUserIdStatement);
      // Restricting only user_id returns every row of that user; the by-user delete further down
      // uses the same restriction.
      SimpleStatement findFederatedIdentitiesStatement_simple = federatedIdentityHelper.selectStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method findFederatedIdentities(java.lang.String)", context.getSession().getName(), findFederatedIdentitiesStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findFederatedIdentitiesStatement = prepare(findFederatedIdentitiesStatement_simple, context);
      prepareStages.add(findFederatedIdentitiesStatement);
      SimpleStatement findUsersByRealmIdStatement_simple = realmToUserMappingHelper.selectStart().whereRaw("realm_id = :realmId").build();
      LOG.debug("[{}] Preparing query `{}` for method findUsersByRealmId(java.lang.String)", context.getSession().getName(), findUsersByRealmIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findUsersByRealmIdStatement = prepare(findUsersByRealmIdStatement_simple, context);
      prepareStages.add(findUsersByRealmIdStatement);
      // Two key parts, user_id then identity_provider. The markers take the column names, which
      // delete(FederatedIdentity) and deleteFederatedIdentity both bind.
      SimpleStatement deleteStatement_simple = federatedIdentityHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentity)", context.getSession().getName(), deleteStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement = prepare(deleteStatement_simple, context);
      prepareStages.add(deleteStatement);
      SimpleStatement deleteStatement1_simple = federatedIdentityToUserMappingHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMapping)", context.getSession().getName(), deleteStatement1_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement1 = prepare(deleteStatement1_simple, context);
      prepareStages.add(deleteStatement1);
      // Three key parts, realm_id, service_account and user_id, matching the three values that
      // deleteRealmToUserMapping binds in that order.
      SimpleStatement deleteRealmToUserMappingStatement_simple = realmToUserMappingHelper.deleteByPrimaryKeyParts(3).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteRealmToUserMapping(java.lang.String,boolean,java.lang.String)", context.getSession().getName(), deleteRealmToUserMappingStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteRealmToUserMappingStatement = prepare(deleteRealmToUserMappingStatement_simple, context);
      prepareStages.add(deleteRealmToUserMappingStatement);
      // The literal false sits in the query text, so the statement has no marker for
      // service_account.
      SimpleStatement findNonServiceAccountUsersByRealmIdStatement_simple = realmToUserMappingHelper.selectStart().whereRaw("realm_id = :realmId AND service_account = false").build();
      LOG.debug("[{}] Preparing query `{}` for method findNonServiceAccountUsersByRealmId(java.lang.String)", context.getSession().getName(), findNonServiceAccountUsersByRealmIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findNonServiceAccountUsersByRealmIdStatement = prepare(findNonServiceAccountUsersByRealmIdStatement_simple, context);
      prepareStages.add(findNonServiceAccountUsersByRealmIdStatement);
      // Search index writes use a plain INSERT, unlike the credential writes, which are prepared
      // as UPDATEs.
      SimpleStatement insertOrUpdateStatement_simple = userSearchIndexHelper.insert().build();
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndex)", context.getSession().getName(), insertOrUpdateStatement_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement = prepare(insertOrUpdateStatement_simple, context);
      prepareStages.add(insertOrUpdateStatement);
      // Exact equality on realm_id, name and value. These are the first three key parts, so the
      // lookup stays on a key prefix.
      SimpleStatement findUsersStatement_simple = userSearchIndexHelper.selectStart().whereRaw("realm_id = :realmId AND name = :name AND value = :value").build();
      LOG.debug("[{}] Preparing query `{}` for method findUsers(java.lang.String,java.lang.String,java.lang.String)", context.getSession().getName(), findUsersStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findUsersStatement = prepare(findUsersStatement_simple, context);
      prepareStages.add(findUsersStatement);
      // Four key parts: realm_id, name, value and user_id.
      SimpleStatement deleteStatement2_simple = userSearchIndexHelper.deleteByPrimaryKeyParts(4).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndex)", context.getSession().getName(), deleteStatement2_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement2 = prepare(deleteStatement2_simple, context);
      prepareStages.add(deleteStatement2);
      // Produces the same query text as the statement just above. It is prepared again so that
      // deleteIndex keeps its own field.
      SimpleStatement deleteIndexStatement_simple = userSearchIndexHelper.deleteByPrimaryKeyParts(4).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteIndex(java.lang.String,java.lang.String,java.lang.String,java.lang.String)", context.getSession().getName(), deleteIndexStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteIndexStatement = prepare(deleteIndexStatement_simple, context);
      prepareStages.add(deleteIndexStatement);
      SimpleStatement insertOrUpdateStatement1_simple = userConsentHelper.insert().build();
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsent)", context.getSession().getName(), insertOrUpdateStatement1_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement1 = prepare(insertOrUpdateStatement1_simple, context);
      prepareStages.add(insertOrUpdateStatement1);
      // Three key parts, realm_id, user_id and client_id, shared by delete(UserConsent) and
      // deleteUserConsent.
      SimpleStatement deleteStatement3_simple = userConsentHelper.deleteByPrimaryKeyParts(3).build();
      LOG.debug("[{}] Preparing query `{}` for method delete(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsent)", context.getSession().getName(), deleteStatement3_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement3 = prepare(deleteStatement3_simple, context);
      prepareStages.add(deleteStatement3);
      SimpleStatement deleteUserConsentStatement_simple = userConsentHelper.deleteByPrimaryKeyParts(3).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteUserConsent(java.lang.String,java.lang.String,java.lang.String)", context.getSession().getName(), deleteUserConsentStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteUserConsentStatement = prepare(deleteUserConsentStatement_simple, context);
      prepareStages.add(deleteUserConsentStatement);
      // deleteStart with whereRaw builds a DELETE restricted only to the realm and user prefix,
      // not the full key.
      SimpleStatement deleteUserConsentsByUserIdStatement_simple = userConsentHelper.deleteStart().whereRaw("realm_id = :realmId AND user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method deleteUserConsentsByUserId(java.lang.String,java.lang.String)", context.getSession().getName(), deleteUserConsentsByUserIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteUserConsentsByUserIdStatement = prepare(deleteUserConsentsByUserIdStatement_simple, context);
      prepareStages.add(deleteUserConsentsByUserIdStatement);
      // A DELETE restricted on user_id alone, which removes all of that user's federated identity
      // rows.
      SimpleStatement deleteFederatedIdentitiesByUserIdStatement_simple = federatedIdentityHelper.deleteStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method deleteFederatedIdentitiesByUserId(java.lang.String)", context.getSession().getName(), deleteFederatedIdentitiesByUserIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteFederatedIdentitiesByUserIdStatement = prepare(deleteFederatedIdentitiesByUserIdStatement_simple, context);
      prepareStages.add(deleteFederatedIdentitiesByUserIdStatement);
      SimpleStatement deleteFederatedIdentityToUserMappingStatement_simple = federatedIdentityToUserMappingHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteFederatedIdentityToUserMapping(java.lang.String,java.lang.String)", context.getSession().getName(), deleteFederatedIdentityToUserMappingStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteFederatedIdentityToUserMappingStatement = prepare(deleteFederatedIdentityToUserMappingStatement_simple, context);
      prepareStages.add(deleteFederatedIdentityToUserMappingStatement);
      SimpleStatement deleteFederatedIdentityStatement_simple = federatedIdentityHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteFederatedIdentity(java.lang.String,java.lang.String)", context.getSession().getName(), deleteFederatedIdentityStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteFederatedIdentityStatement = prepare(deleteFederatedIdentityStatement_simple, context);
      prepareStages.add(deleteFederatedIdentityStatement);
      // Full-key consent lookup with camelCase markers bound by findUserConsent.
      SimpleStatement findUserConsentStatement_simple = userConsentHelper.selectStart().whereRaw("realm_id = :realmId AND user_id = :userId AND client_id = :clientId").build();
      LOG.debug("[{}] Preparing query `{}` for method findUserConsent(java.lang.String,java.lang.String,java.lang.String)", context.getSession().getName(), findUserConsentStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findUserConsentStatement = prepare(findUserConsentStatement_simple, context);
      prepareStages.add(findUserConsentStatement);
      SimpleStatement findUserConsentsByUserIdStatement_simple = userConsentHelper.selectStart().whereRaw("realm_id = :realmId AND user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method findUserConsentsByUserId(java.lang.String,java.lang.String)", context.getSession().getName(), findUserConsentsByUserIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findUserConsentsByUserIdStatement = prepare(findUserConsentsByUserIdStatement_simple, context);
      prepareStages.add(findUserConsentsByUserIdStatement);
      SimpleStatement findUserConsentsByRealmIdStatement_simple = userConsentHelper.selectStart().whereRaw("realm_id = :realmId").build();
      LOG.debug("[{}] Preparing query `{}` for method findUserConsentsByRealmId(java.lang.String)", context.getSession().getName(), findUserConsentsByRealmIdStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findUserConsentsByRealmIdStatement = prepare(findUserConsentsByRealmIdStatement_simple, context);
      prepareStages.add(findUserConsentsByRealmIdStatement);
      // The verifiable credential writes are prepared as UPDATE statements rather than INSERTs,
      // even though the methods are named insertOrUpdate.
      SimpleStatement insertOrUpdateStatement2_simple = SimpleStatement.newInstance(userVerifiableCredentialHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredential)", context.getSession().getName(), insertOrUpdateStatement2_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement2 = prepare(insertOrUpdateStatement2_simple, context);
      prepareStages.add(insertOrUpdateStatement2);
      SimpleStatement insertOrUpdateStatement3_simple = SimpleStatement.newInstance(userVerifiableCredentialByIdHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredentialById)", context.getSession().getName(), insertOrUpdateStatement3_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement3 = prepare(insertOrUpdateStatement3_simple, context);
      prepareStages.add(insertOrUpdateStatement3);
      SimpleStatement findVerifiableCredentialStatement_simple = userVerifiableCredentialHelper.selectStart().whereRaw("user_id = :userId AND client_scope_id = :clientScopeId").build();
      LOG.debug("[{}] Preparing query `{}` for method findVerifiableCredential(java.lang.String,java.lang.String)", context.getSession().getName(), findVerifiableCredentialStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findVerifiableCredentialStatement = prepare(findVerifiableCredentialStatement_simple, context);
      prepareStages.add(findVerifiableCredentialStatement);
      SimpleStatement findVerifiableCredentialsByUserStatement_simple = userVerifiableCredentialHelper.selectStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method findVerifiableCredentialsByUser(java.lang.String)", context.getSession().getName(), findVerifiableCredentialsByUserStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findVerifiableCredentialsByUserStatement = prepare(findVerifiableCredentialsByUserStatement_simple, context);
      prepareStages.add(findVerifiableCredentialsByUserStatement);
      // The pointer table is restricted on its single key column id.
      SimpleStatement findVerifiableCredentialPointerStatement_simple = userVerifiableCredentialByIdHelper.selectStart().whereRaw("id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method findVerifiableCredentialPointer(java.lang.String)", context.getSession().getName(), findVerifiableCredentialPointerStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findVerifiableCredentialPointerStatement = prepare(findVerifiableCredentialPointerStatement_simple, context);
      prepareStages.add(findVerifiableCredentialPointerStatement);
      SimpleStatement deleteVerifiableCredentialStatement_simple = userVerifiableCredentialHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteVerifiableCredential(java.lang.String,java.lang.String)", context.getSession().getName(), deleteVerifiableCredentialStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteVerifiableCredentialStatement = prepare(deleteVerifiableCredentialStatement_simple, context);
      prepareStages.add(deleteVerifiableCredentialStatement);
      // One key part: the pointer table is keyed by id alone.
      SimpleStatement deleteVerifiableCredentialPointerStatement_simple = userVerifiableCredentialByIdHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteVerifiableCredentialPointer(java.lang.String)", context.getSession().getName(), deleteVerifiableCredentialPointerStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteVerifiableCredentialPointerStatement = prepare(deleteVerifiableCredentialPointerStatement_simple, context);
      prepareStages.add(deleteVerifiableCredentialPointerStatement);
      // usingTtl adds USING TTL with a marker named ttl. The cast back to DefaultUpdate restores
      // asCql, which the builder type returned by usingTtl does not expose.
      SimpleStatement insertOrUpdateStatement4_simple = SimpleStatement.newInstance(((DefaultUpdate) issuedVerifiableCredentialHelper.updateByPrimaryKey().usingTtl(QueryBuilder.bindMarker("ttl"))).asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredential,int)", context.getSession().getName(), insertOrUpdateStatement4_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement4 = prepare(insertOrUpdateStatement4_simple, context);
      prepareStages.add(insertOrUpdateStatement4);
      // The same UPDATE without the TTL clause, for the overload that takes no ttl.
      SimpleStatement insertOrUpdateStatement5_simple = SimpleStatement.newInstance(issuedVerifiableCredentialHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredential)", context.getSession().getName(), insertOrUpdateStatement5_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement5 = prepare(insertOrUpdateStatement5_simple, context);
      prepareStages.add(insertOrUpdateStatement5);
      // TTL variant for the pointer table, built the same way with the same ttl marker name.
      SimpleStatement insertOrUpdateStatement6_simple = SimpleStatement.newInstance(((DefaultUpdate) issuedVerifiableCredentialByIdHelper.updateByPrimaryKey().usingTtl(QueryBuilder.bindMarker("ttl"))).asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialById,int)", context.getSession().getName(), insertOrUpdateStatement6_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement6 = prepare(insertOrUpdateStatement6_simple, context);
      prepareStages.add(insertOrUpdateStatement6);
      SimpleStatement insertOrUpdateStatement7_simple = SimpleStatement.newInstance(issuedVerifiableCredentialByIdHelper.updateByPrimaryKey().asCql());
      LOG.debug("[{}] Preparing query `{}` for method insertOrUpdate(de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialById)", context.getSession().getName(), insertOrUpdateStatement7_simple.getQuery());
      CompletionStage<PreparedStatement> insertOrUpdateStatement7 = prepare(insertOrUpdateStatement7_simple, context);
      prepareStages.add(insertOrUpdateStatement7);
      // Two-part lookup on user_id and id with camelCase markers.
      SimpleStatement findIssuedVerifiableCredentialStatement_simple = issuedVerifiableCredentialHelper.selectStart().whereRaw("user_id = :userId AND id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method findIssuedVerifiableCredential(java.lang.String,java.lang.String)", context.getSession().getName(), findIssuedVerifiableCredentialStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findIssuedVerifiableCredentialStatement = prepare(findIssuedVerifiableCredentialStatement_simple, context);
      prepareStages.add(findIssuedVerifiableCredentialStatement);
      SimpleStatement findIssuedVerifiableCredentialsByUserStatement_simple = issuedVerifiableCredentialHelper.selectStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method findIssuedVerifiableCredentialsByUser(java.lang.String)", context.getSession().getName(), findIssuedVerifiableCredentialsByUserStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findIssuedVerifiableCredentialsByUserStatement = prepare(findIssuedVerifiableCredentialsByUserStatement_simple, context);
      prepareStages.add(findIssuedVerifiableCredentialsByUserStatement);
      SimpleStatement findIssuedVerifiableCredentialPointerStatement_simple = issuedVerifiableCredentialByIdHelper.selectStart().whereRaw("id = :id").build();
      LOG.debug("[{}] Preparing query `{}` for method findIssuedVerifiableCredentialPointer(java.lang.String)", context.getSession().getName(), findIssuedVerifiableCredentialPointerStatement_simple.getQuery());
      CompletionStage<PreparedStatement> findIssuedVerifiableCredentialPointerStatement = prepare(findIssuedVerifiableCredentialPointerStatement_simple, context);
      prepareStages.add(findIssuedVerifiableCredentialPointerStatement);
      // Two key parts, user_id then id, as deleteIssuedVerifiableCredential binds.
      SimpleStatement deleteIssuedVerifiableCredentialStatement_simple = issuedVerifiableCredentialHelper.deleteByPrimaryKeyParts(2).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteIssuedVerifiableCredential(java.lang.String,java.lang.String)", context.getSession().getName(), deleteIssuedVerifiableCredentialStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteIssuedVerifiableCredentialStatement = prepare(deleteIssuedVerifiableCredentialStatement_simple, context);
      prepareStages.add(deleteIssuedVerifiableCredentialStatement);
      SimpleStatement deleteIssuedVerifiableCredentialPointerStatement_simple = issuedVerifiableCredentialByIdHelper.deleteByPrimaryKeyParts(1).build();
      LOG.debug("[{}] Preparing query `{}` for method deleteIssuedVerifiableCredentialPointer(java.lang.String)", context.getSession().getName(), deleteIssuedVerifiableCredentialPointerStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteIssuedVerifiableCredentialPointerStatement = prepare(deleteIssuedVerifiableCredentialPointerStatement_simple, context);
      prepareStages.add(deleteIssuedVerifiableCredentialPointerStatement);
      // Restricting only user_id deletes every verifiable credential of the user in one statement.
      SimpleStatement deleteVerifiableCredentialsByUserStatement_simple = userVerifiableCredentialHelper.deleteStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method deleteVerifiableCredentialsByUser(java.lang.String)", context.getSession().getName(), deleteVerifiableCredentialsByUserStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteVerifiableCredentialsByUserStatement = prepare(deleteVerifiableCredentialsByUserStatement_simple, context);
      prepareStages.add(deleteVerifiableCredentialsByUserStatement);
      SimpleStatement deleteIssuedVerifiableCredentialsByUserStatement_simple = issuedVerifiableCredentialHelper.deleteStart().whereRaw("user_id = :userId").build();
      LOG.debug("[{}] Preparing query `{}` for method deleteIssuedVerifiableCredentialsByUser(java.lang.String)", context.getSession().getName(), deleteIssuedVerifiableCredentialsByUserStatement_simple.getQuery());
      CompletionStage<PreparedStatement> deleteIssuedVerifiableCredentialsByUserStatement = prepare(deleteIssuedVerifiableCredentialsByUserStatement_simple, context);
      prepareStages.add(deleteIssuedVerifiableCredentialsByUserStatement);
      // IF NOT EXISTS turns the user insert into a lightweight transaction.
      SimpleStatement insertStatement1_simple = userHelper.insert().ifNotExists().build();
      LOG.debug("[{}] Preparing query `{}` for method insert(T)", context.getSession().getName(), insertStatement1_simple.getQuery());
      CompletionStage<PreparedStatement> insertStatement1 = prepare(insertStatement1_simple, context);
      prepareStages.add(insertStatement1);
      // ifRaw appends the condition text verbatim and introduces the :expectedVersion marker that
      // update(User, long) binds.
      SimpleStatement updateStatement2_simple = SimpleStatement.newInstance(userHelper.updateByPrimaryKey().ifRaw("version = :expectedVersion").asCql());
      LOG.debug("[{}] Preparing query `{}` for method update(T,long)", context.getSession().getName(), updateStatement2_simple.getQuery());
      CompletionStage<PreparedStatement> updateStatement2 = prepare(updateStatement2_simple, context);
      prepareStages.add(updateStatement2);
      // Two key parts, realm_id then id, plus IF EXISTS, which makes the delete conditional.
      SimpleStatement deleteStatement4_simple = userHelper.deleteByPrimaryKeyParts(2).ifExists().build();
      LOG.debug("[{}] Preparing query `{}` for method delete(T)", context.getSession().getName(), deleteStatement4_simple.getQuery());
      CompletionStage<PreparedStatement> deleteStatement4 = prepare(deleteStatement4_simple, context);
      prepareStages.add(deleteStatement4);
      // allSuccessful completes once every stage has succeeded and fails as soon as any one fails,
      // so the constructor never sees a missing statement. getCompleted then reads each finished
      // stage without blocking. The arguments must follow the constructor's parameter order
      // exactly.
      return CompletableFutures.allSuccessful(prepareStages).thenApply(v -> (UserDao) new UserDaoImpl__MapperGenerated(context, federatedIdentityHelper, federatedIdentityToUserMappingHelper, realmToUserMappingHelper, userHelper, userSearchIndexHelper, userConsentHelper, userVerifiableCredentialHelper, userVerifiableCredentialByIdHelper, issuedVerifiableCredentialHelper, issuedVerifiableCredentialByIdHelper, CompletableFutures.getCompleted(updateStatement), CompletableFutures.getCompleted(updateStatement1), CompletableFutures.getCompleted(insertStatement), CompletableFutures.getCompleted(findAllStatement), CompletableFutures.getCompleted(findByIdStatement), CompletableFutures.getCompleted(findByIdsStatement), CompletableFutures.getCompleted(findFederatedIdentityStatement), CompletableFutures.getCompleted(findFederatedIdentityByBrokerUserIdStatement), CompletableFutures.getCompleted(findFederatedIdentitiesStatement), CompletableFutures.getCompleted(findUsersByRealmIdStatement), CompletableFutures.getCompleted(deleteStatement), CompletableFutures.getCompleted(deleteStatement1), CompletableFutures.getCompleted(deleteRealmToUserMappingStatement), CompletableFutures.getCompleted(findNonServiceAccountUsersByRealmIdStatement), CompletableFutures.getCompleted(insertOrUpdateStatement), CompletableFutures.getCompleted(findUsersStatement), CompletableFutures.getCompleted(deleteStatement2), CompletableFutures.getCompleted(deleteIndexStatement), CompletableFutures.getCompleted(insertOrUpdateStatement1), CompletableFutures.getCompleted(deleteStatement3), CompletableFutures.getCompleted(deleteUserConsentStatement), CompletableFutures.getCompleted(deleteUserConsentsByUserIdStatement), CompletableFutures.getCompleted(deleteFederatedIdentitiesByUserIdStatement), CompletableFutures.getCompleted(deleteFederatedIdentityToUserMappingStatement), CompletableFutures.getCompleted(deleteFederatedIdentityStatement), CompletableFutures.getCompleted(findUserConsentStatement), CompletableFutures.getCompleted(findUserConsentsByUserIdStatement), CompletableFutures.getCompleted(findUserConsentsByRealmIdStatement), CompletableFutures.getCompleted(insertOrUpdateStatement2), CompletableFutures.getCompleted(insertOrUpdateStatement3), CompletableFutures.getCompleted(findVerifiableCredentialStatement), CompletableFutures.getCompleted(findVerifiableCredentialsByUserStatement), CompletableFutures.getCompleted(findVerifiableCredentialPointerStatement), CompletableFutures.getCompleted(deleteVerifiableCredentialStatement), CompletableFutures.getCompleted(deleteVerifiableCredentialPointerStatement), CompletableFutures.getCompleted(insertOrUpdateStatement4), CompletableFutures.getCompleted(insertOrUpdateStatement5), CompletableFutures.getCompleted(insertOrUpdateStatement6), CompletableFutures.getCompleted(insertOrUpdateStatement7), CompletableFutures.getCompleted(findIssuedVerifiableCredentialStatement), CompletableFutures.getCompleted(findIssuedVerifiableCredentialsByUserStatement), CompletableFutures.getCompleted(findIssuedVerifiableCredentialPointerStatement), CompletableFutures.getCompleted(deleteIssuedVerifiableCredentialStatement), CompletableFutures.getCompleted(deleteIssuedVerifiableCredentialPointerStatement), CompletableFutures.getCompleted(deleteVerifiableCredentialsByUserStatement), CompletableFutures.getCompleted(deleteIssuedVerifiableCredentialsByUserStatement), CompletableFutures.getCompleted(insertStatement1), CompletableFutures.getCompleted(updateStatement2), CompletableFutures.getCompleted(deleteStatement4))).toCompletableFuture();
    } catch (Throwable t) {
      // Catching Throwable makes even errors from helper construction or validation reach the
      // caller through the returned future rather than as a thrown exception.
      return CompletableFutures.failedFuture(t);
    }
  }

  /**
   * Blocking entry point that returns a ready DAO or throws.
   */
  public static UserDao init(MapperContext context) {
    // Throws when called on a driver I/O thread, where waiting on the driver's own futures could
    // deadlock.
    BlockingOperation.checkNotDriverThread();
    // Waits for initAsync without giving up on interrupts. A failed preparation or validation is
    // rethrown here as an unchecked exception.
    return CompletableFutures.getUninterruptibly(initAsync(context));
  }
}
