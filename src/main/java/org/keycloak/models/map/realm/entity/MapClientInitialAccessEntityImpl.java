/*
 * Holds the five client-initial-access fields directly and records in the inherited updated flag
 * whether any setter changed a value. Each setter compares old and new with Objects.equals, so
 * setting the same value, or null over null, leaves the flag as it was. Any real change sets the
 * flag, and it stays set until cleared. The nested Empty class gives a shared instance that
 * returns null from every getter, ignores every setter and always reports not updated.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapClientInitialAccessEntityImpl extends UpdatableEntity.Impl implements MapClientInitialAccessEntity {

    private String fId;
    private Integer fCount;
    private Long fExpiration;
    private Integer fRemainingCount;
    private Long fTimestamp;

    public MapClientInitialAccessEntityImpl() {
    }

    /**
     * The cloner argument is not used here; the new entity starts with all fields null and not
     * updated.
     */
    public MapClientInitialAccessEntityImpl(DeepCloner cloner) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof MapClientInitialAccessEntityImpl)) return false;
        MapClientInitialAccessEntityImpl other = (MapClientInitialAccessEntityImpl) o;
        // Compares all five fields, with null equal to null, and requires the other object to be
        // this class or a subclass, so a delegate-based implementation of the same interface never
        // equals this one.
        return Objects.equals(getId(), other.getId()) &&
          Objects.equals(getCount(), other.getCount()) &&
          Objects.equals(getExpiration(), other.getExpiration()) &&
          Objects.equals(getRemainingCount(), other.getRemainingCount()) &&
          Objects.equals(getTimestamp(), other.getTimestamp());
    }

    @Override
    public int hashCode() {
        // Depends only on the id, which equals also compares, so equal entities hash alike.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Prints the id and the identity hash as eight hex digits, e.g. id "abc" with identity
        // hash 255 prints "abc@000000ff"; a null id prints as "null@".
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public void setId(String id) {
        // The |= keeps a flag set by an earlier change: setting the id from null to "a" and then
        // back to null still leaves updated true.
        this.updated |= !Objects.equals(this.fId, id);
        this.fId = id;
    }

    @Override
    public Integer getCount() {
        return this.fCount;
    }

    @Override
    public void setCount(Integer count) {
        this.updated |= ! Objects.equals(this.fCount, count);
        this.fCount = count;
    }


    @Override
    public void setExpiration(Long expiration) {
        this.updated |= ! Objects.equals(this.fExpiration, expiration);
        this.fExpiration = expiration;
    }

    @Override
    public Long getExpiration() {
        return this.fExpiration;
    }

    @Override
    public void setRemainingCount(Integer remainingCount) {
        this.updated |= ! Objects.equals(this.fRemainingCount, remainingCount);
        this.fRemainingCount = remainingCount;
    }

    @Override
    public Integer getRemainingCount() {
        return this.fRemainingCount;
    }

    @Override
    public void setTimestamp(Long timestamp) {
        this.updated |= ! Objects.equals(this.fTimestamp, timestamp);
        this.fTimestamp = timestamp;
    }

    @Override
    public Long getTimestamp() {
        return this.fTimestamp;
    }

    public static class Empty extends UpdatableEntity.Impl implements MapClientInitialAccessEntity {
        /**
         * A shared singleton; because its setters discard their values, no holder can change its
         * state through these setters.
         */
        public static final MapClientInitialAccessEntityImpl.Empty INSTANCE = new MapClientInitialAccessEntityImpl.Empty();

        @Override
        public String getId() {
            return null;
        }

        @Override
        public void setId(String id) {
        }

        @Override
        public Integer getCount() {
            return null;
        }

        @Override
        public void setCount(Integer count) {
        }

        @Override
        public void setExpiration(Long expiration) {
        }

        @Override
        public Long getExpiration() {
            return null;
        }

        @Override
        public void setRemainingCount(Integer remainingCount) {
        }

        @Override
        public Integer getRemainingCount() {
            return null;
        }

        @Override
        public void setTimestamp(Long timestamp) {
        }

        @Override
        public Long getTimestamp() {
            return null;
        }

        @Override
        public boolean isUpdated() {
            // Forced to false, so the inherited flag is never reported, whatever its value.
            return false;
        }
    }
}
