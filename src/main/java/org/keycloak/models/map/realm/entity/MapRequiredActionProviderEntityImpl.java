/*
 * Stores the eight properties of a required-action provider entity in plain fields and records, in
 * the updated flag inherited from UpdatableEntity.Impl, whether any setter actually changed a
 * value. setConfig differs from the other setters: it copies the incoming map and strips values
 * that UndefinedValuesUtils reports as undefined before it compares and stores. Equality covers
 * all eight properties, while hashing uses only the id. The nested Empty class is a stateless
 * variant that ignores writes.
 */
package org.keycloak.models.map.realm.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UndefinedValuesUtils;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapRequiredActionProviderEntityImpl extends UpdatableEntity.Impl implements MapRequiredActionProviderEntity {

    private String fId;
    private String fAlias;
    /**
     * Holds the map built inside setConfig, never the caller's own map object.
     */
    private Map<String, String> fConfig;
    private Boolean fDefaultAction;
    private Boolean fEnabled;
    private String fName;
    private Integer fPriority;
    private String fProviderId;

    public MapRequiredActionProviderEntityImpl() {
    }

    /**
     * Ignores the cloner; the entity starts with every property null.
     */
    public MapRequiredActionProviderEntityImpl(final DeepCloner cloner) { }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MapRequiredActionProviderEntityImpl)) return false;
        MapRequiredActionProviderEntityImpl other = (MapRequiredActionProviderEntityImpl) o;
        // All eight properties must match, read through the getters so that subclass overrides
        // take part.
        return Objects.equals(this.getId(), other.getId())
          && Objects.equals(this.getAlias(), other.getAlias())
          && Objects.equals(this.getConfig(), other.getConfig())
          && Objects.equals(this.getName(), other.getName())
          && Objects.equals(this.getPriority(), other.getPriority())
          && Objects.equals(this.getProviderId(), other.getProviderId())
          && Objects.equals(this.isDefaultAction(), other.isDefaultAction())
          && Objects.equals(this.isEnabled(), other.isEnabled());
    }

    /**
     * Hashing only the id stays consistent with equals, because equal entities always have equal
     * ids; entities sharing an id but differing elsewhere simply collide.
     */
    @Override
    public int hashCode() {
        // Without an id the hash is 0, so two equal id-less entities hash alike.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Prints the id, or null when none is set, followed by the identity hash, e.g.
        // abc@0001a2b3.
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public void setId(String id) {
        // Comparing before assigning makes the flag reflect a real change; setting the same id
        // twice in a row raises it at most once.
        this.updated |= !Objects.equals(this.fId, id);
        this.fId = id;
    }

    @Override
    public String getAlias() {
        return fAlias;
    }

    @Override
    public void setAlias(String alias) {
        this.updated |= !Objects.equals(this.fAlias, alias);
        this.fAlias = alias;
    }

    @Override
    public Map<String, String> getConfig() {
        // Returns the stored map itself, not a copy.
        return fConfig;
    }

    @Override
    public void setConfig(Map<String, String> config) {
        // Copying first keeps later changes to the caller's map from reaching this entity and lets
        // entries be removed without altering the caller's map.
        config = config == null ? null : new HashMap<>(config);
        if (config != null) {
            // Drops each entry whose value UndefinedValuesUtils deems undefined; {a=x, b=y} with y
            // undefined becomes {a=x}.
            config.values().removeIf(UndefinedValuesUtils::isUndefined);
            // If what remains counts as undefined as a whole, null is stored instead, so such a
            // map and null compare equal below.
            if (UndefinedValuesUtils.isUndefined(config)) {
                config = null;
            }
        }
        // The comparison uses the cleaned map, so a map that differs from the stored one only in
        // undefined values does not raise the flag.
        this.updated |= !Objects.equals(this.fConfig, config);
        this.fConfig = config;
    }

    @Override
    public Boolean isDefaultAction() {
        return fDefaultAction;
    }

    @Override
    public void setDefaultAction(Boolean defaultAction) {
        this.updated |= !Objects.equals(this.fDefaultAction, defaultAction);
        this.fDefaultAction = defaultAction;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        this.updated |= !Objects.equals(this.fEnabled, enabled);
        this.fEnabled = enabled;
    }

    @Override
    public Boolean isEnabled() {
        return fEnabled;
    }

    @Override
    public String getName() {
        return fName;
    }

    @Override
    public void setName(String name) {
        this.updated |= !Objects.equals(this.fName, name);
        this.fName = name;
    }

    @Override
    public Integer getPriority() {
        return fPriority;
    }

    @Override
    public void setPriority(Integer priority) {
        this.updated |= !Objects.equals(this.fPriority, priority);
        this.fPriority = priority;
    }

    @Override
    public String getProviderId() {
        return fProviderId;
    }

    @Override
    public void setProviderId(String providerId) {
        this.updated |= !Objects.equals(this.fProviderId, providerId);
        this.fProviderId = providerId;
    }

    /**
     * A null-object form of the entity: every getter returns null and it never equals a populated
     * instance, as equals there requires MapRequiredActionProviderEntityImpl.
     */
    public static class Empty extends UpdatableEntity.Impl implements MapRequiredActionProviderEntity {

        /**
         * One shared instance serves all callers, since the class holds no fields of its own.
         */
        public static final Empty INSTANCE = new Empty();

        /* Empty entity does not accept modifications and does not have updated=true */
        @Override public String getId() { return null; }
        @Override public void setId(String id) { }
        @Override public String getAlias() { return null; }
        @Override public void setAlias(String alias) { }
        @Override public Map<String, String> getConfig() { return null; }
        @Override public void setConfig(Map<String, String> config) { }
        @Override public Boolean isDefaultAction() { return null; }
        @Override public void setDefaultAction(Boolean defaultAction) { }
        @Override public void setEnabled(Boolean enabled) { }
        @Override public Boolean isEnabled() { return null; }
        @Override public String getName() { return null; }
        @Override public void setName(String name) { }
        @Override public Integer getPriority() { return null; }
        @Override public void setPriority(Integer priority) { }
        @Override public String getProviderId() { return null; }
        @Override public void setProviderId(String providerId) { }

        @Override
        public boolean isUpdated() { return false; }
    }
}
