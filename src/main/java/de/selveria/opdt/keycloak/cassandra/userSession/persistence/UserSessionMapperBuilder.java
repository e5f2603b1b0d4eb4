/*
 * Builds a UserSessionMapper over a CqlSession by copying the builder's keyspace, execution
 * profile and custom state into one mapper context for the generated implementation.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.mapper.MapperBuilder;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class UserSessionMapperBuilder extends MapperBuilder<UserSessionMapper> {

  /**
   * Keyspace and profile settings must be applied to the builder before build, which copies them
   * into the context.
   */
  public UserSessionMapperBuilder(CqlSession session) {
    super(session);
  }

  @Override
  public UserSessionMapper build() {
    DefaultMapperContext context =
        new DefaultMapperContext(
            session, defaultKeyspaceId, defaultExecutionProfileName,
            defaultExecutionProfile, customState);
    // The DAO is not created here; the returned mapper creates it on the first userSessionDao
    // call.
    return new UserSessionMapperImpl__MapperGenerated(context);
  }
}
