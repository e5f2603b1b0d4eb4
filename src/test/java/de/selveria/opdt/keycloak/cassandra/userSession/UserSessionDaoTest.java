/*
 * Round-trip tests for the user session DAO over one shared Cassandra connection. Sessions are
 * stored alongside two hand-written lookup tables: an index from an attribute name and value to
 * session ids, and a per-session list of attributes. The tests write those index rows themselves,
 * query them, and then delete each part separately. The tests also check that rows written with a
 * time-to-live disappear, that index lookups need both name and value to match, and that attribute
 * deletes stay within one session.
 */
package de.selveria.opdt.keycloak.cassandra.userSession;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.selveria.opdt.keycloak.cassandra.TestCassandra;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.UserSessionDao;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;

@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class UserSessionDaoTest {
  private CassandraConnection connection;
  private UserSessionDao dao;

  @BeforeAll
  void open() {
    connection = TestCassandra.freshConnection("test_user_sessions");
    dao = connection.getUserSessionDao();
  }

  @AfterAll
  void close() {
    connection.close();
  }

  /**
   * Every session goes into "realm-1" with state LOGGED_IN. Only the id and user vary between
   * tests.
   */
  private static UserSession session(String id, String userId) {
    UserSession session = new UserSession();
    session.setId(id);
    session.setRealmId("realm-1");
    session.setUserId(userId);
    session.setState("LOGGED_IN");
    return session;
  }

  /**
   * This builds a row of the reverse index: the attribute name and value point to one session id.
   */
  private static AttributeToUserSessionMapping index(String name, String value, String sessionId) {
    AttributeToUserSessionMapping mapping = new AttributeToUserSessionMapping();
    mapping.setAttributeName(name);
    mapping.setAttributeValue(value);
    mapping.setUserSessionId(sessionId);
    return mapping;
  }

  /**
   * This builds a row of the forward table, holding one attribute of a session as a single-element
   * value list.
   */
  private static UserSessionToAttributeMapping attribute(String sessionId, String name, String value) {
    UserSessionToAttributeMapping mapping = new UserSessionToAttributeMapping();
    mapping.setUserSessionId(sessionId);
    mapping.setAttributeName(name);
    mapping.setAttributeValues(List.of(value));
    return mapping;
  }

  /**
   * The session ids are sorted so equality checks do not depend on the order in which rows are
   * returned.
   */
  private List<String> sessionIds(String name, String value) {
    return dao.findByAttribute(name, value).all().stream().map(AttributeToUserSessionMapping::getUserSessionId)
        .sorted().collect(Collectors.toList());
  }

  private List<String> attributeNames(String sessionId) {
    return dao.findAllAttributes(sessionId).all().stream().map(UserSessionToAttributeMapping::getAttributeName)
        .sorted().collect(Collectors.toList());
  }

  @Test
  void storesSessionsAndTheirAttributeIndexThroughTheStart() {
    UserSession full = session("s1", "u1");
    full.setLoginUsername("alice");
    full.setIpAddress("203.0.113.5");
    full.setAuthMethod("openid-connect");
    full.setRememberMe(true);
    full.setOffline(false);
    full.setStarted(100);
    full.setLastSessionRefresh(200);
    full.setNotes(Map.of("note", "1"));
    dao.insertOrUpdate(full);
    dao.insertOrUpdate(session("s2", "u1"));
    // The index rows are written explicitly next to the sessions, and the lookups below read only
    // what is written here.
    dao.insert(index("userId", "u1", "s1"));
    dao.insert(index("userId", "u1", "s2"));
    dao.insertOrUpdate(attribute("s1", "userId", "u1"));

    UserSession read = dao.findById("s1");
    assertEquals("alice", read.getLoginUsername());
    assertEquals("203.0.113.5", read.getIpAddress());
    assertTrue(read.getRememberMe());
    assertEquals(200, read.getLastSessionRefresh());
    assertEquals(Map.of("note", "1"), read.getNotes());
    List<String> found = sessionIds("userId", "u1");
    assertEquals(List.of("s1", "s2"), found);
    // The ids found through the index are fed straight into findByIds, which chains the two
    // lookups the way a caller would.
    assertEquals(List.of("s1", "s2"), dao.findByIds(found).all().stream().map(UserSession::getId).sorted()
        .collect(Collectors.toList()));
    assertTrue(dao.findAll().all().stream().anyMatch(s -> s.getId().equals("s2")));
    assertEquals(List.of("u1"), dao.findAttribute("s1", "userId").getAttributeValues());

    // Both delete overloads are exercised: by mapping object and by key parts for the index, and
    // by entity and by id for the session.
    dao.deleteAttributeToUserSessionMapping(index("userId", "u1", "s1"));
    dao.deleteUserSession(read);
    dao.deleteAttributeToUserSessionMapping("userId", "u1", "s2");
    dao.deleteUserSession("s2");
    assertNull(dao.findById("s1"));
    assertNull(dao.findById("s2"));
    // Once both index rows are deleted, the lookup for "u1" returns an empty list rather than
    // failing.
    assertEquals(List.of(), sessionIds("userId", "u1"));
  }

  @Test
  void sessionAndMappingWithTtlExpire() throws InterruptedException {
    // A time-to-live of 1 is given to the session, its index row and its attribute row. All three
    // must be gone after the two-second sleep.
    dao.insertOrUpdate(session("s-ttl", "u-ttl"), 1);
    dao.insert(index("userId", "u-ttl", "s-ttl"), 1);
    dao.insertOrUpdate(attribute("s-ttl", "userId", "u-ttl"), 1);
    assertEquals("u-ttl", dao.findById("s-ttl").getUserId());
    Thread.sleep(2000);
    assertNull(dao.findById("s-ttl"));
    assertEquals(List.of(), sessionIds("userId", "u-ttl"));
    assertNull(dao.findAttribute("s-ttl", "userId"));
  }

  @Test
  void findByAttributeMatchesNameAndValue() {
    dao.insert(index("userId", "x", "s-x"));
    dao.insert(index("userId", "y", "s-y"));
    // This row shares the value "x" with the first one but under another attribute name, so it
    // must not be returned for "userId".
    dao.insert(index("brokerUserId", "x", "s-b"));
    assertEquals(List.of("s-x"), sessionIds("userId", "x"));
  }

  @Test
  void attributeDeletesByPrefix() {
    dao.insertOrUpdate(attribute("s-a", "userId", "u"));
    dao.insertOrUpdate(attribute("s-a", "brokerUserId", "b"));
    dao.insertOrUpdate(attribute("s-a", "corrId", "c"));
    dao.insertOrUpdate(attribute("s-other", "userId", "u"));
    // Only the named attribute is removed; the other two attributes of "s-a" remain.
    dao.deleteAttribute("s-a", "corrId");
    assertEquals(List.of("brokerUserId", "userId"), attributeNames("s-a"));
    // This clears every attribute of "s-a", while "s-other" keeps its own "userId" row.
    dao.deleteAllUserSessionToAttributeMappings("s-a");
    assertEquals(List.of(), attributeNames("s-a"));
    assertEquals(List.of("userId"), attributeNames("s-other"));
  }
}
