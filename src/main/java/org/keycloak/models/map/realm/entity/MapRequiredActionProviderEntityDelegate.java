/*
 * Implements the required-action provider entity by forwarding each getter and setter to an entity
 * that a DelegateProvider returns for that one field. Each call asks the provider again, passing
 * the matching MapRequiredActionProviderEntityFields constant, so different properties can be
 * served by different objects. Getters pass true as the first argument, and setters pass false
 * together with the value being written. No property values are held here; even the updated flag
 * comes from the provider.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.delegate.DelegateProvider;

public class MapRequiredActionProviderEntityDelegate implements MapRequiredActionProviderEntity {

    /**
     * The only state; it is consulted on every call and its answers are never cached.
     */
    private final DelegateProvider<MapRequiredActionProviderEntity> delegateProvider;

    public MapRequiredActionProviderEntityDelegate(DelegateProvider<MapRequiredActionProviderEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    @Override
    public boolean isUpdated() {
        // Change tracking belongs to the provider, since this object holds no values it could
        // compare.
        return delegateProvider.isUpdated();
    }

    @Override
    public String getId() {
        // Look-up and read happen per call, so two reads of the id can reach different objects if
        // the provider's answer changes between them.
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.ID).getId();
    }

    @Override
    public void setId(String id) {
        // The value is passed to getDelegate as well as to the setter, so the provider sees what
        // is being written before it returns the target.
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.ID, id).setId(id);
    }

    @Override
    public String getAlias() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.ALIAS).getAlias();
    }

    @Override
    public void setAlias(String alias) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.ALIAS, alias).setAlias(alias);
    }

    @Override
    public String getName() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.NAME).getName();
    }

    @Override
    public void setName(String name) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.NAME, name).setName(name);
    }

    @Override
    public String getProviderId() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.PROVIDER_ID).getProviderId();
    }

    @Override
    public void setProviderId(String providerId) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.PROVIDER_ID, providerId).setProviderId(providerId);
    }

    @Override
    public Integer getPriority() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.PRIORITY).getPriority();
    }

    @Override
    public void setPriority(Integer priority) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.PRIORITY, priority).setPriority(priority);
    }

    @Override
    public Boolean isEnabled() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.ENABLED).isEnabled();
    }

    @Override
    public void setEnabled(Boolean enabled) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.ENABLED, enabled).setEnabled(enabled);
    }

    @Override
    public Boolean isDefaultAction() {
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.DEFAULT_ACTION).isDefaultAction();
    }

    @Override
    public void setDefaultAction(Boolean defaultAction) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.DEFAULT_ACTION, defaultAction).setDefaultAction(defaultAction);
    }

    @Override
    public Map<String, String> getConfig() {
        // Returns whatever map the returned delegate holds; no copy is made here.
        return delegateProvider.getDelegate(true, MapRequiredActionProviderEntityFields.CONFIG).getConfig();
    }

    @Override
    public void setConfig(Map<String, String> config) {
        delegateProvider.getDelegate(false, MapRequiredActionProviderEntityFields.CONFIG, config).setConfig(config);
    }
}
