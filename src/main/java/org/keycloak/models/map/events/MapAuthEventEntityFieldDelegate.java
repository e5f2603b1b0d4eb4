/*
 * Stores an auth-event entity's fields in an EntityFieldDelegate rather than in its own fields.
 * Each getter reads the value keyed by its MapAuthEventEntityFields constant and casts it to the
 * declared type; each setter writes the value under that constant. Change tracking (isUpdated,
 * clearUpdatedFlag) is also handed to the same delegate, which holds all state. Callers can reach
 * the underlying delegate through getEntityFieldDelegate.
 */
package org.keycloak.models.map.events;

import java.util.Map;

import org.keycloak.events.EventType;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

/**
 * EntityFieldDelegate-based implementation of MapAuthEventEntity.
 *
 */
public class MapAuthEventEntityFieldDelegate extends MapAuthEventEntity.AbstractAuthEventEntity implements MapAuthEventEntity, HasEntityFieldDelegate<MapAuthEventEntity> {

    /**
     * Single holder of all field values and of the updated flag; this class keeps nothing else.
     */
    private final EntityFieldDelegate<MapAuthEventEntity> entityFieldDelegate;

    public MapAuthEventEntityFieldDelegate(EntityFieldDelegate<MapAuthEventEntity> entityFieldDelegate) {
       this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapAuthEventEntity> getEntityFieldDelegate() {
        // Exposes the backing delegate, so code with this entity can work on the field store
        // directly.
        return this.entityFieldDelegate;
    }

    @Override
    public boolean isUpdated() {
        // The updated state lives in the delegate, so calling set through either this class or the
        // delegate affects this result the same way.
        return this.entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        this.entityFieldDelegate.clearUpdatedFlag();
    }

    @Override
    public String getId() {
        // The delegate returns Object; the cast assumes the value stored under ID is a String and
        // fails with ClassCastException otherwise.
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        // Writes go straight to the delegate keyed by the enum constant; any comparison with the
        // old value is up to the delegate.
        entityFieldDelegate.set(MapAuthEventEntityFields.ID, id);
    }

    @Override
    public Long getExpiration() {
        return (Long) entityFieldDelegate.get(MapAuthEventEntityFields.EXPIRATION);
    }

    @Override
    public void setExpiration(Long expiration) {
        entityFieldDelegate.set(MapAuthEventEntityFields.EXPIRATION, expiration);
    }

    @Override
    public Long getTimestamp() {
        return (Long) entityFieldDelegate.get(MapAuthEventEntityFields.TIMESTAMP);
    }

    @Override
    public void setTimestamp(Long timestamp) {
        entityFieldDelegate.set(MapAuthEventEntityFields.TIMESTAMP, timestamp);
    }

    @Override
    public EventType getType() {
        return (EventType) entityFieldDelegate.get(MapAuthEventEntityFields.TYPE);
    }

    @Override
    public void setType(EventType type) {
        entityFieldDelegate.set(MapAuthEventEntityFields.TYPE, type);
    }

    @Override
    public String getRealmId() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.REALM_ID);
    }

    @Override
    public void setRealmId(String realmId) {
        entityFieldDelegate.set(MapAuthEventEntityFields.REALM_ID, realmId);
    }

    @Override
    public String getClientId() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.CLIENT_ID);
    }

    @Override
    public void setClientId(String clientId) {
        entityFieldDelegate.set(MapAuthEventEntityFields.CLIENT_ID, clientId);
    }

    @Override
    public String getUserId() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.USER_ID);
    }

    @Override
    public void setUserId(String userId) {
        entityFieldDelegate.set(MapAuthEventEntityFields.USER_ID, userId);
    }

    @Override
    public String getSessionId() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.SESSION_ID);
    }

    @Override
    public void setSessionId(String sessionId) {
        entityFieldDelegate.set(MapAuthEventEntityFields.SESSION_ID, sessionId);
    }

    @Override
    public String getIpAddress() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.IP_ADDRESS);
    }

    @Override
    public void setIpAddress(String ipAddress) {
        entityFieldDelegate.set(MapAuthEventEntityFields.IP_ADDRESS, ipAddress);
    }

    @Override
    public String getError() {
        return (String) entityFieldDelegate.get(MapAuthEventEntityFields.ERROR);
    }

    @Override
    public void setError(String error) {
        entityFieldDelegate.set(MapAuthEventEntityFields.ERROR, error);
    }

    @Override
    public Map<String, String> getDetails() {
        // Unchecked cast: only the raw map reference is checked at runtime, so wrong key or value
        // types surface later, where the entries are used.
        return (Map<String, String>) entityFieldDelegate.get(MapAuthEventEntityFields.DETAILS);
    }

    @Override
    public void setDetails(Map<String, String> details) {
        entityFieldDelegate.set(MapAuthEventEntityFields.DETAILS, details);
    }
}
