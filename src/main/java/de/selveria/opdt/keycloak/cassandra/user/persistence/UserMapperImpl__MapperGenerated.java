package de.selveria.opdt.keycloak.cassandra.user.persistence;

import com.datastax.oss.driver.internal.core.util.concurrent.LazyReference;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class UserMapperImpl__MapperGenerated implements UserMapper {

  /**
   * The lambda below captures the constructor argument, so the DAO is built from the same context
   * kept here.
   */
  private final DefaultMapperContext context;

  /**
   * The DAO is created lazily, on first request, and then reused.
   */
  private final LazyReference<UserDao> userDaoCache;

  public UserMapperImpl__MapperGenerated(DefaultMapperContext context) {
    this.context = context;
    // Initialisation blocks on statement preparation, so the first userDao call must not
    // run on a driver thread.
    this.userDaoCache = new LazyReference<UserDao>(() -> UserDaoImpl__MapperGenerated.init(context));
  }

  @Override
  public UserDao userDao() {
    // Every caller gets the same DAO instance, so the DAO must hold no per-request state.
    return userDaoCache.get();
  }
}
