/*
 * Copies a realm entity's settings from one MapRealmEntity onto another, field by field, using the
 * entity's own getters, setters and add methods. Both static methods walk the same properties in
 * the same order; one also copies the id and the other leaves the target's id as it was.
 * Single-valued properties are handed over with one setter call each. Collection-valued properties
 * are fed element by element into the target's add methods, and only when the source collection is
 * non-null. Each method ends by calling clearUpdatedFlag on the target and then returns that same
 * target.
 */
package org.keycloak.models.map.realm;

/**
 * Holds no state. Both methods act only on the two entities passed in, so callers decide which
 * target instance receives the values.
 */
public class MapRealmEntityCloner {

    /**
     * Changes and returns the given target rather than building a new entity, so the return value
     * is the same reference passed in as target. The original is only read.
     */
    public static MapRealmEntity deepClone(MapRealmEntity original, MapRealmEntity target) {
        // Single values like this one are passed straight through with no null check, so a null on
        // the original becomes a null on the target.
        target.setAccessCodeLifespan(original.getAccessCodeLifespan());
        target.setAccessCodeLifespanLogin(original.getAccessCodeLifespanLogin());
        target.setAccessCodeLifespanUserAction(original.getAccessCodeLifespanUserAction());
        target.setAccessTokenLifespan(original.getAccessTokenLifespan());
        target.setAccessTokenLifespanForImplicitFlow(original.getAccessTokenLifespanForImplicitFlow());
        target.setAccountTheme(original.getAccountTheme());
        target.setActionTokenGeneratedByAdminLifespan(original.getActionTokenGeneratedByAdminLifespan());
        target.setAdminEventsDetailsEnabled(original.isAdminEventsDetailsEnabled());
        target.setAdminEventsEnabled(original.isAdminEventsEnabled());
        target.setAdminTheme(original.getAdminTheme());
        target.setAllowUserManagedAccess(original.isAllowUserManagedAccess());
        // The attributes object returned by the getter goes to the setter as is. Whether the
        // target then shares it with the original depends on what the entity's getter and setter
        // do.
        target.setAttributes(original.getAttributes());
        // Collections are copied by adding each element to the target, not by replacing the
        // target's collection. The null guard skips the loop when the original has none, which
        // leaves whatever the target already holds in place.
        if (original.getAuthenticationExecutions() != null) original.getAuthenticationExecutions().forEach(target::addAuthenticationExecution);
        if (original.getAuthenticationFlows() != null) original.getAuthenticationFlows().forEach(target::addAuthenticationFlow);
        if (original.getAuthenticatorConfigs() != null) original.getAuthenticatorConfigs().forEach(target::addAuthenticatorConfig);
        target.setBrowserFlow(original.getBrowserFlow());
        target.setBrowserSecurityHeaders(original.getBrowserSecurityHeaders());
        target.setClientAuthenticationFlow(original.getClientAuthenticationFlow());
        if (original.getClientInitialAccesses() != null) original.getClientInitialAccesses().forEach(target::addClientInitialAccess);
        target.setClientOfflineSessionIdleTimeout(original.getClientOfflineSessionIdleTimeout());
        target.setClientOfflineSessionMaxLifespan(original.getClientOfflineSessionMaxLifespan());
        target.setClientSessionIdleTimeout(original.getClientSessionIdleTimeout());
        target.setClientSessionMaxLifespan(original.getClientSessionMaxLifespan());
        // Same add-per-element pattern as above. A target that already holds components keeps them
        // and gets these as well, subject to how addComponent treats an entry it already has.
        if (original.getComponents() != null) original.getComponents().forEach(target::addComponent);
        if (original.getDefaultClientScopeIds() != null) original.getDefaultClientScopeIds().forEach(target::addDefaultClientScopeId);
        if (original.getDefaultGroupIds() != null) original.getDefaultGroupIds().forEach(target::addDefaultGroupId);
        target.setDefaultLocale(original.getDefaultLocale());
        target.setDefaultRoleId(original.getDefaultRoleId());
        target.setDirectGrantFlow(original.getDirectGrantFlow());
        target.setDisplayName(original.getDisplayName());
        target.setDisplayNameHtml(original.getDisplayNameHtml());
        target.setDockerAuthenticationFlow(original.getDockerAuthenticationFlow());
        target.setDuplicateEmailsAllowed(original.isDuplicateEmailsAllowed());
        target.setEditUsernameAllowed(original.isEditUsernameAllowed());
        target.setEmailTheme(original.getEmailTheme());
        target.setEnabled(original.isEnabled());
        // Enabled event types, and below them event listeners and supported locales, are passed as
        // whole values through setters. They do not go element by element like the guarded
        // collections, so a null here is set on the target rather than skipped.
        target.setEnabledEventTypes(original.getEnabledEventTypes());
        target.setEventsEnabled(original.isEventsEnabled());
        target.setEventsExpiration(original.getEventsExpiration());
        target.setEventsListeners(original.getEventsListeners());
        // The id is copied here. This single step is the one deepCloneNoId leaves out.
        target.setId(original.getId());
        if (original.getIdentityProviderMappers()!= null) original.getIdentityProviderMappers().forEach(target::addIdentityProviderMapper);
        if (original.getIdentityProviders()!= null) original.getIdentityProviders().forEach(target::addIdentityProvider);
        target.setInternationalizationEnabled(original.isInternationalizationEnabled());
        // Localization texts arrive as key and value pairs, so forEach hands each pair to
        // setLocalizationText as its two arguments. The method reference compiles only because the
        // getter returns a type whose forEach passes two values.
        if (original.getLocalizationTexts()!= null) original.getLocalizationTexts().forEach(target::setLocalizationText);
        target.setLoginTheme(original.getLoginTheme());
        target.setLoginWithEmailAllowed(original.isLoginWithEmailAllowed());
        target.setMasterAdminClient(original.getMasterAdminClient());
        target.setName(original.getName());
        target.setNotBefore(original.getNotBefore());
        // Policy objects such as the OTP, password and WebAuthn policies are handed over by
        // reference through their setters, the same as the other single values.
        target.setOTPPolicy(original.getOTPPolicy());
        target.setOfflineSessionIdleTimeout(original.getOfflineSessionIdleTimeout());
        target.setOfflineSessionMaxLifespan(original.getOfflineSessionMaxLifespan());
        target.setOfflineSessionMaxLifespanEnabled(original.isOfflineSessionMaxLifespanEnabled());
        if (original.getOptionalClientScopeIds()!= null) original.getOptionalClientScopeIds().forEach(target::addOptionalClientScopeId);
        target.setPasswordPolicy(original.getPasswordPolicy());
        target.setRefreshTokenMaxReuse(original.getRefreshTokenMaxReuse());
        target.setRegistrationAllowed(original.isRegistrationAllowed());
        target.setRegistrationEmailAsUsername(original.isRegistrationEmailAsUsername());
        target.setRegistrationFlow(original.getRegistrationFlow());
        target.setRememberMe(original.isRememberMe());
        // Required action providers and required credentials follow the same null-guarded,
        // element-by-element pattern as the other collections.
        if (original.getRequiredActionProviders()!= null) original.getRequiredActionProviders().forEach(target::addRequiredActionProvider);
        if (original.getRequiredCredentials()!= null) original.getRequiredCredentials().forEach(target::addRequiredCredential);
        target.setResetCredentialsFlow(original.getResetCredentialsFlow());
        target.setResetPasswordAllowed(original.isResetPasswordAllowed());
        target.setRevokeRefreshToken(original.isRevokeRefreshToken());
        target.setSmtpConfig(original.getSmtpConfig());
        target.setSslRequired(original.getSslRequired());
        target.setSsoSessionIdleTimeout(original.getSsoSessionIdleTimeout());
        target.setSsoSessionIdleTimeoutRememberMe(original.getSsoSessionIdleTimeoutRememberMe());
        target.setSsoSessionMaxLifespan(original.getSsoSessionMaxLifespan());
        target.setSsoSessionMaxLifespanRememberMe(original.getSsoSessionMaxLifespanRememberMe());
        target.setSupportedLocales(original.getSupportedLocales());
        target.setVerifyEmail(original.isVerifyEmail());
        target.setWebAuthnPolicy(original.getWebAuthnPolicy());
        target.setWebAuthnPolicyPasswordless(original.getWebAuthnPolicyPasswordless());
        // Called after every setter and add call, so any update tracking those calls may have
        // touched is reset last. Moved earlier, later setters could mark the target again.
        target.clearUpdatedFlag();
        return target;
    }

    // Same as deepClone, but leaves the target's id untouched.
    public static MapRealmEntity deepCloneNoId(MapRealmEntity original, MapRealmEntity target) {
        // The body repeats deepClone step for step minus setId. Any property added to or removed
        // from one method has to be mirrored in the other, or the two copies stop matching.
        target.setAccessCodeLifespan(original.getAccessCodeLifespan());
        target.setAccessCodeLifespanLogin(original.getAccessCodeLifespanLogin());
        target.setAccessCodeLifespanUserAction(original.getAccessCodeLifespanUserAction());
        target.setAccessTokenLifespan(original.getAccessTokenLifespan());
        target.setAccessTokenLifespanForImplicitFlow(original.getAccessTokenLifespanForImplicitFlow());
        target.setAccountTheme(original.getAccountTheme());
        target.setActionTokenGeneratedByAdminLifespan(original.getActionTokenGeneratedByAdminLifespan());
        target.setAdminEventsDetailsEnabled(original.isAdminEventsDetailsEnabled());
        target.setAdminEventsEnabled(original.isAdminEventsEnabled());
        target.setAdminTheme(original.getAdminTheme());
        target.setAllowUserManagedAccess(original.isAllowUserManagedAccess());
        // As in deepClone, the attributes value goes across unchanged.
        target.setAttributes(original.getAttributes());
        // As in deepClone, collection entries are appended through add methods when the source is
        // non-null. Calling this on a target that already carries flows or executions combines old
        // and new entries according to those add methods.
        if (original.getAuthenticationExecutions() != null) original.getAuthenticationExecutions().forEach(target::addAuthenticationExecution);
        if (original.getAuthenticationFlows() != null) original.getAuthenticationFlows().forEach(target::addAuthenticationFlow);
        if (original.getAuthenticatorConfigs() != null) original.getAuthenticatorConfigs().forEach(target::addAuthenticatorConfig);
        target.setBrowserFlow(original.getBrowserFlow());
        target.setBrowserSecurityHeaders(original.getBrowserSecurityHeaders());
        target.setClientAuthenticationFlow(original.getClientAuthenticationFlow());
        if (original.getClientInitialAccesses() != null) original.getClientInitialAccesses().forEach(target::addClientInitialAccess);
        target.setClientOfflineSessionIdleTimeout(original.getClientOfflineSessionIdleTimeout());
        target.setClientOfflineSessionMaxLifespan(original.getClientOfflineSessionMaxLifespan());
        target.setClientSessionIdleTimeout(original.getClientSessionIdleTimeout());
        target.setClientSessionMaxLifespan(original.getClientSessionMaxLifespan());
        if (original.getComponents() != null) original.getComponents().forEach(target::addComponent);
        if (original.getDefaultClientScopeIds() != null) original.getDefaultClientScopeIds().forEach(target::addDefaultClientScopeId);
        if (original.getDefaultGroupIds() != null) original.getDefaultGroupIds().forEach(target::addDefaultGroupId);
        target.setDefaultLocale(original.getDefaultLocale());
        target.setDefaultRoleId(original.getDefaultRoleId());
        target.setDirectGrantFlow(original.getDirectGrantFlow());
        target.setDisplayName(original.getDisplayName());
        target.setDisplayNameHtml(original.getDisplayNameHtml());
        target.setDockerAuthenticationFlow(original.getDockerAuthenticationFlow());
        target.setDuplicateEmailsAllowed(original.isDuplicateEmailsAllowed());
        target.setEditUsernameAllowed(original.isEditUsernameAllowed());
        target.setEmailTheme(original.getEmailTheme());
        target.setEnabled(original.isEnabled());
        target.setEnabledEventTypes(original.getEnabledEventTypes());
        target.setEventsEnabled(original.isEventsEnabled());
        target.setEventsExpiration(original.getEventsExpiration());
        // Event settings are copied the same way as in deepClone. Only the id step between these
        // lines and the identity provider loops below is absent.
        target.setEventsListeners(original.getEventsListeners());
        if (original.getIdentityProviderMappers()!= null) original.getIdentityProviderMappers().forEach(target::addIdentityProviderMapper);
        if (original.getIdentityProviders()!= null) original.getIdentityProviders().forEach(target::addIdentityProvider);
        target.setInternationalizationEnabled(original.isInternationalizationEnabled());
        if (original.getLocalizationTexts()!= null) original.getLocalizationTexts().forEach(target::setLocalizationText);
        target.setLoginTheme(original.getLoginTheme());
        target.setLoginWithEmailAllowed(original.isLoginWithEmailAllowed());
        target.setMasterAdminClient(original.getMasterAdminClient());
        // The name is copied even though the id is not, so the target can end up with the
        // original's name under its own id.
        target.setName(original.getName());
        target.setNotBefore(original.getNotBefore());
        target.setOTPPolicy(original.getOTPPolicy());
        target.setOfflineSessionIdleTimeout(original.getOfflineSessionIdleTimeout());
        target.setOfflineSessionMaxLifespan(original.getOfflineSessionMaxLifespan());
        target.setOfflineSessionMaxLifespanEnabled(original.isOfflineSessionMaxLifespanEnabled());
        if (original.getOptionalClientScopeIds()!= null) original.getOptionalClientScopeIds().forEach(target::addOptionalClientScopeId);
        target.setPasswordPolicy(original.getPasswordPolicy());
        target.setRefreshTokenMaxReuse(original.getRefreshTokenMaxReuse());
        target.setRegistrationAllowed(original.isRegistrationAllowed());
        target.setRegistrationEmailAsUsername(original.isRegistrationEmailAsUsername());
        target.setRegistrationFlow(original.getRegistrationFlow());
        target.setRememberMe(original.isRememberMe());
        if (original.getRequiredActionProviders()!= null) original.getRequiredActionProviders().forEach(target::addRequiredActionProvider);
        if (original.getRequiredCredentials()!= null) original.getRequiredCredentials().forEach(target::addRequiredCredential);
        target.setResetCredentialsFlow(original.getResetCredentialsFlow());
        target.setResetPasswordAllowed(original.isResetPasswordAllowed());
        target.setRevokeRefreshToken(original.isRevokeRefreshToken());
        target.setSmtpConfig(original.getSmtpConfig());
        target.setSslRequired(original.getSslRequired());
        target.setSsoSessionIdleTimeout(original.getSsoSessionIdleTimeout());
        target.setSsoSessionIdleTimeoutRememberMe(original.getSsoSessionIdleTimeoutRememberMe());
        target.setSsoSessionMaxLifespan(original.getSsoSessionMaxLifespan());
        target.setSsoSessionMaxLifespanRememberMe(original.getSsoSessionMaxLifespanRememberMe());
        target.setSupportedLocales(original.getSupportedLocales());
        target.setVerifyEmail(original.isVerifyEmail());
        target.setWebAuthnPolicy(original.getWebAuthnPolicy());
        target.setWebAuthnPolicyPasswordless(original.getWebAuthnPolicyPasswordless());
        // The flag reset comes last here too, after all the copy calls, for the same reason as in
        // deepClone.
        target.clearUpdatedFlag();
        // Returns the same target instance it was given, so calls can be chained or the result
        // ignored.
        return target;
    }

}
