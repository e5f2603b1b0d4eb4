/*
 * Declares login failure storage in terms of plain lists, one operation per DAO method, so callers
 * do not handle paging iterables or driver types.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;

import java.util.List;

public interface LoginFailureRepository {

    void insertOrUpdate(LoginFailure loginFailure);

    List<LoginFailure> findLoginFailuresByUserId(String userId);

    void deleteLoginFailure(LoginFailure loginFailure);

    void deleteLoginFailureByUserId(String userId);
    List<LoginFailure> findAllLoginFailures();

}
