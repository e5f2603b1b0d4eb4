/*
 * Builds a UserMapper over a CqlSession by packing the builder's keyspace, execution profile and
 * custom state into one mapper context for the generated implementation. Those settings are read
 * only inside build, so they have to be set on the builder before build is called.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.mapper.MapperBuilder;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class UserMapperBuilder extends MapperBuilder<UserMapper> {

  public UserMapperBuilder(CqlSession session) {
    super(session);
  }

  @Override
  public UserMapper build() {
    DefaultMapperContext context =
        new DefaultMapperContext(
            session, defaultKeyspaceId, defaultExecutionProfileName,
            defaultExecutionProfile, customState);
    // No DAO is created here; the returned mapper creates the user DAO lazily on the first userDao
    // call and reuses it afterwards.
    return new UserMapperImpl__MapperGenerated(context);
  }
}
