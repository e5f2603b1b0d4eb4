package de.selveria.opdt.keycloak.cassandra;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.querybuilder.SchemaBuilder;

import de.selveria.opdt.keycloak.cassandra.connection.CassandraConnection;

import java.net.InetSocketAddress;

/**
 * Points the tests at the server the launcher started: CASSANDRA_HOST and CASSANDRA_PORT, by
 * default localhost:9042. Each test class works in a keyspace of its own.
 */
public final class TestCassandra {
    private TestCassandra() {
    }

    /**
     * A CASSANDRA_PORT that is not a number makes parseInt throw NumberFormatException. The local
     * datacenter name is fixed and must match the server's.
     */
    public static CassandraConnection.Settings settings(String keyspace) {
        String host = System.getenv().getOrDefault("CASSANDRA_HOST", "localhost");
        int port = Integer.parseInt(System.getenv().getOrDefault("CASSANDRA_PORT", "9042"));
        return new CassandraConnection.Settings(host, port, "datacenter1", keyspace, 1);
    }

    /** A plain session without the start, to shape the keyspace before the start opens it. */
    public static CqlSession rawSession(String keyspace) {
        // The session has no keyspace set, so every statement sent through it has to name the
        // keyspace itself.
        CassandraConnection.Settings settings = settings(keyspace);
        return CqlSession.builder()
            .addContactPoint(new InetSocketAddress(settings.host(), settings.port()))
            .withLocalDatacenter(settings.localDatacenter())
            .build();
    }

    /** Drops what an earlier run left in the keyspace, then opens the start on it. */
    public static CassandraConnection freshConnection(String keyspace) {
        try (CqlSession session = rawSession(keyspace)) {
            // ifExists lets the first run succeed when the keyspace does not exist yet. The raw
            // session is closed before the start opens the keyspace again.
            session.execute(SchemaBuilder.dropKeyspace(keyspace).ifExists().build().setExecutionProfileName("schema"));
        }
        return new CassandraConnection(settings(keyspace));
    }
}
