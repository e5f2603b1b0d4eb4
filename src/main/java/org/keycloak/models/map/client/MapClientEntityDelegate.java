/*
 * Implements MapClientEntity as a thin forwarding layer. Each method asks the stored
 * DelegateProvider for an entity, passing a boolean (true for reads, false for writes), the
 * accessed field's constant from MapClientEntityFields, and the call's own arguments. It then
 * invokes the same method with the same arguments on the entity it gets back. No field values are
 * held here; the provider alone decides which object serves or stores each field, call by call,
 * including whether different fields land on different objects. isUpdated also goes straight to
 * the provider instead of to any delegate.
 */
package org.keycloak.models.map.client;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.keycloak.models.map.common.delegate.DelegateProvider;

import static org.keycloak.models.map.client.MapClientEntityFields.*;

/**
 * Forwards every call to the {@link MapClientEntity} that the {@link DelegateProvider} supplies
 * for the accessed field, asking for read-only access on getters and for write access on modifiers.
 */
public class MapClientEntityDelegate implements MapClientEntity {

    /**
     * Sole state of the class, fixed at construction. Every method consults it anew on each call,
     * so a delegate obtained for one call is never kept for the next.
     */
    private final DelegateProvider<MapClientEntity> delegateProvider;

    /**
     * The provider is stored as given with no null check, so a null provider only shows up as a
     * NullPointerException when the first method runs.
     */
    public MapClientEntityDelegate(DelegateProvider<MapClientEntity> delegateProvider) {
        this.delegateProvider = delegateProvider;
    }

    /**
     * Reads without arguments pass only true and the field constant. The returned map comes
     * straight from whichever delegate the provider picks.
     */
    @Override
    public Map<String, List<String>> getAttributes() {
        return delegateProvider.getDelegate(true, ATTRIBUTES).getAttributes();
    }

    /**
     * Writes pass false, then the field, then the new value, so the provider sees the whole
     * replacement map before choosing the entity that receives it.
     */
    @Override
    public void setAttributes(Map<String, List<String>> attributes) {
        delegateProvider.getDelegate(false, ATTRIBUTES, attributes).setAttributes(attributes);
    }

    /**
     * Keyed reads pass the attribute name after the field, so the provider can choose by key. For
     * example, getAttribute("x") calls getDelegate(true, ATTRIBUTES, "x").
     */
    @Override
    public List<String> getAttribute(String name) {
        return delegateProvider.getDelegate(true, ATTRIBUTES, name).getAttribute(name);
    }

    /**
     * Name and value reach the provider in the same order as the delegate's parameters. For
     * example, setAttribute("a", list) calls getDelegate(false, ATTRIBUTES, "a", list) and then
     * setAttribute("a", list) on the result.
     */
    @Override
    public void setAttribute(String name, List<String> value) {
        delegateProvider.getDelegate(false, ATTRIBUTES, name, value).setAttribute(name, value);
    }

    /**
     * Removal counts as a write, so false is passed along with the name even though no value is
     * supplied.
     */
    @Override
    public void removeAttribute(String name) {
        delegateProvider.getDelegate(false, ATTRIBUTES, name).removeAttribute(name);
    }

    /**
     * Unlike every other method here, this one calls the provider itself, with no field or flag,
     * so the answer reflects the provider and not a single delegate.
     */
    @Override
    public boolean isUpdated() {
        return delegateProvider.isUpdated();
    }

    /**
     * Reading the id uses the same lookup path as every other field, with ID as the field
     * constant.
     */
    @Override
    public String getId() {
        return delegateProvider.getDelegate(true, ID).getId();
    }

    /**
     * Changing the id goes through the ordinary write path. Nothing here updates the provider or
     * re-keys anything else when the id changes.
     */
    @Override
    public void setId(String id) {
        delegateProvider.getDelegate(false, ID, id).setId(id);
    }

    /**
     * The map form takes no argument, so only true and CLIENT_SCOPES are passed.
     */
    @Override
    public Map<String, Boolean> getClientScopes() {
        return delegateProvider.getDelegate(true, CLIENT_SCOPES).getClientScopes();
    }

    /**
     * The boolean argument is forwarded to the provider even though the call is a read. For
     * example, getClientScopes(true) calls getDelegate(true, CLIENT_SCOPES, true).
     */
    @Override
    public Stream<String> getClientScopes(boolean defaultScope) {
        return delegateProvider.getDelegate(true, CLIENT_SCOPES, defaultScope).getClientScopes(defaultScope);
    }

    /**
     * Both the scope id and the flag are forwarded. The flag is a Boolean, so a null reaches the
     * provider and the delegate as is.
     */
    @Override
    public void setClientScope(String id, Boolean defaultScope) {
        delegateProvider.getDelegate(false, CLIENT_SCOPES, id, defaultScope).setClientScope(id, defaultScope);
    }

    @Override
    public void removeClientScope(String id) {
        delegateProvider.getDelegate(false, CLIENT_SCOPES, id).removeClientScope(id);
    }

    /**
     * Lookup is by mapper id, and the Optional comes back from the delegate unchanged.
     */
    @Override
    public Optional<MapProtocolMapperEntity> getProtocolMapper(String id) {
        return delegateProvider.getDelegate(true, PROTOCOL_MAPPERS, id).getProtocolMapper(id);
    }

    @Override
    public Set<MapProtocolMapperEntity> getProtocolMappers() {
        return delegateProvider.getDelegate(true, PROTOCOL_MAPPERS).getProtocolMappers();
    }

    /**
     * The whole mapper object, not just its id, is handed to the provider before it is added to
     * the chosen delegate.
     */
    @Override
    public void addProtocolMapper(MapProtocolMapperEntity mapping) {
        delegateProvider.getDelegate(false, PROTOCOL_MAPPERS, mapping).addProtocolMapper(mapping);
    }

    @Override
    public void removeProtocolMapper(String id) {
        delegateProvider.getDelegate(false, PROTOCOL_MAPPERS, id).removeProtocolMapper(id);
    }

    /**
     * Redirect URIs have per-item and whole-set writers, all under REDIRECT_URIS. Each passes its
     * own argument, either one URI or the full set.
     */
    @Override
    public void addRedirectUri(String redirectUri) {
        delegateProvider.getDelegate(false, REDIRECT_URIS, redirectUri).addRedirectUri(redirectUri);
    }

    @Override
    public Set<String> getRedirectUris() {
        return delegateProvider.getDelegate(true, REDIRECT_URIS).getRedirectUris();
    }

    @Override
    public void removeRedirectUri(String redirectUri) {
        delegateProvider.getDelegate(false, REDIRECT_URIS, redirectUri).removeRedirectUri(redirectUri);
    }

    @Override
    public void setRedirectUris(Set<String> redirectUris) {
        // The same Set reference goes to the provider and then to the delegate; no copy is made in
        // this method.
        delegateProvider.getDelegate(false, REDIRECT_URIS, redirectUris).setRedirectUris(redirectUris);
    }

    /**
     * Scope mappings have add, remove and get but no setter. Each write passes false and the
     * mapping id.
     */
    @Override
    public void addScopeMapping(String id) {
        delegateProvider.getDelegate(false, SCOPE_MAPPINGS, id).addScopeMapping(id);
    }

    @Override
    public void removeScopeMapping(String id) {
        delegateProvider.getDelegate(false, SCOPE_MAPPINGS, id).removeScopeMapping(id);
    }

    /**
     * The declared return type is Collection, not Set, so callers should not assume set semantics
     * from this signature.
     */
    @Override
    public Collection<String> getScopeMappings() {
        return delegateProvider.getDelegate(true, SCOPE_MAPPINGS).getScopeMappings();
    }

    /**
     * Web origins follow the same pattern as redirect URIs, under their own WEB_ORIGINS field.
     */
    @Override
    public void addWebOrigin(String webOrigin) {
        delegateProvider.getDelegate(false, WEB_ORIGINS, webOrigin).addWebOrigin(webOrigin);
    }

    @Override
    public Set<String> getWebOrigins() {
        return delegateProvider.getDelegate(true, WEB_ORIGINS).getWebOrigins();
    }

    @Override
    public void removeWebOrigin(String webOrigin) {
        delegateProvider.getDelegate(false, WEB_ORIGINS, webOrigin).removeWebOrigin(webOrigin);
    }

    @Override
    public void setWebOrigins(Set<String> webOrigins) {
        delegateProvider.getDelegate(false, WEB_ORIGINS, webOrigins).setWebOrigins(webOrigins);
    }

    /**
     * The single-binding read passes the binding name, while the map read below passes none; both
     * use the same field constant.
     */
    @Override
    public String getAuthenticationFlowBindingOverride(String binding) {
        return delegateProvider.getDelegate(true, AUTHENTICATION_FLOW_BINDING_OVERRIDES, binding).getAuthenticationFlowBindingOverride(binding);
    }

    @Override
    public Map<String, String> getAuthenticationFlowBindingOverrides() {
        return delegateProvider.getDelegate(true, AUTHENTICATION_FLOW_BINDING_OVERRIDES).getAuthenticationFlowBindingOverrides();
    }

    @Override
    public void removeAuthenticationFlowBindingOverride(String binding) {
        delegateProvider.getDelegate(false, AUTHENTICATION_FLOW_BINDING_OVERRIDES, binding).removeAuthenticationFlowBindingOverride(binding);
    }

    /**
     * The binding comes first and the flow id second, matching the delegate method's parameter
     * order.
     */
    @Override
    public void setAuthenticationFlowBindingOverride(String binding, String flowId) {
        delegateProvider.getDelegate(false, AUTHENTICATION_FLOW_BINDING_OVERRIDES, binding, flowId).setAuthenticationFlowBindingOverride(binding, flowId);
    }

    /**
     * The plain getters from here on take no arguments, so each passes only true and its own field
     * constant.
     */
    @Override
    public String getBaseUrl() {
        return delegateProvider.getDelegate(true, BASE_URL).getBaseUrl();
    }

    @Override
    public String getClientAuthenticatorType() {
        return delegateProvider.getDelegate(true, CLIENT_AUTHENTICATOR_TYPE).getClientAuthenticatorType();
    }

    @Override
    public String getClientId() {
        return delegateProvider.getDelegate(true, CLIENT_ID).getClientId();
    }

    @Override
    public String getDescription() {
        return delegateProvider.getDelegate(true, DESCRIPTION).getDescription();
    }

    @Override
    public String getManagementUrl() {
        return delegateProvider.getDelegate(true, MANAGEMENT_URL).getManagementUrl();
    }

    @Override
    public String getName() {
        return delegateProvider.getDelegate(true, NAME).getName();
    }

    /**
     * Numeric and boolean getters return wrapper types, so a delegate may yield null and any
     * caller that unboxes the value must allow for it.
     */
    @Override
    public Integer getNodeReRegistrationTimeout() {
        return delegateProvider.getDelegate(true, NODE_RE_REGISTRATION_TIMEOUT).getNodeReRegistrationTimeout();
    }

    @Override
    public Long getNotBefore() {
        // The Long is returned boxed, as the delegate gives it, with no conversion here.
        return delegateProvider.getDelegate(true, NOT_BEFORE).getNotBefore();
    }

    @Override
    public String getProtocol() {
        return delegateProvider.getDelegate(true, PROTOCOL).getProtocol();
    }

    @Override
    public String getRealmId() {
        return delegateProvider.getDelegate(true, REALM_ID).getRealmId();
    }

    @Override
    public String getRegistrationToken() {
        return delegateProvider.getDelegate(true, REGISTRATION_TOKEN).getRegistrationToken();
    }

    @Override
    public String getRootUrl() {
        return delegateProvider.getDelegate(true, ROOT_URL).getRootUrl();
    }

    /**
     * getScope returns a Set but is read under the SCOPE field, which is separate from
     * CLIENT_SCOPES and SCOPE_MAPPINGS.
     */
    @Override
    public Set<String> getScope() {
        return delegateProvider.getDelegate(true, SCOPE).getScope();
    }

    @Override
    public String getSecret() {
        // Like every getter here, this returns the delegate's value unchanged, with no
        // transformation in this class.
        return delegateProvider.getDelegate(true, SECRET).getSecret();
    }

    @Override
    public Boolean isAlwaysDisplayInConsole() {
        // Each boolean-valued getter from here to the setters uses its own field constant, so the
        // provider can route each flag independently.
        return delegateProvider.getDelegate(true, ALWAYS_DISPLAY_IN_CONSOLE).isAlwaysDisplayInConsole();
    }

    @Override
    public Boolean isBearerOnly() {
        return delegateProvider.getDelegate(true, BEARER_ONLY).isBearerOnly();
    }

    @Override
    public Boolean isConsentRequired() {
        return delegateProvider.getDelegate(true, CONSENT_REQUIRED).isConsentRequired();
    }

    @Override
    public Boolean isDirectAccessGrantsEnabled() {
        return delegateProvider.getDelegate(true, DIRECT_ACCESS_GRANTS_ENABLED).isDirectAccessGrantsEnabled();
    }

    @Override
    public Boolean isEnabled() {
        return delegateProvider.getDelegate(true, ENABLED).isEnabled();
    }

    @Override
    public Boolean isFrontchannelLogout() {
        return delegateProvider.getDelegate(true, FRONTCHANNEL_LOGOUT).isFrontchannelLogout();
    }

    @Override
    public Boolean isFullScopeAllowed() {
        return delegateProvider.getDelegate(true, FULL_SCOPE_ALLOWED).isFullScopeAllowed();
    }

    @Override
    public Boolean isImplicitFlowEnabled() {
        return delegateProvider.getDelegate(true, IMPLICIT_FLOW_ENABLED).isImplicitFlowEnabled();
    }

    @Override
    public Boolean isPublicClient() {
        return delegateProvider.getDelegate(true, PUBLIC_CLIENT).isPublicClient();
    }

    @Override
    public Boolean isServiceAccountsEnabled() {
        return delegateProvider.getDelegate(true, SERVICE_ACCOUNTS_ENABLED).isServiceAccountsEnabled();
    }

    @Override
    public Boolean isStandardFlowEnabled() {
        return delegateProvider.getDelegate(true, STANDARD_FLOW_ENABLED).isStandardFlowEnabled();
    }

    @Override
    public Boolean isSurrogateAuthRequired() {
        return delegateProvider.getDelegate(true, SURROGATE_AUTH_REQUIRED).isSurrogateAuthRequired();
    }

    /**
     * The scalar setters each pass false, their field and the single new value. The value may be
     * null, because every parameter is a wrapper or reference type.
     */
    @Override
    public void setAlwaysDisplayInConsole(Boolean alwaysDisplayInConsole) {
        delegateProvider.getDelegate(false, ALWAYS_DISPLAY_IN_CONSOLE, alwaysDisplayInConsole).setAlwaysDisplayInConsole(alwaysDisplayInConsole);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        delegateProvider.getDelegate(false, BASE_URL, baseUrl).setBaseUrl(baseUrl);
    }

    @Override
    public void setBearerOnly(Boolean bearerOnly) {
        delegateProvider.getDelegate(false, BEARER_ONLY, bearerOnly).setBearerOnly(bearerOnly);
    }

    @Override
    public void setClientAuthenticatorType(String clientAuthenticatorType) {
        delegateProvider.getDelegate(false, CLIENT_AUTHENTICATOR_TYPE, clientAuthenticatorType).setClientAuthenticatorType(clientAuthenticatorType);
    }

    @Override
    public void setClientId(String clientId) {
        // The client id is written like any other scalar, with no uniqueness or format check in
        // this method.
        delegateProvider.getDelegate(false, CLIENT_ID, clientId).setClientId(clientId);
    }

    @Override
    public void setConsentRequired(Boolean consentRequired) {
        delegateProvider.getDelegate(false, CONSENT_REQUIRED, consentRequired).setConsentRequired(consentRequired);
    }

    @Override
    public void setDescription(String description) {
        delegateProvider.getDelegate(false, DESCRIPTION, description).setDescription(description);
    }

    @Override
    public void setDirectAccessGrantsEnabled(Boolean directAccessGrantsEnabled) {
        delegateProvider.getDelegate(false, DIRECT_ACCESS_GRANTS_ENABLED, directAccessGrantsEnabled).setDirectAccessGrantsEnabled(directAccessGrantsEnabled);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        delegateProvider.getDelegate(false, ENABLED, enabled).setEnabled(enabled);
    }

    @Override
    public void setFrontchannelLogout(Boolean frontchannelLogout) {
        delegateProvider.getDelegate(false, FRONTCHANNEL_LOGOUT, frontchannelLogout).setFrontchannelLogout(frontchannelLogout);
    }

    @Override
    public void setFullScopeAllowed(Boolean fullScopeAllowed) {
        delegateProvider.getDelegate(false, FULL_SCOPE_ALLOWED, fullScopeAllowed).setFullScopeAllowed(fullScopeAllowed);
    }

    @Override
    public void setImplicitFlowEnabled(Boolean implicitFlowEnabled) {
        delegateProvider.getDelegate(false, IMPLICIT_FLOW_ENABLED, implicitFlowEnabled).setImplicitFlowEnabled(implicitFlowEnabled);
    }

    @Override
    public void setManagementUrl(String managementUrl) {
        delegateProvider.getDelegate(false, MANAGEMENT_URL, managementUrl).setManagementUrl(managementUrl);
    }

    @Override
    public void setName(String name) {
        delegateProvider.getDelegate(false, NAME, name).setName(name);
    }

    @Override
    public void setNodeReRegistrationTimeout(Integer nodeReRegistrationTimeout) {
        // The Integer is forwarded boxed and unchecked, so a negative or null timeout reaches the
        // delegate exactly as given.
        delegateProvider.getDelegate(false, NODE_RE_REGISTRATION_TIMEOUT, nodeReRegistrationTimeout).setNodeReRegistrationTimeout(nodeReRegistrationTimeout);
    }

    @Override
    public void setNotBefore(Long notBefore) {
        // The Long is forwarded boxed and unchecked, just like the timeout above.
        delegateProvider.getDelegate(false, NOT_BEFORE, notBefore).setNotBefore(notBefore);
    }

    @Override
    public void setProtocol(String protocol) {
        delegateProvider.getDelegate(false, PROTOCOL, protocol).setProtocol(protocol);
    }

    @Override
    public void setPublicClient(Boolean publicClient) {
        delegateProvider.getDelegate(false, PUBLIC_CLIENT, publicClient).setPublicClient(publicClient);
    }

    @Override
    public void setRealmId(String realmId) {
        // The realm id is written through the same path as other scalars; this class keeps nothing
        // that depends on it.
        delegateProvider.getDelegate(false, REALM_ID, realmId).setRealmId(realmId);
    }

    @Override
    public void setRegistrationToken(String registrationToken) {
        delegateProvider.getDelegate(false, REGISTRATION_TOKEN, registrationToken).setRegistrationToken(registrationToken);
    }

    @Override
    public void setRootUrl(String rootUrl) {
        delegateProvider.getDelegate(false, ROOT_URL, rootUrl).setRootUrl(rootUrl);
    }

    @Override
    public void setScope(Set<String> scope) {
        // The Set is handed to both the provider and the delegate as the same reference.
        delegateProvider.getDelegate(false, SCOPE, scope).setScope(scope);
    }

    @Override
    public void setSecret(String secret) {
        // The secret is forwarded as received, and the provider sees it as an argument before the
        // delegate stores it.
        delegateProvider.getDelegate(false, SECRET, secret).setSecret(secret);
    }

    @Override
    public void setServiceAccountsEnabled(Boolean serviceAccountsEnabled) {
        delegateProvider.getDelegate(false, SERVICE_ACCOUNTS_ENABLED, serviceAccountsEnabled).setServiceAccountsEnabled(serviceAccountsEnabled);
    }

    @Override
    public void setStandardFlowEnabled(Boolean standardFlowEnabled) {
        delegateProvider.getDelegate(false, STANDARD_FLOW_ENABLED, standardFlowEnabled).setStandardFlowEnabled(standardFlowEnabled);
    }

    /**
     * As in every method here, the provider is asked first and the delegate's setter runs second.
     * If getDelegate throws, no value is written.
     */
    @Override
    public void setSurrogateAuthRequired(Boolean surrogateAuthRequired) {
        delegateProvider.getDelegate(false, SURROGATE_AUTH_REQUIRED, surrogateAuthRequired).setSurrogateAuthRequired(surrogateAuthRequired);
    }
}
