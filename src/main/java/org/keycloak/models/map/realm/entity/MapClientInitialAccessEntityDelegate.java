/*
 * A client initial access entity that stores nothing itself. Each accessor asks the
 * DelegateProvider for an entity, naming the MapClientInitialAccessEntityFields constant involved,
 * and forwards the call to it. Reads pass true and the field; writes pass false, the field and the
 * new value. This lets the provider pick an entity per field and, for writes, per value.
 */
package org.keycloak.models.map.realm.entity;

import org.keycloak.models.map.common.delegate.DelegateProvider;

public class MapClientInitialAccessEntityDelegate implements MapClientInitialAccessEntity {

    /**
     * This is dereferenced on every call, isUpdated included, so a null provider makes the first
     * call throw NullPointerException.
     */
    private final DelegateProvider<MapClientInitialAccessEntity> delegateProvider;

    public MapClientInitialAccessEntityDelegate(DelegateProvider<MapClientInitialAccessEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public boolean isUpdated() {
        return delegateProvider.isUpdated();
    }

    @Override
    public String getId() {
        return delegateProvider.getDelegate(true, MapClientInitialAccessEntityFields.ID).getId();
    }

    @Override
    public void setId(String id) {
        delegateProvider.getDelegate(false, MapClientInitialAccessEntityFields.ID, id).setId(id);
    }

    @Override
    public Long getExpiration() {
        return delegateProvider.getDelegate(true, MapClientInitialAccessEntityFields.EXPIRATION).getExpiration();
    }

    /**
     * The value goes both to the provider, so it can choose the target, and to the chosen entity's
     * setter. The other setters follow the same pattern.
     */
    @Override
    public void setExpiration(Long expiration) {
        delegateProvider.getDelegate(false, MapClientInitialAccessEntityFields.EXPIRATION, expiration).setExpiration(expiration);
    }

    @Override
    public Long getTimestamp() {
        return delegateProvider.getDelegate(true, MapClientInitialAccessEntityFields.TIMESTAMP).getTimestamp();
    }

    @Override
    public void setTimestamp(Long timestamp) {
        delegateProvider.getDelegate(false, MapClientInitialAccessEntityFields.TIMESTAMP, timestamp).setTimestamp(timestamp);
    }

    @Override
    public Integer getCount() {
        return delegateProvider.getDelegate(true, MapClientInitialAccessEntityFields.COUNT).getCount();
    }

    @Override
    public void setCount(Integer count) {
        delegateProvider.getDelegate(false, MapClientInitialAccessEntityFields.COUNT, count).setCount(count);
    }

    @Override
    public Integer getRemainingCount() {
        return delegateProvider.getDelegate(true, MapClientInitialAccessEntityFields.REMAINING_COUNT).getRemainingCount();
    }

    @Override
    public void setRemainingCount(Integer remainingCount) {
        delegateProvider.getDelegate(false, MapClientInitialAccessEntityFields.REMAINING_COUNT, remainingCount).setRemainingCount(remainingCount);
    }
}
