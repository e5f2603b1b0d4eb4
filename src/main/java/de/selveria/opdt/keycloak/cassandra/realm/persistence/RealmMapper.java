/*
 * Mapper whose generated implementation builds RealmDao once, on the first call, and caches it.
 */
package de.selveria.opdt.keycloak.cassandra.realm.persistence;

import com.datastax.oss.driver.api.mapper.annotations.DaoFactory;
import com.datastax.oss.driver.api.mapper.annotations.Mapper;

@Mapper
public interface RealmMapper {
    @DaoFactory
    RealmDao realmDao();
}
