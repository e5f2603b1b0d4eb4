/*
 * An authenticator config entity that holds no values itself. Each accessor asks the
 * DelegateProvider for an entity, naming the field involved, and then calls the same accessor on
 * that entity. Reads pass true and the field; writes pass false, the field and the new value, so
 * the provider can choose a target based on what is being written.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.delegate.DelegateProvider;

public class MapAuthenticatorConfigEntityDelegate implements MapAuthenticatorConfigEntity {

    private final DelegateProvider<MapAuthenticatorConfigEntity> delegateProvider;

    public MapAuthenticatorConfigEntityDelegate(DelegateProvider<MapAuthenticatorConfigEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    /**
     * Update state belongs to the provider; this class keeps none.
     */
    @Override
    public boolean isUpdated() {
        return delegateProvider.isUpdated();
    }

    @Override
    public String getId() {
        return delegateProvider.getDelegate(true, MapAuthenticatorConfigEntityFields.ID).getId();
    }

    @Override
    public void setId(String id) {
        delegateProvider.getDelegate(false, MapAuthenticatorConfigEntityFields.ID, id).setId(id);
    }
    
    @Override
    public String getAlias() {
        return delegateProvider.getDelegate(true, MapAuthenticatorConfigEntityFields.ALIAS).getAlias();
    }

    @Override
    public void setAlias(String alias) {
        delegateProvider.getDelegate(false, MapAuthenticatorConfigEntityFields.ALIAS, alias).setAlias(alias);
    }
    
    @Override
    public Map<String, String> getConfig() {
        return delegateProvider.getDelegate(true, MapAuthenticatorConfigEntityFields.CONFIG).getConfig();
    }

    @Override
    public void setConfig(Map<String, String> config) {
        delegateProvider.getDelegate(false, MapAuthenticatorConfigEntityFields.CONFIG, config).setConfig(config);
    }
    
}
