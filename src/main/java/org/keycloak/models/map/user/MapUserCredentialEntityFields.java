/*
 * Describes each field of a user credential entity as an enum constant that knows its value type
 * and its CamelCase and dashed names. Each constant reads or writes its field on a given entity by
 * calling the matching typed accessor. Code that holds only a constant, such as the field
 * delegate, can therefore get or set any field without knowing which one it is.
 */
package org.keycloak.models.map.user;

import org.keycloak.models.map.common.EntityField;

public enum MapUserCredentialEntityFields implements EntityField<MapUserCredentialEntity> {

    ID {
        // Static constants inside a constant body are visible only within that body; outside code
        // reads the names through getName and getNameDashed.
        public static final String FIELD_NAME = "Id";
        public static final String FIELD_NAME_DASHED = "id";

        // Matches the cast in set, so a value that is not an instance of this class fails there.
        public Class<?> getFieldClass() { return String.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        // T is unchecked: the cast throws ClassCastException for any other non-null type, while
        // null reaches setId unchanged.
        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            e.setId((String) value);
        }

        @Override
        public String get(MapUserCredentialEntity e) {
            return e.getId();
        }
    },

    CREATED_DATE {
        public static final String FIELD_NAME = "CreatedDate";
        // The dashed form lowercases each word and joins the words with a hyphen, so CreatedDate
        // becomes created-date.
        public static final String FIELD_NAME_DASHED = "created-date";

        public Class<?> getFieldClass() { return Long.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        @Override
        public Long get(MapUserCredentialEntity e) {
            return e.getCreatedDate();
        }

        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            // The cast is to Long and not to a primitive, so a null value clears the date instead
            // of failing on unboxing.
            e.setCreatedDate((Long) value);
        }
    },

    CREDENTIAL_DATA {
        public static final String FIELD_NAME = "CredentialData";
        public static final String FIELD_NAME_DASHED = "credential-data";

        public Class<?> getFieldClass() { return String.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            e.setCredentialData((String) value);
        }

        @Override
        public String get(MapUserCredentialEntity e) {
            return e.getCredentialData();
        }
    },

    SECRET_DATA {
        public static final String FIELD_NAME = "SecretData";
        public static final String FIELD_NAME_DASHED = "secret-data";

        public Class<?> getFieldClass() { return String.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        @Override
        public String get(MapUserCredentialEntity e) {
            return e.getSecretData();
        }

        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            e.setSecretData((String) value);
        }
    },

    TYPE {
        public static final String FIELD_NAME = "Type";
        public static final String FIELD_NAME_DASHED = "type";

        public Class<?> getFieldClass() { return String.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        @Override
        public String get(MapUserCredentialEntity e) {
            return e.getType();
        }

        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            e.setType((String) value);
        }
    },

    USER_LABEL {
        public static final String FIELD_NAME = "UserLabel";
        public static final String FIELD_NAME_DASHED = "user-label";

        public Class<?> getFieldClass() { return String.class; }
        public String getName() { return FIELD_NAME; }
        public String getNameDashed() {return FIELD_NAME_DASHED; }

        @Override
        public String get(MapUserCredentialEntity e) {
            return e.getUserLabel();
        }

        @Override
        public <T> void set(MapUserCredentialEntity e, T value) {
            e.setUserLabel((String) value);
        }
    },
}
