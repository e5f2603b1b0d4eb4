/*
 * Presents an authenticator config entity whose id, alias and config live in an
 * EntityFieldDelegate. Each accessor becomes a get or set keyed by the matching
 * MapAuthenticatorConfigEntityFields constant. The update flag is the delegate's as well, so the
 * flag inherited from UpdatableEntity.Impl plays no part.
 */
package org.keycloak.models.map.realm.entity;

import java.util.Map;

import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

public class MapAuthenticatorConfigEntityFieldDelegate extends UpdatableEntity.Impl implements MapAuthenticatorConfigEntity, HasEntityFieldDelegate<MapAuthenticatorConfigEntity> {

    private final EntityFieldDelegate<MapAuthenticatorConfigEntity> entityFieldDelegate;

    public MapAuthenticatorConfigEntityFieldDelegate(EntityFieldDelegate<MapAuthenticatorConfigEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    @Override
    public EntityFieldDelegate<MapAuthenticatorConfigEntity> getEntityFieldDelegate() {
        return entityFieldDelegate;
    }

    @Override
    public boolean isUpdated() {
        return entityFieldDelegate.isUpdated();
    }

    @Override
    public void clearUpdatedFlag() {
        entityFieldDelegate.clearUpdatedFlag();
    }

    @Override
    public String getId() {
        return (String) entityFieldDelegate.get(MapAuthenticatorConfigEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapAuthenticatorConfigEntityFields.ID, id);
    }
    
    @Override
    public String getAlias() {
        return (String) entityFieldDelegate.get(MapAuthenticatorConfigEntityFields.ALIAS);
    }

    @Override
    public void setAlias(String alias) {
        entityFieldDelegate.set(MapAuthenticatorConfigEntityFields.ALIAS, alias);
    }
    
    /**
     * This is an unchecked cast: only the Map type is tested at runtime. A map holding non-String
     * keys or values passes here and fails later, where an entry is read as a String.
     */
    @Override
    public Map<String, String> getConfig() {
        return (Map<String, String>) entityFieldDelegate.get(MapAuthenticatorConfigEntityFields.CONFIG);
    }

    /**
     * The map goes to the delegate exactly as given; this class makes no copy.
     */
    @Override
    public void setConfig(Map<String, String> config) {
        entityFieldDelegate.set(MapAuthenticatorConfigEntityFields.CONFIG, config);
    }

}
