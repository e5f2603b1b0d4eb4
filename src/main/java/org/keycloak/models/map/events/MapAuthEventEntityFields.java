/*
 * Lists the auth-event fields as enum constants, one per property, and gives each a value class, a
 * camel-case name, a dashed name and typed get and set methods. get reads the property through the
 * entity's getter, and set casts the generic value to the property's type before calling the
 * matching setter. The constants serve as keys in the delegate classes, which name the field for
 * each access. ID is declared first, and the rest follow in alphabetical order.
 */
package org.keycloak.models.map.events;

import java.util.Map;

import org.keycloak.events.EventType;
import org.keycloak.models.map.common.EntityField;

/**
 * All auth event fields.
 *
 */
public enum MapAuthEventEntityFields implements EntityField<MapAuthEventEntity> {
    /**
     * Each constant overrides its own methods in a constant body, so adding a field means adding a
     * constant with all six members.
     */
    ID {
        @Override public Class<?> getFieldClass() { return String.class; }
        // Static constants inside the constant body hold the names returned by getName and
        // getNameDashed.
        public static final String FIELD_NAME = "Id";
        public static final String FIELD_NAME_DASHED = "id";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public String get(MapAuthEventEntity e) { return e.getId(); }
        // The cast is checked at runtime: passing a non-String throws ClassCastException before
        // setId is reached.
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setId((String) value); }
    },

    CLIENT_ID {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "ClientId";
        public static final String FIELD_NAME_DASHED = "client-id";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setClientId((String) value); }
        @Override public String get(MapAuthEventEntity e) { return e.getClientId(); }
    },

    DETAILS {
        // The raw Map class is reported, so the String key and value types are not visible through
        // getFieldClass.
        @Override public Class<?> getFieldClass() { return Map.class; }
        public static final String FIELD_NAME = "Details";
        public static final String FIELD_NAME_DASHED = "details";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public Map<String, String> get(MapAuthEventEntity e) { return e.getDetails(); }
        // Unchecked cast: a map with other element types passes here and only fails later, where
        // entries are read.
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setDetails((Map<String, String>) value); }
    },

    ERROR {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "Error";
        public static final String FIELD_NAME_DASHED = "error";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public String get(MapAuthEventEntity e) { return e.getError(); }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setError((String) value); }
    },

    EXPIRATION {
        @Override public Class<?> getFieldClass() { return Long.class; }
        public static final String FIELD_NAME = "Expiration";
        public static final String FIELD_NAME_DASHED = "expiration";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setExpiration((Long) value); }
        @Override public Long get(MapAuthEventEntity e) { return e.getExpiration(); }
    },

    IP_ADDRESS {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "IpAddress";
        public static final String FIELD_NAME_DASHED = "ip-address";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setIpAddress((String) value); }
        @Override public String get(MapAuthEventEntity e) { return e.getIpAddress(); }
    },

    REALM_ID {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "RealmId";
        public static final String FIELD_NAME_DASHED = "realm-id";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public String get(MapAuthEventEntity e) { return e.getRealmId(); }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setRealmId((String) value); }
    },

    SESSION_ID {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "SessionId";
        public static final String FIELD_NAME_DASHED = "session-id";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public String get(MapAuthEventEntity e) { return e.getSessionId(); }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setSessionId((String) value); }
    },

    TIMESTAMP {
        @Override public Class<?> getFieldClass() { return Long.class; }
        public static final String FIELD_NAME = "Timestamp";
        public static final String FIELD_NAME_DASHED = "timestamp";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setTimestamp((Long) value); }
        @Override public Long get(MapAuthEventEntity e) { return e.getTimestamp(); }
    },

    TYPE {
        // The value class is the EventType enum itself, not String.
        @Override public Class<?> getFieldClass() { return EventType.class; }
        public static final String FIELD_NAME = "Type";
        public static final String FIELD_NAME_DASHED = "type";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public EventType get(MapAuthEventEntity e) { return e.getType(); }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setType((EventType) value); }
    },

    USER_ID {
        @Override public Class<?> getFieldClass() { return String.class; }
        public static final String FIELD_NAME = "UserId";
        public static final String FIELD_NAME_DASHED = "user-id";
        @Override public String getName() { return FIELD_NAME; }
        @Override public String getNameDashed() { return FIELD_NAME_DASHED; }
        @Override public <T> void set(MapAuthEventEntity e, T value) { e.setUserId((String) value); }
        @Override public String get(MapAuthEventEntity e) { return e.getUserId(); }
    };

}
