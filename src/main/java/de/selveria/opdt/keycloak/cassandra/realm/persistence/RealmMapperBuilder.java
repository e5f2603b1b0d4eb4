/*
 * Builds the RealmMapper from a session and the settings collected by MapperBuilder.
 */
package de.selveria.opdt.keycloak.cassandra.realm.persistence;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.mapper.MapperBuilder;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class RealmMapperBuilder extends MapperBuilder<RealmMapper> {

  public RealmMapperBuilder(CqlSession session) {
    super(session);
  }

  @Override
  public RealmMapper build() {
    // Settings such as the default keyspace are read here, so withDefaultKeyspace must be called
    // before build to take effect.
    DefaultMapperContext context =
        new DefaultMapperContext(
            session, defaultKeyspaceId, defaultExecutionProfileName,
            defaultExecutionProfile, customState);
    return new RealmMapperImpl__MapperGenerated(context);
  }
}
