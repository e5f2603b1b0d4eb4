package de.selveria.opdt.keycloak.cassandra.realm.persistence;

import com.datastax.oss.driver.internal.core.util.concurrent.LazyReference;
import com.datastax.oss.driver.internal.mapper.DefaultMapperContext;

@SuppressWarnings("ALL")
public class RealmMapperImpl__MapperGenerated implements RealmMapper {

  private final DefaultMapperContext context;

  /**
   * The DAO is created lazily, on first request, and then reused.
   */
  private final LazyReference<RealmDao> realmDaoCache;

  public RealmMapperImpl__MapperGenerated(DefaultMapperContext context) {
    this.context = context;
    // Initialisation blocks on statement preparation, so the first realmDao call must not
    // run on a driver thread.
    this.realmDaoCache = new LazyReference<RealmDao>(() -> RealmDaoImpl__MapperGenerated.init(context));
  }

  /**
   * Every call returns the same instance; only the first pays for preparing the statements.
   */
  @Override
  public RealmDao realmDao() {
    return realmDaoCache.get();
  }
}
