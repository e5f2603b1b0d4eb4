/*
 * Declares the mapper entry point from which callers obtain the LoginFailureDao used for all login
 * failure storage.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import com.datastax.oss.driver.api.mapper.annotations.DaoFactory;
import com.datastax.oss.driver.api.mapper.annotations.Mapper;

@Mapper
public interface LoginFailureMapper {

    @DaoFactory
    LoginFailureDao loginFailureDao();
}
