/*
 * Lists the eight properties of a required-action provider entity as enum constants. Each constant
 * carries a name, a dashed name and a value class, and knows how to read and write its property
 * through the interface getters and setters. Code that handles properties generically, such as the
 * delegate classes above, passes these constants around instead of calling named methods. set
 * accepts any type and casts it to the property's type, so callers must pass a matching value or
 * null.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.EntityField;

public enum MapRequiredActionProviderEntityFields implements EntityField<MapRequiredActionProviderEntity> {

    /**
     * Arguments are the name, the dashed name and the class that getFieldClass returns.
     */
    ID("Id", "id", String.class) {
        @Override
        public String get(MapRequiredActionProviderEntity e) {
            return e.getId();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            // Null passes the cast and is written as null; a value of any other type throws
            // ClassCastException.
            e.setId((String) value);
        }
    },

    ALIAS("Alias", "alias", String.class) {
        @Override
        public String get(MapRequiredActionProviderEntity e) {
            return e.getAlias();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setAlias((String) value);
        }
    },

    /**
     * Map.class is the raw type, so getFieldClass does not state the key and value types.
     */
    CONFIG("Config", "config", Map.class) {
        @Override
        public Map<String, String> get(MapRequiredActionProviderEntity e) {
            return e.getConfig();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            // Unchecked: because of erasure, only the Map type is verified at this point.
            e.setConfig((Map<String, String>) value);
        }
    },

    DEFAULT_ACTION("DefaultAction", "default-action", Boolean.class) {
        @Override
        public Boolean get(MapRequiredActionProviderEntity e) {
            return e.isDefaultAction();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setDefaultAction((Boolean) value);
        }
    },

    /**
     * set comes before get here, unlike in the other constants; order inside a constant body has
     * no effect.
     */
    ENABLED("Enabled", "enabled", Boolean.class) {
        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setEnabled((Boolean) value);
        }

        @Override
        public Boolean get(MapRequiredActionProviderEntity e) {
            return e.isEnabled();
        }
    },

    NAME("Name", "name", String.class) {
        @Override
        public String get(MapRequiredActionProviderEntity e) {
            return e.getName();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setName((String) value);
        }
    },

    PRIORITY("Priority", "priority", Integer.class) {
        @Override
        public Integer get(MapRequiredActionProviderEntity e) {
            return e.getPriority();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setPriority((Integer) value);
        }
    },

    PROVIDER_ID("ProviderId", "provider-id", String.class) {
        @Override
        public String get(MapRequiredActionProviderEntity e) {
            return e.getProviderId();
        }

        @Override
        public <T> void set(MapRequiredActionProviderEntity e, T value) {
            e.setProviderId((String) value);
        }
    }

    /**
     * Closes the constant list; constant order fixes ordinal() and values(), which run
     * alphabetically after ID.
     */
    ;

    private final String fieldName;
    private final String fieldNameDashed;
    private final Class<?> fieldClass;

    MapRequiredActionProviderEntityFields(final String fieldName, String fieldNameDashed, Class<?> fieldClass) {
        this.fieldName = fieldName;
        this.fieldNameDashed = fieldNameDashed;
        this.fieldClass = fieldClass;
    }

    @Override
    public String getName() {
        return fieldName;
    }

    @Override
    public String getNameDashed() {
        return fieldNameDashed;
    }

    @Override
    public Class<?> getFieldClass() {
        return fieldClass;
    }

    /**
     * Abstract, so each constant must supply its own body; a new constant without one does not
     * compile.
     */
    @Override
    public abstract <T> void set(MapRequiredActionProviderEntity e, T value);

    /**
     * Declared to return Object; constants narrow the return type, which Java permits in
     * overrides.
     */
    @Override
    public abstract Object get(MapRequiredActionProviderEntity e);
}
