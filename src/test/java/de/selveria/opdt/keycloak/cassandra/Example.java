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

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.keycloak.sessions.CommonClientSessionModel.ExecutionStatus;

/**
 * Opens the start and walks each area once with the values given on the command line:
 * REALM_ID USER_ID IP_ADDRESS REALM_NAME. The server is taken from CASSANDRA_HOST and CASSANDRA_PORT
 * (default localhost:9042); the data goes to the keyspace "example".
 */
public class Example {

    public static void main(String[] args) {
        if (args.length != 4) {
            System.err.println("usage: Example REALM_ID USER_ID IP_ADDRESS REALM_NAME");
            System.exit(2);
        }
        String realmId = args[0];
        String userId = args[1];
        String ipAddress = args[2];
        String realmName = args[3];
        try (CassandraConnection connection = new CassandraConnection(TestCassandra.settings("example"))) {
            System.out.println("realm " + realmId + ", user " + userId);
            loginFailures(connection.getLoginFailureRepository(), userId, ipAddress);
            authSessions(connection.getAuthSessionDao(), realmId, userId);
            realms(connection.getRealmDao(), realmId, realmName);
        }
    }

    private static void loginFailures(LoginFailureRepository repository, String userId, String ipAddress) {
        System.out.println("== login failures");
        LoginFailure first = loginFailure(userId, 1, ipAddress);
        repository.insertOrUpdate(first);
        repository.insertOrUpdate(loginFailure(userId, 2, ipAddress));
        System.out.println("user's failures: " + describe(repository.findLoginFailuresByUserId(userId)));
        System.out.println("all failures: " + describe(repository.findAllLoginFailures()));
        repository.deleteLoginFailure(first);
        System.out.println("after deleting one: " + describe(repository.findLoginFailuresByUserId(userId)));
        repository.deleteLoginFailureByUserId(userId);
        System.out.println("after deleting the user's rest: " + describe(repository.findLoginFailuresByUserId(userId)));
    }

    private static void authSessions(AuthSessionDao dao, String realmId, String userId) {
        System.out.println("== authentication sessions");
        RootAuthenticationSession root = new RootAuthenticationSession();
        root.setId(UUID.randomUUID().toString());
        root.setRealmId(realmId);
        root.setTimestamp((int) (System.currentTimeMillis() / 1000));
        dao.insertOrUpdate(root);
        AuthenticationSession login = tab(root.getId(), "tab-1", userId);
        login.setExecutionStatus(Map.of("auth-cookie", ExecutionStatus.ATTEMPTED, "auth-username-password-form", ExecutionStatus.SUCCESS));
        login.setAuthNotes(Map.of("nonce", "n-0S6_WzA2Mj"));
        login.setClientNotes(Map.of("redirect_uri", "https://app.example/callback"));
        dao.insertOrUpdate(login);
        dao.insertOrUpdate(tab(root.getId(), "tab-2", userId));
        RootAuthenticationSession readRoot = dao.findById(root.getId());
        System.out.println("root: " + readRoot.getId() + " realm=" + readRoot.getRealmId() + " timestamp=" + readRoot.getTimestamp());
        System.out.println("tabs: " + describeTabs(dao, root.getId()));
        dao.delete(tab(root.getId(), "tab-2", userId));
        System.out.println("after deleting tab-2: " + describeTabs(dao, root.getId()));
        dao.deleteAuthSessions(root.getId());
        dao.delete(root);
        System.out.println("after deleting the root and its tabs: root=" + dao.findById(root.getId())
            + " tabs=" + describeTabs(dao, root.getId()));
    }

    private static AuthenticationSession tab(String rootId, String tabId, String userId) {
        AuthenticationSession tab = new AuthenticationSession();
        tab.setParentSessionId(rootId);
        tab.setTabId(tabId);
        tab.setUserId(userId);
        tab.setClientId("account-console");
        tab.setTimestamp(System.currentTimeMillis());
        return tab;
    }

    private static String describeTabs(AuthSessionDao dao, String rootId) {
        return dao.findByParentSessionId(rootId).all().stream()
            .map(t -> t.getTabId() + " client=" + t.getClientId() + " status=" + t.getExecutionStatus()
                + " authNotes=" + t.getAuthNotes() + " clientNotes=" + t.getClientNotes())
            .collect(Collectors.toList()).toString();
    }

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
        Realm found = dao.getRealmById(dao.findByName(realmName).getId());
        System.out.println("found by name " + realmName + ": " + describe(found));
        found.setAttributes(Map.of("displayName", realmName, "sslRequired", "external"));
        found.setVersion(2L);
        System.out.println("update with version 1: wasApplied=" + dao.update(found, 1L).wasApplied());
        found.setVersion(3L);
        System.out.println("update with stale version 1: wasApplied=" + dao.update(found, 1L).wasApplied());
        System.out.println("stored: " + describe(dao.getRealmById(realmId)));
        ClientInitialAccess lasting = clientInitialAccess(realmId, 10);
        dao.insertOrUpdate(lasting);
        dao.insertOrUpdate(clientInitialAccess(realmId, 1), 3600);
        System.out.println("client initial accesses: " + describeAccesses(dao, realmId));
        dao.deleteClientInitialAccessModel(realmId, lasting.getId());
        System.out.println("after deleting one: " + describeAccesses(dao, realmId));
        dao.deleteAllClientInitialAccessModels(realmId);
        dao.deleteNameToRealm(realmName);
        dao.delete(found);
        System.out.println("after deleting the rest and the realm: accesses=" + describeAccesses(dao, realmId)
            + " byName=" + dao.findByName(realmName) + " byId=" + dao.getRealmById(realmId));
    }

    private static String describe(Realm realm) {
        return realm.getId() + " name=" + realm.getName() + " version=" + realm.getVersion() + " attributes=" + realm.getAttributes();
    }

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

    private static String describeAccesses(RealmDao dao, String realmId) {
        return dao.getClientInitialAccesses(realmId).all().stream()
            .map(a -> a.getId() + " count=" + a.getCount() + " remaining=" + a.getRemainingCount())
            .collect(Collectors.toList()).toString();
    }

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
            text.append(text.length() > 1 ? ", " : "").append(f.getUserId()).append('/').append(f.getId())
                .append(" failures=").append(f.getNumFailures()).append(" ip=").append(f.getLastIpFailure());
        }
        return text.append(']').toString();
    }
}
