/*
 * Mapper entry point for the user session tables; its single factory method returns the
 * UserSessionDao.
 */
package de.selveria.opdt.keycloak.cassandra.userSession.persistence;

import com.datastax.oss.driver.api.mapper.annotations.DaoFactory;
import com.datastax.oss.driver.api.mapper.annotations.Mapper;

@Mapper
public interface UserSessionMapper {
    @DaoFactory
    UserSessionDao userSessionDao();
}
