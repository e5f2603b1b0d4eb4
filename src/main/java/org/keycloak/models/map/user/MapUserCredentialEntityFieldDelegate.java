/*
 * Implements the user-credential entity without storing any values itself. Every getter and setter
 * passes a key from MapUserCredentialEntityFields to the EntityFieldDelegate given at
 * construction, and the updated flag is read and cleared on that same delegate. Storage, change
 * tracking and the effects of a write all live in the delegate, and getters cast its untyped
 * result back to each field's type.
 */
package org.keycloak.models.map.user;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

public class MapUserCredentialEntityFieldDelegate extends UpdatableEntity.Impl implements MapUserCredentialEntity, HasEntityFieldDelegate<MapUserCredentialEntity> {

    /**
     * Sole holder of all field values and of the updated state; it is set once, and a null
     * delegate makes every later call throw NullPointerException.
     */
    private final EntityFieldDelegate<MapUserCredentialEntity> entityFieldDelegate;

    public MapUserCredentialEntityFieldDelegate(EntityFieldDelegate<MapUserCredentialEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapUserCredentialEntity> getEntityFieldDelegate() {
        return this.entityFieldDelegate;
    }

    /**
     * Overrides the flag inherited from UpdatableEntity.Impl, so change tracking comes from the
     * delegate and not from a field on this object.
     */
    @Override
    public boolean isUpdated() {
        return this.entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        this.entityFieldDelegate.clearUpdatedFlag();
    }

    @Override
    public String getId() {
        // The cast throws ClassCastException if the delegate holds a value of another type under
        // this key; a null value passes through as null.
        return (String) this.entityFieldDelegate.get(MapUserCredentialEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.ID, id);
    }

    @Override
    public String getType() {
        return (String) this.entityFieldDelegate.get(MapUserCredentialEntityFields.TYPE);
    }

    @Override
    public void setType(String type) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.TYPE, type);
    }

    @Override
    public String getUserLabel() {
        return (String) this.entityFieldDelegate.get(MapUserCredentialEntityFields.USER_LABEL);
    }

    @Override
    public void setUserLabel(String userLabel) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.USER_LABEL, userLabel);
    }

    @Override
    public Long getCreatedDate() {
        // Same key-and-cast pattern as the String getters, but the stored value must be a Long.
        return (Long) this.entityFieldDelegate.get(MapUserCredentialEntityFields.CREATED_DATE);
    }

    @Override
    public void setCreatedDate(Long createdDate) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.CREATED_DATE, createdDate);
    }

    @Override
    public String getSecretData() {
        return (String) this.entityFieldDelegate.get(MapUserCredentialEntityFields.SECRET_DATA);
    }

    @Override
    public void setSecretData(String secretData) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.SECRET_DATA, secretData);
    }

    @Override
    public String getCredentialData() {
        return (String) this.entityFieldDelegate.get(MapUserCredentialEntityFields.CREDENTIAL_DATA);
    }

    @Override
    public void setCredentialData(String credentialData) {
        this.entityFieldDelegate.set(MapUserCredentialEntityFields.CREDENTIAL_DATA, credentialData);
    }
}
