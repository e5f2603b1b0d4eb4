/*
 * Exposes the client entity's properties by forwarding each one to a single EntityFieldDelegate,
 * naming the property with a MapClientEntityFields constant, so the class keeps no field values of
 * its own. Plain values and whole collections go through get and set. Single entries of the
 * attribute, client-scope and flow-binding-override maps go through mapGet, mapPut and mapRemove.
 * Single elements of the protocol-mapper, redirect-URI, scope-mapping and web-origin collections
 * go through collectionAdd and collectionRemove. Change tracking is forwarded too, so the updated
 * flag is whatever the delegate recorded for those calls.
 */
package org.keycloak.models.map.client;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.HasEntityFieldDelegate;

/**
 * Delegates fields of the entity for {@link MapClientEntity}.
 *
 */
public class MapClientEntityFieldDelegate extends MapClientEntity.AbstractClientEntity implements MapClientEntity, HasEntityFieldDelegate<MapClientEntity> {

    /**
     * The only state in the class, fixed once by the constructor. Every read and write below goes
     * through it, so wrappers built on the same delegate share whatever that delegate holds.
     */
    private final EntityFieldDelegate<MapClientEntity> entityFieldDelegate;

    /**
     * The argument is not checked. With a null delegate, the first call to any method below throws
     * NullPointerException.
     */
    public MapClientEntityFieldDelegate(EntityFieldDelegate<MapClientEntity> entityFieldDelegate) {
        this.entityFieldDelegate = entityFieldDelegate;
    }

    /**
     * Returns the very instance used internally, so changes a caller makes through it are the same
     * changes this wrapper's getters read.
     */
    @Override
    public EntityFieldDelegate<MapClientEntity> getEntityFieldDelegate() {
        return entityFieldDelegate;
    }

    /**
     * No dirty flag is kept here. The answer comes wholly from the delegate, which sees every set,
     * map and collection call made by this class.
     */
    @Override
    public boolean isUpdated() {
        return entityFieldDelegate.isUpdated();
    }

    /**
     * Resets tracking in the delegate only. Any later setter call here goes back through the
     * delegate, which decides whether that counts as an update.
     */
    @Override
    public void clearUpdatedFlag() {
        entityFieldDelegate.clearUpdatedFlag();
    }

    /**
     * The cast is unchecked because Map is erased at run time. Keys or values of the wrong type
     * are not caught here; they fail later where the entries are used.
     */
    @Override
    public Map<String, List<String>> getAttributes() {
        return (Map<String, List<String>>) entityFieldDelegate.get(MapClientEntityFields.ATTRIBUTES);
    }

    /**
     * Replaces the whole ATTRIBUTES field in one set call, unlike setAttribute and
     * removeAttribute, which touch one key through the map operations.
     */
    @Override
    public void setAttributes(Map<String, List<String>> attributes) {
        entityFieldDelegate.set(MapClientEntityFields.ATTRIBUTES, attributes);
    }

    /**
     * Looks up one key with mapGet instead of fetching the whole map. For example, after
     * setAttribute("color", List.of("red")), this asks the delegate for key "color" of the
     * ATTRIBUTES field.
     */
    @Override
    public List<String> getAttribute(String name) {
        return (List<String>) entityFieldDelegate.mapGet(MapClientEntityFields.ATTRIBUTES, name);
    }

    @Override
    public void setAttribute(String name, List<String> values) {
        // Writes one key's value list through mapPut. The list is handed to the delegate as given.
        entityFieldDelegate.mapPut(MapClientEntityFields.ATTRIBUTES, name, values);
    }

    @Override
    public void removeAttribute(String name) {
        // Removes a single key through mapRemove, leaving the other attribute entries to the
        // delegate.
        entityFieldDelegate.mapRemove(MapClientEntityFields.ATTRIBUTES, name);
    }

    @Override
    public String getId() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.ID);
    }

    @Override
    public void setId(String id) {
        entityFieldDelegate.set(MapClientEntityFields.ID, id);
    }

    /**
     * Maps each client-scope name to a Boolean value. In this class the map is changed entry by
     * entry, through setClientScope and removeClientScope.
     */
    @Override
    public Map<String, Boolean> getClientScopes() {
        return (Map<String, Boolean>) entityFieldDelegate.get(MapClientEntityFields.CLIENT_SCOPES);
    }

    @Override
    public void setClientScope(String clientScope, Boolean value) {
        entityFieldDelegate.mapPut(MapClientEntityFields.CLIENT_SCOPES, clientScope, value);
    }

    @Override
    public void removeClientScope(String clientScope) {
        entityFieldDelegate.mapRemove(MapClientEntityFields.CLIENT_SCOPES, clientScope);
    }

    /**
     * Returned through an unchecked Set cast. In this class mappers are added one at a time with
     * addProtocolMapper.
     */
    @Override
    public Set<MapProtocolMapperEntity> getProtocolMappers() {
        return (Set<MapProtocolMapperEntity>) entityFieldDelegate.get(MapClientEntityFields.PROTOCOL_MAPPERS);
    }


    @Override
    public void addProtocolMapper(MapProtocolMapperEntity protocolMapper) {
        entityFieldDelegate.collectionAdd(MapClientEntityFields.PROTOCOL_MAPPERS, protocolMapper);
    }

    /**
     * Adds one element through collectionAdd. Whether a repeated URI is stored twice is up to the
     * delegate and the collection it keeps.
     */
    @Override
    public void addRedirectUri(String redirectUri) {
        entityFieldDelegate.collectionAdd(MapClientEntityFields.REDIRECT_URIS, redirectUri);
    }

    @Override
    public Set<String> getRedirectUris() {
        return (Set<String>) entityFieldDelegate.get(MapClientEntityFields.REDIRECT_URIS);
    }

    @Override
    public void removeRedirectUri(String redirectUri) {
        entityFieldDelegate.collectionRemove(MapClientEntityFields.REDIRECT_URIS, redirectUri);
    }

    /**
     * Replaces the REDIRECT_URIS field as a whole, whereas addRedirectUri and removeRedirectUri
     * change one element.
     */
    @Override
    public void setRedirectUris(Set<String> redirectUris) {
        entityFieldDelegate.set(MapClientEntityFields.REDIRECT_URIS, redirectUris);
    }

    @Override
    public void addScopeMapping(String scopeMapping) {
        entityFieldDelegate.collectionAdd(MapClientEntityFields.SCOPE_MAPPINGS, scopeMapping);
    }

    @Override
    public void removeScopeMapping(String scopeMapping) {
        entityFieldDelegate.collectionRemove(MapClientEntityFields.SCOPE_MAPPINGS, scopeMapping);
    }

    /**
     * Typed as Collection, not Set like the other collection getters, so callers should not assume
     * set semantics for scope mappings.
     */
    @Override
    public Collection<String> getScopeMappings() {
        return (Collection<String>) entityFieldDelegate.get(MapClientEntityFields.SCOPE_MAPPINGS);
    }

    @Override
    public void addWebOrigin(String webOrigin) {
        entityFieldDelegate.collectionAdd(MapClientEntityFields.WEB_ORIGINS, webOrigin);
    }

    @Override
    public Set<String> getWebOrigins() {
        return (Set<String>) entityFieldDelegate.get(MapClientEntityFields.WEB_ORIGINS);
    }

    @Override
    public void removeWebOrigin(String webOrigin) {
        entityFieldDelegate.collectionRemove(MapClientEntityFields.WEB_ORIGINS, webOrigin);
    }

    @Override
    public void setWebOrigins(Set<String> webOrigins) {
        entityFieldDelegate.set(MapClientEntityFields.WEB_ORIGINS, webOrigins);
    }

    /**
     * Reads a single entry of the override map. For example,
     * setAuthenticationFlowBindingOverride("browser", "flow-1") stores "flow-1" under key
     * "browser", and this method asks the delegate for that key.
     */
    @Override
    public String getAuthenticationFlowBindingOverride(String bindingType) {
        return (String) entityFieldDelegate.mapGet(MapClientEntityFields.AUTHENTICATION_FLOW_BINDING_OVERRIDES, bindingType);
    }

    @Override
    public Map<String, String> getAuthenticationFlowBindingOverrides() {
        return (Map<String, String>) entityFieldDelegate.get(MapClientEntityFields.AUTHENTICATION_FLOW_BINDING_OVERRIDES);
    }

    @Override
    public void removeAuthenticationFlowBindingOverride(String bindingType) {
        entityFieldDelegate.mapRemove(MapClientEntityFields.AUTHENTICATION_FLOW_BINDING_OVERRIDES, bindingType);
    }

    @Override
    public void setAuthenticationFlowBindingOverride(String bindingType, String flowId) {
        entityFieldDelegate.mapPut(MapClientEntityFields.AUTHENTICATION_FLOW_BINDING_OVERRIDES, bindingType, flowId);
    }

    /**
     * The plain getters cast the delegate's value to the declared type. If the stored object has
     * some other class, ClassCastException is thrown at this cast.
     */
    @Override
    public String getBaseUrl() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.BASE_URL);
    }

    @Override
    public String getClientAuthenticatorType() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.CLIENT_AUTHENTICATOR_TYPE);
    }

    @Override
    public String getClientId() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.CLIENT_ID);
    }

    @Override
    public String getDescription() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.DESCRIPTION);
    }

    @Override
    public String getManagementUrl() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.MANAGEMENT_URL);
    }

    @Override
    public String getName() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.NAME);
    }

    /**
     * Boxed Integer. If the delegate returns null and a caller assigns the result to an int, the
     * unboxing throws NullPointerException.
     */
    @Override
    public Integer getNodeReRegistrationTimeout() {
        return (Integer) entityFieldDelegate.get(MapClientEntityFields.NODE_RE_REGISTRATION_TIMEOUT);
    }

    /**
     * Boxed Long, with the same unboxing hazard as the Integer getter above.
     */
    @Override
    public Long getNotBefore() {
        return (Long) entityFieldDelegate.get(MapClientEntityFields.NOT_BEFORE);
    }

    @Override
    public String getProtocol() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.PROTOCOL);
    }

    @Override
    public String getRealmId() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.REALM_ID);
    }

    @Override
    public String getRegistrationToken() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.REGISTRATION_TOKEN);
    }

    @Override
    public String getRootUrl() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.ROOT_URL);
    }

    /**
     * SCOPE is a constant of its own, apart from SCOPE_MAPPINGS and CLIENT_SCOPES, so this set is
     * stored and tracked separately from those two.
     */
    @Override
    public Set<String> getScope() {
        return (Set<String>) entityFieldDelegate.get(MapClientEntityFields.SCOPE);
    }

    @Override
    public String getSecret() {
        return (String) entityFieldDelegate.get(MapClientEntityFields.SECRET);
    }

    /**
     * The flag getters return boxed Boolean. Testing a null result directly in an if statement
     * throws NullPointerException, so callers must handle null.
     */
    @Override
    public Boolean isAlwaysDisplayInConsole() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.ALWAYS_DISPLAY_IN_CONSOLE);
    }

    @Override
    public Boolean isBearerOnly() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.BEARER_ONLY);
    }

    @Override
    public Boolean isConsentRequired() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.CONSENT_REQUIRED);
    }

    @Override
    public Boolean isDirectAccessGrantsEnabled() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.DIRECT_ACCESS_GRANTS_ENABLED);
    }

    @Override
    public Boolean isEnabled() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.ENABLED);
    }

    @Override
    public Boolean isFrontchannelLogout() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.FRONTCHANNEL_LOGOUT);
    }

    @Override
    public Boolean isFullScopeAllowed() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.FULL_SCOPE_ALLOWED);
    }

    @Override
    public Boolean isImplicitFlowEnabled() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.IMPLICIT_FLOW_ENABLED);
    }

    @Override
    public Boolean isPublicClient() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.PUBLIC_CLIENT);
    }

    @Override
    public Boolean isServiceAccountsEnabled() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.SERVICE_ACCOUNTS_ENABLED);
    }

    @Override
    public Boolean isStandardFlowEnabled() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.STANDARD_FLOW_ENABLED);
    }

    @Override
    public Boolean isSurrogateAuthRequired() {
        return (Boolean) entityFieldDelegate.get(MapClientEntityFields.SURROGATE_AUTH_REQUIRED);
    }

    /**
     * Each setter from here on replaces one field with a single set call and passes the argument
     * to the delegate unchanged, null included.
     */
    @Override
    public void setAlwaysDisplayInConsole(Boolean alwaysDisplayInConsole) {
        entityFieldDelegate.set(MapClientEntityFields.ALWAYS_DISPLAY_IN_CONSOLE, alwaysDisplayInConsole);
    }

    @Override
    public void setBaseUrl(String baseUrl) {
        entityFieldDelegate.set(MapClientEntityFields.BASE_URL, baseUrl);
    }

    @Override
    public void setBearerOnly(Boolean bearerOnly) {
        entityFieldDelegate.set(MapClientEntityFields.BEARER_ONLY, bearerOnly);
    }

    @Override
    public void setClientAuthenticatorType(String clientAuthenticatorType) {
        entityFieldDelegate.set(MapClientEntityFields.CLIENT_AUTHENTICATOR_TYPE, clientAuthenticatorType);
    }

    @Override
    public void setClientId(String clientId) {
        entityFieldDelegate.set(MapClientEntityFields.CLIENT_ID, clientId);
    }

    @Override
    public void setConsentRequired(Boolean consentRequired) {
        entityFieldDelegate.set(MapClientEntityFields.CONSENT_REQUIRED, consentRequired);
    }

    @Override
    public void setDescription(String description) {
        entityFieldDelegate.set(MapClientEntityFields.DESCRIPTION, description);
    }

    @Override
    public void setDirectAccessGrantsEnabled(Boolean directAccessGrantsEnabled) {
        entityFieldDelegate.set(MapClientEntityFields.DIRECT_ACCESS_GRANTS_ENABLED, directAccessGrantsEnabled);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        entityFieldDelegate.set(MapClientEntityFields.ENABLED, enabled);
    }

    @Override
    public void setFrontchannelLogout(Boolean frontchannelLogout) {
        entityFieldDelegate.set(MapClientEntityFields.FRONTCHANNEL_LOGOUT, frontchannelLogout);
    }

    @Override
    public void setFullScopeAllowed(Boolean fullScopeAllowed) {
        entityFieldDelegate.set(MapClientEntityFields.FULL_SCOPE_ALLOWED, fullScopeAllowed);
    }

    @Override
    public void setImplicitFlowEnabled(Boolean implicitFlowEnabled) {
        entityFieldDelegate.set(MapClientEntityFields.IMPLICIT_FLOW_ENABLED, implicitFlowEnabled);
    }

    @Override
    public void setManagementUrl(String managementUrl) {
        entityFieldDelegate.set(MapClientEntityFields.MANAGEMENT_URL, managementUrl);
    }

    @Override
    public void setName(String name) {
        entityFieldDelegate.set(MapClientEntityFields.NAME, name);
    }

    @Override
    public void setNodeReRegistrationTimeout(Integer nodeReRegistrationTimeout) {
        entityFieldDelegate.set(MapClientEntityFields.NODE_RE_REGISTRATION_TIMEOUT, nodeReRegistrationTimeout);
    }

    /**
     * Stored as a boxed Long exactly as passed. This class does no range or sign check.
     */
    @Override
    public void setNotBefore(Long notBefore) {
        entityFieldDelegate.set(MapClientEntityFields.NOT_BEFORE, notBefore);
    }

    @Override
    public void setProtocol(String protocol) {
        entityFieldDelegate.set(MapClientEntityFields.PROTOCOL, protocol);
    }

    @Override
    public void setPublicClient(Boolean publicClient) {
        entityFieldDelegate.set(MapClientEntityFields.PUBLIC_CLIENT, publicClient);
    }

    @Override
    public void setRealmId(String realmId) {
        entityFieldDelegate.set(MapClientEntityFields.REALM_ID, realmId);
    }

    @Override
    public void setRegistrationToken(String registrationToken) {
        entityFieldDelegate.set(MapClientEntityFields.REGISTRATION_TOKEN, registrationToken);
    }

    @Override
    public void setRootUrl(String rootUrl) {
        entityFieldDelegate.set(MapClientEntityFields.ROOT_URL, rootUrl);
    }

    /**
     * Replaces the whole SCOPE set. The set given is passed through as is; this method does not
     * copy it.
     */
    @Override
    public void setScope(Set<String> scope) {
        entityFieldDelegate.set(MapClientEntityFields.SCOPE, scope);
    }

    @Override
    public void setSecret(String secret) {
        // Handed to the delegate like any other string field. This class neither transforms nor
        // checks it.
        entityFieldDelegate.set(MapClientEntityFields.SECRET, secret);
    }

    @Override
    public void setServiceAccountsEnabled(Boolean serviceAccountsEnabled) {
        entityFieldDelegate.set(MapClientEntityFields.SERVICE_ACCOUNTS_ENABLED, serviceAccountsEnabled);
    }

    @Override
    public void setStandardFlowEnabled(Boolean standardFlowEnabled) {
        entityFieldDelegate.set(MapClientEntityFields.STANDARD_FLOW_ENABLED, standardFlowEnabled);
    }

    /**
     * The last setter follows the same single set call as the others, so change tracking for it
     * depends only on the delegate.
     */
    @Override
    public void setSurrogateAuthRequired(Boolean surrogateAuthRequired) {
        entityFieldDelegate.set(MapClientEntityFields.SURROGATE_AUTH_REQUIRED, surrogateAuthRequired);
    }
}
