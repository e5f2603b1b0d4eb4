/*
 * Forwards every getter and setter of the auth-event entity to an entity object obtained from a
 * DelegateProvider. Each call names the field it touches, using the MapAuthEventEntityFields
 * constant. Reads pass true as the first argument, and writes pass false together with the value
 * about to be stored, so the provider can pick a different target per field and per kind of
 * access. The only state held is the provider; isUpdated is answered by the provider itself rather
 * than by any delegate.
 */
package org.keycloak.models.map.events;

import java.util.Map;

import org.keycloak.events.EventType;
import org.keycloak.models.map.common.delegate.DelegateProvider;

import static org.keycloak.models.map.events.MapAuthEventEntityFields.*;

public class MapAuthEventEntityDelegate implements MapAuthEventEntity {

    /**
     * Chooses the entity for each access; every method here goes through it.
     */
    private final DelegateProvider<MapAuthEventEntity> delegateProvider;

    public MapAuthEventEntityDelegate(DelegateProvider<MapAuthEventEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public boolean isUpdated() {
        // Change tracking is asked of the provider as a whole, not of any field's delegate, so
        // there is no field argument here.
        return delegateProvider.isUpdated();
    }

    @Override
    public String getId() {
        // Getters pass true and only the field, so the provider can select its target before any
        // value is involved.
        return delegateProvider.getDelegate(true, ID).getId();
    }

    @Override
    public void setId(String id) {
        // Setters pass false, the field and the new value, then call the same setter on whatever
        // entity the provider returns; the value therefore travels twice, once as a hint and once
        // as the write.
        delegateProvider.getDelegate(false, ID, id).setId(id);
    }

    @Override
    public Long getExpiration() {
        return delegateProvider.getDelegate(true, EXPIRATION).getExpiration();
    }

    @Override
    public void setExpiration(Long expiration) {
        delegateProvider.getDelegate(false, EXPIRATION, expiration).setExpiration(expiration);
    }

    @Override
    public Long getTimestamp() {
        return delegateProvider.getDelegate(true, TIMESTAMP).getTimestamp();
    }

    @Override
    public void setTimestamp(Long timestamp) {
        delegateProvider.getDelegate(false, TIMESTAMP, timestamp).setTimestamp(timestamp);
    }

    @Override
    public EventType getType() {
        return delegateProvider.getDelegate(true, TYPE).getType();
    }

    @Override
    public void setType(EventType type) {
        delegateProvider.getDelegate(false, TYPE, type).setType(type);
    }

    @Override
    public String getRealmId() {
        return delegateProvider.getDelegate(true, REALM_ID).getRealmId();
    }

    @Override
    public void setRealmId(String realmId) {
        delegateProvider.getDelegate(false, REALM_ID, realmId).setRealmId(realmId);
    }

    @Override
    public String getClientId() {
        return delegateProvider.getDelegate(true, CLIENT_ID).getClientId();
    }

    @Override
    public void setClientId(String clientId) {
        delegateProvider.getDelegate(false, CLIENT_ID, clientId).setClientId(clientId);
    }

    @Override
    public String getUserId() {
        return delegateProvider.getDelegate(true, USER_ID).getUserId();
    }

    @Override
    public void setUserId(String userId) {
        delegateProvider.getDelegate(false, USER_ID, userId).setUserId(userId);
    }

    @Override
    public String getSessionId() {
        return delegateProvider.getDelegate(true, SESSION_ID).getSessionId();
    }

    @Override
    public void setSessionId(String sessionId) {
        delegateProvider.getDelegate(false, SESSION_ID, sessionId).setSessionId(sessionId);
    }

    @Override
    public String getIpAddress() {
        return delegateProvider.getDelegate(true, IP_ADDRESS).getIpAddress();
    }

    @Override
    public void setIpAddress(String ipAddress) {
        delegateProvider.getDelegate(false, IP_ADDRESS, ipAddress).setIpAddress(ipAddress);
    }

    @Override
    public String getError() {
        return delegateProvider.getDelegate(true, ERROR).getError();
    }

    @Override
    public void setError(String error) {
        delegateProvider.getDelegate(false, ERROR, error).setError(error);
    }

    @Override
    public Map<String, String> getDetails() {
        // The map returned is whatever the chosen delegate returns; nothing is copied here.
        return delegateProvider.getDelegate(true, DETAILS).getDetails();
    }

    @Override
    public void setDetails(Map<String, String> details) {
        // As with the other setters, the map goes both to the provider and to the delegate's
        // setDetails.
        delegateProvider.getDelegate(false, DETAILS, details).setDetails(details);
    }

}
