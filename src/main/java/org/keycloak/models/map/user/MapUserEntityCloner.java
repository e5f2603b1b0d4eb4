/*
 * Copies every user property from one user entity into another through getters and setters. It
 * then clears the target's updated flag, so the copy starts out reporting no pending changes. The
 * two methods differ only in whether the id is copied, and both return the target that was passed
 * in.
 */
package org.keycloak.models.map.user;

public class MapUserEntityCloner {

    public static MapUserEntity deepClone(MapUserEntity original, MapUserEntity target) {
        // Values go to the target's setters exactly as the getters return them; whether a
        // collection is copied or shared depends on those setters.
        target.setAttributes(original.getAttributes());
        target.setCreatedTimestamp(original.getCreatedTimestamp());
        target.setCredentials(original.getCredentials());
        target.setEmail(original.getEmail());
        target.setEmailConstraint(original.getEmailConstraint());
        target.setEmailVerified(original.isEmailVerified());
        target.setEnabled(original.isEnabled());
        target.setFederatedIdentities(original.getFederatedIdentities());
        target.setFederationLink(original.getFederationLink());
        target.setFirstName(original.getFirstName());
        target.setGroupsMembership(original.getGroupsMembership());
        target.setId(original.getId());
        target.setLastName(original.getLastName());
        target.setNotBefore(original.getNotBefore());
        target.setRealmId(original.getRealmId());
        target.setRequiredActions(original.getRequiredActions());
        target.setRolesMembership(original.getRolesMembership());
        target.setServiceAccountClientLink(original.getServiceAccountClientLink());
        target.setUserConsents(original.getUserConsents());
        target.setUsername(original.getUsername());
        // Must come after all the setters, since each of them may raise the flag; clearing it
        // earlier would leave the copy marked as changed.
        target.clearUpdatedFlag();
        return target;
    }

    /**
     * Leaves the target's own id in place: with a target of id u2 and an original of id u1, the
     * result keeps id u2 and takes every other property from u1.
     */
    public static MapUserEntity deepCloneNoId(MapUserEntity original, MapUserEntity target) {
        target.setAttributes(original.getAttributes());
        target.setCreatedTimestamp(original.getCreatedTimestamp());
        target.setCredentials(original.getCredentials());
        target.setEmail(original.getEmail());
        target.setEmailConstraint(original.getEmailConstraint());
        target.setEmailVerified(original.isEmailVerified());
        target.setEnabled(original.isEnabled());
        target.setFederatedIdentities(original.getFederatedIdentities());
        target.setFederationLink(original.getFederationLink());
        target.setFirstName(original.getFirstName());
        target.setGroupsMembership(original.getGroupsMembership());
        target.setLastName(original.getLastName());
        target.setNotBefore(original.getNotBefore());
        target.setRealmId(original.getRealmId());
        target.setRequiredActions(original.getRequiredActions());
        target.setRolesMembership(original.getRolesMembership());
        target.setServiceAccountClientLink(original.getServiceAccountClientLink());
        target.setUserConsents(original.getUserConsents());
        target.setUsername(original.getUsername());
        target.clearUpdatedFlag();
        return target;
    }
}
