/*
 * Describes each stored field of a MapRealmEntity as one enum constant, so generic storage code
 * can read, write and inspect realm fields without calling the entity's accessors by name. Each
 * constant reports its value's Java class and two spellings of its name, CamelCase and dashed. It
 * passes get and set, or the collection and map operations, to the matching MapRealmEntity method
 * after casting the untyped argument. No constant keeps state; all data lives in the entity passed
 * to each call. ID comes first, and the others follow the ASCII order of their CamelCase names,
 * which fixes their ordinals.
 */
package org.keycloak.models.map.realm;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.keycloak.models.map.common.EntityField;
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
 * Each constant has its own body, so it is an anonymous subclass that overrides the accessors for
 * its one field. A caller holding an EntityField<MapRealmEntity> reaches those overrides without
 * knowing the concrete constant. The methods a constant overrides show what the field supports:
 * scalar fields override get and set, element sets add getCollectionElementClass and collection
 * methods, and keyed fields add map key and value classes with map methods.
 */
public enum MapRealmEntityFields implements EntityField<MapRealmEntity> {
    /**
     * Identifier of the entity, held as a String and read and written as one value through getId
     * and setId.
     */
    ID {
        // This constant is declared inside the constant body, and that body's class has no name,
        // so outside code cannot write ID.FIELD_NAME; the text reaches callers only through
        // getName().
        public static final String FIELD_NAME = "Id";
        // Here the dashed form is the CamelCase name in lower case with a hyphen before each later
        // capital that starts a word; the one-word Id simply becomes id.
        public static final String FIELD_NAME_DASHED = "id";

        // Generic callers can use this class to check or convert a value before calling set,
        // because set below accepts only what the String cast allows.
        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // Delegates straight to the entity getter, so the result is whatever the entity currently
        // holds, with no default supplied here.
        @Override
        public String get(MapRealmEntity e) {
            return e.getId();
        }

        // The type parameter T lets callers pass any value without a compile-time cast; the real
        // check is the runtime cast to String, which throws ClassCastException for other types and
        // lets a null v through unchanged.
        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setId((String) v);
        }
        
    },
    /**
     * Integer field. Because the cast is to Integer, a number boxed as Long, for example 300L, is
     * rejected with ClassCastException even though its value would fit.
     */
    ACCESS_CODE_LIFESPAN {
        public static final String FIELD_NAME = "AccessCodeLifespan";
        // Worked dashed form: AccessCodeLifespan breaks before each capital into access, code and
        // lifespan, which join as access-code-lifespan.
        public static final String FIELD_NAME_DASHED = "access-code-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // Methods may sit in any order inside a constant body; here set comes before get, and each
        // remains an independent override.
        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccessCodeLifespan((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getAccessCodeLifespan();
        }
        
    },
    /**
     * Its own Integer property, separate from ACCESS_CODE_LIFESPAN; writing one constant leaves
     * the other's entity property untouched, because each calls a different setter.
     */
    ACCESS_CODE_LIFESPAN_LOGIN {
        public static final String FIELD_NAME = "AccessCodeLifespanLogin";
        // The trailing word Login becomes a fourth hyphen-separated part, giving
        // access-code-lifespan-login.
        public static final String FIELD_NAME_DASHED = "access-code-lifespan-login";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccessCodeLifespanLogin((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getAccessCodeLifespanLogin();
        }
        
    },
    /**
     * Third Integer field with the same prefix; the two-word suffix UserAction splits into
     * user-action, so the dashed name has five parts.
     */
    ACCESS_CODE_LIFESPAN_USER_ACTION {
        public static final String FIELD_NAME = "AccessCodeLifespanUserAction";
        public static final String FIELD_NAME_DASHED = "access-code-lifespan-user-action";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccessCodeLifespanUserAction((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getAccessCodeLifespanUserAction();
        }
        
    },
    /**
     * Integer field. The Integer return type of get here narrows the interface method, but code
     * that calls ACCESS_TOKEN_LIFESPAN.get through the enum type still sees the interface's
     * declared return type, so it may need its own cast.
     */
    ACCESS_TOKEN_LIFESPAN {
        public static final String FIELD_NAME = "AccessTokenLifespan";
        public static final String FIELD_NAME_DASHED = "access-token-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getAccessTokenLifespan();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccessTokenLifespan((Integer) v);
        }
        
    },
    /**
     * Integer property kept apart from ACCESS_TOKEN_LIFESPAN. Short words keep their own slot in
     * the dashed form: AccessTokenLifespanForImplicitFlow gives
     * access-token-lifespan-for-implicit-flow.
     */
    ACCESS_TOKEN_LIFESPAN_FOR_IMPLICIT_FLOW {
        public static final String FIELD_NAME = "AccessTokenLifespanForImplicitFlow";
        public static final String FIELD_NAME_DASHED = "access-token-lifespan-for-implicit-flow";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getAccessTokenLifespanForImplicitFlow();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccessTokenLifespanForImplicitFlow((Integer) v);
        }
        
    },
    /**
     * String field. The cast in set accepts only real String objects, so a value whose toString
     * would read as a theme name still fails with ClassCastException.
     */
    ACCOUNT_THEME {
        public static final String FIELD_NAME = "AccountTheme";
        public static final String FIELD_NAME_DASHED = "account-theme";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAccountTheme((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getAccountTheme();
        }
        
    },
    /**
     * Integer field. get and set both name the same entity property, so renaming that property on
     * MapRealmEntity means changing both calls in this body.
     */
    ACTION_TOKEN_GENERATED_BY_ADMIN_LIFESPAN {
        public static final String FIELD_NAME = "ActionTokenGeneratedByAdminLifespan";
        public static final String FIELD_NAME_DASHED = "action-token-generated-by-admin-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getActionTokenGeneratedByAdminLifespan();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setActionTokenGeneratedByAdminLifespan((Integer) v);
        }
        
    },
    /**
     * Boolean field, read through the entity's is-prefixed getter and written through its
     * set-prefixed setter. The cast accepts Boolean.TRUE, Boolean.FALSE or null; the string "true"
     * is rejected.
     */
    ADMIN_EVENTS_DETAILS_ENABLED {
        public static final String FIELD_NAME = "AdminEventsDetailsEnabled";
        public static final String FIELD_NAME_DASHED = "admin-events-details-enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isAdminEventsDetailsEnabled();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAdminEventsDetailsEnabled((Boolean) v);
        }
        
    },
    /**
     * Boolean property independent of ADMIN_EVENTS_DETAILS_ENABLED; nothing in this enum links the
     * two, so any combination of values is written as given.
     */
    ADMIN_EVENTS_ENABLED {
        public static final String FIELD_NAME = "AdminEventsEnabled";
        public static final String FIELD_NAME_DASHED = "admin-events-enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isAdminEventsEnabled();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAdminEventsEnabled((Boolean) v);
        }
        
    },
    /**
     * String field replaced as a whole by set; there is no per-part update for it here.
     */
    ADMIN_THEME {
        public static final String FIELD_NAME = "AdminTheme";
        public static final String FIELD_NAME_DASHED = "admin-theme";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getAdminTheme();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAdminTheme((String) v);
        }
        
    },
    /**
     * Boolean field; each capitalised word of AllowUserManagedAccess becomes one part of
     * allow-user-managed-access.
     */
    ALLOW_USER_MANAGED_ACCESS {
        public static final String FIELD_NAME = "AllowUserManagedAccess";
        public static final String FIELD_NAME_DASHED = "allow-user-managed-access";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isAllowUserManagedAccess();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAllowUserManagedAccess((Boolean) v);
        }
        
    },
    /**
     * Map from String keys to List values, reachable in two ways: set replaces the whole map,
     * while mapPut, mapGet and mapRemove act on a single key through the entity's per-attribute
     * methods.
     */
    ATTRIBUTES {
        public static final String FIELD_NAME = "Attributes";
        public static final String FIELD_NAME_DASHED = "attributes";

        @Override
        public Class<?> getFieldClass() {
            return Map.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // The key and value classes are raw: String for keys and List for values. The element type
        // of each list, String in the casts below, is not reported here, so code that builds
        // values from these classes must know it separately.
        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            return List.class;
        }

        // Whole-map replacement. Because of erasure only the raw Map type is checked at runtime,
        // so a map whose keys or values are not String and List<String> passes this cast
        // unnoticed.
        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setAttributes((Map<String, List<String>>) v);
        }

        // Writes one key: mapPut(e, "k", List.of("a")) becomes setAttribute("k", ["a"]). The key
        // cast is fully checked, while the List<String> cast checks only that the value is a List.
        @Override
        public <K, T> void mapPut(MapRealmEntity e, K mapKey, T v) {
            e.setAttribute((String) mapKey, (List<String>) v);
        }

        // The entity's removeAttribute is called for its effect, and null is always returned under
        // the Void type, so the return value says nothing about whether the key was present.
        @Override
        public <K> Void mapRemove(MapRealmEntity e, K mapKey) {
            e.removeAttribute((String) mapKey);        
            return null;
        }

        @Override
        public Map<String, List<String>> get(MapRealmEntity e) {
            return e.getAttributes();
        }

        // Looks one key up through getAttribute and returns its list; a key that is not a String
        // fails the cast with ClassCastException before the entity is asked.
        @Override
        public <K> List<String> mapGet(MapRealmEntity e, K mapKey) {
            return e.getAttribute((String) mapKey);
        }

    },
    /**
     * Set of MapAuthenticationExecutionEntity objects. Among the accessors, this constant
     * overrides only get and collectionAdd, with no set or collectionRemove in its body.
     */
    AUTHENTICATION_EXECUTIONS {
        public static final String FIELD_NAME = "AuthenticationExecutions";
        public static final String FIELD_NAME_DASHED = "authentication-executions";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // Tells generic code what type each element must have. collectionAdd below casts to this
        // same class, so the two must change together or additions will fail.
        @Override
        public Class<?> getCollectionElementClass() {
            return MapAuthenticationExecutionEntity.class;
        }

        @Override
        public Set<MapAuthenticationExecutionEntity> get(MapRealmEntity e) {
            return e.getAuthenticationExecutions();
        }

        // Adds one execution entity through addAuthenticationExecution; any other object fails the
        // cast before the entity is modified.
        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addAuthenticationExecution((MapAuthenticationExecutionEntity) v);        
        }

    },
    /**
     * Set of MapAuthenticationFlowEntity handled like AUTHENTICATION_EXECUTIONS: element class,
     * one-at-a-time add, and a read of the whole set.
     */
    AUTHENTICATION_FLOWS {
        public static final String FIELD_NAME = "AuthenticationFlows";
        public static final String FIELD_NAME_DASHED = "authentication-flows";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // The class reported here must match the cast in collectionAdd, since generic code checks
        // values against it before adding them.
        @Override
        public Class<?> getCollectionElementClass() {
            return MapAuthenticationFlowEntity.class;
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addAuthenticationFlow((MapAuthenticationFlowEntity) v);        
        }

        @Override
        public Set<MapAuthenticationFlowEntity> get(MapRealmEntity e) {
            return e.getAuthenticationFlows();
        }

    },
    /**
     * Set whose elements are MapAuthenticatorConfigEntity. A MapAuthenticationFlowEntity handed to
     * collectionAdd here fails the cast, even though flows are also kept in a set on the same
     * realm.
     */
    AUTHENTICATOR_CONFIGS {
        public static final String FIELD_NAME = "AuthenticatorConfigs";
        public static final String FIELD_NAME_DASHED = "authenticator-configs";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapAuthenticatorConfigEntity.class;
        }

        // Adds a single config through addAuthenticatorConfig; the whole set is only read, never
        // replaced, by this constant.
        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addAuthenticatorConfig((MapAuthenticatorConfigEntity) v);        
        }

        @Override
        public Set<MapAuthenticatorConfigEntity> get(MapRealmEntity e) {
            return e.getAuthenticatorConfigs();
        }

    },
    /**
     * String field holding a flow reference as text. set stores whatever string it is given, with
     * no check in this body that a matching flow exists in AUTHENTICATION_FLOWS.
     */
    BROWSER_FLOW {
        public static final String FIELD_NAME = "BrowserFlow";
        public static final String FIELD_NAME_DASHED = "browser-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setBrowserFlow((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getBrowserFlow();
        }
        
    },
    /**
     * Map from String keys to String values. Unlike ATTRIBUTES, its overrides include mapPut and
     * set but neither mapGet nor mapRemove.
     */
    BROWSER_SECURITY_HEADERS {
        public static final String FIELD_NAME = "BrowserSecurityHeaders";
        public static final String FIELD_NAME_DASHED = "browser-security-headers";

        @Override
        public Class<?> getFieldClass() {
            return Map.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            return String.class;
        }

        // mapPut(e, "X", "v") becomes setBrowserSecurityHeader("X", "v"). Both casts target plain
        // String, so both are fully checked at runtime.
        @Override
        public <K, T> void mapPut(MapRealmEntity e, K mapKey, T v) {
            e.setBrowserSecurityHeader((String) mapKey, (String) v);
        }

        // Whole-map replacement; past the raw Map type the generic cast is not checked, unlike the
        // per-entry mapPut above.
        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setBrowserSecurityHeaders((Map<String, String>) v);
        }

        @Override
        public Map<String, String> get(MapRealmEntity e) {
            return e.getBrowserSecurityHeaders();
        }
        
    },
    /**
     * Another flow reference kept as a String; like BROWSER_FLOW, set writes the text without
     * looking it up.
     */
    CLIENT_AUTHENTICATION_FLOW {
        public static final String FIELD_NAME = "ClientAuthenticationFlow";
        public static final String FIELD_NAME_DASHED = "client-authentication-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setClientAuthenticationFlow((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getClientAuthenticationFlow();
        }
        
    },
    /**
     * Set of MapClientInitialAccessEntity with get and collectionAdd; removing single elements is
     * not overridden in this constant.
     */
    CLIENT_INITIAL_ACCESSES {
        public static final String FIELD_NAME = "ClientInitialAccesses";
        public static final String FIELD_NAME_DASHED = "client-initial-accesses";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapClientInitialAccessEntity.class;
        }

        @Override
        public Set<MapClientInitialAccessEntity> get(MapRealmEntity e) {
            return e.getClientInitialAccesses();
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addClientInitialAccess((MapClientInitialAccessEntity) v);        
        }

    },
    /**
     * Integer property separate from OFFLINE_SESSION_IDLE_TIMEOUT further down; the Client prefix
     * names its own entity property, so the two are written independently.
     */
    CLIENT_OFFLINE_SESSION_IDLE_TIMEOUT {
        public static final String FIELD_NAME = "ClientOfflineSessionIdleTimeout";
        public static final String FIELD_NAME_DASHED = "client-offline-session-idle-timeout";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getClientOfflineSessionIdleTimeout();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setClientOfflineSessionIdleTimeout((Integer) v);
        }
        
    },
    /**
     * Integer field; ClientOfflineSessionMaxLifespan splits into five words, giving
     * client-offline-session-max-lifespan.
     */
    CLIENT_OFFLINE_SESSION_MAX_LIFESPAN {
        public static final String FIELD_NAME = "ClientOfflineSessionMaxLifespan";
        public static final String FIELD_NAME_DASHED = "client-offline-session-max-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setClientOfflineSessionMaxLifespan((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getClientOfflineSessionMaxLifespan();
        }
        
    },
    /**
     * Integer field. A value such as 1800 passes once it is boxed as Integer, while the same
     * number boxed as Short or Long fails the cast.
     */
    CLIENT_SESSION_IDLE_TIMEOUT {
        public static final String FIELD_NAME = "ClientSessionIdleTimeout";
        public static final String FIELD_NAME_DASHED = "client-session-idle-timeout";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setClientSessionIdleTimeout((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getClientSessionIdleTimeout();
        }
        
    },
    /**
     * Integer property paired by name with CLIENT_SESSION_IDLE_TIMEOUT, but stored and written on
     * its own.
     */
    CLIENT_SESSION_MAX_LIFESPAN {
        public static final String FIELD_NAME = "ClientSessionMaxLifespan";
        public static final String FIELD_NAME_DASHED = "client-session-max-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setClientSessionMaxLifespan((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getClientSessionMaxLifespan();
        }
        
    },
    /**
     * Set of MapComponentEntity with add and whole-set read. Generic code checks each value
     * against the element class reported here before collectionAdd casts it.
     */
    COMPONENTS {
        public static final String FIELD_NAME = "Components";
        public static final String FIELD_NAME_DASHED = "components";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapComponentEntity.class;
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addComponent((MapComponentEntity) v);        
        }

        @Override
        public Set<MapComponentEntity> get(MapRealmEntity e) {
            return e.getComponents();
        }

    },
    /**
     * Set of String ids that supports both adding and removing single elements. The String element
     * class matches both casts below.
     */
    DEFAULT_CLIENT_SCOPE_IDS {
        public static final String FIELD_NAME = "DefaultClientScopeIds";
        public static final String FIELD_NAME_DASHED = "default-client-scope-ids";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getDefaultClientScopeIds();
        }

        // Adds one id through addDefaultClientScopeId; a non-String id fails the cast first.
        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addDefaultClientScopeId((String) v);        
        }

        // Returns the Boolean from removeDefaultClientScopeId unchanged, so the caller sees the
        // entity's answer to the removal; DEFAULT_GROUP_IDS returns null instead.
        @Override
        public <T> Boolean collectionRemove(MapRealmEntity e, T v) {
            return e.removeDefaultClientScopeId((String) v);        
        }

    },
    /**
     * Set of String group ids with single-element add and remove, and the whole set available
     * through get.
     */
    DEFAULT_GROUP_IDS {
        public static final String FIELD_NAME = "DefaultGroupIds";
        public static final String FIELD_NAME_DASHED = "default-group-ids";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        // removeDefaultGroupId is called for its effect and null is always returned under the Void
        // type, so unlike the client scope id sets this removal carries no result back.
        @Override
        public <T> Void collectionRemove(MapRealmEntity e, T v) {
            e.removeDefaultGroupId((String) v);        
            return null;
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getDefaultGroupIds();
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addDefaultGroupId((String) v);        
        }

    },
    /**
     * String field separate from SUPPORTED_LOCALES; set writes the value without checking that it
     * appears among the supported locales.
     */
    DEFAULT_LOCALE {
        public static final String FIELD_NAME = "DefaultLocale";
        public static final String FIELD_NAME_DASHED = "default-locale";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDefaultLocale();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDefaultLocale((String) v);
        }
        
    },
    /**
     * String id of a role, stored as plain text with no lookup in this body.
     */
    DEFAULT_ROLE_ID {
        public static final String FIELD_NAME = "DefaultRoleId";
        public static final String FIELD_NAME_DASHED = "default-role-id";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDefaultRoleId();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDefaultRoleId((String) v);
        }
        
    },
    /**
     * Flow reference held as a String, written and read the same way as BROWSER_FLOW.
     */
    DIRECT_GRANT_FLOW {
        public static final String FIELD_NAME = "DirectGrantFlow";
        public static final String FIELD_NAME_DASHED = "direct-grant-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDirectGrantFlow();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDirectGrantFlow((String) v);
        }
        
    },
    /**
     * String field. DISPLAY_NAME_HTML below is a separate property, so updating one through this
     * enum never changes the other.
     */
    DISPLAY_NAME {
        public static final String FIELD_NAME = "DisplayName";
        public static final String FIELD_NAME_DASHED = "display-name";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDisplayName((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDisplayName();
        }
        
    },
    /**
     * Html counts as one word because only its H is upper case, so the dashed form is
     * display-name-html.
     */
    DISPLAY_NAME_HTML {
        public static final String FIELD_NAME = "DisplayNameHtml";
        public static final String FIELD_NAME_DASHED = "display-name-html";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDisplayNameHtml((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDisplayNameHtml();
        }
        
    },
    /**
     * Flow reference kept as a String and written without lookup, like the other flow fields.
     */
    DOCKER_AUTHENTICATION_FLOW {
        public static final String FIELD_NAME = "DockerAuthenticationFlow";
        public static final String FIELD_NAME_DASHED = "docker-authentication-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getDockerAuthenticationFlow();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDockerAuthenticationFlow((String) v);
        }
        
    },
    /**
     * Boolean field read through isDuplicateEmailsAllowed; the Boolean cast in set rejects values
     * such as the string "false".
     */
    DUPLICATE_EMAILS_ALLOWED {
        public static final String FIELD_NAME = "DuplicateEmailsAllowed";
        public static final String FIELD_NAME_DASHED = "duplicate-emails-allowed";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isDuplicateEmailsAllowed();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setDuplicateEmailsAllowed((Boolean) v);
        }
        
    },
    /**
     * Boolean field; each call goes straight to the entity, with no default applied here when the
     * entity holds nothing.
     */
    EDIT_USERNAME_ALLOWED {
        public static final String FIELD_NAME = "EditUsernameAllowed";
        public static final String FIELD_NAME_DASHED = "edit-username-allowed";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEditUsernameAllowed((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isEditUsernameAllowed();
        }
        
    },
    /**
     * String field, read and replaced as a single value like the other theme fields.
     */
    EMAIL_THEME {
        public static final String FIELD_NAME = "EmailTheme";
        public static final String FIELD_NAME_DASHED = "email-theme";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getEmailTheme();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEmailTheme((String) v);
        }
        
    },
    /**
     * Boolean flag on the realm entity itself. ENABLED_EVENT_TYPES, which follows, shares the
     * prefix but is unrelated and holds a set of strings.
     */
    ENABLED {
        public static final String FIELD_NAME = "Enabled";
        public static final String FIELD_NAME_DASHED = "enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEnabled((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isEnabled();
        }
        
    },
    /**
     * Set of String handled only as a whole. set replaces it and get returns it, with no
     * getCollectionElementClass or collectionAdd override, so the element type String appears only
     * in the cast, which checks just the raw Set type.
     */
    ENABLED_EVENT_TYPES {
        public static final String FIELD_NAME = "EnabledEventTypes";
        public static final String FIELD_NAME_DASHED = "enabled-event-types";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getEnabledEventTypes();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEnabledEventTypes((Set<String>) v);
        }

    },
    /**
     * Boolean field separate from ADMIN_EVENTS_ENABLED; each calls its own setter on the entity.
     */
    EVENTS_ENABLED {
        public static final String FIELD_NAME = "EventsEnabled";
        public static final String FIELD_NAME_DASHED = "events-enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEventsEnabled((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isEventsEnabled();
        }
        
    },
    /**
     * Long field, one of the two in this enum along with NOT_BEFORE. set(e, 3600) autoboxes the
     * int literal to Integer and fails the Long cast, so callers must pass 3600L.
     */
    EVENTS_EXPIRATION {
        public static final String FIELD_NAME = "EventsExpiration";
        public static final String FIELD_NAME_DASHED = "events-expiration";

        @Override
        public Class<?> getFieldClass() {
            return Long.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Long get(MapRealmEntity e) {
            return e.getEventsExpiration();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEventsExpiration((Long) v);
        }
        
    },
    /**
     * Set of String replaced as a whole, like ENABLED_EVENT_TYPES; there is no per-element add or
     * remove here.
     */
    EVENTS_LISTENERS {
        public static final String FIELD_NAME = "EventsListeners";
        public static final String FIELD_NAME_DASHED = "events-listeners";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setEventsListeners((Set<String>) v);
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getEventsListeners();
        }

    },
    /**
     * Set of MapIdentityProviderMapperEntity with single-element add and whole-set read.
     */
    IDENTITY_PROVIDER_MAPPERS {
        public static final String FIELD_NAME = "IdentityProviderMappers";
        public static final String FIELD_NAME_DASHED = "identity-provider-mappers";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapIdentityProviderMapperEntity.class;
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addIdentityProviderMapper((MapIdentityProviderMapperEntity) v);        
        }

        @Override
        public Set<MapIdentityProviderMapperEntity> get(MapRealmEntity e) {
            return e.getIdentityProviderMappers();
        }

    },
    /**
     * Set of MapIdentityProviderEntity. Its elements differ in class from
     * IDENTITY_PROVIDER_MAPPERS, so passing a mapper entity to collectionAdd here fails the cast.
     */
    IDENTITY_PROVIDERS {
        public static final String FIELD_NAME = "IdentityProviders";
        public static final String FIELD_NAME_DASHED = "identity-providers";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapIdentityProviderEntity.class;
        }

        @Override
        public Set<MapIdentityProviderEntity> get(MapRealmEntity e) {
            return e.getIdentityProviders();
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addIdentityProvider((MapIdentityProviderEntity) v);        
        }

    },
    /**
     * Boolean field read through isInternationalizationEnabled and written as given.
     */
    INTERNATIONALIZATION_ENABLED {
        public static final String FIELD_NAME = "InternationalizationEnabled";
        public static final String FIELD_NAME_DASHED = "internationalization-enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setInternationalizationEnabled((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isInternationalizationEnabled();
        }
        
    },
    /**
     * Map keyed by String whose values are themselves maps from String to String. getMapValueClass
     * reports only Map, so the inner key and value types appear only in the casts below. Among its
     * accessors there are mapGet, mapPut, mapRemove and get, but no set.
     */
    LOCALIZATION_TEXTS {
        public static final String FIELD_NAME = "LocalizationTexts";
        public static final String FIELD_NAME_DASHED = "localization-texts";

        @Override
        public Class<?> getFieldClass() {
            return Map.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        @Override
        public Class<?> getMapValueClass() {
            return Map.class;
        }

        // mapGet(e, "k") returns the inner map that getLocalizationText holds under key k; a
        // non-String key fails the cast.
        @Override
        public <K> Map<String, String> mapGet(MapRealmEntity e, K mapKey) {
            return e.getLocalizationText((String) mapKey);
        }

        // Passes on the Boolean from removeLocalizationText, so unlike ATTRIBUTES the caller
        // receives the entity's result.
        @Override
        public <K> Boolean mapRemove(MapRealmEntity e, K mapKey) {
            return e.removeLocalizationText((String) mapKey);        
        }

        // Replaces the inner map for one key. The Map<String, String> cast checks only the raw Map
        // type at runtime.
        @Override
        public <K, T> void mapPut(MapRealmEntity e, K mapKey, T v) {
            e.setLocalizationText((String) mapKey, (Map<String, String>) v);
        }

        @Override
        public Map<String, Map<String, String>> get(MapRealmEntity e) {
            return e.getLocalizationTexts();
        }

    },
    /**
     * String field replaced as one value by set.
     */
    LOGIN_THEME {
        public static final String FIELD_NAME = "LoginTheme";
        public static final String FIELD_NAME_DASHED = "login-theme";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setLoginTheme((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getLoginTheme();
        }
        
    },
    /**
     * Boolean field stored apart from REGISTRATION_EMAIL_AS_USERNAME; the enum does not relate the
     * two.
     */
    LOGIN_WITH_EMAIL_ALLOWED {
        public static final String FIELD_NAME = "LoginWithEmailAllowed";
        public static final String FIELD_NAME_DASHED = "login-with-email-allowed";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setLoginWithEmailAllowed((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isLoginWithEmailAllowed();
        }
        
    },
    /**
     * String field stored as given, with no lookup here.
     */
    MASTER_ADMIN_CLIENT {
        public static final String FIELD_NAME = "MasterAdminClient";
        public static final String FIELD_NAME_DASHED = "master-admin-client";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setMasterAdminClient((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getMasterAdminClient();
        }
        
    },
    /**
     * String field whose CamelCase and dashed names differ only in case, Name and name.
     */
    NAME {
        public static final String FIELD_NAME = "Name";
        public static final String FIELD_NAME_DASHED = "name";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getName();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setName((String) v);
        }
        
    },
    /**
     * Long field; as with EVENTS_EXPIRATION, an Integer argument is rejected by the cast.
     */
    NOT_BEFORE {
        public static final String FIELD_NAME = "NotBefore";
        public static final String FIELD_NAME_DASHED = "not-before";

        @Override
        public Class<?> getFieldClass() {
            return Long.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Long get(MapRealmEntity e) {
            return e.getNotBefore();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setNotBefore((Long) v);
        }
        
    },
    /**
     * A single nested MapOTPPolicyEntity, set and read as one object rather than as a collection
     * or map.
     */
    OTPPOLICY {
        public static final String FIELD_NAME = "OTPPolicy";
        // Unlike most constants here, OTPPolicy becomes otppolicy with no hyphen, so dashed names
        // cannot be rebuilt from CamelCase ones by rule; read them through getNameDashed.
        public static final String FIELD_NAME_DASHED = "otppolicy";

        @Override
        public Class<?> getFieldClass() {
            return MapOTPPolicyEntity.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public MapOTPPolicyEntity get(MapRealmEntity e) {
            return e.getOTPPolicy();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setOTPPolicy((MapOTPPolicyEntity) v);
        }
        
    },
    /**
     * Integer property distinct from CLIENT_OFFLINE_SESSION_IDLE_TIMEOUT, written through its own
     * setter.
     */
    OFFLINE_SESSION_IDLE_TIMEOUT {
        public static final String FIELD_NAME = "OfflineSessionIdleTimeout";
        public static final String FIELD_NAME_DASHED = "offline-session-idle-timeout";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getOfflineSessionIdleTimeout();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setOfflineSessionIdleTimeout((Integer) v);
        }
        
    },
    /**
     * Integer field whose value is stored independently of OFFLINE_SESSION_MAX_LIFESPAN_ENABLED;
     * nothing here makes one depend on the other.
     */
    OFFLINE_SESSION_MAX_LIFESPAN {
        public static final String FIELD_NAME = "OfflineSessionMaxLifespan";
        public static final String FIELD_NAME_DASHED = "offline-session-max-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setOfflineSessionMaxLifespan((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getOfflineSessionMaxLifespan();
        }
        
    },
    /**
     * Boolean field that sorts after OFFLINE_SESSION_MAX_LIFESPAN because its CamelCase name
     * extends that one.
     */
    OFFLINE_SESSION_MAX_LIFESPAN_ENABLED {
        public static final String FIELD_NAME = "OfflineSessionMaxLifespanEnabled";
        public static final String FIELD_NAME_DASHED = "offline-session-max-lifespan-enabled";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isOfflineSessionMaxLifespanEnabled();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setOfflineSessionMaxLifespanEnabled((Boolean) v);
        }
        
    },
    /**
     * Set of String ids that mirrors DEFAULT_CLIENT_SCOPE_IDS: String element class, single add,
     * and a remove that passes on the entity's Boolean.
     */
    OPTIONAL_CLIENT_SCOPE_IDS {
        public static final String FIELD_NAME = "OptionalClientScopeIds";
        public static final String FIELD_NAME_DASHED = "optional-client-scope-ids";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return String.class;
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getOptionalClientScopeIds();
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addOptionalClientScopeId((String) v);        
        }

        @Override
        public <T> Boolean collectionRemove(MapRealmEntity e, T v) {
            return e.removeOptionalClientScopeId((String) v);        
        }

    },
    /**
     * String field holding the whole policy as one text value; set replaces it as a unit.
     */
    PASSWORD_POLICY {
        public static final String FIELD_NAME = "PasswordPolicy";
        public static final String FIELD_NAME_DASHED = "password-policy";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getPasswordPolicy();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setPasswordPolicy((String) v);
        }
        
    },
    /**
     * Integer field; set accepts only Integer, and null passes the cast unchanged.
     */
    REFRESH_TOKEN_MAX_REUSE {
        public static final String FIELD_NAME = "RefreshTokenMaxReuse";
        public static final String FIELD_NAME_DASHED = "refresh-token-max-reuse";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRefreshTokenMaxReuse((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getRefreshTokenMaxReuse();
        }
        
    },
    /**
     * Boolean field read through isRegistrationAllowed.
     */
    REGISTRATION_ALLOWED {
        public static final String FIELD_NAME = "RegistrationAllowed";
        public static final String FIELD_NAME_DASHED = "registration-allowed";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRegistrationAllowed((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isRegistrationAllowed();
        }
        
    },
    /**
     * Boolean field; RegistrationEmailAsUsername splits into registration-email-as-username.
     */
    REGISTRATION_EMAIL_AS_USERNAME {
        public static final String FIELD_NAME = "RegistrationEmailAsUsername";
        public static final String FIELD_NAME_DASHED = "registration-email-as-username";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isRegistrationEmailAsUsername();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRegistrationEmailAsUsername((Boolean) v);
        }
        
    },
    /**
     * Flow reference held as a String, written without lookup like the other flow fields.
     */
    REGISTRATION_FLOW {
        public static final String FIELD_NAME = "RegistrationFlow";
        public static final String FIELD_NAME_DASHED = "registration-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRegistrationFlow((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getRegistrationFlow();
        }
        
    },
    /**
     * Boolean field separate from the Integer remember-me timeouts further down; each has its own
     * entity property.
     */
    REMEMBER_ME {
        public static final String FIELD_NAME = "RememberMe";
        public static final String FIELD_NAME_DASHED = "remember-me";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isRememberMe();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRememberMe((Boolean) v);
        }
        
    },
    /**
     * Set of MapRequiredActionProviderEntity with single-element add and whole-set read.
     */
    REQUIRED_ACTION_PROVIDERS {
        public static final String FIELD_NAME = "RequiredActionProviders";
        public static final String FIELD_NAME_DASHED = "required-action-providers";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapRequiredActionProviderEntity.class;
        }

        @Override
        public Set<MapRequiredActionProviderEntity> get(MapRealmEntity e) {
            return e.getRequiredActionProviders();
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addRequiredActionProvider((MapRequiredActionProviderEntity) v);        
        }

    },
    /**
     * Set of MapRequiredCredentialEntity. Its element class and collectionAdd cast must name the
     * same type.
     */
    REQUIRED_CREDENTIALS {
        public static final String FIELD_NAME = "RequiredCredentials";
        public static final String FIELD_NAME_DASHED = "required-credentials";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Class<?> getCollectionElementClass() {
            return MapRequiredCredentialEntity.class;
        }

        @Override
        public <T> void collectionAdd(MapRealmEntity e, T v) {
            e.addRequiredCredential((MapRequiredCredentialEntity) v);        
        }

        @Override
        public Set<MapRequiredCredentialEntity> get(MapRealmEntity e) {
            return e.getRequiredCredentials();
        }

    },
    /**
     * Flow reference kept as a String, read and written the same way as BROWSER_FLOW.
     */
    RESET_CREDENTIALS_FLOW {
        public static final String FIELD_NAME = "ResetCredentialsFlow";
        public static final String FIELD_NAME_DASHED = "reset-credentials-flow";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setResetCredentialsFlow((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getResetCredentialsFlow();
        }
        
    },
    /**
     * Boolean field read through isResetPasswordAllowed.
     */
    RESET_PASSWORD_ALLOWED {
        public static final String FIELD_NAME = "ResetPasswordAllowed";
        public static final String FIELD_NAME_DASHED = "reset-password-allowed";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isResetPasswordAllowed();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setResetPasswordAllowed((Boolean) v);
        }
        
    },
    /**
     * Boolean field stored apart from REFRESH_TOKEN_MAX_REUSE; this enum does not link the two.
     */
    REVOKE_REFRESH_TOKEN {
        public static final String FIELD_NAME = "RevokeRefreshToken";
        public static final String FIELD_NAME_DASHED = "revoke-refresh-token";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setRevokeRefreshToken((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isRevokeRefreshToken();
        }
        
    },
    /**
     * Map from String to String offered only as a whole: unlike BROWSER_SECURITY_HEADERS there is
     * no getMapKeyClass, getMapValueClass or per-key method here, just set and get.
     */
    SMTP_CONFIG {
        public static final String FIELD_NAME = "SmtpConfig";
        public static final String FIELD_NAME_DASHED = "smtp-config";

        @Override
        public Class<?> getFieldClass() {
            return Map.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        // Replaces the entire map; the cast checks only the raw Map type at runtime.
        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSmtpConfig((Map<String, String>) v);
        }

        @Override
        public Map<String, String> get(MapRealmEntity e) {
            return e.getSmtpConfig();
        }
        
    },
    /**
     * Held as a String rather than a Boolean, so set(e, Boolean.TRUE) fails the cast; pass the
     * text form instead.
     */
    SSL_REQUIRED {
        public static final String FIELD_NAME = "SslRequired";
        public static final String FIELD_NAME_DASHED = "ssl-required";

        @Override
        public Class<?> getFieldClass() {
            return String.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSslRequired((String) v);
        }

        @Override
        public String get(MapRealmEntity e) {
            return e.getSslRequired();
        }
        
    },
    /**
     * Integer field; the _REMEMBER_ME variant that follows is a separate property.
     */
    SSO_SESSION_IDLE_TIMEOUT {
        public static final String FIELD_NAME = "SsoSessionIdleTimeout";
        public static final String FIELD_NAME_DASHED = "sso-session-idle-timeout";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getSsoSessionIdleTimeout();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSsoSessionIdleTimeout((Integer) v);
        }
        
    },
    /**
     * Integer field; SsoSessionIdleTimeoutRememberMe gives sso-session-idle-timeout-remember-me in
     * dashed form.
     */
    SSO_SESSION_IDLE_TIMEOUT_REMEMBER_ME {
        public static final String FIELD_NAME = "SsoSessionIdleTimeoutRememberMe";
        public static final String FIELD_NAME_DASHED = "sso-session-idle-timeout-remember-me";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getSsoSessionIdleTimeoutRememberMe();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSsoSessionIdleTimeoutRememberMe((Integer) v);
        }
        
    },
    /**
     * Integer field stored independently of SSO_SESSION_IDLE_TIMEOUT.
     */
    SSO_SESSION_MAX_LIFESPAN {
        public static final String FIELD_NAME = "SsoSessionMaxLifespan";
        public static final String FIELD_NAME_DASHED = "sso-session-max-lifespan";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSsoSessionMaxLifespan((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getSsoSessionMaxLifespan();
        }
        
    },
    /**
     * Integer field, last of the four Sso session values, each with its own setter.
     */
    SSO_SESSION_MAX_LIFESPAN_REMEMBER_ME {
        public static final String FIELD_NAME = "SsoSessionMaxLifespanRememberMe";
        public static final String FIELD_NAME_DASHED = "sso-session-max-lifespan-remember-me";

        @Override
        public Class<?> getFieldClass() {
            return Integer.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSsoSessionMaxLifespanRememberMe((Integer) v);
        }

        @Override
        public Integer get(MapRealmEntity e) {
            return e.getSsoSessionMaxLifespanRememberMe();
        }
        
    },
    /**
     * Set of String replaced as a whole, like EVENTS_LISTENERS; it is not linked to DEFAULT_LOCALE
     * here.
     */
    SUPPORTED_LOCALES {
        public static final String FIELD_NAME = "SupportedLocales";
        public static final String FIELD_NAME_DASHED = "supported-locales";

        @Override
        public Class<?> getFieldClass() {
            return Set.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setSupportedLocales((Set<String>) v);
        }

        @Override
        public Set<String> get(MapRealmEntity e) {
            return e.getSupportedLocales();
        }

    },
    /**
     * Boolean field read through isVerifyEmail.
     */
    VERIFY_EMAIL {
        public static final String FIELD_NAME = "VerifyEmail";
        public static final String FIELD_NAME_DASHED = "verify-email";

        @Override
        public Class<?> getFieldClass() {
            return Boolean.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setVerifyEmail((Boolean) v);
        }

        @Override
        public Boolean get(MapRealmEntity e) {
            return e.isVerifyEmail();
        }
        
    },
    /**
     * A single nested MapWebAuthnPolicyEntity, set and read as one object.
     */
    WEB_AUTHN_POLICY {
        public static final String FIELD_NAME = "WebAuthnPolicy";
        public static final String FIELD_NAME_DASHED = "web-authn-policy";

        @Override
        public Class<?> getFieldClass() {
            return MapWebAuthnPolicyEntity.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public MapWebAuthnPolicyEntity get(MapRealmEntity e) {
            return e.getWebAuthnPolicy();
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setWebAuthnPolicy((MapWebAuthnPolicyEntity) v);
        }
        
    },
    /**
     * Uses the same class as WEB_AUTHN_POLICY but a different entity property, so one policy
     * object can be put in either slot, and each slot is read and written separately.
     */
    WEB_AUTHN_POLICY_PASSWORDLESS {
        public static final String FIELD_NAME = "WebAuthnPolicyPasswordless";
        public static final String FIELD_NAME_DASHED = "web-authn-policy-passwordless";

        @Override
        public Class<?> getFieldClass() {
            return MapWebAuthnPolicyEntity.class;
        }

        @Override
        public String getName() {
            return FIELD_NAME;
        }

        @Override
        public String getNameDashed() {
            return FIELD_NAME_DASHED;
        }

        @Override
        public <T> void set(MapRealmEntity e, T v) {
            e.setWebAuthnPolicyPasswordless((MapWebAuthnPolicyEntity) v);
        }

        @Override
        public MapWebAuthnPolicyEntity get(MapRealmEntity e) {
            return e.getWebAuthnPolicyPasswordless();
        }
        
    };

}
