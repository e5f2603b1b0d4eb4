/*
 * Maps a component entity onto an EntityFieldDelegate: each getter calls get with the field's
 * MapComponentEntityFields constant and casts the result, and each setter calls set with the
 * constant and the new value. The casts rely on the delegate storing the type that
 * MapComponentEntityFields.getFieldClass names, which is String for six fields and Map for CONFIG.
 * A mismatched value fails with ClassCastException on read. getEntityFieldDelegate hands out the
 * backing delegate itself.
 */
package org.keycloak.models.map.realm.entity;

import java.util.List;
import java.util.Map;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

/**
 * Stores no values. Each accessor reads or writes through entityFieldDelegate by
 * MapComponentEntityFields constant. Although it extends UpdatableEntity.Impl, the updated flag
 * is the delegate's.
 */
public class MapComponentEntityFieldDelegate extends UpdatableEntity.Impl implements MapComponentEntity, HasEntityFieldDelegate<MapComponentEntity> {
    /**
     * Final and set once, so each instance carries exactly the state of the delegate it was given.
     */
    private final EntityFieldDelegate<MapComponentEntity> entityFieldDelegate;

    public MapComponentEntityFieldDelegate(EntityFieldDelegate<MapComponentEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapComponentEntity> getEntityFieldDelegate() {
        return this.entityFieldDelegate;
    }

    @Override
    public boolean isUpdated() {
        return this.entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        // Clearing forwards as well, so after this call isUpdated reports the delegate's state,
        // not a local flag.
        this.entityFieldDelegate.clearUpdatedFlag();
    }


    @Override
    public String getId() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.ID);
    }


    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapComponentEntityFields.ID, id);
    }


    @Override
    public String getName() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.NAME);
    }


    @Override
    public void setName(String name) {
        entityFieldDelegate.set(MapComponentEntityFields.NAME, name);
    }


    @Override
    public String getProviderId() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.PROVIDER_ID);
    }


    @Override
    public void setProviderId(String providerId) {
        entityFieldDelegate.set(MapComponentEntityFields.PROVIDER_ID, providerId);
    }


    @Override
    public String getProviderType() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.PROVIDER_TYPE);
    }


    @Override
    public void setProviderType(String providerType) {
        entityFieldDelegate.set(MapComponentEntityFields.PROVIDER_TYPE, providerType);
    }


    @Override
    public String getSubType() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.SUB_TYPE);
    }


    @Override
    public void setSubType(String subType) {
        entityFieldDelegate.set(MapComponentEntityFields.SUB_TYPE, subType);
    }


    @Override
    public String getParentId() {
        return (String) entityFieldDelegate.get(MapComponentEntityFields.PARENT_ID);
    }


    @Override
    public void setParentId(String parentId) {
        entityFieldDelegate.set(MapComponentEntityFields.PARENT_ID, parentId);
    }


    @SuppressWarnings("unchecked")
    @Override
    public Map<String, List<String>> getConfig() {
        // Unchecked: the cast checks only that the value is a map; its key and list element types
        // are not checked, so a wrong element type shows up later, where it is used.
        return (Map<String, List<String>>) entityFieldDelegate.get(MapComponentEntityFields.CONFIG);
    }


    @Override
    public void setConfig(Map<String, List<String>> config) {
        // The map is handed to the delegate as given; no copy is made here.
        entityFieldDelegate.set(MapComponentEntityFields.CONFIG, config);
    }
}
