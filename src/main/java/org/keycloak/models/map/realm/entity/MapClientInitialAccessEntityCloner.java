/*
 * Copies a client initial access entity's count, expiration, remaining count and timestamp onto a
 * target, plus the id in deepClone only. It then clears the target's updated flag so the result
 * reports no changes. deepCloneNoId leaves the target's existing id untouched.
 */
package org.keycloak.models.map.realm.entity;

public class MapClientInitialAccessEntityCloner {

    public static MapClientInitialAccessEntity deepClone(MapClientInitialAccessEntity original, MapClientInitialAccessEntity target) {
        target.setCount(original.getCount());
        target.setExpiration(original.getExpiration());
        
        target.setId(original.getId());
        target.setRemainingCount(original.getRemainingCount());
        target.setTimestamp(original.getTimestamp());
        target.clearUpdatedFlag();
        return target;
    }

    public static MapClientInitialAccessEntity deepCloneNoId(MapClientInitialAccessEntity original, MapClientInitialAccessEntity target) {
        target.setCount(original.getCount());
        target.setExpiration(original.getExpiration());
        target.setRemainingCount(original.getRemainingCount());
        target.setTimestamp(original.getTimestamp());
        target.clearUpdatedFlag();
        return target;
    }
}
