/*
 * Copies every property of one required-action provider entity onto another through the interface
 * setters. It then clears the target's updated flag so the copy is not reported as changed.
 * deepCloneNoId does the same but leaves the target's id as it was.
 */
package org.keycloak.models.map.realm.entity;

public class MapRequiredActionProviderEntityCloner {
    public static MapRequiredActionProviderEntity deepClone(final MapRequiredActionProviderEntity original, final MapRequiredActionProviderEntity target) {
        target.setAlias(original.getAlias());
        // The map goes to the target's setter as is; when the target is
        // MapRequiredActionProviderEntityImpl, that setter stores its own HashMap copy.
        target.setConfig(original.getConfig());
        target.setDefaultAction(original.isDefaultAction());
        target.setEnabled(original.isEnabled());
        target.setId(original.getId());
        target.setName(original.getName());
        target.setPriority(original.getPriority());
        target.setProviderId(original.getProviderId());
        // Must come last: the setters above raise the flag whenever a value differs, and clearing
        // any earlier would leave it raised.
        target.clearUpdatedFlag();
        return target;
    }

    public static MapRequiredActionProviderEntity deepCloneNoId(final MapRequiredActionProviderEntity original, final MapRequiredActionProviderEntity target) {
        target.setAlias(original.getAlias());
        target.setConfig(original.getConfig());
        target.setDefaultAction(original.isDefaultAction());
        target.setEnabled(original.isEnabled());
        target.setName(original.getName());
        target.setPriority(original.getPriority());
        target.setProviderId(original.getProviderId());
        target.clearUpdatedFlag();
        return target;
    }
}
