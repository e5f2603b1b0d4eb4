/*
 * Round-trip tests for the user DAO over one shared Cassandra connection. The tests write entities
 * through the DAO and read them back to check the stored columns. These include users with
 * collection, timestamp and embedded credential columns, version-guarded updates, the
 * realm-to-user listing with and without service accounts, the exact-match search index, consents,
 * federated identity lookups in both directions, and time-limited or per-user deletion of
 * verifiable credentials. Each test uses its own realm or user ids, so the tests stay independent
 * while sharing tables.
 */
package de.selveria.opdt.keycloak.cassandra.user;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selveria.opdt.keycloak.cassandra.TestCassandra;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.user.persistence.UserDao;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.CredentialValue;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentity;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.FederatedIdentityToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.IssuedVerifiableCredential;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.RealmToUserMapping;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.User;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserConsent;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserSearchIndex;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.UserVerifiableCredential;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class UserDaoTest {
  private CassandraConnection connection;
  private UserDao dao;

  @BeforeAll
  void open() {
    connection = TestCassandra.freshConnection("test_users");
    dao = connection.getUserDao();
  }

  @AfterAll
  void close() {
    connection.close();
  }

  /**
   * The username is derived from the id, for example "u1" gives "name-u1". Callers set only the
   * fields a test checks.
   */
  private static User user(String realmId, String id, long version) {
    User user = new User();
    user.setRealmId(realmId);
    user.setId(id);
    user.setUsername("name-" + id);
    user.setVersion(version);
    return user;
  }

  /**
   * This helper maps each item to its key and sorts the keys, so list assertions hold whatever row
   * order the query returns.
   */
  private static <T> List<String> sorted(List<T> items, Function<T, String> key) {
    return items.stream().map(key).sorted().collect(Collectors.toList());
  }

  @Test
  void storesUsersWithTheirCredentialsThroughTheStart() {
    User user = user("realm-u", "u1", 1);
    // Nested collection types are chosen on purpose: a map of lists, a set, a map of sets, and
    // another set. Each must round-trip equal.
    user.setAttributes(Map.of("phone", List.of("1", "2")));
    user.setRealmRoles(Set.of("admin"));
    user.setClientRoles(Map.of("app", Set.of("viewer", "editor")));
    user.setGroupsMembership(Set.of("staff"));
    user.setEnabled(true);
    user.setServiceAccount(true);
    // The value has a non-zero millisecond part (123), so the check below fails if the stored
    // timestamp loses millisecond precision.
    user.setCreatedTimestamp(Instant.ofEpochMilli(1700000000123L));
    CredentialValue credential = new CredentialValue();
    credential.setId("c1");
    credential.setType("password");
    credential.setUserLabel("main");
    credential.setCreatedDate(1700000000000L);
    credential.setSecretData("{\"value\":\"hash\"}");
    credential.setCredentialData("{\"hashIterations\":27500}");
    credential.setPriority(10);
    user.setCredentials(Set.of(credential));
    dao.insert(user);
    dao.insert(user("realm-u", "u2", 1));

    User read = dao.findById("realm-u", "u1");
    assertEquals(Map.of("phone", List.of("1", "2")), read.getAttributes());
    assertEquals(Set.of("admin"), read.getRealmRoles());
    assertEquals(Map.of("app", Set.of("viewer", "editor")), read.getClientRoles());
    assertEquals(Set.of("staff"), read.getGroupsMembership());
    assertTrue(read.getEnabled());
    assertTrue(read.isServiceAccount());
    assertEquals(Instant.ofEpochMilli(1700000000123L), read.getCreatedTimestamp());
    CredentialValue readCredential = read.getCredentials().iterator().next();
    // All credential fields are compared as one list. The long createdDate and the int priority go
    // through String.valueOf, so a mismatch reports every field at once.
    assertEquals(List.of("c1", "password", "main", "1700000000000", "{\"value\":\"hash\"}", "{\"hashIterations\":27500}", "10"),
        List.of(readCredential.getId(), readCredential.getType(), readCredential.getUserLabel(),
            String.valueOf(readCredential.getCreatedDate()), readCredential.getSecretData(),
            readCredential.getCredentialData(), String.valueOf(readCredential.getPriority())));
    // "u3" was never written, so only the two existing users come back and the missing id is
    // simply absent.
    assertEquals(List.of("u1", "u2"), sorted(dao.findByIds("realm-u", List.of("u1", "u2", "u3")).all(), User::getId));
    assertTrue(dao.findAll().all().stream().anyMatch(u -> u.getId().equals("u2")));

    dao.delete(read);
    assertNull(dao.findById("realm-u", "u1"));
  }

  @Test
  void updateIsRefusedWithAStaleVersion() {
    dao.insert(user("realm-v", "v1", 1));
    User changed = user("realm-v", "v1", 2);
    changed.setEmail("v1@example.org");
    // The update carries version 2 and expects the stored version to be 1, which holds after the
    // insert, so it applies.
    assertTrue(dao.update(changed, 1).wasApplied());
    User stale = user("realm-v", "v1", 3);
    stale.setEmail("stale@example.org");
    // The stored version is now 2, so an update expecting 1 is refused and the email written by
    // the first update remains.
    assertFalse(dao.update(stale, 1).wasApplied());
    assertEquals("v1@example.org", dao.findById("realm-v", "v1").getEmail());
  }

  @Test
  void realmListingLeavesOutServiceAccountsOnlyWhenAsked() {
    RealmToUserMapping person = new RealmToUserMapping();
    person.setRealmId("realm-m");
    person.setUserId("person");
    RealmToUserMapping service = new RealmToUserMapping();
    service.setRealmId("realm-m");
    // Only this mapping sets the service-account flag, so the filtered query below is expected to
    // return "person" alone.
    service.setServiceAccount(true);
    service.setUserId("service");
    dao.insert(person);
    dao.insert(service);
    assertEquals(List.of("person", "service"), sorted(dao.findUsersByRealmId("realm-m").all(), RealmToUserMapping::getUserId));
    assertEquals(List.of("person"), sorted(dao.findNonServiceAccountUsersByRealmId("realm-m").all(), RealmToUserMapping::getUserId));
    // The delete takes the service-account flag together with the ids. Passing true matches how
    // the "service" row was written.
    dao.deleteRealmToUserMapping("realm-m", true, "service");
    assertEquals(List.of("person"), sorted(dao.findUsersByRealmId("realm-m").all(), RealmToUserMapping::getUserId));
  }

  @Test
  void searchIndexFindsByExactValueAndForgetsDeletedEntries() {
    for (String userId : List.of("a", "b")) {
      UserSearchIndex entry = new UserSearchIndex();
      entry.setRealmId("realm-s");
      entry.setName("username");
      entry.setValue("alice");
      entry.setUserId(userId);
      dao.insertOrUpdate(entry);
    }
    assertEquals(List.of("a", "b"), sorted(dao.findUsers("realm-s", "username", "alice").all(), UserSearchIndex::getUserId));
    // "ali" is a prefix of the stored value "alice" and matches nothing, which shows the index is
    // looked up by exact value only.
    assertTrue(dao.findUsers("realm-s", "username", "ali").all().isEmpty());
    dao.deleteIndex("realm-s", "username", "alice", "a");
    assertEquals(List.of("b"), sorted(dao.findUsers("realm-s", "username", "alice").all(), UserSearchIndex::getUserId));
  }

  @Test
  void consentsAreListedByUserAndByRealmAndDeletedPerUser() {
    // Bob gets two consents and Carol one, so per-user and per-realm listings return different row
    // counts.
    for (String[] key : new String[][] {{"bob", "app-1"}, {"bob", "app-2"}, {"carol", "app-1"}}) {
      UserConsent consent = new UserConsent();
      consent.setRealmId("realm-c");
      consent.setUserId(key[0]);
      consent.setClientId(key[1]);
      consent.setGrantedClientScopeIds(Set.of("profile"));
      consent.setCreatedDate(5L);
      dao.insertOrUpdate(consent);
    }
    assertEquals(Set.of("profile"), dao.findUserConsent("realm-c", "bob", "app-2").getGrantedClientScopeIds());
    assertEquals(List.of("app-1", "app-2"), sorted(dao.findUserConsentsByUserId("realm-c", "bob").all(), UserConsent::getClientId));
    // The realm listing returns one row per consent, so "bob" appears twice.
    assertEquals(List.of("bob", "bob", "carol"), sorted(dao.findUserConsentsByRealmId("realm-c").all(), UserConsent::getUserId));
    dao.deleteUserConsentsByUserId("realm-c", "bob");
    assertTrue(dao.findUserConsentsByUserId("realm-c", "bob").all().isEmpty());
    assertEquals(List.of("carol"), sorted(dao.findUserConsentsByRealmId("realm-c").all(), UserConsent::getUserId));
  }

  @Test
  void federatedIdentityIsFoundByBrokerUserId() {
    FederatedIdentity identity = new FederatedIdentity();
    identity.setUserId("dave");
    identity.setIdentityProvider("github");
    identity.setBrokerUserId("gh-42");
    identity.setBrokerUserName("dave42");
    // update is used to write both rows without a prior insert: the identity keyed by user and
    // provider, and the reverse mapping keyed by broker id and provider.
    dao.update(identity);
    FederatedIdentityToUserMapping mapping = new FederatedIdentityToUserMapping();
    mapping.setBrokerUserId("gh-42");
    mapping.setIdentityProvider("github");
    mapping.setUserId("dave");
    dao.update(mapping);

    // The reverse mapping turns the broker id "gh-42" under "github" into the user id. That id
    // then fetches the forward identity.
    String userId = dao.findFederatedIdentityByBrokerUserId("gh-42", "github").getUserId();
    assertEquals("dave42", dao.findFederatedIdentity(userId, "github").getBrokerUserName());
    // The same broker id under a different provider has no mapping row, so the lookup returns
    // null.
    assertNull(dao.findFederatedIdentityByBrokerUserId("gh-42", "gitlab"));
  }

  @Test
  void issuedCredentialWithTtlExpires() throws InterruptedException {
    IssuedVerifiableCredential issued = new IssuedVerifiableCredential();
    issued.setUserId("erin");
    issued.setId("vc-1");
    issued.setCredential("jwt");
    // The credential is written with 1 as its time-to-live and is expected to be readable at once
    // but gone after the two-second sleep.
    dao.insertOrUpdate(issued, 1);
    assertEquals("jwt", dao.findIssuedVerifiableCredential("erin", "vc-1").getCredential());
    Thread.sleep(2000);
    assertNull(dao.findIssuedVerifiableCredential("erin", "vc-1"));
  }

  @Test
  void deleteVerifiableCredentialsByUserRemovesOnlyThatUsersCredentials() {
    for (String[] key : new String[][] {{"frank", "scope-1"}, {"frank", "scope-2"}, {"gina", "scope-1"}}) {
      UserVerifiableCredential credential = new UserVerifiableCredential();
      credential.setUserId(key[0]);
      credential.setClientScopeId(key[1]);
      // Ids are built from user and scope, for example "gina-scope-1", so the surviving row can be
      // identified after Frank's are deleted.
      credential.setId(key[0] + "-" + key[1]);
      dao.insertOrUpdate(credential);
    }
    dao.deleteVerifiableCredentialsByUser("frank");
    assertTrue(dao.findVerifiableCredentialsByUser("frank").all().isEmpty());
    assertEquals("gina-scope-1", dao.findVerifiableCredential("gina", "scope-1").getId());
  }
}
