package de.selveria.opdt.keycloak.cassandra;

import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureRepository;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;

import java.util.List;
import java.util.UUID;

/**
 * Opens the start and walks each area once with the values given on the command line:
 * REALM_ID USER_ID IP_ADDRESS. The server is taken from CASSANDRA_HOST and CASSANDRA_PORT
 * (default localhost:9042); the data goes to the keyspace "example".
 */
public class Example {

    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("usage: Example REALM_ID USER_ID IP_ADDRESS");
            System.exit(2);
        }
        String realmId = args[0];
        String userId = args[1];
        String ipAddress = args[2];
        try (CassandraConnection connection = new CassandraConnection(TestCassandra.settings("example"))) {
            System.out.println("realm " + realmId + ", user " + userId);
            loginFailures(connection.getLoginFailureRepository(), userId, ipAddress);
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
