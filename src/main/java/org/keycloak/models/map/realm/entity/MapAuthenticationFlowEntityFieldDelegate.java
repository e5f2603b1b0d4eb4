/*
 * Presents an authentication flow entity whose values live behind an EntityFieldDelegate. Each
 * accessor becomes a get or set call keyed by the matching MapAuthenticationFlowEntityFields
 * constant, and update tracking is forwarded the same way. No field values are held here, so two
 * instances built on the same delegate see each other's writes.
 */
package org.keycloak.models.map.realm.entity;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

/**
 * Entity view whose every getter and setter goes through an EntityFieldDelegate keyed by
 * MapAuthenticationFlowEntityFields, so the delegate decides where each value is stored. The
 * updated flag is the delegate's too.
 */
public class MapAuthenticationFlowEntityFieldDelegate extends UpdatableEntity.Impl implements MapAuthenticationFlowEntity, HasEntityFieldDelegate<MapAuthenticationFlowEntity> {

    /**
     * The only state here. Every accessor reads or writes through it, so a null delegate makes the
     * first accessor call throw NullPointerException.
     */
    private final EntityFieldDelegate<MapAuthenticationFlowEntity> entityFieldDelegate;

    public MapAuthenticationFlowEntityFieldDelegate(EntityFieldDelegate<MapAuthenticationFlowEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapAuthenticationFlowEntity> getEntityFieldDelegate() {
        return entityFieldDelegate;
    }

    /**
     * The updated flag inherited from UpdatableEntity.Impl is not consulted. This method and
     * clearUpdatedFlag both go to the delegate, so they read and reset the same flag.
     */
    @Override
    public boolean isUpdated() {
        return entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        entityFieldDelegate.clearUpdatedFlag();
    }

    /**
     * The delegate returns Object, so this cast throws ClassCastException if it hands back
     * anything but a String for ID. Every getter below casts to its own type in the same way.
     */
    @Override
    public String getId() {
        return (String) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.ID, id);
    }

    @Override
    public String getAlias() {
        return (String) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.ALIAS);
    }

    @Override
    public void setAlias(String alias) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.ALIAS, alias);
    }

    @Override
    public String getDescription() {
        return (String) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.DESCRIPTION);
    }

    @Override
    public void setDescription(String description) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.DESCRIPTION, description);
    }

    @Override
    public String getProviderId() {
        return (String) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.PROVIDER_ID);
    }

    @Override
    public void setProviderId(String providerId) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.PROVIDER_ID, providerId);
    }

    @Override
    public Boolean isBuiltIn() {
        return (Boolean) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.BUILT_IN);
    }

    @Override
    public void setBuiltIn(Boolean builtIn) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.BUILT_IN, builtIn);
    }

    @Override
    public Boolean isTopLevel() {
        return (Boolean) entityFieldDelegate.get(MapAuthenticationFlowEntityFields.TOP_LEVEL);
    }

    @Override
    public void setTopLevel(Boolean topLevel) {
        entityFieldDelegate.set(MapAuthenticationFlowEntityFields.TOP_LEVEL, topLevel);
    }

}
