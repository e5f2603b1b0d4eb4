/*
 * Copies an authenticator config entity's alias and config onto a target, plus the id in deepClone
 * only. It then clears the target's updated flag so the copy reports no changes.
 */
package org.keycloak.models.map.realm.entity;

public class MapAuthenticatorConfigEntityCloner {

    public static MapAuthenticatorConfigEntity deepClone(MapAuthenticatorConfigEntity original, MapAuthenticatorConfigEntity target) {
        target.setAlias(original.getAlias());
        // The map is handed over as is; any copying is left to the target's setConfig.
        target.setConfig(original.getConfig());
        
        target.setId(original.getId());
        
        
        target.clearUpdatedFlag();
        return target;
    }

    public static MapAuthenticatorConfigEntity deepCloneNoId(MapAuthenticatorConfigEntity original, MapAuthenticatorConfigEntity target) {
        target.setAlias(original.getAlias());
        target.setConfig(original.getConfig());
        
        target.clearUpdatedFlag();
        return target;
    }
}
