/*
 * Presents a client-initial-access entity whose every getter and setter goes through an
 * EntityFieldDelegate, keyed by the matching MapClientInitialAccessEntityFields constant, so the
 * object itself holds no field values. Getters cast the untyped value returned by the delegate to
 * the type the entity interface declares, so the delegate must store values of those types or a
 * ClassCastException results. Change tracking also lives in the delegate: isUpdated and
 * clearUpdatedFlag forward to it rather than to the flag inherited from UpdatableEntity.Impl.
 */
package org.keycloak.models.map.realm.entity;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

public class MapClientInitialAccessEntityFieldDelegate extends UpdatableEntity.Impl implements MapClientInitialAccessEntity, HasEntityFieldDelegate<MapClientInitialAccessEntity> {

    /**
     * The single backing store and change tracker for all five fields, set once in the
     * constructor.
     */
    private final EntityFieldDelegate<MapClientInitialAccessEntity> entityFieldDelegate;

    public MapClientInitialAccessEntityFieldDelegate(EntityFieldDelegate<MapClientInitialAccessEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapClientInitialAccessEntity> getEntityFieldDelegate() {
        return entityFieldDelegate;
    }

    @Override
    public boolean isUpdated() {
        // Overrides the inherited flag, so only the writes the delegate records through set count
        // as updates.
        return entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        entityFieldDelegate.clearUpdatedFlag();
    }

    @Override
    public String getId() {
        return (String) entityFieldDelegate.get(MapClientInitialAccessEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapClientInitialAccessEntityFields.ID, id);
    }

    @Override
    public Long getExpiration() {
        return (Long) entityFieldDelegate.get(MapClientInitialAccessEntityFields.EXPIRATION);
    }

    @Override
    public void setExpiration(Long expiration) {
        entityFieldDelegate.set(MapClientInitialAccessEntityFields.EXPIRATION, expiration);
    }

    @Override
    public Long getTimestamp() {
        return (Long) entityFieldDelegate.get(MapClientInitialAccessEntityFields.TIMESTAMP);
    }

    @Override
    public void setTimestamp(Long timestamp) {
        entityFieldDelegate.set(MapClientInitialAccessEntityFields.TIMESTAMP, timestamp);
    }

    @Override
    public Integer getCount() {
        // The cast to Integer matches getFieldClass for COUNT, so a value of another type stored
        // under this key fails here on read.
        return (Integer) entityFieldDelegate.get(MapClientInitialAccessEntityFields.COUNT);
    }

    @Override
    public void setCount(Integer count) {
        entityFieldDelegate.set(MapClientInitialAccessEntityFields.COUNT, count);
    }

    @Override
    public Integer getRemainingCount() {
        return (Integer) entityFieldDelegate.get(MapClientInitialAccessEntityFields.REMAINING_COUNT);
    }

    @Override
    public void setRemainingCount(Integer remainingCount) {
        entityFieldDelegate.set(MapClientInitialAccessEntityFields.REMAINING_COUNT, remainingCount);
    }

}
