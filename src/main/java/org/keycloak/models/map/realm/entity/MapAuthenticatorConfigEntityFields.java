/*
 * Lists the three fields of an authenticator config entity as enum constants. Each constant gives
 * the field's class, its CamelCase and dashed names, and a get and set bound to the matching
 * accessor. Field-keyed code, such as the field delegate, uses these constants in place of the
 * named accessors. Ordinal order is ID, ALIAS, CONFIG.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.EntityField;

public enum MapAuthenticatorConfigEntityFields implements EntityField<MapAuthenticatorConfigEntity> {
    ID {
        public static final String FIELD_NAME = "Id";
        public static final String FIELD_NAME_DASHED = "id";
        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }
        @Override
        public String getName() {
            return "Id";
        }
        @Override
        public String getNameDashed() {
            return "id";
        }
        @Override
        public String get(MapAuthenticatorConfigEntity e) {
            return e.getId();
        }
        @Override
        public <T> void set(MapAuthenticatorConfigEntity e, T value) {
            e.setId((String) value);
        }
    },
    ALIAS {
        public static final String FIELD_NAME = "Alias";
        public static final String FIELD_NAME_DASHED = "alias";
        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }
        @Override
        public String getName() {
            return "Alias";
        }
        @Override
        public String getNameDashed() {
            return "alias";
        }
        @Override
        public <T> void set(MapAuthenticatorConfigEntity e, T value) {
            e.setAlias((String) value);
        }
        @Override
        public String get(MapAuthenticatorConfigEntity e) {
            return e.getAlias();
        }
    },
    CONFIG {
        public static final String FIELD_NAME = "Config";
        public static final String FIELD_NAME_DASHED = "config";
        @Override
        public Class<?> getFieldClass() {
            // Only the raw Map class can be named here, so the String key and value types are not
            // visible to code that reads the field class.
            return Map.class;
        }
        @Override
        public String getName() {
            return "Config";
        }
        @Override
        public String getNameDashed() {
            return "config";
        }
        @Override
        public <T> void set(MapAuthenticatorConfigEntity e, T value) {
            // This is an unchecked cast, so any Map passes whatever its element types, and a
            // non-Map value throws ClassCastException. A null value reaches setConfig as null.
            e.setConfig((Map<String, String>)value);
        }
        @Override
        public Map<String, String> get(MapAuthenticatorConfigEntity e) {
            return e.getConfig();
        }
    }
}
