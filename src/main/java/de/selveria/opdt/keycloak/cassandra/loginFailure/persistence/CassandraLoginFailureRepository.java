/*
 * Adapts LoginFailureDao to the LoginFailureRepository interface, passing each call straight
 * through and turning paged results into lists.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence;

import de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities.LoginFailure;

import java.util.List;

/**
 * LoginFailureRepository over the Cassandra DAO; the DAO's iterables are read out into lists.
 */
public class CassandraLoginFailureRepository implements LoginFailureRepository {
    private final LoginFailureDao dao;

    public CassandraLoginFailureRepository(LoginFailureDao dao) {
        this.dao = dao;
    }

    @Override
    public void insertOrUpdate(LoginFailure loginFailure) {
        dao.insertOrUpdate(loginFailure);
    }

    @Override
    public List<LoginFailure> findLoginFailuresByUserId(String userId) {
        // all() fetches every remaining page before it returns, so all of the user's failures are
        // held in memory at once.
        return dao.findByUserId(userId).all();
    }

    @Override
    public void deleteLoginFailure(LoginFailure loginFailure) {
        dao.delete(loginFailure);
    }

    @Override
    public void deleteLoginFailureByUserId(String userId) {
        // Removes every failure row of the user in one statement.
        dao.deleteByUserId(userId);
    }

    @Override
    public List<LoginFailure> findAllLoginFailures() {
        // Reads the whole table into memory.
        return dao.findAll().all();
    }
}
