/*
 * Tests LoginFailureRepository through a fresh connection, and checks that opening a connection
 * fails on a table missing an entity column. The first test writes three keys across two users,
 * one key twice, and checks that the later write replaced the earlier values. It then removes rows
 * by single entity and by user. The second test builds an incomplete login_failures table with a
 * plain session before opening the connection and expects an IllegalArgumentException naming the
 * missing column.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.type.DataTypes;
import com.datastax.oss.driver.api.querybuilder.SchemaBuilder;

import de.selveria.opdt.keycloak.cassandra.TestCassandra;
import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureRepository;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class LoginFailureTest {

    /**
     * Every field is derived from count, so a readback shows which write won; count 2 gives
     * not-before 1002, last failure 2002 and an IP ending in .2.
     */
    private static LoginFailure failure(String userId, String id, int count) {
        LoginFailure failure = new LoginFailure();
        failure.setUserId(userId);
        failure.setId(id);
        failure.setNumFailures(count);
        failure.setFailedLoginNotBefore(1000 + count);
        failure.setLastFailure(2000L + count);
        failure.setLastIpFailure("198.51.100." + count);
        return failure;
    }

    /**
     * Renders each failure as user/id=count and sorts the list, so comparisons ignore row order.
     */
    private static List<String> ids(List<LoginFailure> failures) {
        return failures.stream().map(f -> f.getUserId() + "/" + f.getId() + "=" + f.getNumFailures())
            .sorted().collect(Collectors.toList());
    }

    @Test
    void storesListsAndDeletesFailuresThroughTheStart() {
        try (CassandraConnection connection = TestCassandra.freshConnection("test_login_failures")) {
            LoginFailureRepository repository = connection.getLoginFailureRepository();
            repository.insertOrUpdate(failure("alice", "a1", 1));
            // Same user and id as the line above: the assertions below expect the count-2 values
            // to replace the count-1 row, not to add a second row.
            repository.insertOrUpdate(failure("alice", "a1", 2));
            repository.insertOrUpdate(failure("alice", "a2", 1));
            repository.insertOrUpdate(failure("bob", "b1", 1));

            List<LoginFailure> alice = repository.findLoginFailuresByUserId("alice");
            assertEquals(List.of("alice/a1=2", "alice/a2=1"), ids(alice));
            LoginFailure overwritten = alice.stream().filter(f -> f.getId().equals("a1")).findFirst().orElseThrow();
            assertEquals(1002, overwritten.getFailedLoginNotBefore());
            assertEquals(2002L, overwritten.getLastFailure());
            assertEquals("198.51.100.2", overwritten.getLastIpFailure());
            assertEquals(List.of("alice/a1=2", "alice/a2=1", "bob/b1=1"), ids(repository.findAllLoginFailures()));

            // Deletes with count 0, so only user and id can match the stored a1 row, which has
            // count 2.
            repository.deleteLoginFailure(failure("alice", "a1", 0));
            assertEquals(List.of("alice/a2=1"), ids(repository.findLoginFailuresByUserId("alice")));

            repository.deleteLoginFailureByUserId("alice");
            assertTrue(repository.findLoginFailuresByUserId("alice").isEmpty());
            assertEquals(List.of("bob/b1=1"), ids(repository.findAllLoginFailures()));
            // A user with no rows gives an empty list.
            assertTrue(repository.findLoginFailuresByUserId("nobody").isEmpty());
        }
    }

    @Test
    void startRefusesATableThatLacksAColumnOfTheEntity() {
        String keyspace = "test_login_failures_schema";
        try (CqlSession session = TestCassandra.rawSession(keyspace)) {
            session.execute(SchemaBuilder.dropKeyspace(keyspace).ifExists().build().setExecutionProfileName("schema"));
            session.execute(SchemaBuilder.createKeyspace(keyspace).withSimpleStrategy(1).build().setExecutionProfileName("schema"));
            // The table has only user_id, id and num_failures, so last_ip_failure and the other
            // entity columns are absent.
            session.execute(SchemaBuilder.createTable(keyspace, "login_failures")
                .withPartitionKey("user_id", DataTypes.TEXT)
                .withClusteringColumn("id", DataTypes.TEXT)
                .withColumn("num_failures", DataTypes.INT)
                .build().setExecutionProfileName("schema"));
        }
        // Opening the connection on this keyspace must throw, and the message must name
        // last_ip_failure; the message also serves as the assertion's failure text.
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class,
            () -> new CassandraConnection(TestCassandra.settings(keyspace)));
        assertTrue(refused.getMessage().contains("last_ip_failure"), refused.getMessage());
    }
}
