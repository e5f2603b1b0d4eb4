/*
 * Implements AuthSessionMapper by creating the DAO on the first request and returning that same
 * instance afterwards.
 */
package de.selveria.opdt.keycloak.cassandra.authSession.persistence;

import com.datastax.oss.driver.internal.core.util.concurrent.LazyReference;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class AuthSessionMapperImpl__MapperGenerated implements AuthSessionMapper {

  private final DefaultMapperContext context;

  private final LazyReference<AuthSessionDao> authSessionDaoCache;

  public AuthSessionMapperImpl__MapperGenerated(DefaultMapperContext context) {
    this.context = context;
    // The lambda runs AuthSessionDaoImpl__MapperGenerated.init, which blocks while statements are
    // prepared, so the first authSessionDao call must not come from a driver thread.
    this.authSessionDaoCache = new LazyReference<AuthSessionDao>(() -> AuthSessionDaoImpl__MapperGenerated.init(context));
  }

  @Override
  public AuthSessionDao authSessionDao() {
    return authSessionDaoCache.get();
  }
}
