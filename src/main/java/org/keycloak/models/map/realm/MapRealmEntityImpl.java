/*
 * Holds one realm's settings as a mutable entity and records, in the inherited updated flag,
 * whether any setter, add or remove call actually changed them. Scalar setters compare the old and
 * new value with Objects.equals before assigning. Map and set setters first copy their input, drop
 * entries that UndefinedValuesUtils reports as undefined, and store null when the result is judged
 * undefined as a whole. Add methods pass each nested entity through the DeepCloner fixed at
 * construction, then put it in a HashSet that is created on first use. Getters hand out the stored
 * objects themselves, so edits made through them are not seen by the flag. The nested Empty class
 * is one shared realm entity that ignores every write, answers every read with null and never
 * reports an update.
 */
package org.keycloak.models.map.realm;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.UndefinedValuesUtils;
import org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntity;
import org.keycloak.models.map.realm.entity.MapClientInitialAccessEntity;
import org.keycloak.models.map.realm.entity.MapComponentEntity;
import org.keycloak.models.map.realm.entity.MapIdentityProviderEntity;
import org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntity;
import org.keycloak.models.map.realm.entity.MapOTPPolicyEntity;
import org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntity;
import org.keycloak.models.map.realm.entity.MapRequiredCredentialEntity;
import org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntity;

/**
 * Instances are compared by value in equals but hashed by id alone, so two realms with the same id
 * and different settings share a hash bucket yet are unequal. Neither the updated flag nor the
 * cloner takes part in equals or hashCode.
 */
public class MapRealmEntityImpl extends MapRealmEntity.AbstractRealmEntity implements MapRealmEntity {

    /**
     * Used by deepClone to copy every nested entity passed to an add method and every policy
     * passed to setOTPPolicy, setWebAuthnPolicy and setWebAuthnPolicyPasswordless. It is assigned
     * once in a constructor and never replaced.
     */
    private final DeepCloner cloner;

    private String fId;
    /**
     * Each scalar field from here on starts as null, meaning no value has been set, and in this
     * class it is written only by its own setter, which also updates the flag.
     */
    private Integer fAccessCodeLifespan;

    private Integer fAccessCodeLifespanLogin;

    private Integer fAccessCodeLifespanUserAction;

    private Integer fAccessTokenLifespan;
    private Integer fAccessTokenLifespanForImplicitFlow;
    private String fAccountTheme;
    private Integer fActionTokenGeneratedByAdminLifespan;
    private Boolean fAdminEventsDetailsEnabled;
    private Boolean fAdminEventsEnabled;
    private String fAdminTheme;
    private Boolean fAllowUserManagedAccess;
    /**
     * Maps an attribute name to its values. setAttribute creates it lazily and setAttributes
     * replaces it wholesale. It is null when nothing has been stored or when the last
     * setAttributes call left nothing defined. Both setters store LinkedList copies, not the
     * caller's own lists.
     */
    private Map<String, List<String>> fAttributes;
    /**
     * Nested-entity sets such as this one stay null until the first successful add and hold the
     * clones made through the cloner. Duplicates are detected through the element type's equals
     * and hashCode.
     */
    private Set<MapAuthenticationExecutionEntity> fAuthenticationExecutions;
    private Set<MapAuthenticationFlowEntity> fAuthenticationFlows;
    private Set<MapAuthenticatorConfigEntity> fAuthenticatorConfigs;
    private String fBrowserFlow;
    /**
     * Header name to value. setBrowserSecurityHeader writes one entry at a time, and
     * setBrowserSecurityHeaders replaces the whole map with a cleaned copy or null.
     */
    private Map<String, String> fBrowserSecurityHeaders;
    private String fClientAuthenticationFlow;
    private Set<MapClientInitialAccessEntity> fClientInitialAccesses;
    private Integer fClientOfflineSessionIdleTimeout;
    private Integer fClientOfflineSessionMaxLifespan;
    private Integer fClientSessionIdleTimeout;
    private Integer fClientSessionMaxLifespan;
    private Set<MapComponentEntity> fComponents;
    /**
     * Plain id sets such as this one are created on the first defined add. They hold the strings
     * as given, with no cloning.
     */
    private Set<String> fDefaultClientScopeIds;
    private Set<String> fDefaultGroupIds;
    private String fDefaultLocale;
    private String fDefaultRoleId;
    private String fDirectGrantFlow;
    private String fDisplayName;
    private String fDisplayNameHtml;
    private String fDockerAuthenticationFlow;
    private Boolean fDuplicateEmailsAllowed;
    private Boolean fEditUsernameAllowed;
    private String fEmailTheme;
    private Boolean fEnabled;
    /**
     * Replaced only as a whole, by setEnabledEventTypes, with a HashSet copy or null. This class
     * never adds or removes single elements here.
     */
    private Set<String> fEnabledEventTypes;
    private Boolean fEventsEnabled;
    private Long fEventsExpiration;
    private Set<String> fEventsListeners;
    private Set<MapIdentityProviderMapperEntity> fIdentityProviderMappers;
    private Set<MapIdentityProviderEntity> fIdentityProviders;
    private Boolean fInternationalizationEnabled;
    /**
     * Two-level map from a locale to that locale's text entries. Each inner map is a HashMap copy
     * made in setLocalizationText, so later changes to the caller's map do not reach it.
     */
    private Map<String, Map<String, String>> fLocalizationTexts;
    private String fLoginTheme;
    private Boolean fLoginWithEmailAllowed;
    private String fMasterAdminClient;
    private String fName;
    private Long fNotBefore;
    /**
     * Single nested policies are stored as the clone made at set time and may be null.
     */
    private MapOTPPolicyEntity fOTPPolicy;
    private Integer fOfflineSessionIdleTimeout;
    private Integer fOfflineSessionMaxLifespan;
    private Boolean fOfflineSessionMaxLifespanEnabled;
    private Set<String> fOptionalClientScopeIds;
    private String fPasswordPolicy;
    private Integer fRefreshTokenMaxReuse;
    private Boolean fRegistrationAllowed;
    private Boolean fRegistrationEmailAsUsername;
    private String fRegistrationFlow;
    private Boolean fRememberMe;
    private Set<MapRequiredActionProviderEntity> fRequiredActionProviders;
    private Set<MapRequiredCredentialEntity> fRequiredCredentials;
    private String fResetCredentialsFlow;
    private Boolean fResetPasswordAllowed;
    private Boolean fRevokeRefreshToken;
    /**
     * Written only by setSmtpConfig, which stores a cleaned copy or null.
     */
    private Map<String, String> fSmtpConfig;
    private String fSslRequired;
    private Integer fSsoSessionIdleTimeout;
    private Integer fSsoSessionIdleTimeoutRememberMe;
    private Integer fSsoSessionMaxLifespan;
    private Integer fSsoSessionMaxLifespanRememberMe;
    /**
     * Like the event type and listener sets, this field is replaced only as a whole by its setter.
     */
    private Set<String> fSupportedLocales;
    private Boolean fVerifyEmail;
    /**
     * The regular and passwordless policies are separate fields, and each setter clones its own
     * argument.
     */
    private MapWebAuthnPolicyEntity fWebAuthnPolicy;
    private MapWebAuthnPolicyEntity fWebAuthnPolicyPasswordless;

    /**
     * Uses DeepCloner.DUMB_CLONER. How the add methods and policy setters copy their arguments
     * therefore depends on that cloner and not on one supplied by the caller.
     */
    public MapRealmEntityImpl() {
        this.cloner = DeepCloner.DUMB_CLONER;
    }

    /**
     * The given cloner is kept for the entity's whole life and every deepClone call goes through
     * it. It must be non-null before any add method or policy setter runs, since deepClone calls
     * from on it.
     */
    public MapRealmEntityImpl(DeepCloner cloner) {
        this.cloner = cloner;
    }

    /**
     * Every value is read through its getter, so a subclass that overrides a getter changes what
     * equality means. Objects.equals treats two nulls as equal: an unset field matches an unset
     * field, but not one set to a value. Sets compare by content regardless of order, and
     * attribute lists compare element by element in order. The instanceof test admits subclasses
     * and rejects Empty, which does not extend this class.
     */
    @Override
    public boolean equals(Object o) {
        // A reference to the same object skips the long chain of comparisons.
        if (o == this) return true;
        if (!(o instanceof MapRealmEntityImpl)) return false;
        MapRealmEntityImpl other = (MapRealmEntityImpl) o;
        // The && chain stops at the first differing property. The updated flag is not among the
        // properties compared, so a modified copy and an untouched copy holding the same values
        // are equal.
        return (Objects.equals(this.getId(), other.getId())) &&
          Objects.equals(this.getAccessCodeLifespan(), other.getAccessCodeLifespan()) &&
          Objects.equals(this.getAccessCodeLifespanLogin(), other.getAccessCodeLifespanLogin()) &&
          Objects.equals(this.getAccessCodeLifespanUserAction(), other.getAccessCodeLifespanUserAction()) &&
          Objects.equals(this.getAccessTokenLifespan(), other.getAccessTokenLifespan()) &&
          Objects.equals(this.getAccessTokenLifespanForImplicitFlow(), other.getAccessTokenLifespanForImplicitFlow()) &&
          Objects.equals(this.getAccountTheme(), other.getAccountTheme()) &&
          Objects.equals(this.getActionTokenGeneratedByAdminLifespan(), other.getActionTokenGeneratedByAdminLifespan()) &&
          Objects.equals(this.getAdminTheme(), other.getAdminTheme()) &&
          Objects.equals(this.getAttributes(), other.getAttributes()) &&
          Objects.equals(this.getAuthenticationExecutions(), other.getAuthenticationExecutions()) &&
          Objects.equals(this.getAuthenticationFlows(), other.getAuthenticationFlows()) &&
          Objects.equals(this.getAuthenticatorConfigs(), other.getAuthenticatorConfigs()) &&
          Objects.equals(this.getBrowserFlow(), other.getBrowserFlow()) &&
          Objects.equals(this.getBrowserSecurityHeaders(), other.getBrowserSecurityHeaders()) &&
          Objects.equals(this.getClientAuthenticationFlow(), other.getClientAuthenticationFlow()) &&
          Objects.equals(this.getClientInitialAccesses(), other.getClientInitialAccesses()) &&
          Objects.equals(this.getClientOfflineSessionIdleTimeout(), other.getClientOfflineSessionIdleTimeout()) &&
          Objects.equals(this.getClientOfflineSessionMaxLifespan(), other.getClientOfflineSessionMaxLifespan()) &&
          Objects.equals(this.getClientSessionIdleTimeout(), other.getClientSessionIdleTimeout()) &&
          Objects.equals(this.getClientSessionMaxLifespan(), other.getClientSessionMaxLifespan()) &&
          Objects.equals(this.getComponents(), other.getComponents()) &&
          Objects.equals(this.getDefaultClientScopeIds(), other.getDefaultClientScopeIds()) &&
          Objects.equals(this.getDefaultGroupIds(), other.getDefaultGroupIds()) &&
          Objects.equals(this.getDefaultLocale(), other.getDefaultLocale()) &&
          Objects.equals(this.getDefaultRoleId(), other.getDefaultRoleId()) &&
          Objects.equals(this.getDirectGrantFlow(), other.getDirectGrantFlow()) &&
          Objects.equals(this.getDisplayName(), other.getDisplayName()) &&
          Objects.equals(this.getDisplayNameHtml(), other.getDisplayNameHtml()) &&
          Objects.equals(this.getDockerAuthenticationFlow(), other.getDockerAuthenticationFlow()) &&
          Objects.equals(this.getEmailTheme(), other.getEmailTheme()) &&
          Objects.equals(this.getEnabledEventTypes(), other.getEnabledEventTypes()) &&
          Objects.equals(this.getEventsExpiration(), other.getEventsExpiration()) &&
          Objects.equals(this.getEventsListeners(), other.getEventsListeners()) &&
          Objects.equals(this.getIdentityProviderMappers(), other.getIdentityProviderMappers()) &&
          Objects.equals(this.getIdentityProviders(), other.getIdentityProviders()) &&
          Objects.equals(this.getLocalizationTexts(), other.getLocalizationTexts()) &&
          Objects.equals(this.getLoginTheme(), other.getLoginTheme()) &&
          Objects.equals(this.getMasterAdminClient(), other.getMasterAdminClient()) &&
          Objects.equals(this.getName(), other.getName()) &&
          Objects.equals(this.getNotBefore(), other.getNotBefore()) &&
          Objects.equals(this.getOTPPolicy(), other.getOTPPolicy()) &&
          Objects.equals(this.getOfflineSessionIdleTimeout(), other.getOfflineSessionIdleTimeout()) &&
          Objects.equals(this.getOfflineSessionMaxLifespan(), other.getOfflineSessionMaxLifespan()) &&
          Objects.equals(this.getOptionalClientScopeIds(), other.getOptionalClientScopeIds()) &&
          Objects.equals(this.getPasswordPolicy(), other.getPasswordPolicy()) &&
          Objects.equals(this.getRefreshTokenMaxReuse(), other.getRefreshTokenMaxReuse()) &&
          Objects.equals(this.getRegistrationFlow(), other.getRegistrationFlow()) &&
          Objects.equals(this.getRequiredActionProviders(), other.getRequiredActionProviders()) &&
          Objects.equals(this.getRequiredCredentials(), other.getRequiredCredentials()) &&
          Objects.equals(this.getResetCredentialsFlow(), other.getResetCredentialsFlow()) &&
          Objects.equals(this.getSmtpConfig(), other.getSmtpConfig()) &&
          Objects.equals(this.getSslRequired(), other.getSslRequired()) &&
          Objects.equals(this.getSsoSessionIdleTimeout(), other.getSsoSessionIdleTimeout()) &&
          Objects.equals(this.getSsoSessionIdleTimeoutRememberMe(), other.getSsoSessionIdleTimeoutRememberMe()) &&
          Objects.equals(this.getSsoSessionMaxLifespan(), other.getSsoSessionMaxLifespan()) &&
          Objects.equals(this.getSsoSessionMaxLifespanRememberMe(), other.getSsoSessionMaxLifespanRememberMe()) &&
          Objects.equals(this.getSupportedLocales(), other.getSupportedLocales()) &&
          Objects.equals(this.getWebAuthnPolicy(), other.getWebAuthnPolicy()) &&
          Objects.equals(this.getWebAuthnPolicyPasswordless(), other.getWebAuthnPolicyPasswordless()) &&
          Objects.equals(this.isAdminEventsDetailsEnabled(), other.isAdminEventsDetailsEnabled()) &&
          Objects.equals(this.isAdminEventsEnabled(), other.isAdminEventsEnabled()) &&
          Objects.equals(this.isAllowUserManagedAccess(), other.isAllowUserManagedAccess()) &&
          Objects.equals(this.isDuplicateEmailsAllowed(), other.isDuplicateEmailsAllowed()) &&
          Objects.equals(this.isEditUsernameAllowed(), other.isEditUsernameAllowed()) &&
          Objects.equals(this.isEnabled(), other.isEnabled()) &&
          Objects.equals(this.isEventsEnabled(), other.isEventsEnabled()) &&
          Objects.equals(this.isInternationalizationEnabled(), other.isInternationalizationEnabled()) &&
          Objects.equals(this.isLoginWithEmailAllowed(), other.isLoginWithEmailAllowed()) &&
          Objects.equals(this.isOfflineSessionMaxLifespanEnabled(), other.isOfflineSessionMaxLifespanEnabled()) &&
          Objects.equals(this.isRegistrationAllowed(), other.isRegistrationAllowed()) &&
          Objects.equals(this.isRegistrationEmailAsUsername(), other.isRegistrationEmailAsUsername()) &&
          Objects.equals(this.isRememberMe(), other.isRememberMe()) &&
          Objects.equals(this.isResetPasswordAllowed(), other.isResetPasswordAllowed()) &&
          Objects.equals(this.isRevokeRefreshToken(), other.isRevokeRefreshToken()) &&
          Objects.equals(this.isVerifyEmail(), other.isVerifyEmail());
    }

    /**
     * The hash depends only on the id. Changing any other field leaves an entity in the same
     * bucket of a hash-based collection, but changing the id does not. Without an id the hash is
     * 0. Two entities that are equal share the id, since equals compares ids, and so hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.getId());
    }

    /**
     * Prints the id, or the text null when unset, then the identity hash as eight hex digits. For
     * example, id r1 with identity hash 0x1a2b gives r1@00001a2b. The identity part tells apart
     * two objects that equals and hashCode would treat alike.
     */
    @Override
    public String toString() {
        return String.format("%s@%08x", getId(), System.identityHashCode(this));
    }

    /**
     * Delegates to the cloner chosen at construction. The add methods call it before their
     * undefined check, so that check runs on the clone, not on the caller's original object.
     */
    public <V> V deepClone(V obj) {
        return this.cloner.from(obj);
    }

    @Override
    public void setAccessCodeLifespan(Integer accessCodeLifespan) {
        // Every scalar setter follows this pattern. The flag is ORed with whether the value
        // changed, so a setter can raise it but never clear it. With the field at 60, setting 60
        // leaves the flag as it was, while setting 120 or null raises it. The comparison must come
        // before the assignment; in the other order the field would already equal the argument and
        // no change would ever be recorded.
        this.updated |= !Objects.equals(this.fAccessCodeLifespan, accessCodeLifespan);
        this.fAccessCodeLifespan = accessCodeLifespan;
    }

    @Override
    public Integer getAccessCodeLifespan() {
        return this.fAccessCodeLifespan;
    }

    @Override
    public void setAccessCodeLifespanLogin(Integer accessCodeLifespanLogin) {
        this.updated |= !Objects.equals(this.fAccessCodeLifespanLogin, accessCodeLifespanLogin);
        this.fAccessCodeLifespanLogin = accessCodeLifespanLogin;
    }

    @Override
    public Integer getAccessCodeLifespanLogin() {
        return this.fAccessCodeLifespanLogin;
    }

    @Override
    public void setAccessCodeLifespanUserAction(Integer accessCodeLifespanUserAction) {
        this.updated |= !Objects.equals(this.fAccessCodeLifespanUserAction, accessCodeLifespanUserAction);
        this.fAccessCodeLifespanUserAction = accessCodeLifespanUserAction;
    }

    @Override
    public Integer getAccessCodeLifespanUserAction() {
        return this.fAccessCodeLifespanUserAction;
    }

    /**
     * Scalar getters return the stored value directly. Null means the value was never set or was
     * last set to null.
     */
    @Override
    public Integer getAccessTokenLifespan() {
        return fAccessTokenLifespan;
    }

    @Override
    public void setAccessTokenLifespan(Integer accessTokenLifespan) {
        // Integer values compare through equals, not ==, so two distinct Integer objects holding
        // the same number count as unchanged.
        this.updated |= !Objects.equals(this.fAccessTokenLifespan, accessTokenLifespan);
        this.fAccessTokenLifespan = accessTokenLifespan;
    }

    @Override
    public Integer getAccessTokenLifespanForImplicitFlow() {
        return fAccessTokenLifespanForImplicitFlow;
    }

    @Override
    public void setAccessTokenLifespanForImplicitFlow(Integer accessTokenLifespanForImplicitFlow) {
        this.updated |= !Objects.equals(this.fAccessTokenLifespanForImplicitFlow, accessTokenLifespanForImplicitFlow);
        this.fAccessTokenLifespanForImplicitFlow = accessTokenLifespanForImplicitFlow;
    }

    @Override
    public void setAccountTheme(String accountTheme) {
        this.updated |= !Objects.equals(this.fAccountTheme, accountTheme);
        this.fAccountTheme = accountTheme;
    }

    @Override
    public String getAccountTheme() {
        return fAccountTheme;
    }

    @Override
    public Integer getActionTokenGeneratedByAdminLifespan() {
        return fActionTokenGeneratedByAdminLifespan;
    }

    @Override
    public void setActionTokenGeneratedByAdminLifespan(Integer actionTokenGeneratedByAdminLifespan) {
        this.updated |= !Objects.equals(this.fActionTokenGeneratedByAdminLifespan, actionTokenGeneratedByAdminLifespan);
        this.fActionTokenGeneratedByAdminLifespan = actionTokenGeneratedByAdminLifespan;
    }

    @Override
    public Boolean isAdminEventsDetailsEnabled() {
        return fAdminEventsDetailsEnabled;
    }

    @Override
    public void setAdminEventsDetailsEnabled(Boolean adminEventsDetailsEnabled) {
        this.updated |= !Objects.equals(this.fAdminEventsDetailsEnabled, adminEventsDetailsEnabled);
        this.fAdminEventsDetailsEnabled = adminEventsDetailsEnabled;
    }

    @Override
    public Boolean isAdminEventsEnabled() {
        return fAdminEventsEnabled;
    }

    @Override
    public void setAdminEventsEnabled(Boolean adminEventsEnabled) {
        this.updated |= !Objects.equals(this.fAdminEventsEnabled, adminEventsEnabled);
        this.fAdminEventsEnabled = adminEventsEnabled;
    }

    @Override
    public String getAdminTheme() {
        return fAdminTheme;
    }

    @Override
    public void setAdminTheme(String adminTheme) {
        this.updated |= !Objects.equals(this.fAdminTheme, adminTheme);
        this.fAdminTheme = adminTheme;
    }

    @Override
    public Boolean isAllowUserManagedAccess() {
        return fAllowUserManagedAccess;
    }

    @Override
    public void setAllowUserManagedAccess(Boolean allowUserManagedAccess) {
        this.updated |= !Objects.equals(this.fAllowUserManagedAccess, allowUserManagedAccess);
        this.fAllowUserManagedAccess = allowUserManagedAccess;
    }

    @Override
    public void setAttributes(Map<String, List<String>> attributes) {
        // Entries whose list is null are dropped first, because new LinkedList<>(null) would throw
        // a NullPointerException. Each remaining list is copied into its own LinkedList. The
        // HashMap supplier gives a mutable map for the removal step below. The merge function
        // keeps the first value if two keys ever collide.
        attributes = attributes == null ? null : attributes.entrySet().stream()
                .filter(entry -> entry.getValue() != null)
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        entry -> new LinkedList<>(entry.getValue()),
                        (o1, o2) -> o1,
                        HashMap::new));
        // Only whole entries are removed here; undefined elements inside a kept list stay, unlike
        // in setAttribute, which filters the list elements. When UndefinedValuesUtils judges the
        // cleaned map undefined as a whole, null is stored instead.
        if (attributes != null) {
            attributes.values().removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(attributes)) attributes = null;
        }
        // Compares the cleaned copy with the current map using Map.equals. Setting {a=[x]} over
        // {a=[x]} therefore records no change even though a new map object replaces the old one,
        // since List.equals ignores the list class.
        this.updated |= !Objects.equals(this.fAttributes, attributes);
        this.fAttributes = attributes;
    }

    @Override
    public void setAttribute(String name, List<String> value) {
        // The copy is taken before filtering, so the caller's list is never modified and the
        // stored list is this copy.
        value = value == null ? null : new LinkedList<>(value);
        if (value != null) value.removeIf(UndefinedValuesUtils::isUndefined);
        // An undefined value works as a removal. The key is dropped, and the flag rises only if an
        // entry was actually removed. With no map at all, the call does nothing.
        boolean valueUndefined = UndefinedValuesUtils.isUndefined(value);
        if (valueUndefined) {
            if (fAttributes != null) {
                this.updated |= fAttributes.remove(name) != null;
            }
            return;
        }
        // The map is created only when a defined value arrives, so a realm without attributes
        // keeps a null field.
        if (this.fAttributes == null) {
            this.fAttributes = new HashMap<>();
        }
        // put returns the previous list, or null for a new name. Setting [x] again over [x]
        // records nothing, while [x, y] over [x], or any value for a new name, raises the flag.
        Object v = this.fAttributes.put(name, value);
        this.updated |= ! Objects.equals(v, value);
    }

    @Override
    public void removeAttribute(String name) {
        // With no map there is nothing to remove. Otherwise the flag rises only when remove found
        // a non-null value for the name.
        if (this.fAttributes == null) {
            return;
        }
        boolean removed = this.fAttributes.remove(name) != null;
        this.updated |= removed;
    }

    @Override
    public Map<String, List<String>> getAttributes() {
        // Returns the live map, not a copy. Edits made through it change this entity without
        // touching the flag, so change tracking needs the setters.
        return this.fAttributes;
    }

    @Override
    public List<String> getAttribute(String name) {
        // Null either when no map exists or when the name has no entry; the caller cannot tell the
        // two cases apart.
        return this.fAttributes == null ? null : this.fAttributes.get(name);
    }


    @Override
    public Set<MapAuthenticationExecutionEntity> getAuthenticationExecutions() {
        // Null until the first successful add. Removing elements from the returned set changes the
        // entity without raising the flag.
        return this.fAuthenticationExecutions;
    }

    @Override
    public void addAuthenticationExecution(MapAuthenticationExecutionEntity authenticationExecution) {
        // The argument is cloned first, so that, as far as the cloner copies it, later edits to
        // the caller's object do not reach the stored one. HashSet.add returns false for an
        // element equal to one already stored, so adding a duplicate neither stores it nor raises
        // the flag.
        authenticationExecution = deepClone(authenticationExecution);
        if (UndefinedValuesUtils.isUndefined(authenticationExecution)) return;
        if (this.fAuthenticationExecutions == null) {
            this.fAuthenticationExecutions = new HashSet<>();
        }
        this.updated |= this.fAuthenticationExecutions.add(authenticationExecution);
    }

    @Override
    public void addAuthenticationFlow(MapAuthenticationFlowEntity authenticationFlow) {
        // Same clone, check, create-on-first-use and add sequence as addAuthenticationExecution,
        // over the flow set.
        authenticationFlow = deepClone(authenticationFlow);
        if (UndefinedValuesUtils.isUndefined(authenticationFlow)) return;
        if (this.fAuthenticationFlows == null) {
            this.fAuthenticationFlows = new HashSet<>();
        }
        this.updated |= this.fAuthenticationFlows.add(authenticationFlow);
    }

    @Override
    public Set<MapAuthenticationFlowEntity> getAuthenticationFlows() {
        return this.fAuthenticationFlows;
    }

    @Override
    public void addAuthenticatorConfig(MapAuthenticatorConfigEntity authenticatorConfig) {
        // Authenticator configs follow the same add sequence; an undefined clone is discarded
        // before the set is created.
        authenticatorConfig = deepClone(authenticatorConfig);
        if (UndefinedValuesUtils.isUndefined(authenticatorConfig)) return;
        if (this.fAuthenticatorConfigs == null) {
            this.fAuthenticatorConfigs = new HashSet<>();
        }
        this.updated |= this.fAuthenticatorConfigs.add(authenticatorConfig);
    }

    @Override
    public Set<MapAuthenticatorConfigEntity> getAuthenticatorConfigs() {
        return this.fAuthenticatorConfigs;
    }


    @Override
    public void setBrowserFlow(String browserFlow) {
        this.updated |= !Objects.equals(this.fBrowserFlow, browserFlow);
        this.fBrowserFlow = browserFlow;
    }

    @Override
    public String getBrowserFlow() {
        return fBrowserFlow;
    }

    @Override
    public void setBrowserSecurityHeader(String name, String value) {
        // The value is a single string and is stored without copying. An undefined value removes
        // the header instead of storing it, and raises the flag only if a value was actually
        // removed.
        boolean valueUndefined = UndefinedValuesUtils.isUndefined(value);
        if (valueUndefined) {
            if (fBrowserSecurityHeaders != null) {
                this.updated |= fBrowserSecurityHeaders.remove(name) != null;
            }
            return;
        }
        if (this.fBrowserSecurityHeaders == null) {
            this.fBrowserSecurityHeaders = new HashMap<>();
        }
        // The previous value returned by put decides the flag, so setting the same string again
        // records nothing.
        Object v = this.fBrowserSecurityHeaders.put(name, value);
        this.updated |= ! Objects.equals(v, value);
    }

    @Override
    public void setBrowserSecurityHeaders(Map<String, String> headers) {
        // Copies into a new HashMap, so removing undefined entries leaves the caller's map
        // untouched and later changes to that map are not seen here. A copy judged undefined as a
        // whole is stored as null.
        headers = headers == null ? null : new HashMap<>(headers);
        if (headers != null) {
            headers.values().removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(headers)) headers = null;
        }
        // The comparison uses the cleaned copy. With {a=x} stored, passing {a=x} plus an undefined
        // entry for b records no change.
        this.updated |= !Objects.equals(this.fBrowserSecurityHeaders, headers);
        this.fBrowserSecurityHeaders = headers;
    }

    @Override
    public Map<String, String> getBrowserSecurityHeaders() {
        return fBrowserSecurityHeaders;
    }

    @Override
    public void setClientAuthenticationFlow(String clientAuthenticationFlow) {
        this.updated |= !Objects.equals(this.fClientAuthenticationFlow, clientAuthenticationFlow);
        this.fClientAuthenticationFlow = clientAuthenticationFlow;
    }

    @Override
    public String getClientAuthenticationFlow() {
        return fClientAuthenticationFlow;
    }

    @Override
    public Set<MapClientInitialAccessEntity> getClientInitialAccesses() {
        return this.fClientInitialAccesses;
    }

    @Override
    public void addClientInitialAccess(MapClientInitialAccessEntity clientInitialAccess) {
        // Client initial accesses use the same add sequence; a clone equal to an existing element
        // is not stored again.
        clientInitialAccess = deepClone(clientInitialAccess);
        if (UndefinedValuesUtils.isUndefined(clientInitialAccess)) return;
        if (this.fClientInitialAccesses == null) {
            this.fClientInitialAccesses = new HashSet<>();
        }
        this.updated |= this.fClientInitialAccesses.add(clientInitialAccess);
    }

    @Override
    public Integer getClientOfflineSessionIdleTimeout() {
        return fClientOfflineSessionIdleTimeout;
    }

    @Override
    public void setClientOfflineSessionIdleTimeout(Integer clientOfflineSessionIdleTimeout) {
        this.updated |= !Objects.equals(this.fClientOfflineSessionIdleTimeout, clientOfflineSessionIdleTimeout);
        this.fClientOfflineSessionIdleTimeout = clientOfflineSessionIdleTimeout;
    }

    @Override
    public void setClientOfflineSessionMaxLifespan(Integer clientOfflineSessionMaxLifespan) {
        this.updated |= !Objects.equals(this.fClientOfflineSessionMaxLifespan, clientOfflineSessionMaxLifespan);
        this.fClientOfflineSessionMaxLifespan = clientOfflineSessionMaxLifespan;
    }

    @Override
    public Integer getClientOfflineSessionMaxLifespan() {
        return fClientOfflineSessionMaxLifespan;
    }

    @Override
    public void setClientSessionIdleTimeout(Integer clientSessionIdleTimeout) {
        this.updated |= !Objects.equals(this.fClientSessionIdleTimeout, clientSessionIdleTimeout);
        this.fClientSessionIdleTimeout = clientSessionIdleTimeout;
    }

    @Override
    public Integer getClientSessionIdleTimeout() {
        return fClientSessionIdleTimeout;
    }

    @Override
    public void setClientSessionMaxLifespan(Integer clientSessionMaxLifespan) {
        this.updated |= !Objects.equals(this.fClientSessionMaxLifespan, clientSessionMaxLifespan);
        this.fClientSessionMaxLifespan = clientSessionMaxLifespan;
    }

    @Override
    public Integer getClientSessionMaxLifespan() {
        return fClientSessionMaxLifespan;
    }

    @Override
    public void addComponent(MapComponentEntity component) {
        // Components follow the same sequence. The stored element is the clone, so keeping a
        // reference to the argument does not give access to the stored component.
        component = deepClone(component);
        if (UndefinedValuesUtils.isUndefined(component)) return;
        if (this.fComponents == null) {
            this.fComponents = new HashSet<>();
        }
        this.updated |= this.fComponents.add(component);
    }

    @Override
    public Set<MapComponentEntity> getComponents() {
        // Live set, null before the first component is added; removals through it are not tracked.
        return this.fComponents;
    }

    @Override
    public Set<String> getDefaultClientScopeIds() {
        return fDefaultClientScopeIds;
    }

    @Override
    public void addDefaultClientScopeId(String scopeId) {
        // Strings are stored as given, without cloning. An undefined id returns before the set is
        // created, so the field stays null if only undefined ids were ever added.
        if (UndefinedValuesUtils.isUndefined(scopeId)) return;
        if (this.fDefaultClientScopeIds == null) {
            this.fDefaultClientScopeIds = new HashSet<>();
        }
        this.updated |= this.fDefaultClientScopeIds.add(scopeId);
    }

    @Override
    public Boolean removeDefaultClientScopeId(String scopeId) {
        // Returns false, not null, when the set was never created. Otherwise it returns whether
        // the id was present, and the flag rises only in that case.
        if (this.fDefaultClientScopeIds == null) {
            return false;
        }
        boolean removed = this.fDefaultClientScopeIds.remove(scopeId);
        this.updated |= removed;
        return removed;
    }

    @Override
    public void removeDefaultGroupId(String groupId) {
        // Same removal rule as removeDefaultClientScopeId, but the caller is not told whether
        // anything was removed.
        if (this.fDefaultGroupIds == null) {
            return;
        }
        boolean removed = this.fDefaultGroupIds.remove(groupId);
        this.updated |= removed;
    }

    @Override
    public Set<String> getDefaultGroupIds() {
        return fDefaultGroupIds;
    }

    @Override
    public void addDefaultGroupId(String groupId) {
        // Set.add returns false for an id already present, so adding g1 twice marks the entity
        // changed only the first time.
        if (UndefinedValuesUtils.isUndefined(groupId)) return;
        if (this.fDefaultGroupIds == null) {
            this.fDefaultGroupIds = new HashSet<>();
        }
        this.updated |= this.fDefaultGroupIds.add(groupId);
    }

    @Override
    public String getDefaultLocale() {
        return fDefaultLocale;
    }

    @Override
    public void setDefaultLocale(String defaultLocale) {
        this.updated |= !Objects.equals(this.fDefaultLocale, defaultLocale);
        this.fDefaultLocale = defaultLocale;
    }

    @Override
    public String getDefaultRoleId() {
        return fDefaultRoleId;
    }

    @Override
    public void setDefaultRoleId(String defaultRoleId) {
        this.updated |= !Objects.equals(this.fDefaultRoleId, defaultRoleId);
        this.fDefaultRoleId = defaultRoleId;
    }

    @Override
    public String getDirectGrantFlow() {
        return fDirectGrantFlow;
    }

    @Override
    public void setDirectGrantFlow(String directGrantFlow) {
        this.updated |= !Objects.equals(this.fDirectGrantFlow, directGrantFlow);
        this.fDirectGrantFlow = directGrantFlow;
    }

    @Override
    public void setDisplayName(String displayName) {
        this.updated |= !Objects.equals(this.fDisplayName, displayName);
        this.fDisplayName = displayName;
    }

    @Override
    public String getDisplayName() {
        return fDisplayName;
    }

    @Override
    public void setDisplayNameHtml(String displayNameHtml) {
        this.updated |= !Objects.equals(this.fDisplayNameHtml, displayNameHtml);
        this.fDisplayNameHtml = displayNameHtml;
    }

    @Override
    public String getDisplayNameHtml() {
        return fDisplayNameHtml;
    }

    @Override
    public String getDockerAuthenticationFlow() {
        return fDockerAuthenticationFlow;
    }

    @Override
    public void setDockerAuthenticationFlow(String dockerAuthenticationFlow) {
        this.updated |= !Objects.equals(this.fDockerAuthenticationFlow, dockerAuthenticationFlow);
        this.fDockerAuthenticationFlow = dockerAuthenticationFlow;
    }

    @Override
    public Boolean isDuplicateEmailsAllowed() {
        return fDuplicateEmailsAllowed;
    }

    @Override
    public void setDuplicateEmailsAllowed(Boolean duplicateEmailsAllowed) {
        this.updated |= !Objects.equals(this.fDuplicateEmailsAllowed, duplicateEmailsAllowed);
        this.fDuplicateEmailsAllowed = duplicateEmailsAllowed;
    }

    @Override
    public void setEditUsernameAllowed(Boolean editUsernameAllowed) {
        this.updated |= !Objects.equals(this.fEditUsernameAllowed, editUsernameAllowed);
        this.fEditUsernameAllowed = editUsernameAllowed;
    }

    @Override
    public Boolean isEditUsernameAllowed() {
        return fEditUsernameAllowed;
    }

    @Override
    public String getEmailTheme() {
        return fEmailTheme;
    }

    @Override
    public void setEmailTheme(String emailTheme) {
        this.updated |= !Objects.equals(this.fEmailTheme, emailTheme);
        this.fEmailTheme = emailTheme;
    }

    @Override
    public void setEnabled(Boolean enabled) {
        // Boolean null and FALSE differ under Objects.equals, so setting false over an unset field
        // counts as a change.
        this.updated |= !Objects.equals(this.fEnabled, enabled);
        this.fEnabled = enabled;
    }

    @Override
    public Boolean isEnabled() {
        return fEnabled;
    }

    @Override
    public Set<String> getEnabledEventTypes() {
        return fEnabledEventTypes;
    }

    @Override
    public void setEnabledEventTypes(Set<String> enabledEventTypes) {
        // The HashSet copy drops duplicates and any order from the input, and keeps the caller's
        // set untouched by the removal of undefined entries. A set judged undefined afterwards is
        // stored as null.
        enabledEventTypes = enabledEventTypes == null ? null : new HashSet<>(enabledEventTypes);
        if (enabledEventTypes != null) {
            enabledEventTypes.removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(enabledEventTypes)) enabledEventTypes = null;
        }
        // Set.equals ignores order, so setting {b, a} over {a, b} records no change.
        this.updated |= !Objects.equals(this.fEnabledEventTypes, enabledEventTypes);
        this.fEnabledEventTypes = enabledEventTypes;
    }

    @Override
    public void setEventsEnabled(Boolean eventsEnabled) {
        this.updated |= !Objects.equals(this.fEventsEnabled, eventsEnabled);
        this.fEventsEnabled = eventsEnabled;
    }

    @Override
    public Boolean isEventsEnabled() {
        return fEventsEnabled;
    }

    @Override
    public Long getEventsExpiration() {
        return fEventsExpiration;
    }

    @Override
    public void setEventsExpiration(Long eventsExpiration) {
        // Long values compare by content, so two distinct Long objects holding 3600 count as equal
        // and do not raise the flag.
        this.updated |= !Objects.equals(this.fEventsExpiration, eventsExpiration);
        this.fEventsExpiration = eventsExpiration;
    }

    @Override
    public void setEventsListeners(Set<String> eventsListeners) {
        // Same copy, filter and null sequence as setEnabledEventTypes, applied to the listener
        // set.
        eventsListeners = eventsListeners == null ? null : new HashSet<>(eventsListeners);
        if (eventsListeners != null) {
            eventsListeners.removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(eventsListeners)) eventsListeners = null;
        }
        this.updated |= !Objects.equals(this.fEventsListeners, eventsListeners);
        this.fEventsListeners = eventsListeners;
    }

    @Override
    public Set<String> getEventsListeners() {
        return fEventsListeners;
    }

    @Override
    public void addIdentityProviderMapper(MapIdentityProviderMapperEntity identityProviderMapper) {
        // Identity provider mappers are cloned, checked and added in the same order as the other
        // nested entities.
        identityProviderMapper = deepClone(identityProviderMapper);
        if (UndefinedValuesUtils.isUndefined(identityProviderMapper)) return;
        if (this.fIdentityProviderMappers == null) {
            this.fIdentityProviderMappers = new HashSet<>();
        }
        this.updated |= this.fIdentityProviderMappers.add(identityProviderMapper);
    }

    @Override
    public Set<MapIdentityProviderMapperEntity> getIdentityProviderMappers() {
        return this.fIdentityProviderMappers;
    }

    @Override
    public Set<MapIdentityProviderEntity> getIdentityProviders() {
        return fIdentityProviders;
    }

    @Override
    public void addIdentityProvider(MapIdentityProviderEntity identityProvider) {
        // Identity providers use the same add sequence. Two calls with equal providers leave one
        // element and raise the flag at most once.
        identityProvider = deepClone(identityProvider);
        if (UndefinedValuesUtils.isUndefined(identityProvider)) return;
        if (this.fIdentityProviders == null) {
            this.fIdentityProviders = new HashSet<>();
        }
        this.updated |= this.fIdentityProviders.add(identityProvider);
    }

    @Override
    public void setInternationalizationEnabled(Boolean internationalizationEnabled) {
        this.updated |= !Objects.equals(this.fInternationalizationEnabled, internationalizationEnabled);
        this.fInternationalizationEnabled = internationalizationEnabled;
    }

    @Override
    public Boolean isInternationalizationEnabled() {
        return fInternationalizationEnabled;
    }

    @Override
    public Map<String, String> getLocalizationText(String locale) {
        // Returns the stored inner map itself. It is null when the locale has no texts or when no
        // locale has any.
        return this.fLocalizationTexts == null ? null : this.fLocalizationTexts.get(locale);
    }

    @Override
    public Boolean removeLocalizationText(String locale) {
        // Reports false when the outer map was never created, and otherwise whether a map was
        // stored for the locale. The flag follows the same result.
        if (this.fLocalizationTexts == null) {
            return false;
        }
        boolean removed = this.fLocalizationTexts.remove(locale) != null;
        this.updated |= removed;
        return removed;
    }

    @Override
    public void setLocalizationText(String locale, Map<String, String> texts) {
        // The texts map is copied, so removing undefined values does not change the caller's map.
        texts = texts == null ? null : new HashMap<>(texts);
        if (texts != null) {
            texts.values().removeIf(UndefinedValuesUtils::isUndefined);
        }
        // Unlike setAttributes, a copy judged undefined after filtering is not stored as null.
        // Instead it removes the locale's entry, so the outer map holds only inner maps that
        // passed this check.
        boolean valueUndefined = UndefinedValuesUtils.isUndefined(texts);
        if (valueUndefined) {
            if (fLocalizationTexts != null) {
                this.updated |= fLocalizationTexts.remove(locale) != null;
            }
            return;
        }
        // The outer map is created only when there is a defined inner map to store.
        if (this.fLocalizationTexts == null) {
            this.fLocalizationTexts = new HashMap<>();
        }
        // Map.equals on the inner maps means setting {k=v} again for the same locale leaves the
        // flag unchanged.
        Object v = this.fLocalizationTexts.put(locale, texts);
        this.updated |= ! Objects.equals(v, texts);
    }

    @Override
    public Map<String, Map<String, String>> getLocalizationTexts() {
        // Exposes the outer map and, through it, each inner map; none is a copy, and edits through
        // them are not tracked.
        return this.fLocalizationTexts;
    }

    @Override
    public void setLoginTheme(String loginTheme) {
        this.updated |= !Objects.equals(this.fLoginTheme, loginTheme);
        this.fLoginTheme = loginTheme;
    }

    @Override
    public String getLoginTheme() {
        return fLoginTheme;
    }

    @Override
    public void setLoginWithEmailAllowed(Boolean loginWithEmailAllowed) {
        this.updated |= !Objects.equals(this.fLoginWithEmailAllowed, loginWithEmailAllowed);
        this.fLoginWithEmailAllowed = loginWithEmailAllowed;
    }

    @Override
    public Boolean isLoginWithEmailAllowed() {
        return fLoginWithEmailAllowed;
    }

    @Override
    public void setMasterAdminClient(String masterAdminClient) {
        this.updated |= !Objects.equals(this.fMasterAdminClient, masterAdminClient);
        this.fMasterAdminClient = masterAdminClient;
    }

    @Override
    public String getMasterAdminClient() {
        return fMasterAdminClient;
    }

    @Override
    public String getName() {
        return fName;
    }

    @Override
    public void setName(String name) {
        // Names compare by string content, so passing an equal but distinct String records no
        // change.
        this.updated |= !Objects.equals(this.fName, name);
        this.fName = name;
    }

    @Override
    public Long getNotBefore() {
        return fNotBefore;
    }

    @Override
    public void setNotBefore(Long notBefore) {
        this.updated |= !Objects.equals(this.fNotBefore, notBefore);
        this.fNotBefore = notBefore;
    }

    @Override
    public MapOTPPolicyEntity getOTPPolicy() {
        return this.fOTPPolicy;
    }

    @Override
    public void setOTPPolicy(MapOTPPolicyEntity otpPolicy) {
        // The policy is cloned before the comparison, so the stored object is the clone. The flag
        // depends on the policy type's equals: an equal clone replaces the field without counting
        // as a change. There is no undefined check here, unlike the add methods; whatever the
        // cloner returns is stored.
        otpPolicy = deepClone(otpPolicy);
        this.updated |= !Objects.equals(this.fOTPPolicy, otpPolicy);
        this.fOTPPolicy = otpPolicy;
    }

    @Override
    public Integer getOfflineSessionIdleTimeout() {
        return fOfflineSessionIdleTimeout;
    }

    @Override
    public void setOfflineSessionIdleTimeout(Integer offlineSessionIdleTimeout) {
        this.updated |= !Objects.equals(this.fOfflineSessionIdleTimeout, offlineSessionIdleTimeout);
        this.fOfflineSessionIdleTimeout = offlineSessionIdleTimeout;
    }

    @Override
    public void setOfflineSessionMaxLifespan(Integer offlineSessionMaxLifespan) {
        this.updated |= !Objects.equals(this.fOfflineSessionMaxLifespan, offlineSessionMaxLifespan);
        this.fOfflineSessionMaxLifespan = offlineSessionMaxLifespan;
    }

    @Override
    public Integer getOfflineSessionMaxLifespan() {
        return fOfflineSessionMaxLifespan;
    }

    @Override
    public Boolean isOfflineSessionMaxLifespanEnabled() {
        return fOfflineSessionMaxLifespanEnabled;
    }

    @Override
    public void setOfflineSessionMaxLifespanEnabled(Boolean offlineSessionMaxLifespanEnabled) {
        this.updated |= !Objects.equals(this.fOfflineSessionMaxLifespanEnabled, offlineSessionMaxLifespanEnabled);
        this.fOfflineSessionMaxLifespanEnabled = offlineSessionMaxLifespanEnabled;
    }

    @Override
    public Set<String> getOptionalClientScopeIds() {
        return this.fOptionalClientScopeIds;
    }

    @Override
    public void addOptionalClientScopeId(String scopeId) {
        // Mirrors addDefaultClientScopeId for the optional scope set. The two sets are not checked
        // against each other, so one id may sit in both.
        if (UndefinedValuesUtils.isUndefined(scopeId)) return;
        if (this.fOptionalClientScopeIds == null) {
            this.fOptionalClientScopeIds = new HashSet<>();
        }
        this.updated |= this.fOptionalClientScopeIds.add(scopeId);
    }

    @Override
    public Boolean removeOptionalClientScopeId(String scopeId) {
        // Returns false when the set was never created, matching removeDefaultClientScopeId.
        if (this.fOptionalClientScopeIds == null) {
            return false;
        }
        boolean removed = this.fOptionalClientScopeIds.remove(scopeId);
        this.updated |= removed;
        return removed;
    }

    @Override
    public String getPasswordPolicy() {
        return fPasswordPolicy;
    }

    @Override
    public void setPasswordPolicy(String passwordPolicy) {
        this.updated |= !Objects.equals(this.fPasswordPolicy, passwordPolicy);
        this.fPasswordPolicy = passwordPolicy;
    }

    @Override
    public void setRefreshTokenMaxReuse(Integer refreshTokenMaxReuse) {
        this.updated |= !Objects.equals(this.fRefreshTokenMaxReuse, refreshTokenMaxReuse);
        this.fRefreshTokenMaxReuse = refreshTokenMaxReuse;
    }

    @Override
    public Integer getRefreshTokenMaxReuse() {
        return fRefreshTokenMaxReuse;
    }

    @Override
    public void setRegistrationAllowed(Boolean registrationAllowed) {
        this.updated |= !Objects.equals(this.fRegistrationAllowed, registrationAllowed);
        this.fRegistrationAllowed = registrationAllowed;
    }

    @Override
    public Boolean isRegistrationAllowed() {
        return fRegistrationAllowed;
    }

    @Override
    public Boolean isRegistrationEmailAsUsername() {
        return fRegistrationEmailAsUsername;
    }

    @Override
    public void setRegistrationEmailAsUsername(Boolean registrationEmailAsUsername) {
        this.updated |= !Objects.equals(this.fRegistrationEmailAsUsername, registrationEmailAsUsername);
        this.fRegistrationEmailAsUsername = registrationEmailAsUsername;
    }

    @Override
    public void setRegistrationFlow(String registrationFlow) {
        this.updated |= !Objects.equals(this.fRegistrationFlow, registrationFlow);
        this.fRegistrationFlow = registrationFlow;
    }

    @Override
    public String getRegistrationFlow() {
        return fRegistrationFlow;
    }

    @Override
    public Boolean isRememberMe() {
        return fRememberMe;
    }

    @Override
    public void setRememberMe(Boolean rememberMe) {
        this.updated |= !Objects.equals(this.fRememberMe, rememberMe);
        this.fRememberMe = rememberMe;
    }

    @Override
    public Set<MapRequiredActionProviderEntity> getRequiredActionProviders() {
        return this.fRequiredActionProviders;
    }

    @Override
    public void addRequiredActionProvider(MapRequiredActionProviderEntity requiredActionProvider) {
        // Required action providers are cloned and added with the same duplicate and undefined
        // rules as the other nested sets.
        requiredActionProvider = deepClone(requiredActionProvider);
        if (UndefinedValuesUtils.isUndefined(requiredActionProvider)) return;
        if (this.fRequiredActionProviders == null) {
            this.fRequiredActionProviders = new HashSet<>();
        }
        this.updated |= this.fRequiredActionProviders.add(requiredActionProvider);
    }

    @Override
    public void addRequiredCredential(MapRequiredCredentialEntity requiredCredential) {
        // Required credentials follow the same sequence; the getter below returns null until one
        // is stored.
        requiredCredential = deepClone(requiredCredential);
        if (UndefinedValuesUtils.isUndefined(requiredCredential)) return;
        if (this.fRequiredCredentials == null) {
            this.fRequiredCredentials = new HashSet<>();
        }
        this.updated |= this.fRequiredCredentials.add(requiredCredential);
    }

    @Override
    public Set<MapRequiredCredentialEntity> getRequiredCredentials() {
        return this.fRequiredCredentials;
    }

    @Override
    public void setResetCredentialsFlow(String resetCredentialsFlow) {
        this.updated |= !Objects.equals(this.fResetCredentialsFlow, resetCredentialsFlow);
        this.fResetCredentialsFlow = resetCredentialsFlow;
    }

    @Override
    public String getResetCredentialsFlow() {
        return fResetCredentialsFlow;
    }

    @Override
    public Boolean isResetPasswordAllowed() {
        return fResetPasswordAllowed;
    }

    @Override
    public void setResetPasswordAllowed(Boolean resetPasswordAllowed) {
        this.updated |= !Objects.equals(this.fResetPasswordAllowed, resetPasswordAllowed);
        this.fResetPasswordAllowed = resetPasswordAllowed;
    }

    @Override
    public void setRevokeRefreshToken(Boolean revokeRefreshToken) {
        this.updated |= !Objects.equals(this.fRevokeRefreshToken, revokeRefreshToken);
        this.fRevokeRefreshToken = revokeRefreshToken;
    }

    @Override
    public Boolean isRevokeRefreshToken() {
        return fRevokeRefreshToken;
    }

    @Override
    public void setSmtpConfig(Map<String, String> smtpConfig) {
        // Same copy, filter and null sequence as setBrowserSecurityHeaders. The stored map is the
        // cleaned copy, or null.
        smtpConfig = smtpConfig == null ? null : new HashMap<>(smtpConfig);
        if (smtpConfig != null) {
            smtpConfig.values().removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(smtpConfig)) smtpConfig = null;
        }
        this.updated |= !Objects.equals(this.fSmtpConfig, smtpConfig);
        this.fSmtpConfig = smtpConfig;
    }

    @Override
    public Map<String, String> getSmtpConfig() {
        // Live map, as with the other map getters; edits through it are not tracked.
        return fSmtpConfig;
    }

    @Override
    public void setSslRequired(String sslRequired) {
        this.updated |= !Objects.equals(this.fSslRequired, sslRequired);
        this.fSslRequired = sslRequired;
    }

    @Override
    public String getSslRequired() {
        return fSslRequired;
    }

    @Override
    public Integer getSsoSessionIdleTimeout() {
        return fSsoSessionIdleTimeout;
    }

    @Override
    public void setSsoSessionIdleTimeout(Integer ssoSessionIdleTimeout) {
        this.updated |= !Objects.equals(this.fSsoSessionIdleTimeout, ssoSessionIdleTimeout);
        this.fSsoSessionIdleTimeout = ssoSessionIdleTimeout;
    }

    @Override
    public Integer getSsoSessionIdleTimeoutRememberMe() {
        return fSsoSessionIdleTimeoutRememberMe;
    }

    @Override
    public void setSsoSessionIdleTimeoutRememberMe(Integer ssoSessionIdleTimeoutRememberMe) {
        this.updated |= !Objects.equals(this.fSsoSessionIdleTimeoutRememberMe, ssoSessionIdleTimeoutRememberMe);
        this.fSsoSessionIdleTimeoutRememberMe = ssoSessionIdleTimeoutRememberMe;
    }

    @Override
    public void setSsoSessionMaxLifespan(Integer ssoSessionMaxLifespan) {
        this.updated |= !Objects.equals(this.fSsoSessionMaxLifespan, ssoSessionMaxLifespan);
        this.fSsoSessionMaxLifespan = ssoSessionMaxLifespan;
    }

    @Override
    public Integer getSsoSessionMaxLifespan() {
        return fSsoSessionMaxLifespan;
    }

    @Override
    public void setSsoSessionMaxLifespanRememberMe(Integer ssoSessionMaxLifespanRememberMe) {
        this.updated |= !Objects.equals(this.fSsoSessionMaxLifespanRememberMe, ssoSessionMaxLifespanRememberMe);
        this.fSsoSessionMaxLifespanRememberMe = ssoSessionMaxLifespanRememberMe;
    }

    @Override
    public Integer getSsoSessionMaxLifespanRememberMe() {
        return fSsoSessionMaxLifespanRememberMe;
    }

    @Override
    public void setSupportedLocales(Set<String> supportedLocales) {
        // Copy, filter and null, as for the other string sets. The HashSet copy keeps no ordering
        // from the caller's set, so any order must be imposed by whoever reads it.
        supportedLocales = supportedLocales == null ? null : new HashSet<>(supportedLocales);
        if (supportedLocales != null) {
            supportedLocales.removeIf(UndefinedValuesUtils::isUndefined);
            if (UndefinedValuesUtils.isUndefined(supportedLocales)) supportedLocales = null;
        }
        this.updated |= !Objects.equals(this.fSupportedLocales, supportedLocales);
        this.fSupportedLocales = supportedLocales;
    }

    @Override
    public Set<String> getSupportedLocales() {
        return fSupportedLocales;
    }

    @Override
    public void setVerifyEmail(Boolean verifyEmail) {
        this.updated |= !Objects.equals(this.fVerifyEmail, verifyEmail);
        this.fVerifyEmail = verifyEmail;
    }

    @Override
    public Boolean isVerifyEmail() {
        return fVerifyEmail;
    }

    @Override
    public MapWebAuthnPolicyEntity getWebAuthnPolicy() {
        return this.fWebAuthnPolicy;
    }

    @Override
    public void setWebAuthnPolicy(MapWebAuthnPolicyEntity webAuthnPolicy) {
        // Same clone-then-compare rule as setOTPPolicy.
        webAuthnPolicy = deepClone(webAuthnPolicy);
        this.updated |= !Objects.equals(this.fWebAuthnPolicy, webAuthnPolicy);
        this.fWebAuthnPolicy = webAuthnPolicy;
    }

    @Override
    public void setWebAuthnPolicyPasswordless(MapWebAuthnPolicyEntity webAuthnPolicyPasswordless) {
        // Cloned separately from the regular policy. Passing one object to both setters yields two
        // stored copies, as far as the cloner copies it.
        webAuthnPolicyPasswordless = deepClone(webAuthnPolicyPasswordless);
        this.updated |= !Objects.equals(this.fWebAuthnPolicyPasswordless, webAuthnPolicyPasswordless);
        this.fWebAuthnPolicyPasswordless = webAuthnPolicyPasswordless;
    }

    @Override
    public MapWebAuthnPolicyEntity getWebAuthnPolicyPasswordless() {
        return this.fWebAuthnPolicyPasswordless;
    }

    /**
     * A realm entity with no state. Every setter, add and remove call does nothing, every getter
     * returns null, and isUpdated always returns false. Because it has no fields, the one shared
     * instance carries no data from one user to the next. It does not extend MapRealmEntityImpl,
     * so that class's equals never matches it.
     */
    public static class Empty extends AbstractRealmEntity implements MapRealmEntity {

        /**
         * Created eagerly when the class loads and shared by every caller.
         */
        public static final Empty INSTANCE = new Empty();

        @Override
        public String getId() {
            // Returns null, and setId ignores its argument, so this object never has an id.
            return null;
        }

        @Override
        public void setId(String id) {
        }

        /**
         * Setters here have empty bodies: the argument is discarded and no change is recorded.
         */
        @Override
        public void setAccessCodeLifespan(Integer accessCodeLifespan) {
        }

        @Override
        public Integer getAccessCodeLifespan() {
            return null;
        }

        @Override
        public void setAccessCodeLifespanLogin(Integer accessCodeLifespanLogin) {
        }

        @Override
        public Integer getAccessCodeLifespanLogin() {
            return null;
        }

        @Override
        public void setAccessCodeLifespanUserAction(Integer accessCodeLifespanUserAction) {
        }

        @Override
        public Integer getAccessCodeLifespanUserAction() {
            return null;
        }

        @Override
        public Integer getAccessTokenLifespan() {
            return null;
        }

        @Override
        public void setAccessTokenLifespan(Integer accessTokenLifespan) {
        }

        @Override
        public Integer getAccessTokenLifespanForImplicitFlow() {
            return null;
        }

        @Override
        public void setAccessTokenLifespanForImplicitFlow(Integer accessTokenLifespanForImplicitFlow) {
        }

        @Override
        public void setAccountTheme(String accountTheme) {
        }

        @Override
        public String getAccountTheme() {
            return null;
        }

        @Override
        public Integer getActionTokenGeneratedByAdminLifespan() {
            return null;
        }

        @Override
        public void setActionTokenGeneratedByAdminLifespan(Integer actionTokenGeneratedByAdminLifespan) {
        }

        @Override
        public Boolean isAdminEventsDetailsEnabled() {
            return null;
        }

        @Override
        public void setAdminEventsDetailsEnabled(Boolean adminEventsDetailsEnabled) {
        }

        @Override
        public Boolean isAdminEventsEnabled() {
            return null;
        }

        @Override
        public void setAdminEventsEnabled(Boolean adminEventsEnabled) {
        }

        @Override
        public String getAdminTheme() {
            return null;
        }

        @Override
        public void setAdminTheme(String adminTheme) {
        }

        @Override
        public Boolean isAllowUserManagedAccess() {
            return null;
        }

        @Override
        public void setAllowUserManagedAccess(Boolean allowUserManagedAccess) {
        }

        @Override
        public void setAttributes(Map<String, List<String>> attributes) {
        }

        @Override
        public void setAttribute(String name, List<String> value) {
        }

        @Override
        public void removeAttribute(String name) {
        }

        @Override
        public Map<String, List<String>> getAttributes() {
            return null;
        }

        @Override
        public List<String> getAttribute(String name) {
            return null;
        }

        @Override
        public Set<MapAuthenticationExecutionEntity> getAuthenticationExecutions() {
            return null;
        }

        @Override
        public Optional<MapAuthenticationExecutionEntity> getAuthenticationExecution(String id) {
            return null;
        }

        @Override
        public Boolean removeAuthenticationExecution(String executionId) {
            // Remove methods typed Boolean return null here, whereas MapRealmEntityImpl's own
            // remove methods return false for a missing collection.
            return null;
        }

        /**
         * Nothing is cloned or stored, so no cloner is involved for this object.
         */
        @Override
        public void addAuthenticationExecution(MapAuthenticationExecutionEntity authenticationExecution) {

        }

        @Override
        public void addAuthenticationFlow(MapAuthenticationFlowEntity authenticationFlow) {
        }

        @Override
        public Optional<MapAuthenticationFlowEntity> getAuthenticationFlow(String flowId) {
            return null;
        }

        @Override
        public Boolean removeAuthenticationFlow(String flowId) {
            return null;
        }

        @Override
        public Set<MapAuthenticationFlowEntity> getAuthenticationFlows() {
            return null;
        }

        @Override
        public Optional<MapAuthenticatorConfigEntity> getAuthenticatorConfig(String authenticatorConfigId) {
            return null;
        }

        @Override
        public void addAuthenticatorConfig(MapAuthenticatorConfigEntity authenticatorConfig) {
        }

        @Override
        public Set<MapAuthenticatorConfigEntity> getAuthenticatorConfigs() {
            return null;
        }

        @Override
        public Boolean removeAuthenticatorConfig(String authenticatorConfigId) {
            return null;
        }

        @Override
        public void setBrowserFlow(String browserFlow) {
        }

        @Override
        public String getBrowserFlow() {
            return null;
        }

        @Override
        public void setBrowserSecurityHeader(String name, String value) {
        }

        @Override
        public void setBrowserSecurityHeaders(Map<String, String> headers) {
        }

        @Override
        public Map<String, String> getBrowserSecurityHeaders() {
            return null;
        }

        @Override
        public void setClientAuthenticationFlow(String clientAuthenticationFlow) {
        }

        @Override
        public String getClientAuthenticationFlow() {
            return null;
        }

        @Override
        public Set<MapClientInitialAccessEntity> getClientInitialAccesses() {
            return null;
        }

        @Override
        public Boolean removeClientInitialAccess(String clientInitialAccessId) {
            return null;
        }

        @Override
        public void addClientInitialAccess(MapClientInitialAccessEntity clientInitialAccess) {
        }

        @Override
        public Optional<MapClientInitialAccessEntity> getClientInitialAccess(String clientInitialAccessId) {
            return null;
        }

        @Override
        public Integer getClientOfflineSessionIdleTimeout() {
            return null;
        }

        @Override
        public void setClientOfflineSessionIdleTimeout(Integer clientOfflineSessionIdleTimeout) {
        }

        @Override
        public void setClientOfflineSessionMaxLifespan(Integer clientOfflineSessionMaxLifespan) {
        }

        @Override
        public Integer getClientOfflineSessionMaxLifespan() {
            return null;
        }

        @Override
        public void setClientSessionIdleTimeout(Integer clientSessionIdleTimeout) {
        }

        @Override
        public Integer getClientSessionIdleTimeout() {
            return null;
        }

        @Override
        public void setClientSessionMaxLifespan(Integer clientSessionMaxLifespan) {
        }

        @Override
        public Integer getClientSessionMaxLifespan() {
            return null;
        }

        @Override
        public Optional<MapComponentEntity> getComponent(String id) {
            return null;
        }

        @Override
        public void addComponent(MapComponentEntity component) {
        }

        @Override
        public Set<MapComponentEntity> getComponents() {
            return null;
        }

        @Override
        public Boolean removeComponent(String componentId) {
            return null;
        }

        @Override
        public Set<String> getDefaultClientScopeIds() {
            return null;
        }

        @Override
        public void addDefaultClientScopeId(String scopeId) {
        }

        /**
         * Returns null where MapRealmEntityImpl would return false for a set that was never
         * created.
         */
        @Override
        public Boolean removeDefaultClientScopeId(String scopeId) {
            return null;
        }

        @Override
        public void removeDefaultGroupId(String groupId) {
        }

        @Override
        public Set<String> getDefaultGroupIds() {
            return null;
        }

        @Override
        public void addDefaultGroupId(String groupId) {
        }

        @Override
        public String getDefaultLocale() {
            return null;
        }

        @Override
        public void setDefaultLocale(String defaultLocale) {
        }

        @Override
        public String getDefaultRoleId() {
            return null;
        }

        @Override
        public void setDefaultRoleId(String defaultRoleId) {
        }

        @Override
        public String getDirectGrantFlow() {
            return null;
        }

        @Override
        public void setDirectGrantFlow(String directGrantFlow) {
        }

        @Override
        public void setDisplayName(String displayName) {
        }

        @Override
        public String getDisplayName() {
            return null;
        }

        @Override
        public void setDisplayNameHtml(String displayNameHtml) {
        }

        @Override
        public String getDisplayNameHtml() {
            return null;
        }

        @Override
        public String getDockerAuthenticationFlow() {
            return null;
        }

        @Override
        public void setDockerAuthenticationFlow(String dockerAuthenticationFlow) {
        }

        @Override
        public Boolean isDuplicateEmailsAllowed() {
            return null;
        }

        @Override
        public void setDuplicateEmailsAllowed(Boolean duplicateEmailsAllowed) {
        }

        @Override
        public void setEditUsernameAllowed(Boolean editUsernameAllowed) {
        }

        @Override
        public Boolean isEditUsernameAllowed() {
            return null;
        }

        @Override
        public String getEmailTheme() {
            return null;
        }

        @Override
        public void setEmailTheme(String emailTheme) {
        }

        @Override
        public void setEnabled(Boolean enabled) {
        }

        @Override
        public Boolean isEnabled() {
            return null;
        }

        /**
         * Collection getters return null, the same value an unset field gives in
         * MapRealmEntityImpl.
         */
        @Override
        public Set<String> getEnabledEventTypes() {
            return null;
        }

        @Override
        public void setEnabledEventTypes(Set<String> enabledEventTypes) {
        }

        @Override
        public void setEventsEnabled(Boolean eventsEnabled) {
        }

        @Override
        public Boolean isEventsEnabled() {
            return null;
        }

        @Override
        public Long getEventsExpiration() {
            return null;
        }

        @Override
        public void setEventsExpiration(Long eventsExpiration) {
        }

        @Override
        public void setEventsListeners(Set<String> eventsListeners) {
        }

        @Override
        public Set<String> getEventsListeners() {
            return null;
        }

        @Override
        public void addIdentityProviderMapper(MapIdentityProviderMapperEntity identityProviderMapper) {
        }

        @Override
        public Boolean removeIdentityProviderMapper(String identityProviderMapperId) {
            return null;
        }

        @Override
        public Optional<MapIdentityProviderMapperEntity> getIdentityProviderMapper(String identityProviderMapperId) {
            return null;
        }

        @Override
        public Set<MapIdentityProviderMapperEntity> getIdentityProviderMappers() {
            return null;
        }

        @Override
        public Boolean removeIdentityProvider(String identityProviderId) {
            return null;
        }

        @Override
        public Set<MapIdentityProviderEntity> getIdentityProviders() {
            return null;
        }

        @Override
        public void addIdentityProvider(MapIdentityProviderEntity identityProvider) {
        }

        @Override
        public void setInternationalizationEnabled(Boolean internationalizationEnabled) {
        }

        @Override
        public Boolean isInternationalizationEnabled() {
            return null;
        }

        /**
         * Null for every locale, since setLocalizationText stores nothing.
         */
        @Override
        public Map<String, String> getLocalizationText(String locale) {
            return null;
        }

        @Override
        public Boolean removeLocalizationText(String locale) {
            return null;
        }

        @Override
        public void setLocalizationText(String locale, Map<String, String> texts) {
        }

        @Override
        public Map<String, Map<String, String>> getLocalizationTexts() {
            return null;
        }

        @Override
        public void setLoginTheme(String loginTheme) {
        }

        @Override
        public String getLoginTheme() {
            return null;
        }

        @Override
        public void setLoginWithEmailAllowed(Boolean loginWithEmailAllowed) {
        }

        @Override
        public Boolean isLoginWithEmailAllowed() {
            return null;
        }

        @Override
        public void setMasterAdminClient(String masterAdminClient) {
        }

        @Override
        public String getMasterAdminClient() {
            return null;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public void setName(String name) {
        }

        @Override
        public Long getNotBefore() {
            return null;
        }

        @Override
        public void setNotBefore(Long notBefore) {
        }

        /**
         * Policy getters return null, and the matching setters do not call any cloner.
         */
        @Override
        public MapOTPPolicyEntity getOTPPolicy() {
            return null;
        }

        @Override
        public void setOTPPolicy(MapOTPPolicyEntity otpPolicy) {
        }

        @Override
        public Integer getOfflineSessionIdleTimeout() {
            return null;
        }

        @Override
        public void setOfflineSessionIdleTimeout(Integer offlineSessionIdleTimeout) {
        }

        @Override
        public void setOfflineSessionMaxLifespan(Integer offlineSessionMaxLifespan) {
        }

        @Override
        public Integer getOfflineSessionMaxLifespan() {
            return null;
        }

        @Override
        public Boolean isOfflineSessionMaxLifespanEnabled() {
            return null;
        }

        @Override
        public void setOfflineSessionMaxLifespanEnabled(Boolean offlineSessionMaxLifespanEnabled) {
        }

        @Override
        public Set<String> getOptionalClientScopeIds() {
            return null;
        }

        @Override
        public void addOptionalClientScopeId(String scopeId) {
        }

        @Override
        public Boolean removeOptionalClientScopeId(String scopeId) {
            return null;
        }

        @Override
        public String getPasswordPolicy() {
            return null;
        }

        @Override
        public void setPasswordPolicy(String passwordPolicy) {
        }

        @Override
        public void setRefreshTokenMaxReuse(Integer refreshTokenMaxReuse) {
        }

        @Override
        public Integer getRefreshTokenMaxReuse() {
            return null;
        }

        @Override
        public void setRegistrationAllowed(Boolean registrationAllowed) {
        }

        @Override
        public Boolean isRegistrationAllowed() {
            return null;
        }

        @Override
        public Boolean isRegistrationEmailAsUsername() {
            return null;
        }

        @Override
        public void setRegistrationEmailAsUsername(Boolean registrationEmailAsUsername) {
        }

        @Override
        public void setRegistrationFlow(String registrationFlow) {
        }

        @Override
        public String getRegistrationFlow() {
            return null;
        }

        @Override
        public Boolean isRememberMe() {
            return null;
        }

        @Override
        public void setRememberMe(Boolean rememberMe) {
        }

        /**
         * Like the other remove methods here, this returns null and leaves nothing changed.
         */
        @Override
        public Boolean removeRequiredActionProvider(String requiredActionProviderId) {
            return null;
        }

        @Override
        public Set<MapRequiredActionProviderEntity> getRequiredActionProviders() {
            return null;
        }

        @Override
        public void addRequiredActionProvider(MapRequiredActionProviderEntity requiredActionProvider) {
        }

        @Override
        public Optional<MapRequiredActionProviderEntity> getRequiredActionProvider(String requiredActionProviderId) {
            return null;
        }

        @Override
        public void addRequiredCredential(MapRequiredCredentialEntity requiredCredential) {
        }

        @Override
        public Set<MapRequiredCredentialEntity> getRequiredCredentials() {
            return null;
        }

        @Override
        public void setResetCredentialsFlow(String resetCredentialsFlow) {
        }

        @Override
        public String getResetCredentialsFlow() {
            return null;
        }

        @Override
        public Boolean isResetPasswordAllowed() {
            return null;
        }

        @Override
        public void setResetPasswordAllowed(Boolean resetPasswordAllowed) {
        }

        @Override
        public void setRevokeRefreshToken(Boolean revokeRefreshToken) {
        }

        @Override
        public Boolean isRevokeRefreshToken() {
            return null;
        }

        @Override
        public void setSmtpConfig(Map<String, String> smtpConfig) {
        }

        @Override
        public Map<String, String> getSmtpConfig() {
            return null;
        }

        @Override
        public void setSslRequired(String sslRequired) {
        }

        @Override
        public String getSslRequired() {
            return null;
        }

        @Override
        public Integer getSsoSessionIdleTimeout() {
            return null;
        }

        @Override
        public void setSsoSessionIdleTimeout(Integer ssoSessionIdleTimeout) {
        }

        @Override
        public Integer getSsoSessionIdleTimeoutRememberMe() {
            return null;
        }

        @Override
        public void setSsoSessionIdleTimeoutRememberMe(Integer ssoSessionIdleTimeoutRememberMe) {
        }

        @Override
        public void setSsoSessionMaxLifespan(Integer ssoSessionMaxLifespan) {
        }

        @Override
        public Integer getSsoSessionMaxLifespan() {
            return null;
        }

        @Override
        public void setSsoSessionMaxLifespanRememberMe(Integer ssoSessionMaxLifespanRememberMe) {
        }

        @Override
        public Integer getSsoSessionMaxLifespanRememberMe() {
            return null;
        }

        /**
         * The set is neither copied nor filtered; it is simply ignored.
         */
        @Override
        public void setSupportedLocales(Set<String> supportedLocales) {
        }

        @Override
        public Set<String> getSupportedLocales() {
            return null;
        }

        @Override
        public void setVerifyEmail(Boolean verifyEmail) {
        }

        @Override
        public Boolean isVerifyEmail() {
            return null;
        }

        /**
         * Both WebAuthn policy getters return null.
         */
        @Override
        public MapWebAuthnPolicyEntity getWebAuthnPolicy() {
            return null;
        }

        @Override
        public void setWebAuthnPolicy(MapWebAuthnPolicyEntity webAuthnPolicy) {
        }

        @Override
        public void setWebAuthnPolicyPasswordless(MapWebAuthnPolicyEntity webAuthnPolicyPasswordless) {
        }

        @Override
        public MapWebAuthnPolicyEntity getWebAuthnPolicyPasswordless() {
            return null;
        }

        /**
         * Always false, since no call can change this object. MapRealmEntityImpl instead reports
         * the updated field that its setters raise.
         */
        @Override
        public boolean isUpdated() {
            return false;
        }
    }

}
