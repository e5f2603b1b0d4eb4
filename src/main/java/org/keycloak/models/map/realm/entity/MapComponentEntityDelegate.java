/*
 * Implements the component entity by asking a DelegateProvider, on every call, for the entity to
 * act on and then forwarding the call to it. Reads pass true with the field constant. Writes pass
 * false with the field and the new value, so the provider can pick a delegate by field and access
 * kind. isUpdated also forwards to the provider, so this class caches and tracks nothing.
 */
package org.keycloak.models.map.realm.entity;

import java.util.List;
import java.util.Map;

import org.keycloak.models.map.common.delegate.DelegateProvider;

public class MapComponentEntityDelegate implements MapComponentEntity {
    /**
     * The only state; no delegate is kept, so each call acts on whatever entity the provider
     * returns at that moment.
     */
    private final DelegateProvider<MapComponentEntity> delegateProvider;

    public MapComponentEntityDelegate(DelegateProvider<MapComponentEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }


    @Override
    public boolean isUpdated() {
        return delegateProvider.isUpdated();
    }

    @Override
    public String getId() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.ID).getId();
    }

    @Override
    public void setId(String id) {
        // The value goes both to the provider and to the setter of the returned delegate, so the
        // provider sees it before the write happens.
        delegateProvider.getDelegate(false, MapComponentEntityFields.ID, id).setId(id);
    }

    @Override
    public String getName() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.NAME).getName();
    }

    @Override
    public void setName(String name) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.NAME, name).setName(name);
    }

    @Override
    public String getProviderId() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.PROVIDER_ID).getProviderId();
    }

    @Override
    public void setProviderId(String providerId) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.PROVIDER_ID, providerId).setProviderId(providerId);
    }

    @Override
    public String getProviderType() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.PROVIDER_TYPE).getProviderType();
    }

    @Override
    public void setProviderType(String providerType) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.PROVIDER_TYPE, providerType).setProviderType(providerType);
    }

    @Override
    public String getSubType() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.SUB_TYPE).getSubType();
    }

    @Override
    public void setSubType(String subType) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.SUB_TYPE, subType).setSubType(subType);
    }

    @Override
    public String getParentId() {
        return delegateProvider.getDelegate(true, MapComponentEntityFields.PARENT_ID).getParentId();
    }

    @Override
    public void setParentId(String parentId) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.PARENT_ID, parentId).setParentId(parentId);
    }

    @Override
    public Map<String, List<String>> getConfig() {
        // Returns whatever map the chosen delegate returns; no copy is made here.
        return delegateProvider.getDelegate(true, MapComponentEntityFields.CONFIG).getConfig();
    }

    @Override
    public void setConfig(Map<String, List<String>> config) {
        delegateProvider.getDelegate(false, MapComponentEntityFields.CONFIG, config).setConfig(config);
    }
}
