/*
 * Implements the mapper by deferring DAO creation until the first loginFailureDao call and then
 * returning that same instance every time. That first call blocks while the statements are
 * prepared, so it must not run on a driver thread.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import com.datastax.oss.driver.internal.core.util.concurrent.LazyReference;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

public class LoginFailureMapperImpl__MapperGenerated implements LoginFailureMapper {

    private final DefaultMapperContext context;

    private final LazyReference<LoginFailureDao> loginFailureDaoCache;

    public LoginFailureMapperImpl__MapperGenerated(DefaultMapperContext context) {
        this.context = context;

        this.loginFailureDaoCache = new LazyReference<>(() ->LoginFailureDaoImpl__MapperGenerated.init(context));

    }

    @Override
    public  LoginFailureDao loginFailureDao() {
        return loginFailureDaoCache.get();

    }
}
