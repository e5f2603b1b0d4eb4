package de.selveria.opdt.keycloak.cassandra.userSession.persistence;

import com.datastax.oss.driver.internal.core.util.concurrent.LazyReference;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class UserSessionMapperImpl__MapperGenerated implements UserSessionMapper {

  /**
   * The lambda below captures the constructor argument, so the DAO is built from the same context
   * kept here.
   */
  private final DefaultMapperContext context;

  /**
   * The DAO is created lazily, on first request, and then reused.
   */
  private final LazyReference<UserSessionDao> userSessionDaoCache;

  public UserSessionMapperImpl__MapperGenerated(DefaultMapperContext context) {
    this.context = context;
    // Initialisation blocks on statement preparation, so the first userSessionDao call must not
    // run on a driver thread.
    this.userSessionDaoCache = new LazyReference<UserSessionDao>(() -> UserSessionDaoImpl__MapperGenerated.init(context));
  }

  @Override
  public UserSessionDao userSessionDao() {
    // Every caller gets the same DAO instance, so the DAO must hold no per-request state between
    // calls.
    return userSessionDaoCache.get();
  }
}
