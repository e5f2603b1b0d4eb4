/*
 * Holds an authentication flow entity's six fields in plain fields and tracks whether any setter
 * changed them. Each setter compares the old and new value with Objects.equals and ORs the result
 * into the inherited updated flag. The flag turns on at the first real change and stays on until
 * clearUpdatedFlag is called. Equality covers all six fields, while hashing and toString use only
 * the id. The nested Empty type answers null to every getter, ignores every setter and never
 * reports an update.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapAuthenticationFlowEntityImpl extends UpdatableEntity.Impl implements MapAuthenticationFlowEntity {
    
    private String fId;
    private String fAlias;
    private Boolean fBuiltIn;
    private String fDescription;
    private String fProviderId;
    private Boolean fTopLevel;

    public MapAuthenticationFlowEntityImpl() {
    }

    public MapAuthenticationFlowEntityImpl(DeepCloner cloner) {
    }

    /**
     * Requires identical field values on both sides, nulls included, and only accepts other
     * MapAuthenticationFlowEntityImpl objects. A delegate entity with the same values is therefore
     * not equal. Equal objects always have equal ids, so this stays consistent with the id-only
     * hashCode.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (! (o instanceof MapAuthenticationFlowEntityImpl)) return false;
        MapAuthenticationFlowEntityImpl other = (MapAuthenticationFlowEntityImpl) o;
        return Objects.equals(getId(), other.getId()) 
            && Objects.equals(getAlias(), other.getAlias())
            && Objects.equals(getDescription(), other.getDescription())
            && Objects.equals(getProviderId(), other.getProviderId()) 
            && Objects.equals(isBuiltIn(), other.isBuiltIn())
            && Objects.equals(isTopLevel(), other.isTopLevel());
    }

    @Override
    public int hashCode() {
        // Is 0 while the id is null. Setting the id later changes the hash, so an instance already
        // placed in a hash set or map can no longer be found there.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Shows the id and the identity hash as eight hex digits. Two distinct objects with id "x"
        // print as, for example, x@1b6d3586 and x@4554617c, and a null id prints as null@ followed
        // by the hash.
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public void setId(String id) {
        // The |= keeps the flag once it is set. With fId "a", setId("a") leaves the flag as it was
        // and setId("b") sets it. A later setId("a") does not clear it again.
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
    public Boolean isBuiltIn() {
        return fBuiltIn;
    }

    @Override
    public void setBuiltIn(Boolean builtIn) {
        this.updated |= ! Objects.equals(this.fBuiltIn, builtIn);
        this.fBuiltIn = builtIn;
    }

    @Override
    public void setDescription(String description) {
        this.updated |= ! Objects.equals(this.fDescription, description);
        this.fDescription = description;
    }

    @Override
    public String getDescription() {
        return fDescription;
    }

    @Override
    public void setProviderId(String providerId) {
        this.updated |= ! Objects.equals(this.fProviderId, providerId);
        this.fProviderId = providerId;
    }

    @Override
    public String getProviderId() {
        return fProviderId;
    }

    @Override
    public Boolean isTopLevel() {
        return fTopLevel;
    }

    @Override
    public void setTopLevel(Boolean topLevel) {
        this.updated |= ! Objects.equals(this.fTopLevel, topLevel);
        this.fTopLevel = topLevel;
    }

    /**
     * Every getter returns null, every setter discards its argument and isUpdated is forced to
     * false. Writes made through this type are lost without any error.
     */
    public static class Empty extends UpdatableEntity.Impl implements MapAuthenticationFlowEntity {

        /**
         * One shared instance suffices because Empty keeps no field values of its own.
         */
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
        public Boolean isBuiltIn() {
            return null;
        }

        @Override
        public void setBuiltIn(Boolean builtin) {

        }

        
        @Override
        public void setDescription(String description) {

        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public void setProviderId(String providerId) {

        }

        @Override
        public String getProviderId() {
            return null;
        }

        @Override
        public Boolean isTopLevel() {
            return null;
        }

        @Override
        public void setTopLevel(Boolean topLevel) {

        }

        @Override
        public boolean isUpdated() {
            return false;
        }
    }
}
