/*
 * Runs a command-line walk-through against a live Cassandra. main checks for exactly five
 * arguments, opens one CassandraConnection and passes its DAOs in turn to one method per area:
 * login failures, authentication sessions, realms, users and user sessions. Each area method
 * builds entities with small helpers, writes them, reads them back through their lookup paths and
 * prints the result. It then deletes what it wrote and prints again, so the output shows the
 * removals. Side tables such as name, pointer and index mappings are written next to their main
 * rows and read in two steps, first from a key to an id, then from the id to the row.
 */
package de.selveria.opdt.keycloak.cassandra;

import de.selveria.opdt.keycloak.cassandra.authSession.persistence.AuthSessionDao;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.AuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.entities.RootAuthenticationSession;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureRepository;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.RealmDao;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.ClientInitialAccess;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.NameToRealm;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.entities.Realm;
import de.selveria.opdt.keycloak.cassandra.user.persistence.UserDao;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.CredentialValue;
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
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.UserSessionDao;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.AttributeToUserSessionMapping;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSession;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.entities.UserSessionToAttributeMapping;

import java.time.Instant;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import org.keycloak.sessions.CommonClientSessionModel.ExecutionStatus;

/**
 * Opens the start and walks each area once with the values given on the command line:
 * REALM_ID USER_ID IP_ADDRESS REALM_NAME USERNAME. The server is taken from CASSANDRA_HOST and CASSANDRA_PORT
 * (default localhost:9042); the data goes to the keyspace "example".
 */
public class Example {

    public static void main(String[] args) {
        // Exactly five positional arguments are required; any other count prints the usage and
        // exits with status 2 before a connection is opened.
        if (args.length != 5) {
            System.err.println("usage: Example REALM_ID USER_ID IP_ADDRESS REALM_NAME USERNAME");
            System.exit(2);
        }
        String realmId = args[0];
        String userId = args[1];
        String ipAddress = args[2];
        String realmName = args[3];
        String username = args[4];
        // Try-with-resources closes the connection after the last area, also when an area throws,
        // so an exception in an early area skips the ones after it.
        try (CassandraConnection connection = new CassandraConnection(TestCassandra.settings("example"))) {
            System.out.println("realm " + realmId + ", user " + userId);
            loginFailures(connection.getLoginFailureRepository(), userId, ipAddress);
            authSessions(connection.getAuthSessionDao(), realmId, userId);
            realms(connection.getRealmDao(), realmId, realmName);
            users(connection.getUserDao(), realmId, userId, username);
            userSessions(connection.getUserSessionDao(), realmId, userId, username, ipAddress);
        }
    }

    /**
     * Writes two failures for the user, with counts 1 and 2, each under a fresh random id, so they
     * are two rows rather than one overwritten row. It lists them by user and in total, then
     * removes them in two steps: first one entity, then the rest by user id.
     */
    private static void loginFailures(LoginFailureRepository repository, String userId, String ipAddress) {
        System.out.println("== login failures");
        LoginFailure first = loginFailure(userId, 1, ipAddress);
        repository.insertOrUpdate(first);
        repository.insertOrUpdate(loginFailure(userId, 2, ipAddress));
        System.out.println("user's failures: " + describe(repository.findLoginFailuresByUserId(userId)));
        System.out.println("all failures: " + describe(repository.findAllLoginFailures()));
        // Removes only the first failure, passed as the entity; the second stays until the
        // per-user delete below.
        repository.deleteLoginFailure(first);
        System.out.println("after deleting one: " + describe(repository.findLoginFailuresByUserId(userId)));
        repository.deleteLoginFailureByUserId(userId);
        System.out.println("after deleting the user's rest: " + describe(repository.findLoginFailuresByUserId(userId)));
    }

    /**
     * Builds one root session and two tabs under it. The first tab carries an execution status,
     * auth notes and client notes, so the readback shows the map columns round-trip; the second
     * tab has only the fields that tab sets.
     */
    private static void authSessions(AuthSessionDao dao, String realmId, String userId) {
        System.out.println("== authentication sessions");
        RootAuthenticationSession root = new RootAuthenticationSession();
        root.setId(UUID.randomUUID().toString());
        root.setRealmId(realmId);
        // The root timestamp is whole seconds cast to int; for example 1,700,000,000,123 ms gives
        // 1,700,000,000, well inside the int range. The tabs below store milliseconds as a long
        // instead.
        root.setTimestamp((int) (System.currentTimeMillis() / 1000));
        dao.insertOrUpdate(root);
        AuthenticationSession login = tab(root.getId(), "tab-1", userId);
        login.setExecutionStatus(Map.of("auth-cookie", ExecutionStatus.ATTEMPTED, "auth-username-password-form", ExecutionStatus.SUCCESS));
        login.setAuthNotes(Map.of("nonce", "n-0S6_WzA2Mj"));
        login.setClientNotes(Map.of("redirect_uri", "https://app.example/callback"));
        dao.insertOrUpdate(login);
        dao.insertOrUpdate(tab(root.getId(), "tab-2", userId));
        // Reads the root back by its random id to show that realm and timestamp survived the
        // write.
        RootAuthenticationSession readRoot = dao.findById(root.getId());
        System.out.println("root: " + readRoot.getId() + " realm=" + readRoot.getRealmId() + " timestamp=" + readRoot.getTimestamp());
        System.out.println("tabs: " + describeTabs(dao, root.getId()));
        // A newly built tab with the same parent id and tab id is passed here rather than the
        // stored object.
        dao.delete(tab(root.getId(), "tab-2", userId));
        System.out.println("after deleting tab-2: " + describeTabs(dao, root.getId()));
        // Tabs are removed by parent id before the root itself. The print then shows findById
        // directly, which for an absent root returns null, as AuthSessionDaoTest asserts.
        dao.deleteAuthSessions(root.getId());
        dao.delete(root);
        System.out.println("after deleting the root and its tabs: root=" + dao.findById(root.getId())
            + " tabs=" + describeTabs(dao, root.getId()));
    }

    /**
     * Builds a tab keyed by parent session id and tab id, with a fixed client id and the current
     * time in milliseconds; callers add the maps they want stored.
     */
    private static AuthenticationSession tab(String rootId, String tabId, String userId) {
        AuthenticationSession tab = new AuthenticationSession();
        tab.setParentSessionId(rootId);
        tab.setTabId(tabId);
        tab.setUserId(userId);
        tab.setClientId("account-console");
        tab.setTimestamp(System.currentTimeMillis());
        return tab;
    }

    /**
     * Loads every tab of the root through the parent lookup and renders each as tab id, client,
     * status and both note maps in one list string; an empty result prints as [].
     */
    private static String describeTabs(AuthSessionDao dao, String rootId) {
        return dao.findByParentSessionId(rootId).all().stream()
            .map(t -> t.getTabId() + " client=" + t.getClientId() + " status=" + t.getExecutionStatus()
                + " authNotes=" + t.getAuthNotes() + " clientNotes=" + t.getClientNotes())
            .collect(Collectors.toList()).toString();
    }

    /**
     * Stores a realm and a separate name-to-id row and finds the realm again in two steps by name.
     * It then tries two versioned updates and works through client initial accesses before
     * deleting everything.
     */
    private static void realms(RealmDao dao, String realmId, String realmName) {
        System.out.println("== realms");
        Realm realm = new Realm();
        realm.setId(realmId);
        realm.setName(realmName);
        realm.setVersion(1L);
        realm.setAttributes(Map.of("displayName", realmName));
        dao.insert(realm);
        NameToRealm name = new NameToRealm();
        name.setName(realmName);
        name.setId(realmId);
        dao.insertOrUpdate(name);
        // findByName yields only the name-to-id mapping; the realm itself is then loaded by that
        // id.
        Realm found = dao.getRealmById(dao.findByName(realmName).getId());
        System.out.println("found by name " + realmName + ": " + describe(found));
        found.setAttributes(Map.of("displayName", realmName, "sslRequired", "external"));
        found.setVersion(2L);
        // The entity now carries version 2 while 1 is passed as the expected version, the version
        // the realm was inserted with.
        System.out.println("update with version 1: wasApplied=" + dao.update(found, 1L).wasApplied());
        found.setVersion(3L);
        // Passes expected version 1 again while the entity carries 3. The label calls it stale
        // because the previous update wrote version 2 if it was applied; the printed stored realm
        // shows which update took effect.
        System.out.println("update with stale version 1: wasApplied=" + dao.update(found, 1L).wasApplied());
        System.out.println("stored: " + describe(dao.getRealmById(realmId)));
        // The access with count 10 is kept in a local variable so it can be deleted by id. A
        // second access with count 1 is written with the extra argument 3600, the same value as
        // the expiration set in clientInitialAccess.
        ClientInitialAccess lasting = clientInitialAccess(realmId, 10);
        dao.insertOrUpdate(lasting);
        dao.insertOrUpdate(clientInitialAccess(realmId, 1), 3600);
        System.out.println("client initial accesses: " + describeAccesses(dao, realmId));
        dao.deleteClientInitialAccessModel(realmId, lasting.getId());
        System.out.println("after deleting one: " + describeAccesses(dao, realmId));
        // Removes the remaining access, the name mapping and the realm row, each by its own call.
        // The print then shows the access list and both lookups after removal.
        dao.deleteAllClientInitialAccessModels(realmId);
        dao.deleteNameToRealm(realmName);
        dao.delete(found);
        System.out.println("after deleting the rest and the realm: accesses=" + describeAccesses(dao, realmId)
            + " byName=" + dao.findByName(realmName) + " byId=" + dao.getRealmById(realmId));
    }

    private static String describe(Realm realm) {
        return realm.getId() + " name=" + realm.getName() + " version=" + realm.getVersion() + " attributes=" + realm.getAttributes();
    }

    /**
     * Creates an access with a random id, a timestamp in seconds and expiration 3600. Its
     * remaining count starts equal to its count, so count 10 gives remaining 10.
     */
    private static ClientInitialAccess clientInitialAccess(String realmId, int count) {
        ClientInitialAccess access = new ClientInitialAccess();
        access.setRealmId(realmId);
        access.setId(UUID.randomUUID().toString());
        access.setTimestamp((int) (System.currentTimeMillis() / 1000));
        access.setExpiration(3600);
        access.setCount(count);
        access.setRemainingCount(count);
        return access;
    }

    /**
     * Produces one entry per access of the realm, with id, count and remaining count.
     */
    private static String describeAccesses(RealmDao dao, String realmId) {
        return dao.getClientInitialAccesses(realmId).all().stream()
            .map(a -> a.getId() + " count=" + a.getCount() + " remaining=" + a.getRemainingCount())
            .collect(Collectors.toList()).toString();
    }

    /**
     * Writes one user with a password credential, then each side table keyed by the user: realm
     * membership, the username search index, a consent, a federated identity in both directions,
     * and verifiable credentials with id pointers. It reads each back through its lookup, updates
     * the user with a version check and deletes all of it.
     */
    private static void users(UserDao dao, String realmId, String userId, String username) {
        System.out.println("== users");
        User user = new User();
        user.setRealmId(realmId);
        user.setId(userId);
        user.setUsername(username);
        // The case-insensitive copy is the lower-cased username, so "Alice" becomes "alice";
        // toLowerCase uses the default locale.
        user.setUsernameCaseInsensitive(username.toLowerCase());
        user.setEnabled(true);
        user.setVersion(1L);
        user.setCreatedTimestamp(Instant.now());
        user.setAttributes(Map.of("locale", List.of("de")));
        user.setRealmRoles(Set.of("offline_access"));
        CredentialValue password = new CredentialValue();
        password.setId(UUID.randomUUID().toString());
        password.setType("password");
        password.setCreatedDate(System.currentTimeMillis());
        // Secret and credential data are fixed sample JSON strings stored as they are; nothing
        // here hashes them.
        password.setSecretData("{\"value\":\"c2VjcmV0\",\"salt\":\"c2FsdA==\"}");
        password.setCredentialData("{\"hashIterations\":27500,\"algorithm\":\"pbkdf2-sha256\"}");
        password.setPriority(10);
        user.setCredentials(Set.of(password));
        dao.insert(user);
        User read = dao.findById(realmId, userId);
        // The user was written with exactly one credential, so next() picks that one; a read with
        // an empty credential set would throw NoSuchElementException.
        CredentialValue credential = read.getCredentials().iterator().next();
        System.out.println("user: " + read.getId() + " username=" + read.getUsername() + " version=" + read.getVersion()
            + " attributes=" + read.getAttributes() + " roles=" + read.getRealmRoles()
            + " credential=" + credential.getType() + "/" + credential.getCredentialData());

        RealmToUserMapping inRealm = new RealmToUserMapping();
        inRealm.setRealmId(realmId);
        inRealm.setUserId(userId);
        dao.insert(inRealm);
        // Lists the user ids of the realm's membership rows and marks any flagged as a service
        // account.
        System.out.println("realm's users: " + dao.findUsersByRealmId(realmId).all().stream()
            .map(m -> m.getUserId() + (m.isServiceAccount() ? " (service account)" : "")).collect(Collectors.toList()));
        // The index row is keyed by realm, the field name "username" and the value, and points to
        // the user id; findUsers below queries by the same three parts.
        UserSearchIndex byUsername = new UserSearchIndex();
        byUsername.setRealmId(realmId);
        byUsername.setName("username");
        byUsername.setValue(username);
        byUsername.setUserId(userId);
        dao.insertOrUpdate(byUsername);
        System.out.println("found by username " + username + ": " + dao.findUsers(realmId, "username", username).all().stream()
            .map(UserSearchIndex::getUserId).collect(Collectors.toList()));

        UserConsent consent = new UserConsent();
        consent.setRealmId(realmId);
        consent.setUserId(userId);
        consent.setClientId("account-console");
        consent.setGrantedClientScopeIds(Set.of("profile", "email"));
        consent.setCreatedDate(System.currentTimeMillis());
        consent.setLastUpdatedDate(consent.getCreatedDate());
        dao.insertOrUpdate(consent);
        System.out.println("consent: " + dao.findUserConsent(realmId, userId, "account-console").getGrantedClientScopeIds());

        FederatedIdentity identity = new FederatedIdentity();
        identity.setUserId(userId);
        identity.setIdentityProvider("github");
        identity.setBrokerUserId("gh-" + username);
        identity.setBrokerUserName(username);
        // The forward row from user and provider to the broker account is written with update
        // rather than insert.
        dao.update(identity);
        // The reverse row maps broker user id and provider back to the user id. The print resolves
        // the broker id to the user through it, then reads the forward row to get the broker user
        // name.
        FederatedIdentityToUserMapping reverse = new FederatedIdentityToUserMapping();
        reverse.setBrokerUserId(identity.getBrokerUserId());
        reverse.setIdentityProvider("github");
        reverse.setUserId(userId);
        dao.update(reverse);
        FederatedIdentityToUserMapping broker = dao.findFederatedIdentityByBrokerUserId(identity.getBrokerUserId(), "github");
        System.out.println("federated identity: github/" + identity.getBrokerUserId() + " -> user " + broker.getUserId()
            + ", broker user name " + dao.findFederatedIdentity(broker.getUserId(), "github").getBrokerUserName());

        UserVerifiableCredential verifiable = new UserVerifiableCredential();
        verifiable.setUserId(userId);
        verifiable.setClientScopeId("vc-scope");
        verifiable.setId(UUID.randomUUID().toString());
        verifiable.setCredential("{\"type\":\"VerifiableCredential\"}");
        dao.insertOrUpdate(verifiable);
        // Maps the credential id to user and client scope, because the credential itself is stored
        // under user and scope; a lookup by id therefore takes two reads.
        UserVerifiableCredentialById pointer = new UserVerifiableCredentialById();
        pointer.setId(verifiable.getId());
        pointer.setUserId(userId);
        pointer.setClientScopeId("vc-scope");
        dao.insertOrUpdate(pointer);
        UserVerifiableCredentialById foundPointer = dao.findVerifiableCredentialPointer(verifiable.getId());
        System.out.println("verifiable credential by id: " + dao.findVerifiableCredential(foundPointer.getUserId(),
            foundPointer.getClientScopeId()).getCredential());
        IssuedVerifiableCredential issued = new IssuedVerifiableCredential();
        issued.setUserId(userId);
        issued.setId(UUID.randomUUID().toString());
        issued.setClientScopeId("vc-scope");
        issued.setCredential("eyJhbGciOiJFUzI1NiJ9.e30.c2ln");
        // The credential and its pointer below get the same argument 300, which the print labels
        // as a TTL in seconds.
        dao.insertOrUpdate(issued, 300);
        IssuedVerifiableCredentialById issuedPointer = new IssuedVerifiableCredentialById();
        issuedPointer.setId(issued.getId());
        issuedPointer.setUserId(userId);
        dao.insertOrUpdate(issuedPointer, 300);
        System.out.println("issued credential (TTL 300 s) by id: " + dao.findIssuedVerifiableCredential(
            dao.findIssuedVerifiableCredentialPointer(issued.getId()).getUserId(), issued.getId()).getCredential());

        // Sets a new email and version 2 on the read copy and passes 1 as the expected version.
        // The print re-reads the user, so the email shows whether the update reached storage.
        read.setEmail(username + "@example.org");
        read.setVersion(2L);
        System.out.println("update with version 1: wasApplied=" + dao.update(read, 1L).wasApplied()
            + ", email=" + dao.findById(realmId, userId).getEmail());

        // Each table written above is cleared by its own call, with pointers removed before the
        // rows they point to. The print below re-reads every lookup, so a missed delete shows up
        // as a user or a nonzero count.
        dao.deleteIssuedVerifiableCredentialPointer(issued.getId());
        dao.deleteIssuedVerifiableCredentialsByUser(userId);
        dao.deleteVerifiableCredentialPointer(verifiable.getId());
        dao.deleteVerifiableCredentialsByUser(userId);
        dao.deleteFederatedIdentityToUserMapping(identity.getBrokerUserId(), "github");
        dao.deleteFederatedIdentitiesByUserId(userId);
        dao.deleteUserConsentsByUserId(realmId, userId);
        dao.deleteIndex(realmId, "username", username, userId);
        dao.deleteRealmToUserMapping(realmId, false, userId);
        dao.delete(read);
        System.out.println("after the deletes: user=" + dao.findById(realmId, userId)
            + " realm's users=" + dao.findUsersByRealmId(realmId).all().size()
            + " byUsername=" + dao.findUsers(realmId, "username", username).all().size()
            + " consents=" + dao.findUserConsentsByUserId(realmId, userId).all().size()
            + " identities=" + dao.findFederatedIdentities(userId).all().size()
            + " credentials=" + dao.findVerifiableCredentialsByUser(userId).all().size()
            + " issued=" + dao.findIssuedVerifiableCredentialsByUser(userId).all().size());
    }

    /**
     * Creates two sessions for the same user, the first with remember-me, and writes three rows
     * for each: the session, an index row from attribute userId and its value to the session id,
     * and a reverse row from the session to its attribute values. It then finds both through the
     * index, reads them by id, lists the attributes of one and deletes the sessions one at a time,
     * three rows each.
     */
    private static void userSessions(UserSessionDao dao, String realmId, String userId, String username, String ipAddress) {
        System.out.println("== user sessions");
        for (int i = 0; i < 2; i++) {
            UserSession session = new UserSession();
            session.setId(UUID.randomUUID().toString());
            session.setRealmId(realmId);
            session.setUserId(userId);
            session.setLoginUsername(username);
            session.setIpAddress(ipAddress);
            session.setAuthMethod("openid-connect");
            session.setState("LOGGED_IN");
            session.setRememberMe(i == 0);
            session.setOffline(false);
            session.setStarted((int) (System.currentTimeMillis() / 1000));
            // A new session's last refresh equals its start, both in whole seconds.
            session.setLastSessionRefresh(session.getStarted());
            session.setNotes(Map.of("tab", String.valueOf(i)));
            dao.insertOrUpdate(session);
            // The index row and the reverse row are kept in step by hand: each write here has a
            // matching delete below.
            AttributeToUserSessionMapping index = new AttributeToUserSessionMapping();
            index.setAttributeName("userId");
            index.setAttributeValue(userId);
            index.setUserSessionId(session.getId());
            dao.insert(index);
            UserSessionToAttributeMapping attribute = new UserSessionToAttributeMapping();
            attribute.setUserSessionId(session.getId());
            attribute.setAttributeName("userId");
            attribute.setAttributeValues(List.of(userId));
            dao.insertOrUpdate(attribute);
        }
        // Session ids come from the index rows, not from the local objects; get(0) and get(1)
        // below need both sessions to be found.
        List<String> ids = dao.findByAttribute("userId", userId).all().stream()
            .map(AttributeToUserSessionMapping::getUserSessionId).collect(Collectors.toList());
        System.out.println("sessions with userId=" + userId + ": " + ids);
        System.out.println("by ids: " + describeSessions(dao.findByIds(ids).all()));
        System.out.println("attributes of " + ids.get(0) + ": " + dao.findAllAttributes(ids.get(0)).all().stream()
            .map(a -> a.getAttributeName() + "=" + a.getAttributeValues()).collect(Collectors.toList()));
        // Deletes the first session's index row, its attribute rows and the session itself. The
        // print then shows it missing from every lookup while the second session remains.
        dao.deleteAttributeToUserSessionMapping("userId", userId, ids.get(0));
        dao.deleteAllUserSessionToAttributeMappings(ids.get(0));
        dao.deleteUserSession(ids.get(0));
        System.out.println("after deleting " + ids.get(0) + ": found=" + dao.findById(ids.get(0))
            + " attributes=" + dao.findAllAttributes(ids.get(0)).all().size()
            + " sessions with userId=" + userId + ": " + dao.findByAttribute("userId", userId).all().stream()
            .map(AttributeToUserSessionMapping::getUserSessionId).collect(Collectors.toList()));
        // The same three deletes for the second session, with no print afterwards.
        dao.deleteAttributeToUserSessionMapping("userId", userId, ids.get(1));
        dao.deleteAllUserSessionToAttributeMappings(ids.get(1));
        dao.deleteUserSession(ids.get(1));
    }

    /**
     * Renders each session as id, user, login name, IP, remember-me flag and notes, joined into
     * one list string.
     */
    private static String describeSessions(List<UserSession> sessions) {
        return sessions.stream().map(s -> s.getId() + " user=" + s.getUserId() + " login=" + s.getLoginUsername()
            + " ip=" + s.getIpAddress() + " rememberMe=" + s.getRememberMe() + " notes=" + s.getNotes())
            .collect(Collectors.toList()).toString();
    }

    /**
     * Builds a failure with a random id and derives the not-before time from the count: now in
     * seconds plus 60 per failure. For example, now 1,700,000,000,000 ms with 2 failures gives
     * 1,700,000,000 + 120 = 1,700,000,120.
     */
    private static LoginFailure loginFailure(String userId, int numFailures, String ipAddress) {
        long now = System.currentTimeMillis();
        LoginFailure failure = new LoginFailure();
        failure.setUserId(userId);
        failure.setId(UUID.randomUUID().toString());
        failure.setNumFailures(numFailures);
        failure.setLastFailure(now);
        failure.setFailedLoginNotBefore((int) (now / 1000) + 60 * numFailures);
        failure.setLastIpFailure(ipAddress);
        return failure;
    }

    private static String describe(List<LoginFailure> failures) {
        StringBuilder text = new StringBuilder("[");
        for (LoginFailure f : failures) {
            // The builder starts as "[", length 1, so the separator is added only from the second
            // entry on; an empty list prints "[]".
            text.append(text.length() > 1 ? ", " : "").append(f.getUserId()).append('/').append(f.getId())
                .append(" failures=").append(f.getNumFailures()).append(" ip=").append(f.getLastIpFailure());
        }
        return text.append(']').toString();
    }
}
