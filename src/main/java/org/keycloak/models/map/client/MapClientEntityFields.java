/*
 * Lets generic code read and change each field of a MapClientEntity through one EntityField handle
 * per field instead of calling named accessors. Each constant holds a CamelCase name, a dashed
 * name and the field's declared class. Scalar fields override get and set. Map fields override
 * some of mapGet, mapPut and mapRemove, and collection fields override some of collectionAdd and
 * collectionRemove. Values come in as a generic T and are cast to the setter's parameter type, so
 * a value of the wrong class fails with ClassCastException at that cast.
 */
package org.keycloak.models.map.client;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.keycloak.models.map.common.EntityField;

/**
 * Each constant overrides only the operations its field supports here, so the set of overridden
 * methods differs from constant to constant.
 */
public enum MapClientEntityFields implements EntityField<MapClientEntity> {

    /**
     * The primary identifier, read and written as a plain String.
     */
    ID("Id", "id", String.class) {
        @Override
        public String get(MapClientEntity e) {
            return e.getId();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setId((String) value);
        }
    },
    /**
     * Boolean fields read through is-prefixed getters; a null value passes the Boolean cast
     * unchanged and goes straight to the entity.
     */
    ALWAYS_DISPLAY_IN_CONSOLE("AlwaysDisplayInConsole", "always-display-in-console", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setAlwaysDisplayInConsole((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isAlwaysDisplayInConsole();
        }
    },
    /**
     * A multi-valued map: each String key holds a List of strings.
     */
    ATTRIBUTES("Attributes", "attributes", Map.class) {
        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            // Only the raw List class is reported, so callers learn that values are lists but not
            // the type of the elements.
            return List.class;
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            // The generic cast is unchecked: at runtime only the Map type is verified, so wrong
            // key or list element types surface later when the entries are read.
            e.setAttributes((Map<String, List<String>>) value);
        }

        @Override
        public <K, T> void mapPut(MapClientEntity e, K key, T value) {
            // The whole list for one key goes to setAttribute in a single call; no entries are
            // added one at a time.
            e.setAttribute((String) key, (List<String>) value);
        }

        @Override
        public <K> Void mapRemove(MapClientEntity e, K key) {
            e.removeAttribute((String) key);
            // A Void return type still needs a return statement, and null is the only value of
            // Void.
            return null;
        }

        @Override
        public Map<String, List<String>> get(MapClientEntity e) {
            return e.getAttributes();
        }

        @Override
        public <K> List<String> mapGet(MapClientEntity e, K key) {
            // Returns the list for a single key, not the whole map.
            return e.getAttribute((String) key);
        }
    },
    /**
     * A String-to-String map handled one key at a time; unlike ATTRIBUTES, this constant overrides
     * no set for the whole map.
     */
    AUTHENTICATION_FLOW_BINDING_OVERRIDES("AuthenticationFlowBindingOverrides", "authentication-flow-binding-overrides", Map.class) {
        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            return String.class;
        }

        @Override
        public Map<String, String> get(MapClientEntity e) {
            return e.getAuthenticationFlowBindingOverrides();
        }

        @Override
        public <K, T> void mapPut(MapClientEntity e, K key, T value) {
            e.setAuthenticationFlowBindingOverride((String) key, (String) value);
        }

        @Override
        public <K> Void mapRemove(MapClientEntity e, K key) {
            e.removeAuthenticationFlowBindingOverride((String) key);
            return null;
        }

        @Override
        public <K> String mapGet(MapClientEntity e, K key) {
            return e.getAuthenticationFlowBindingOverride((String) key);
        }
    },
    BASE_URL("BaseUrl", "base-url", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setBaseUrl((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getBaseUrl();
        }
    },
    BEARER_ONLY("BearerOnly", "bearer-only", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setBearerOnly((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isBearerOnly();
        }
    },
    /**
     * Passes the value to setClientAuthenticatorType as a String; no check against known
     * authenticator names is made here.
     */
    CLIENT_AUTHENTICATOR_TYPE("ClientAuthenticatorType", "client-authenticator-type", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setClientAuthenticatorType((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getClientAuthenticatorType();
        }
    },
    CLIENT_ID("ClientId", "client-id", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setClientId((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getClientId();
        }
    },
    /**
     * Maps a scope key to a Boolean. This constant overrides get, mapPut and mapRemove but neither
     * mapGet nor set.
     */
    CLIENT_SCOPES("ClientScopes", "client-scopes", Map.class) {
        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            return Boolean.class;
        }

        @Override
        public Map<String, Boolean> get(MapClientEntity e) {
            return e.getClientScopes();
        }

        @Override
        public <K, T> void mapPut(MapClientEntity e, K key, T value) {
            // Both casts happen before the call, so a non-String key or a non-Boolean value fails
            // before the entity is touched.
            e.setClientScope((String) key, (Boolean) value);
        }

        @Override
        public <K> Void mapRemove(MapClientEntity e, K key) {
            e.removeClientScope((String) key);
            return null;
        }
    },
    CONSENT_REQUIRED("ConsentRequired", "consent-required", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isConsentRequired();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setConsentRequired((Boolean) value);
        }
    },
    DESCRIPTION("Description", "description", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setDescription((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getDescription();
        }
    },
    DIRECT_ACCESS_GRANTS_ENABLED("DirectAccessGrantsEnabled", "direct-access-grants-enabled", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isDirectAccessGrantsEnabled();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setDirectAccessGrantsEnabled((Boolean) value);
        }
    },
    ENABLED("Enabled", "enabled", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isEnabled();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setEnabled((Boolean) value);
        }
    },
    FRONTCHANNEL_LOGOUT("FrontchannelLogout", "frontchannel-logout", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isFrontchannelLogout();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setFrontchannelLogout((Boolean) value);
        }
    },
    FULL_SCOPE_ALLOWED("FullScopeAllowed", "full-scope-allowed", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setFullScopeAllowed((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isFullScopeAllowed();
        }
    },
    IMPLICIT_FLOW_ENABLED("ImplicitFlowEnabled", "implicit-flow-enabled", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isImplicitFlowEnabled();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setImplicitFlowEnabled((Boolean) value);
        }
    },
    MANAGEMENT_URL("ManagementUrl", "management-url", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setManagementUrl((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getManagementUrl();
        }
    },
    NAME("Name", "name", String.class) {
        @Override
        public String get(MapClientEntity e) {
            return e.getName();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setName((String) value);
        }
    },
    /**
     * Stored boxed, so a null passes the Integer cast and reaches the entity setter.
     */
    NODE_RE_REGISTRATION_TIMEOUT("NodeReRegistrationTimeout", "node-re-registration-timeout", Integer.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setNodeReRegistrationTimeout((Integer) value);
        }

        @Override
        public Integer get(MapClientEntity e) {
            return e.getNodeReRegistrationTimeout();
        }
    },
    /**
     * A boxed cast does no widening: set(e, 5) passes an autoboxed Integer, and the cast to Long
     * throws ClassCastException, so callers must pass 5L.
     */
    NOT_BEFORE("NotBefore", "not-before", Long.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setNotBefore((Long) value);
        }

        @Override
        public Long get(MapClientEntity e) {
            return e.getNotBefore();
        }
    },
    PROTOCOL("Protocol", "protocol", String.class) {
        @Override
        public String get(MapClientEntity e) {
            return e.getProtocol();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setProtocol((String) value);
        }
    },
    /**
     * A set of nested MapProtocolMapperEntity objects. Only get and collectionAdd are overridden,
     * so mappers are added one at a time and no whole-set replacement or removal goes through this
     * constant.
     */
    PROTOCOL_MAPPERS("ProtocolMappers", "protocol-mappers", Set.class) {
        @Override
        public Class<?> getCollectionElementClass() {
            // Reports the element type, since the declared field class is only the raw Set.
            return MapProtocolMapperEntity.class;
        }

        @Override
        public Set<MapProtocolMapperEntity> get(MapClientEntity e) {
            return e.getProtocolMappers();
        }

        @Override
        public <T> void collectionAdd(MapClientEntity e, T value) {
            e.addProtocolMapper((MapProtocolMapperEntity) value);
        }
    },
    PUBLIC_CLIENT("PublicClient", "public-client", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setPublicClient((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isPublicClient();
        }
    },
    REALM_ID("RealmId", "realm-id", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setRealmId((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getRealmId();
        }
    },
    /**
     * Of the Set fields, this one and WEB_ORIGINS override all four operations: get, set,
     * collectionAdd and collectionRemove.
     */
    REDIRECT_URIS("RedirectUris", "redirect-uris", Set.class) {
        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        @Override
        public <T> void collectionAdd(MapClientEntity e, T value) {
            e.addRedirectUri((String) value);
        }

        @Override
        public Set<String> get(MapClientEntity e) {
            return e.getRedirectUris();
        }
        @Override
        public <T> void set(MapClientEntity e, T value) {
            // Replacing the whole set is an unchecked cast: only Set is verified, not that its
            // elements are Strings.
            e.setRedirectUris((Set<String>) value);
        }

        @Override
        public <T> Void collectionRemove(MapClientEntity e, T value) {
            e.removeRedirectUri((String) value);
            // Returns null because Void has no other value.
            return null;
        }
    },
    /**
     * The token is read and written as an opaque String.
     */
    REGISTRATION_TOKEN("RegistrationToken", "registration-token", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setRegistrationToken((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getRegistrationToken();
        }
    },
    ROOT_URL("RootUrl", "root-url", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setRootUrl((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getRootUrl();
        }
    },
    /**
     * Declared as a Set but overrides no getCollectionElementClass, collectionAdd or
     * collectionRemove, so it is read and replaced only as a whole set.
     */
    SCOPE("Scope", "scope", Set.class) {
        @Override
        public Set<String> get(MapClientEntity e) {
            return e.getScope();
        }
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setScope((Set<String>) value);
        }
    },
    /**
     * The only constant declared with Collection.class rather than Set.class. It is changed one
     * String at a time through collectionAdd and collectionRemove and has no set override.
     */
    SCOPE_MAPPINGS("ScopeMappings", "scope-mappings", Collection.class) {
        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        @Override
        public <T> void collectionAdd(MapClientEntity e, T value) {
            e.addScopeMapping((String) value);
        }

        @Override
        public <T> Void collectionRemove(MapClientEntity e, T value) {
            e.removeScopeMapping((String) value);
            return null;
        }

        @Override
        public Collection<String> get(MapClientEntity e) {
            return e.getScopeMappings();
        }
    },
    /**
     * Read and written as a plain String through the entity's getSecret and setSecret.
     */
    SECRET("Secret", "secret", String.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setSecret((String) value);
        }

        @Override
        public String get(MapClientEntity e) {
            return e.getSecret();
        }
    },
    SERVICE_ACCOUNTS_ENABLED("ServiceAccountsEnabled", "service-accounts-enabled", Boolean.class) {
        @Override
        public Boolean get(MapClientEntity e) {
            return e.isServiceAccountsEnabled();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setServiceAccountsEnabled((Boolean) value);
        }
    },
    STANDARD_FLOW_ENABLED("StandardFlowEnabled", "standard-flow-enabled", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setStandardFlowEnabled((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isStandardFlowEnabled();
        }
    },
    SURROGATE_AUTH_REQUIRED("SurrogateAuthRequired", "surrogate-auth-required", Boolean.class) {
        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setSurrogateAuthRequired((Boolean) value);
        }

        @Override
        public Boolean get(MapClientEntity e) {
            return e.isSurrogateAuthRequired();
        }
    },
    /**
     * Like REDIRECT_URIS, supports whole-set replacement as well as adding or removing one origin.
     */
    WEB_ORIGINS("WebOrigins", "web-origins", Set.class) {
        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        @Override
        public Set<String> get(MapClientEntity e) {
            return e.getWebOrigins();
        }

        @Override
        public <T> void set(MapClientEntity e, T value) {
            e.setWebOrigins((Set<String>) value);
        }
        @Override
        public <T> Void collectionRemove(MapClientEntity e, T value) {
            e.removeWebOrigin((String) value);
            return null;
        }

        @Override
        public <T> void collectionAdd(MapClientEntity e, T value) {
            e.addWebOrigin((String) value);
        }
    },
    /**
     * The lone semicolon ends the constant list; the fields and constructor after it need it.
     */
    ;

    /**
     * CamelCase form that matches the entity accessor suffix, e.g. "BaseUrl" for getBaseUrl and
     * setBaseUrl.
     */
    private final String name;
    /**
     * Lowercase hyphenated form of the same name, e.g. "base-url".
     */
    private final String nameDashed;
    /**
     * For map and collection fields this is only the container class (Map, Set or Collection); the
     * key, value and element classes come from the getMapKeyClass, getMapValueClass and
     * getCollectionElementClass overrides.
     */
    private final Class<?> fieldClass;

    /**
     * Enum constructors are implicitly private, so the three values are fixed per constant when
     * the enum class is initialised.
     */
    MapClientEntityFields(String name, String nameDashed, Class<?> fieldClass) {
        this.name = name;
        this.nameDashed = nameDashed;
        this.fieldClass = fieldClass;
    }

    @Override
    public Class<?> getFieldClass() {
        return fieldClass;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getNameDashed() {
        return nameDashed;
    }
}
