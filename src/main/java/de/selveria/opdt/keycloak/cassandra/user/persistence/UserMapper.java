/*
 * Declares the object mapper entry point for the user tables; its single factory method returns
 * the user DAO.
 */
package de.selveria.opdt.keycloak.cassandra.user.persistence;

import com.datastax.oss.driver.api.mapper.annotations.DaoFactory;
import com.datastax.oss.driver.api.mapper.annotations.Mapper;

@Mapper
public interface UserMapper {
    @DaoFactory
    UserDao userDao();
}
