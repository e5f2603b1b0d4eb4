/*
 * Lists the seven component entity fields, giving each a PascalCase name, a dashed name, a Java
 * type, and a get and set that call the matching MapComponentEntity accessor through a switch.
 * MapComponentEntityFieldDelegate uses these constants as keys. getFieldClass, set and get must
 * each list every constant; one missing from any switch reaches the default and throws
 * IllegalStateException.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.EntityField;

public enum MapComponentEntityFields implements EntityField<MapComponentEntity> {

    ID ("Id", "id"),
    CONFIG("Config"),
    NAME("Name"),
    PARENT_ID("ParentId", "parent-id"),
    PROVIDER_ID("ProviderId", "provider-id"),
    PROVIDER_TYPE("ProviderType", "provider-type"),
    SUB_TYPE("SubType", "sub-type");

    private final String fieldName;
    private final String nameDashed;

    /**
     * Lowercases to get the dashed form, e.g. "Config" becomes "config" and "Name" becomes "name";
     * multi-word fields pass it explicitly, as "parent-id" for ParentId.
     */
    private MapComponentEntityFields(String fieldName) {
        this(fieldName, fieldName.toLowerCase());
    }

    private MapComponentEntityFields(String fieldName, String nameDashed) {
        this.fieldName = fieldName;
        this.nameDashed = nameDashed;
    }

    /**
     * Returns the field name in PascalCase.
     */
    public String getName() {
        return fieldName;
    }

    public String getNameDashed() {
        return nameDashed;
    }

    @Override
    public Class<?> getFieldClass() {
        // The six string fields share one return through case fall-through; only CONFIG differs.
        switch (this) {
            case ID:
            case NAME:
            case PARENT_ID:
            case PROVIDER_ID:
            case PROVIDER_TYPE:
            case SUB_TYPE:
                return String.class;
            case CONFIG:
                // A raw Map, so the key and value types of config are not recorded here.
                return Map.class;

            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> void set(MapComponentEntity e, T value) {
        switch (this) {
            case ID:
                e.setId((String) value);
                return;

            case NAME:
                e.setName((String) value);
                return;

            case PARENT_ID:
                e.setParentId((String) value);
                return;

            case PROVIDER_ID:
                e.setProviderId((String) value);
                return;

            case PROVIDER_TYPE:
                e.setProviderType((String) value);
                return;

            case SUB_TYPE:
                e.setSubType((String) value);
                return;

            case CONFIG:
                // A raw cast: only that the value is a Map is checked at this point, not its key
                // or element types.
                e.setConfig((Map) value);
                return;

            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }

    @Override
    public Object get(MapComponentEntity e) {
        switch (this) {
            case ID:
                return e.getId();
            case NAME:
                return e.getName();
            case PARENT_ID:
                return e.getParentId();
            case PROVIDER_ID:
                return e.getProviderId();
            case PROVIDER_TYPE:
                return e.getProviderType();
            case SUB_TYPE:
                return e.getSubType();
            case CONFIG:
                return e.getConfig();
            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }
}
