/*
 * Tests AuthSessionDao against a live keyspace. One connection is opened for the whole class on a
 * keyspace dropped beforehand and closed after the last test. Each test uses its own parent ids,
 * so none sees another's tabs in any run order. The tests cover a round-trip of root and tab
 * fields, expiry of a tab written with a TTL, and deleting all tabs of one parent.
 */
package de.selveria.opdt.keycloak.cassandra.authSession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.selveria.opdt.keycloak.cassandra.TestCassandra;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.AuthSessionDao;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.keycloak.sessions.CommonClientSessionModel.ExecutionStatus;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class AuthSessionDaoTest {
  private CassandraConnection connection;
  private AuthSessionDao dao;

  @BeforeAll
  void open() {
    connection = TestCassandra.freshConnection("test_auth_sessions");
    dao = connection.getAuthSessionDao();
  }

  @AfterAll
  void close() {
    connection.close();
  }

  /**
   * Builds a tab with only its key and a client id derived from the tab id; "tab-a" gives
   * "client-tab-a".
   */
  private static AuthenticationSession tab(String parent, String tabId) {
    AuthenticationSession tab = new AuthenticationSession();
    tab.setParentSessionId(parent);
    tab.setTabId(tabId);
    tab.setClientId("client-" + tabId);
    return tab;
  }

  /**
   * Tab ids are sorted, so the assertions do not depend on the order rows come back in.
   */
  private List<String> tabIds(String parent) {
    return dao.findByParentSessionId(parent).all().stream().map(AuthenticationSession::getTabId).sorted()
        .collect(Collectors.toList());
  }

  @Test
  void storesRootAndTabsThroughTheStart() {
    RootAuthenticationSession root = new RootAuthenticationSession();
    root.setId("root-1");
    root.setRealmId("realm-1");
    root.setTimestamp(1700);
    dao.insertOrUpdate(root);
    AuthenticationSession full = tab("root-1", "tab-a");
    full.setExecutionStatus(Map.of("otp", ExecutionStatus.SUCCESS, "cookie", ExecutionStatus.SKIPPED));
    full.setUserNotes(Map.of("u", "1"));
    full.setAuthNotes(Map.of("a", "2"));
    full.setClientNotes(Map.of("c", "3"));
    full.setRequiredActions(Set.of("VERIFY_EMAIL"));
    full.setClientScopes(Set.of("openid"));
    full.setTimestamp(1234567890123L);
    full.setUserId("user-1");
    full.setRedirectUri("https://app.example/cb");
    full.setAction("AUTHENTICATE");
    full.setProtocol("openid-connect");
    dao.insertOrUpdate(full);
    dao.insertOrUpdate(tab("root-1", "tab-b"));

    RootAuthenticationSession readRoot = dao.findById("root-1");
    assertEquals("realm-1", readRoot.getRealmId());
    assertEquals(1700, readRoot.getTimestamp());
    assertEquals(List.of("tab-a", "tab-b"), tabIds("root-1"));
    // Takes the first row without sorting; the checks below expect it to be tab-a, the only tab
    // with these fields set.
    AuthenticationSession read = dao.findByParentSessionId("root-1").all().get(0);
    assertEquals(full.getExecutionStatus(), read.getExecutionStatus());
    assertEquals(Map.of("u", "1"), read.getUserNotes());
    assertEquals(Map.of("a", "2"), read.getAuthNotes());
    assertEquals(Map.of("c", "3"), read.getClientNotes());
    assertEquals(Set.of("VERIFY_EMAIL"), read.getRequiredActions());
    assertEquals(Set.of("openid"), read.getClientScopes());
    assertEquals(1234567890123L, read.getTimestamp());
    assertEquals("https://app.example/cb", read.getRedirectUri());

    dao.delete(tab("root-1", "tab-b"));
    assertEquals(List.of("tab-a"), tabIds("root-1"));
    // The root is removed by id alone. Reading it back and reading an id never written both give
    // null.
    dao.deleteRootAuthSession("root-1");
    assertNull(dao.findById("root-1"));
    assertNull(dao.findById("no-such-root"));
  }

  @Test
  void tabWrittenWithTtlExpires() throws InterruptedException {
    // Written with a 1-second TTL next to a tab that has none; the 2-second sleep leaves a margin
    // for expiry before the second check.
    dao.insertOrUpdate(tab("root-ttl", "short"), 1);
    dao.insertOrUpdate(tab("root-ttl", "kept"));
    assertEquals(List.of("kept", "short"), tabIds("root-ttl"));
    Thread.sleep(2000);
    assertEquals(List.of("kept"), tabIds("root-ttl"));
  }

  @Test
  void deleteAuthSessionsRemovesOnlyThatParentsTabs() {
    dao.insertOrUpdate(tab("parent-x", "1"));
    dao.insertOrUpdate(tab("parent-x", "2"));
    dao.insertOrUpdate(tab("parent-y", "1"));
    dao.deleteAuthSessions("parent-x");
    assertEquals(List.of(), tabIds("parent-x"));
    assertEquals(List.of("1"), tabIds("parent-y"));
  }
}
