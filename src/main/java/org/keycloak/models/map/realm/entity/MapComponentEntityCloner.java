/*
 * Copies every component field from one MapComponentEntity to another through their setters, with
 * or without the id. It then clears the target's updated flag so the copy starts out unchanged.
 * The config map is passed on just as getConfig returns it, so whether the two entities share one
 * map depends on the target's setConfig.
 */
package org.keycloak.models.map.realm.entity;

/**
 * An implementation of deep cloning methods specific for {@link MapComponentEntity}.
 */
public class MapComponentEntityCloner {

    public static MapComponentEntity deepClone(final MapComponentEntity original, final MapComponentEntity target) {
        target.setConfig(original.getConfig());
        target.setId(original.getId());
        target.setName(original.getName());
        target.setParentId(original.getParentId());
        target.setProviderId(original.getProviderId());
        target.setProviderType(original.getProviderType());
        target.setSubType(original.getSubType());
        // Must come after the setters, since each of them may have set the flag.
        target.clearUpdatedFlag();
        return target;
    }

    /**
     * Same as deepClone, but leaves the target's id as it was.
     */
    public static MapComponentEntity deepCloneNoId(final MapComponentEntity original, final MapComponentEntity target) {
        target.setConfig(original.getConfig());
        target.setName(original.getName());
        target.setParentId(original.getParentId());
        target.setProviderId(original.getProviderId());
        target.setProviderType(original.getProviderType());
        target.setSubType(original.getSubType());
        target.clearUpdatedFlag();
        return target;
    }
}
