/*
 * Round-trip tests for the realm DAO against a live Cassandra connection. One connection and DAO
 * are opened before all tests and shared by them. Each test uses its own realm ids, so rows left
 * behind by one test do not affect another. The tests cover writing and reading realms and the
 * name-to-realm mapping, version-conditional insert and update, client initial accesses with and
 * without a time-to-live, and deletion scoped to one realm.
 */
package de.selveria.opdt.keycloak.cassandra.realm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selveria.opdt.keycloak.cassandra.TestCassandra;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.RealmDao;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealm;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.Realm;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class RealmDaoTest {
  private CassandraConnection connection;
  private RealmDao dao;

  @BeforeAll
  void open() {
    // The connection is closed in close(), so a test that fails partway still leaves the shared
    // connection to be released once.
    connection = TestCassandra.freshConnection("test_realms");
    dao = connection.getRealmDao();
  }

  @AfterAll
  void close() {
    connection.close();
  }

  /**
   * The displayName attribute is derived from the name, so a read-back can check a map column; for
   * example, "main" gives {"displayName":"MAIN"}.
   */
  private static Realm realm(String id, String name, long version) {
    Realm realm = new Realm();
    realm.setId(id);
    realm.setName(name);
    realm.setVersion(version);
    realm.setAttributes(Map.of("displayName", name.toUpperCase()));
    return realm;
  }

  /**
   * Each numeric column gets a distinct value (count 5, remaining 4, expiration 3600), so a
   * swapped column would show up when the row is read back.
   */
  private static ClientInitialAccess access(String realmId, String id) {
    ClientInitialAccess access = new ClientInitialAccess();
    access.setRealmId(realmId);
    access.setId(id);
    access.setTimestamp(100);
    access.setExpiration(3600);
    access.setCount(5);
    access.setRemainingCount(4);
    return access;
  }

  /**
   * Ids are sorted so the comparisons do not depend on the order in which Cassandra returns the
   * rows.
   */
  private List<String> accessIds(String realmId) {
    return dao.getClientInitialAccesses(realmId).all().stream().map(ClientInitialAccess::getId)
        .sorted().collect(Collectors.toList());
  }

  @Test
  void storesRealmsNamesAndClientInitialAccessesThroughTheStart() {
    dao.insert(realm("r-main", "main", 1));
    NameToRealm name = new NameToRealm();
    name.setName("main");
    name.setId("r-main");
    dao.insertOrUpdate(name);

    // The realm is found in two steps: name to id through the NameToRealm row, then id to realm.
    // Both rows must therefore exist.
    Realm read = dao.getRealmById(dao.findByName("main").getId());
    assertEquals("main", read.getName());
    assertEquals(1L, read.getVersion());
    assertEquals(Map.of("displayName", "MAIN"), read.getAttributes());
    assertTrue(dao.findAll().all().stream().anyMatch(r -> r.getId().equals("r-main")));

    dao.insertOrUpdate(access("r-main", "cia-1"));
    ClientInitialAccess readAccess = dao.getClientInitialAccessModelById("r-main", "cia-1");
    assertEquals(5, readAccess.getCount());
    assertEquals(4, readAccess.getRemainingCount());
    assertEquals(3600, readAccess.getExpiration());
    assertEquals(List.of("cia-1"), accessIds("r-main"));
    assertTrue(dao.getAllClientInitialAccesses().all().stream().anyMatch(a -> a.getId().equals("cia-1")));
    dao.deleteClientInitialAccessModel("r-main", "cia-1");
    assertNull(dao.getClientInitialAccessModelById("r-main", "cia-1"));

    // The name mapping and the realm row are separate, so both must be deleted before both lookups
    // return null.
    dao.deleteNameToRealm("main");
    dao.delete(read);
    assertNull(dao.findByName("main"));
    assertNull(dao.getRealmById("r-main"));
  }

  @Test
  void insertAndUpdateAreConditional() {
    dao.insert(realm("r-cond", "first", 1));
    // The second insert reuses id "r-cond" and is expected to leave the first row in place, so the
    // name stays "first".
    dao.insert(realm("r-cond", "second", 1));
    assertEquals("first", dao.getRealmById("r-cond").getName());

    assertTrue(dao.update(realm("r-cond", "renamed", 2), 1).wasApplied());
    // The expected version 1 is now stale because the previous update moved the row to version 2.
    // The write is refused and the row keeps "renamed" and 2.
    assertFalse(dao.update(realm("r-cond", "stale", 3), 1).wasApplied());
    Realm read = dao.getRealmById("r-cond");
    assertEquals("renamed", read.getName());
    assertEquals(2L, read.getVersion());
  }

  @Test
  void clientInitialAccessWithTtlExpires() throws InterruptedException {
    // The second argument is treated as a time-to-live. The entry written with 1 is expected to be
    // gone after the 2000 ms sleep, while the one written without it stays.
    dao.insertOrUpdate(access("r-ttl", "short"), 1);
    dao.insertOrUpdate(access("r-ttl", "kept"));
    assertEquals(List.of("kept", "short"), accessIds("r-ttl"));
    Thread.sleep(2000);
    assertEquals(List.of("kept"), accessIds("r-ttl"));
  }

  @Test
  void deleteAllClientInitialAccessesClearsOnlyThatRealm() {
    dao.insertOrUpdate(access("r-a", "1"));
    dao.insertOrUpdate(access("r-a", "2"));
    // Id "1" exists under both realms, so the check below shows that deleting by realm "r-a"
    // leaves the same id in "r-b" alone.
    dao.insertOrUpdate(access("r-b", "1"));
    dao.deleteAllClientInitialAccessModels("r-a");
    assertEquals(List.of(), accessIds("r-a"));
    assertEquals(List.of("1"), accessIds("r-b"));
  }
}
