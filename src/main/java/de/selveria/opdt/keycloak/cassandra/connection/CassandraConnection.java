/*
 * Owns the single CqlSession and everything built on it. The constructor works in a fixed order:
 * it builds the session with the extra codecs the entities need, creates the keyspace, runs each
 * statement of the bundled schema, and then builds one mapper per area and takes its DAO, wrapping
 * the login failure DAO in a repository. If any step throws, the session is closed before the
 * exception propagates. The getters return the same instances for the whole life of the
 * connection, and once close has run, none of the DAOs can execute statements.
 */
package de.selveria.opdt.keycloak.cassandra.connection;

import com.datastax.oss.driver.api.core.CqlIdentifier;
import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.core.cql.SimpleStatement;
import com.datastax.oss.driver.api.core.type.codec.ExtraTypeCodecs;
import com.datastax.oss.driver.api.querybuilder.SchemaBuilder;

import de.selveria.opdt.keycloak.cassandra.authSession.persistence.AuthSessionDao;
import de.selveria.opdt.keycloak.cassandra.authSession.persistence.AuthSessionMapperBuilder;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.CassandraLoginFailureRepository;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureDao;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureMapperBuilder;
import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.LoginFailureRepository;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.RealmDao;
import de.selveria.opdt.keycloak.cassandra.realm.persistence.RealmMapperBuilder;
import de.selveria.opdt.keycloak.cassandra.user.persistence.UserDao;
import de.selveria.opdt.keycloak.cassandra.user.persistence.UserMapperBuilder;
import de.selveria.opdt.keycloak.cassandra.user.persistence.entities.CredentialValue;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.UserSessionDao;
import de.selveria.opdt.keycloak.cassandra.userSession.persistence.UserSessionMapperBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.keycloak.sessions.CommonClientSessionModel;

/**
 * Opens the Cassandra session, creates the keyspace and the tables, builds the mappers and hands
 * out the DAOs. Building a DAO validates its tables against its entities, so a table that does not
 * match fails here.
 */
public class CassandraConnection implements AutoCloseable {

    /**
     * Where the server is and how the keyspace is made.
     */
    public record Settings(String host, int port, String localDatacenter, String keyspace, int replicationFactor) {
    }

    /**
     * Owned by this object; after a successful construction, close() is the only place it is
     * closed.
     */
    private final CqlSession session;

    private final LoginFailureDao loginFailureDao;

    private final LoginFailureRepository loginFailureRepository;

    private final AuthSessionDao authSessionDao;

    private final RealmDao realmDao;

    private final UserDao userDao;

    private final UserSessionDao userSessionDao;

    public CassandraConnection(Settings settings) {
        // The enum codec stores ExecutionStatus values by name, and the JSON codec stores
        // CredentialValue as JSON text; the entities that map these types need both codecs
        // registered before any DAO is built.
        session = CqlSession.builder()
            .addContactPoint(new InetSocketAddress(settings.host(), settings.port()))
            .withLocalDatacenter(settings.localDatacenter())
            .addTypeCodecs(ExtraTypeCodecs.enumNamesOf(CommonClientSessionModel.ExecutionStatus.class),
                ExtraTypeCodecs.json(CredentialValue.class))
            .build();
        try {
            // fromInternal keeps the name exactly as given: a setting of MyKeys stays
            // case-sensitive, whereas CQL would fold an unquoted MyKeys to mykeys.
            CqlIdentifier keyspace = CqlIdentifier.fromInternal(settings.keyspace());
            // The keyspace must exist before the table statements run against it; with IF NOT
            // EXISTS, a restart leaves an existing keyspace and its replication untouched.
            session.execute(SchemaBuilder.createKeyspace(keyspace).ifNotExists()
                .withSimpleStrategy(settings.replicationFactor()).build().setExecutionProfileName("schema"));
            // Splitting on every semicolon requires that the schema file use semicolons only to
            // end statements; blank pieces, such as the text after the final semicolon, are
            // skipped.
            for (String table : readSchema().split(";")) {
                if (!table.isBlank()) {
                    session.execute(SimpleStatement.newInstance(table.trim()).setKeyspace(keyspace)
                        .setExecutionProfileName("schema"));
                }
            }
            // Comes after the schema loop because building a DAO needs its tables to be in place
            // already.
            loginFailureDao = new LoginFailureMapperBuilder(session).withDefaultKeyspace(keyspace).build().loginFailureDao();
            loginFailureRepository = new CassandraLoginFailureRepository(loginFailureDao);
            authSessionDao = new AuthSessionMapperBuilder(session).withDefaultKeyspace(keyspace).build().authSessionDao();
            realmDao = new RealmMapperBuilder(session).withDefaultKeyspace(keyspace).build().realmDao();
            userDao = new UserMapperBuilder(session).withDefaultKeyspace(keyspace).build().userDao();
            userSessionDao = new UserSessionMapperBuilder(session).withDefaultKeyspace(keyspace).build().userSessionDao();
        } catch (RuntimeException e) {
            // Closes the half-built session so a failed start does not leak connections; an
            // UncheckedIOException from readSchema is a RuntimeException and lands here too.
            session.close();
            throw e;
        }
    }

    private static String readSchema() {
        // The name is relative to this class's package, so the file is looked up next to
        // CassandraConnection on the classpath; if the file is absent, the stream is null and
        // readAllBytes throws NullPointerException.
        try (InputStream in = CassandraConnection.class.getResourceAsStream("schema.cql")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public LoginFailureDao getLoginFailureDao() {
        return loginFailureDao;
    }

    public LoginFailureRepository getLoginFailureRepository() {
        return loginFailureRepository;
    }

    public AuthSessionDao getAuthSessionDao() {
        return authSessionDao;
    }

    public RealmDao getRealmDao() {
        return realmDao;
    }

    public UserDao getUserDao() {
        return userDao;
    }

    public UserSessionDao getUserSessionDao() {
        return userSessionDao;
    }

    @Override
    public void close() {
        session.close();
    }
}
