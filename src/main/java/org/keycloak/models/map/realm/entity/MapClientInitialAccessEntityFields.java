/*
 * Lists the five client-initial-access entity fields and maps each to a name, a dashed name, a
 * Java type and the matching getter and setter on the entity, so generic code can read or write a
 * field by constant. getFieldClass, set and get each switch over the same constants. A new
 * constant needs a case in all three, or it reaches the default and throws IllegalStateException.
 */
package org.keycloak.models.map.realm.entity;

import org.keycloak.models.map.common.EntityField;

public enum MapClientInitialAccessEntityFields implements EntityField<MapClientInitialAccessEntity> {

    ID ("Id", "id"),
    COUNT("Count"),
    EXPIRATION("Expiration"),
    REMAINING_COUNT("RemainingCount", "remaining-count"),
    TIMESTAMP("Timestamp", "timestamp");

    private final String fieldName;
    private final String nameDashed;

    /**
     * The one-argument form derives the dashed name by lowercasing, e.g. "Count" gives "count" and
     * "Expiration" gives "expiration". Multi-word names such as RemainingCount pass an explicit
     * dashed form instead, since lowercasing would give "remainingcount".
     */
    private MapClientInitialAccessEntityFields(String fieldName) {
        this(fieldName, fieldName.toLowerCase());
    }

    private MapClientInitialAccessEntityFields(String fieldName, String nameDashed) {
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
        // COUNT and REMAINING_COUNT are Integer, EXPIRATION and TIMESTAMP are Long, and ID is
        // String; the getters and setters below cast to the same types.
        switch (this) {
            case ID:
                return String.class;
            case COUNT:
                return Integer.class;
            case EXPIRATION:
                return Long.class;
            case REMAINING_COUNT:
                return Integer.class;
            case TIMESTAMP:
                return Long.class;
            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }

    /**
     * Unchecked: value is cast to the setter's parameter type, so passing, for example, a Long for
     * COUNT throws ClassCastException, while null passes every cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void set(MapClientInitialAccessEntity e, T value) {
        switch (this) {
            case ID:
                e.setId((String) value);
                return;

            case COUNT:
                e.setCount((Integer) value);
                return;

            case EXPIRATION:
                e.setExpiration((Long) value);
                return;

            case REMAINING_COUNT:
                e.setRemainingCount((Integer) value);
                return;

            case TIMESTAMP:
                e.setTimestamp((Long) value);
                return;

            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }

    @Override
    public Object get(MapClientInitialAccessEntity e) {
        switch (this) {
            case ID:
                return e.getId();
            case COUNT:
                return e.getCount();
            case EXPIRATION:
                return e.getExpiration();
            case REMAINING_COUNT:
                return e.getRemainingCount();
            case TIMESTAMP:
                return e.getTimestamp();
            default:
                throw new IllegalStateException("Unexpected enum value: " + this);
        }
    }
}
