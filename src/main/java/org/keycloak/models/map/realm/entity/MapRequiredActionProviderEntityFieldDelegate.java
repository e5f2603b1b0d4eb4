/*
 * Implements the required-action provider entity on top of an EntityFieldDelegate, which stores
 * values keyed by field rather than in typed fields. Every getter reads the value for its
 * MapRequiredActionProviderEntityFields constant and casts it to the declared type, and every
 * setter writes the value under that constant. Change tracking goes to the field delegate too, so
 * isUpdated and clearUpdatedFlag here do not touch the flag inherited from UpdatableEntity.Impl.
 * getEntityFieldDelegate exposes the store to code that handles HasEntityFieldDelegate.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

public class MapRequiredActionProviderEntityFieldDelegate extends UpdatableEntity.Impl implements MapRequiredActionProviderEntity, HasEntityFieldDelegate<MapRequiredActionProviderEntity> {

    /**
     * The single store for all property values and for the updated state; set once in the
     * constructor and never replaced.
     */
    private final EntityFieldDelegate<MapRequiredActionProviderEntity> entityFieldDelegate;

    public MapRequiredActionProviderEntityFieldDelegate(EntityFieldDelegate<MapRequiredActionProviderEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapRequiredActionProviderEntity> getEntityFieldDelegate() {
        return entityFieldDelegate;
    }

    @Override
    public boolean isUpdated() {
        // This and clearUpdatedFlag both go to the delegate, so clearing through this object
        // resets what the delegate later reports.
        return entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        entityFieldDelegate.clearUpdatedFlag();
    }

    @Override
    public String getId() {
        // The cast is checked at run time: null passes, but a stored value of another type throws
        // ClassCastException here on read rather than when it was set.
        return (String) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.ID, id);
    }

    @Override
    public String getAlias() {
        return (String) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.ALIAS);
    }

    @Override
    public void setAlias(String alias) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.ALIAS, alias);
    }

    @Override
    public String getName() {
        return (String) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.NAME);
    }

    @Override
    public void setName(String name) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.NAME, name);
    }

    @Override
    public String getProviderId() {
        return (String) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.PROVIDER_ID);
    }

    @Override
    public void setProviderId(String providerId) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.PROVIDER_ID, providerId);
    }

    @Override
    public Integer getPriority() {
        // A stored value that is not an Integer, a Long for example, fails at this cast;
        // PRIORITY's getFieldClass names Integer as the expected type.
        return (Integer) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.PRIORITY);
    }

    @Override
    public void setPriority(Integer priority) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.PRIORITY, priority);
    }

    @Override
    public Boolean isEnabled() {
        return (Boolean) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.ENABLED);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.ENABLED, enabled);
    }

    @Override
    public Boolean isDefaultAction() {
        return (Boolean) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.DEFAULT_ACTION);
    }

    @Override
    public void setDefaultAction(Boolean defaultAction) {
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.DEFAULT_ACTION, defaultAction);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, String> getConfig() {
        // Generic types are erased, so this cast only checks that the value is a Map; one with
        // other key or value types passes and fails later, where its entries are used.
        return (Map<String, String>) entityFieldDelegate.get(MapRequiredActionProviderEntityFields.CONFIG);
    }

    @Override
    public void setConfig(Map<String, String> config) {
        // The map is handed to the delegate without a copy or a type check.
        entityFieldDelegate.set(MapRequiredActionProviderEntityFields.CONFIG, config);
    }
}
