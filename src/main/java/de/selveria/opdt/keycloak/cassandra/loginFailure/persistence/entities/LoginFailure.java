/*
 * Row of the login failure table: the primary key is user id then failure id, so one user can hold
 * several failure rows in a single partition. Counters and times are boxed, so a column that was
 * never written reads back as null instead of zero.
 */
package de.selveria.opdt.keycloak.cassandra.loginFailure.persistence.entities;

import com.datastax.oss.driver.api.mapper.annotations.ClusteringColumn;
import com.datastax.oss.driver.api.mapper.annotations.CqlName;
import com.datastax.oss.driver.api.mapper.annotations.Entity;
import com.datastax.oss.driver.api.mapper.annotations.PartitionKey;

/**
 * One recorded login failure of a user, with the values of Keycloak's UserLoginFailureModel.
 */
@Entity
@CqlName("login_failures")
public class LoginFailure {
    /**
     * Partition key, and the only value LoginFailureDao needs to find or delete all of a user's
     * rows.
     */
    @PartitionKey
    private String userId;

    /**
     * Clustering column; saving with an existing user and id overwrites that row instead of adding
     * a new one.
     */
    @ClusteringColumn
    private String id;

    private Integer failedLoginNotBefore;

    private Integer numFailures;

    /**
     * This is a Long while failedLoginNotBefore is an Integer; the schema's column types must
     * match these Java types for the DAO to build.
     */
    private Long lastFailure;

    private String lastIpFailure;

    public LoginFailure() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getFailedLoginNotBefore() {
        return failedLoginNotBefore;
    }

    public void setFailedLoginNotBefore(Integer failedLoginNotBefore) {
        this.failedLoginNotBefore = failedLoginNotBefore;
    }

    public Integer getNumFailures() {
        return numFailures;
    }

    public void setNumFailures(Integer numFailures) {
        this.numFailures = numFailures;
    }

    public Long getLastFailure() {
        return lastFailure;
    }

    public void setLastFailure(Long lastFailure) {
        this.lastFailure = lastFailure;
    }

    public String getLastIpFailure() {
        return lastIpFailure;
    }

    public void setLastIpFailure(String lastIpFailure) {
        this.lastIpFailure = lastIpFailure;
    }
}
