/*
 * Cassandra access for users and for the tables that index them or hang off them: realm
 * membership, search index rows keyed by attribute name and value, federated identities looked up
 * from both sides, consents, and verifiable credentials stored under the user and again under
 * their own id. User rows go through the inherited lightweight-transaction writes, and every other
 * table is written with plain upserts and deletes. Each call touches a single table, so keeping a
 * pair of tables in step, such as an identity and its broker mapping or a credential and its
 * pointer, takes one call per table. Selects that return one entity give null when no row matches,
 * and PagingIterable results fetch their pages lazily as they are iterated.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence;

import com.datastax.oss.driver.api.core.PagingIterable;
import com.datastax.oss.driver.api.mapper.annotations.Dao;
import com.datastax.oss.driver.api.mapper.annotations.DefaultNullSavingStrategy;
import com.datastax.oss.driver.api.mapper.annotations.Delete;
import com.datastax.oss.driver.api.mapper.annotations.Insert;
import com.datastax.oss.driver.api.mapper.annotations.Select;
import com.datastax.oss.driver.api.mapper.annotations.StatementAttributes;
import com.datastax.oss.driver.api.mapper.annotations.Update;
import com.datastax.oss.driver.api.mapper.entity.saving.NullSavingStrategy;

import de.selveria.opdt.keycloak.cassandra.TransactionalDao;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentity;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredential;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredentialById;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.RealmToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.User;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsent;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndex;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredential;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredentialById;

import java.util.List;

/**
 * SET_TO_NULL holds for every write below: an entity property left null deletes the stored column
 * value.
 */
@Dao
@DefaultNullSavingStrategy(NullSavingStrategy.SET_TO_NULL)
public interface UserDao extends TransactionalDao<User> {
  /**
   * An UPDATE creates the row when it is absent, so this works as an upsert; it writes only the
   * FederatedIdentity table, not the broker-side mapping.
   */
  @Update
  @StatementAttributes(executionProfileName = "write")
  void update(FederatedIdentity federatedIdentity);

  /**
   * Writes the reverse lookup keyed by broker user id and provider, which
   * findFederatedIdentityByBrokerUserId reads.
   */
  @Update
  @StatementAttributes(executionProfileName = "write")
  void update(FederatedIdentityToUserMapping identityToUserMapping);

  /**
   * A plain INSERT without IF NOT EXISTS, so an existing mapping with the same key is overwritten
   * without notice.
   */
  @Insert
  @StatementAttributes(executionProfileName = "write")
  void insert(RealmToUserMapping realmToUserMapping);

  @Select
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<User> findAll();

  @Select(customWhereClause = "realm_id = :realmId AND id = :id")
  @StatementAttributes(executionProfileName = "read")
  User findById(String realmId, String id);

  /**
   * The list is bound to IN as a whole; ids with no user are simply absent from the result.
   */
  @Select(customWhereClause = "realm_id = :realmId AND id IN :ids")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<User> findByIds(String realmId, List<String> ids);

  @Select(customWhereClause = "user_id = :userId AND identity_provider = :identityProvider")
  @StatementAttributes(executionProfileName = "read")
  FederatedIdentity findFederatedIdentity(String userId, String identityProvider);

  @Select(customWhereClause = "broker_user_id = :brokerUserId AND identity_provider = :identityProvider")
  @StatementAttributes(executionProfileName = "read")
  FederatedIdentityToUserMapping findFederatedIdentityByBrokerUserId(String brokerUserId, String identityProvider);

  @Select(customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<FederatedIdentity> findFederatedIdentities(String userId);

  /**
   * Yields mapping rows, not users; loading the users takes findById or findByIds with their ids.
   */
  @Select(customWhereClause = "realm_id = :realmId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<RealmToUserMapping> findUsersByRealmId(String realmId);

  /**
   * The boolean is the driver's wasApplied flag, which is true for any delete without an IF
   * condition, so it does not show whether a row existed.
   */
  @Delete
  @StatementAttributes(executionProfileName = "write")
  boolean delete(FederatedIdentity federatedIdentity);

  @Delete
  @StatementAttributes(executionProfileName = "write")
  boolean delete(FederatedIdentityToUserMapping identityToUserMapping);

  /**
   * The arguments are the mapping's full primary key in order; serviceAccount is part of that key,
   * so passing the wrong flag deletes nothing.
   */
  @Delete(entityClass = RealmToUserMapping.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteRealmToUserMapping(String realmId, boolean serviceAccount, String userId);

  /**
   * Restricts the service_account key part to false, so service accounts are left out.
   */
  @Select(customWhereClause = "realm_id = :realmId AND service_account = false")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<RealmToUserMapping> findNonServiceAccountUsersByRealmId(String realmId);

  @Insert
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserSearchIndex searchIndex);

  /**
   * Exact match only: for realm r1, name email and value x, it returns every index row whose key
   * starts with r1, email, x, one per matching user.
   */
  @Select(customWhereClause = "realm_id = :realmId AND name = :name AND value = :value")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserSearchIndex> findUsers(String realmId, String name, String value);

  @Delete
  @StatementAttributes(executionProfileName = "write")
  void delete(UserSearchIndex searchIndex);

  /**
   * Needs all four key parts, user id last, to remove one index row; stale rows stay until they
   * are removed here or through delete.
   */
  @Delete(entityClass = UserSearchIndex.class)
  @StatementAttributes(executionProfileName = "write")
  void deleteIndex(String realmId, String name, String value, String userId);

  @Insert
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserConsent userConsent);

  @Delete
  @StatementAttributes(executionProfileName = "write")
  void delete(UserConsent userConsent);

  /**
   * Removes one consent by its full key: realm id, user id, client id.
   */
  @Delete(entityClass = UserConsent.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteUserConsent(String realmId, String userId, String clientId);

  /**
   * Drops all consents of the user within the realm in one statement.
   */
  @Delete(entityClass = UserConsent.class, customWhereClause = "realm_id = :realmId AND user_id = :userId")
  @StatementAttributes(executionProfileName = "write")
  boolean deleteUserConsentsByUserId(String realmId, String userId);

  /**
   * Removes only the user's FederatedIdentity rows; each broker-side mapping still needs
   * deleteFederatedIdentityToUserMapping with its broker user id and provider.
   */
  @Delete(entityClass = FederatedIdentity.class, customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "write")
  boolean deleteFederatedIdentitiesByUserId(String userId);

  @Delete(entityClass = FederatedIdentityToUserMapping.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteFederatedIdentityToUserMapping(String brokerUserId, String identityProvider);

  @Delete(entityClass = FederatedIdentity.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteFederatedIdentity(String userId, String identityProvider);

  @Select(customWhereClause = "realm_id = :realmId AND user_id = :userId AND client_id = :clientId")
  @StatementAttributes(executionProfileName = "read")
  UserConsent findUserConsent(String realmId, String userId, String clientId);

  @Select(customWhereClause = "realm_id = :realmId AND user_id = :userId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserConsent> findUserConsentsByUserId(String realmId, String userId);

  @Select(customWhereClause = "realm_id = :realmId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserConsent> findUserConsentsByRealmId(String realmId);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserVerifiableCredential verifiableCredential);

  /**
   * Pointer rows keyed by credential id alone live in their own table and are written by this
   * separate call, not together with the credential.
   */
  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(UserVerifiableCredentialById pointer);

  @Select(customWhereClause = "user_id = :userId AND client_scope_id = :clientScopeId")
  @StatementAttributes(executionProfileName = "read")
  UserVerifiableCredential findVerifiableCredential(String userId, String clientScopeId);

  @Select(customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<UserVerifiableCredential> findVerifiableCredentialsByUser(String userId);

  /**
   * Finds the pointer by id alone, for lookups where the user id is not known; returns null when
   * absent.
   */
  @Select(customWhereClause = "id = :id")
  @StatementAttributes(executionProfileName = "read")
  UserVerifiableCredentialById findVerifiableCredentialPointer(String id);

  @Delete(entityClass = UserVerifiableCredential.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteVerifiableCredential(String userId, String clientScopeId);

  @Delete(entityClass = UserVerifiableCredentialById.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteVerifiableCredentialPointer(String id);

  /**
   * ttl is in seconds and covers only this table's columns; the pointer gets its expiry from its
   * own insertOrUpdate call.
   */
  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(IssuedVerifiableCredential issuedVerifiableCredential, int ttl);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(IssuedVerifiableCredential issuedVerifiableCredential);

  @Update(ttl = ":ttl")
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(IssuedVerifiableCredentialById pointer, int ttl);

  @Update
  @StatementAttributes(executionProfileName = "write")
  void insertOrUpdate(IssuedVerifiableCredentialById pointer);

  @Select(customWhereClause = "user_id = :userId AND id = :id")
  @StatementAttributes(executionProfileName = "read")
  IssuedVerifiableCredential findIssuedVerifiableCredential(String userId, String id);

  @Select(customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "read")
  PagingIterable<IssuedVerifiableCredential> findIssuedVerifiableCredentialsByUser(String userId);

  @Select(customWhereClause = "id = :id")
  @StatementAttributes(executionProfileName = "read")
  IssuedVerifiableCredentialById findIssuedVerifiableCredentialPointer(String id);

  @Delete(entityClass = IssuedVerifiableCredential.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteIssuedVerifiableCredential(String userId, String id);

  @Delete(entityClass = IssuedVerifiableCredentialById.class)
  @StatementAttributes(executionProfileName = "write")
  boolean deleteIssuedVerifiableCredentialPointer(String id);

  /**
   * Clears the user's credential rows but leaves their ById pointers, which
   * deleteVerifiableCredentialPointer removes one id at a time.
   */
  @Delete(entityClass = UserVerifiableCredential.class, customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "write")
  boolean deleteVerifiableCredentialsByUser(String userId);

  /**
   * Works the same way for issued credentials: the pointers stay until
   * deleteIssuedVerifiableCredentialPointer removes each one.
   */
  @Delete(entityClass = IssuedVerifiableCredential.class, customWhereClause = "user_id = :userId")
  @StatementAttributes(executionProfileName = "write")
  boolean deleteIssuedVerifiableCredentialsByUser(String userId);
}
