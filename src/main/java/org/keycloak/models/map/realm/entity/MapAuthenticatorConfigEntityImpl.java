/*
 * Stores an authenticator config entity in three plain fields and tracks changes: each setter ORs
 * in whether the new value differs from the old one. The config setter first normalizes its input
 * before comparing. Equality compares all three fields, while hashing and toString use only the
 * id. The nested Empty type returns null from every getter, drops every write and never reports an
 * update.
 */
package org.keycloak.models.map.realm.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UndefinedValuesUtils;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapAuthenticatorConfigEntityImpl extends UpdatableEntity.Impl implements MapAuthenticatorConfigEntity {
    
    private String fId;
    private String fAlias;
    private Map<String, String> fConfig;

    public MapAuthenticatorConfigEntityImpl() {
    }

    public MapAuthenticatorConfigEntityImpl(DeepCloner cloner) {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (! (o instanceof MapAuthenticatorConfigEntityImpl)) return false;
        MapAuthenticatorConfigEntityImpl other = (MapAuthenticatorConfigEntityImpl) o;
        return Objects.equals(getId(), other.getId()) 
            && Objects.equals(getAlias(), other.getAlias())
            && Objects.equals(getConfig(), other.getConfig());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public void setId(String id) {
        this.updated |= ! Objects.equals(this.fId, id);
        this.fId = id;
    }

    @Override
    public void setAlias(String alias) {
        this.updated |= ! Objects.equals(this.fAlias, alias);
        this.fAlias = alias;
    }

    @Override
    public String getAlias() {
        return fAlias;
    }
    
    @Override
    public void setConfig(Map<String, String> config) {
        // The caller's map is copied first, so the removals below never touch the argument. Later
        // changes the caller makes to its own map do not reach this entity.
        config = config == null ? null : new HashMap<>(config);

        if (config != null) {
            // Entries whose value UndefinedValuesUtils reports as undefined are dropped. If it
            // then reports the remaining map as undefined, null is stored instead.
            config.values().removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(config)) {
                config = null;
            }
        }

        // The comparison runs after normalizing, so a map that normalizes to the current value
        // leaves the flag alone.
        this.updated |= ! Objects.equals(this.fConfig, config);
        this.fConfig = config;
    }

    @Override
    public Map<String, String> getConfig() {
        // Returns the stored map itself, not a copy. Changes made to it bypass setConfig and do
        // not set the updated flag.
        return fConfig;
    }
    
    public static class Empty extends UpdatableEntity.Impl implements MapAuthenticatorConfigEntity {

        public static final Empty INSTANCE = new Empty();

        @Override
        public String getId() {
            return null;
        }

        @Override
        public void setId(String id) {

        }

        @Override
        public void setAlias(String alias) {

        }

        @Override
        public String getAlias() {
            return null;
        }

        @Override
        public void setConfig(Map<String, String> config) {

        }

        @Override
        public Map<String, String> getConfig() {
            return null;
        }

        @Override
        public boolean isUpdated() {
            return false;
        }
    }
}
