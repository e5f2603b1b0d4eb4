/*
 * Builds an AuthSessionMapper from a CqlSession, packing the session and the builder's default
 * keyspace, execution profile and custom state into a mapper context.
 */
package de.selveria.opdt.keycloak.cassandra.authSession.persistence;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.mapper.MapperBuilder;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class AuthSessionMapperBuilder extends MapperBuilder<AuthSessionMapper> {

  public AuthSessionMapperBuilder(CqlSession session) {
    super(session);
  }

  /**
   * Each call creates a new context and mapper; the DAO is not prepared until it is first
   * requested.
   */
  @Override
  public AuthSessionMapper build() {
    DefaultMapperContext context =
        new DefaultMapperContext(
            session, defaultKeyspaceId, defaultExecutionProfileName,
            defaultExecutionProfile, customState);
    return new AuthSessionMapperImpl__MapperGenerated(context);
  }
}
