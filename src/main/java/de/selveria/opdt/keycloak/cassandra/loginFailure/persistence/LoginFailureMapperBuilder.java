/*
 * Builds the mapper by packing the session and the default keyspace, execution profile and custom
 * state gathered by MapperBuilder into one context. The mapper passes that context on to the DAO,
 * whose schema check reads the custom state.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import com.datastax.oss.driver.api.core.CqlSession;
import com.datastax.oss.driver.api.mapper.MapperBuilder;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

public class LoginFailureMapperBuilder extends MapperBuilder<LoginFailureMapper> {

    public LoginFailureMapperBuilder(CqlSession session) {
       super(session);
    }

    @Override
    public LoginFailureMapper build() {
        DefaultMapperContext context =
            new DefaultMapperContext(session, defaultKeyspaceId, defaultExecutionProfileName, defaultExecutionProfile, customState);
        return new LoginFailureMapperImpl__MapperGenerated(context);
    }

}
