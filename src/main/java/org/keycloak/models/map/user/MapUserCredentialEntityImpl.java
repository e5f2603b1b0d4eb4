/*
 * Holds a user credential's six values in plain fields and tracks changes with the updated flag
 * inherited from UpdatableEntity.Impl. Each setter raises the flag only when the new value differs
 * from the old one by Objects.equals, and the flag stays raised until it is cleared. Equality
 * covers all six values, while the hash uses only the id. The nested Empty class is one shared
 * instance whose getters return null, whose setters do nothing and which never reports an update.
 */
package org.keycloak.models.map.user;

import java.util.Objects;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UpdatableEntity;

public class MapUserCredentialEntityImpl extends UpdatableEntity.Impl implements MapUserCredentialEntity {

    private String fId;
    private Long fCreatedDate;
    private String fCredentialData;
    private String fSecretData;
    private String fType;
    private String fUserLabel;

    public MapUserCredentialEntityImpl() {
    }

    public MapUserCredentialEntityImpl(DeepCloner cloner) {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // Only this class and its subclasses can compare equal; an Empty or a field-delegate
        // entity with the same values does not.
        if (!(o instanceof MapUserCredentialEntityImpl)) return false;
        MapUserCredentialEntityImpl other = (MapUserCredentialEntityImpl) o;
        // Equal objects always have equal ids, which keeps this consistent with the id-only
        // hashCode.
        return Objects.equals(this.getId(), other.getId())
          && Objects.equals(this.getCreatedDate(), other.getCreatedDate())
          && Objects.equals(this.getCredentialData(), other.getCredentialData())
          && Objects.equals(this.getSecretData(), other.getSecretData())
          && Objects.equals(this.getType(), other.getType())
          && Objects.equals(this.getUserLabel(), other.getUserLabel());
    }

    @Override
    public int hashCode() {
        // Is 0 while the id is null. Setting the id later changes the hash, so an entity kept in a
        // hash set or map before it gets an id cannot be found there afterwards.
        return Objects.hashCode(getId());
    }

    @Override
    public String toString() {
        // Prints the id followed by the identity hash as eight hex digits: id c1 with identity
        // hash 255 gives c1@000000ff, and a null id prints as null.
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    @Override
    public void setId(String id) {
        // An unchanged value, including null replaced by null, leaves the flag as it was, so
        // rewriting the same data does not mark the entity as changed.
        this.updated |= !Objects.equals(this.fId, id);
        this.fId = id;
    }

    @Override
    public String getId() {
        return fId;
    }

    @Override
    public Long getCreatedDate() {
        return fCreatedDate;
    }

    @Override
    public void setCreatedDate(Long fCreatedDate) {
        this.updated |= !Objects.equals(this.fCreatedDate, fCreatedDate);;
        this.fCreatedDate = fCreatedDate;
    }

    @Override
    public void setCredentialData(String credentialData) {
        this.updated |= !Objects.equals(this.fCredentialData, credentialData);
        this.fCredentialData = credentialData;
    }

    @Override
    public String getCredentialData() {
        return this.fCredentialData;
    }

    @Override
    public String getSecretData() {
        return this.fSecretData;
    }

    @Override
    public void setSecretData(String secretData) {
        this.updated |= !Objects.equals(this.fSecretData, secretData);
        this.fSecretData = secretData;
    }

    @Override
    public String getType() {
        return this.fType;
    }

    @Override
    public void setType(String type) {
        // The OR keeps an earlier change recorded: with type otp set and the flag cleared, setType
        // of otp leaves the flag false, setType of pwd raises it, and setting otp back keeps it
        // true.
        this.updated |= !java.util.Objects.equals(this.fType, type);
        this.fType = type;
    }

    @Override
    public String getUserLabel() {
        return this.fUserLabel;
    }

    @Override
    public void setUserLabel(String userLabel) {
        this.updated |= !java.util.Objects.equals(this.fUserLabel, userLabel);
        this.fUserLabel = userLabel;
    }

    public static class Empty extends UpdatableEntity.Impl implements MapUserCredentialEntity {

        /**
         * Since every setter ignores its input, sharing one instance carries no field state
         * between callers.
         */
        public static final Empty INSTANCE = new Empty();

        @Override
        public void setId(String id) {
        }

        @Override
        public String getId() {
            return null;
        }

        @Override
        public Long getCreatedDate() {
            return null;
        }

        @Override
        public void setCreatedDate(Long timestamp) {
        }

        @Override
        public void setCredentialData(String data) {
        }

        @Override
        public String getCredentialData() {
            return null;
        }

        @Override
        public String getSecretData() {
            return null;
        }

        @Override
        public void setSecretData(String value) {
        }

        @Override
        public String getType() {
            return null;
        }

        @Override
        public void setType(String type) {
        }

        @Override
        public String getUserLabel() {
            return null;
        }

        @Override
        public void setUserLabel(String userLabel) {
        }

        /**
         * Always false, whatever the inherited flag holds, since no setter here changes anything.
         */
        @Override
        public boolean isUpdated() {
            return false;
        }
    }
}
