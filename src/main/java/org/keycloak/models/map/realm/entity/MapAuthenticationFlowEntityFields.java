/*
 * Lists the six fields of an authentication flow entity as enum constants. Each constant carries
 * its field class, its CamelCase and dashed names, and a get and set that call the matching
 * accessor on a given entity. Field-keyed code, such as the field delegate in this package, uses
 * these constants in place of the named accessors. Declaration order, and so ordinal() and
 * values(), runs ID, ALIAS, BUILT_IN, DESCRIPTION, PROVIDER_ID, TOP_LEVEL.
 */
package org.keycloak.models.map.realm.entity;

import org.keycloak.models.map.common.EntityField;

public enum MapAuthenticationFlowEntityFields implements EntityField<MapAuthenticationFlowEntity> {
    /**
     * Each constant overrides every method in its own body and nothing is shared between
     * constants. Renaming a field therefore means changing getName, getNameDashed and both
     * accessor calls inside its constant.
     */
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
        public String get(MapAuthenticationFlowEntity e) {
            return e.getId();
        }
        @Override
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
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
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
            e.setAlias((String) value);
        }
        @Override
        public String get(MapAuthenticationFlowEntity e) {
            return e.getAlias();
        }
    },
    BUILT_IN {
        public static final String FIELD_NAME = "BuiltIn";
        public static final String FIELD_NAME_DASHED = "built-in";
        // Boolean.class, not boolean.class, because isBuiltIn returns the wrapper type and so may
        // return null.
        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }
        @Override
        public String getName() {
            return "BuiltIn";
        }
        @Override
        public String getNameDashed() {
            return "built-in";
        }
        @Override
        public Boolean get(MapAuthenticationFlowEntity e) {
            return e.isBuiltIn();
        }
        @Override
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
            e.setBuiltIn((Boolean) value);
        }
    },
    DESCRIPTION {
        public static final String FIELD_NAME = "Description";
        public static final String FIELD_NAME_DASHED = "description";
        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }
        @Override
        public String getName() {
            return "Description";
        }
        @Override
        public String getNameDashed() {
            return "description";
        }
        @Override
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
            e.setDescription((String) value);
        }
        @Override
        public String get(MapAuthenticationFlowEntity e) {
            return e.getDescription();
        }
    },
    PROVIDER_ID {
        public static final String FIELD_NAME = "ProviderId";
        public static final String FIELD_NAME_DASHED = "provider-id";
        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }
        @Override
        public String getName() {
            return "ProviderId";
        }
        @Override
        public String getNameDashed() {
            return "provider-id";
        }
        @Override
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
            e.setProviderId((String) value);
        }
        @Override
        public String get(MapAuthenticationFlowEntity e) {
            return e.getProviderId();
        }
    },
    TOP_LEVEL {
        public static final String FIELD_NAME = "TopLevel";
        public static final String FIELD_NAME_DASHED = "top-level";
        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }
        @Override
        public String getName() {
            return "TopLevel";
        }
        @Override
        public String getNameDashed() {
            return "top-level";
        }
        @Override
        public Boolean get(MapAuthenticationFlowEntity e) {
            return e.isTopLevel();
        }
        @Override
        public <T> void set(MapAuthenticationFlowEntity e, T value) {
            e.setTopLevel((Boolean) value);
        }
    }
}
