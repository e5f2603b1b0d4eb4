/*
 * Holds an auth event's fields in plain private fields and records in the inherited updated flag
 * whether any setter changed a value. Each setter compares the new value with the stored one and
 * ORs the result into the flag, so the flag stays set until something clears it. setDetails copies
 * the incoming map and strips undefined values before storing it. equals compares all eleven
 * properties, hashCode and toString use the id, and the nested Empty class is a shared, stateless
 * placeholder that returns null for every property.
 */
package org.keycloak.models.map.events;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.keycloak.events.EventType;
import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UndefinedValuesUtils;

public class MapAuthEventEntityImpl extends MapAuthEventEntity.AbstractAuthEventEntity implements MapAuthEventEntity {

    public MapAuthEventEntityImpl() {
    }

    /**
     * The cloner argument is accepted but not stored or called; the entity starts empty either
     * way.
     */
    public MapAuthEventEntityImpl(DeepCloner cloner) {
    }

    /**
     * Backing fields for every property; all start null.
     */
    private String fId;
    private String fClientId;
    private Map<String, String> fDetails;
    private String fError;
    private Long fExpiration;
    private String fIpAddress;
    private String fRealmId;
    private String fSessionId;
    private Long fTimestamp;
    private EventType fType;
    private String fUserId;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // The instanceof test also accepts subclasses, and the comparison reads every field
        // through its getter, so overridden getters take part.
        if (!(o instanceof MapAuthEventEntityImpl)) return false;
        MapAuthEventEntityImpl other = (MapAuthEventEntityImpl) o;
        return    Objects.equals( this.getId(),         other.getId() )
            &&    Objects.equals( this.getClientId(),   other.getClientId() )
            &&    Objects.equals( this.getDetails(),    other.getDetails() )
            &&    Objects.equals( this.getError(),      other.getError() )
            &&    Objects.equals( this.getExpiration(), other.getExpiration() )
            &&    Objects.equals( this.getIpAddress(),  other.getIpAddress() )
            &&    Objects.equals( this.getRealmId(),    other.getRealmId() )
            &&    Objects.equals( this.getSessionId(),  other.getSessionId() )
            &&    Objects.equals( this.getTimestamp(),  other.getTimestamp() )
            &&    Objects.equals( this.getType(),       other.getType() )
            &&    Objects.equals( this.getUserId(),     other.getUserId() );
    }

    @Override
    public int hashCode() {
        // Hashes on id alone, which stays consistent with equals because equal objects share an
        // id; with a null id it is 0. Changing the id after putting the entity in a hash set loses
        // it there.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Prints the id and the identity hash as eight hex digits; for example, an identity hash
        // of 42 gives "abc@0000002a", and a null id prints as "null@…".
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public void setClientId(String clientId) {
        // Example: if the stored value is "a", setting "a" leaves the flag as it was, while
        // setting "b" sets it true, and a later set back to "a" does not clear it.
        this.updated |= ! Objects.equals(this.fClientId, clientId);
        this.fClientId = clientId;
    }

    @Override
    public String getClientId() {
        return this.fClientId;
    }

    @Override
    public Map<String, String> getDetails() {
        return this.fDetails;
    }

    @Override
    public void setDetails(Map<String, String> details) {
        // Working on a copy keeps the caller's map from being changed by the removal below and
        // from being shared after the store.
        details = details == null ? null : new HashMap<>(details);
        if (details != null) {

            // Drop undefined values; a map left undefined becomes null
            details.values().removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(details)) details = null;
        } 
        // The comparison uses the cleaned copy, so a map that held only undefined values is
        // treated as null and counts as no change if null was already stored.
        this.updated |= ! Objects.equals(this.fDetails, details);
        this.fDetails = details;

    }

    @Override
    public String getError() {
        return this.fError;
    }

    @Override
    public void setError(String error) {
        this.updated |= ! Objects.equals(this.fError, error);
        this.fError = error;
    }

    @Override
    public void setExpiration(Long expiration) {
        this.updated |= ! Objects.equals(this.fExpiration, expiration);
        this.fExpiration = expiration;
    }

    @Override
    public Long getExpiration() {
        return this.fExpiration;
    }

    @Override
    public void setIpAddress(String ipAddress) {
        this.updated |= ! Objects.equals(this.fIpAddress, ipAddress);
        this.fIpAddress = ipAddress;
    }

    @Override
    public String getIpAddress() {
        return this.fIpAddress;
    }

    @Override
    public String getRealmId() {
        return this.fRealmId;
    }

    @Override
    public void setRealmId(String realmId) {
        this.updated |= ! Objects.equals(this.fRealmId, realmId);
        this.fRealmId = realmId;
    }

    @Override
    public String getSessionId() {
        return this.fSessionId;
    }

    @Override
    public void setSessionId(String sessionId) {
        this.updated |= ! Objects.equals(this.fSessionId, sessionId);
        this.fSessionId = sessionId;
    }

    @Override
    public void setTimestamp(Long timestamp) {
        this.updated |= ! Objects.equals(this.fTimestamp, timestamp);
        this.fTimestamp = timestamp;
    }

    @Override
    public Long getTimestamp() {
        return this.fTimestamp;
    }

    @Override
    public EventType getType() {
        return this.fType;
    }

    @Override
    public void setType(EventType type) {
        this.updated |= ! Objects.equals(this.fType, type);
        this.fType = type;
    }

    @Override
    public void setUserId(String userId) {
        this.updated |= ! Objects.equals(this.fUserId, userId);
        this.fUserId = userId;
    }

    @Override
    public String getUserId() {
        return this.fUserId;
    }

    public static class Empty extends MapAuthEventEntity.AbstractAuthEventEntity implements MapAuthEventEntity {

        public static final Empty INSTANCE = new Empty();

        @Override
        public String getId() {
            return null;
        }

        @Override
        public void setId(String id) {
        }

        @Override
        public void setClientId(String clientId) {
        }

        @Override
        public String getClientId() {
            return null;
        }

        @Override
        public Map<String, String> getDetails() {
            return null;
        }

        @Override
        public void setDetails(Map<String, String> details) {
        }

        @Override
        public String getError() {
            return null;
        }

        @Override
        public void setError(String error) {
        }

        @Override
        public void setExpiration(Long expiration) {
        }

        @Override
        public Long getExpiration() {
            return null;
        }

        @Override
        public void setIpAddress(String ipAddress) {
        }

        @Override
        public String getIpAddress() {
            return null;
        }

        @Override
        public String getRealmId() {
            return null;
        }

        @Override
        public void setRealmId(String realmId) {
        }

        @Override
        public String getSessionId() {
            return null;
        }

        @Override
        public void setSessionId(String sessionId) {
        }

        @Override
        public void setTimestamp(Long timestamp) {
        }

        @Override
        public Long getTimestamp() {
            return null;
        }

        @Override
        public EventType getType() {
            return null;
        }

        @Override
        public void setType(EventType type) {
        }

        @Override
        public void setUserId(String userId) {
        }

        @Override
        public String getUserId() {
            return null;
        }

        @Override
        public boolean isUpdated() {
            return false;
        }
    }

}
