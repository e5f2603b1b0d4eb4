/*
 * Tests the map-storage entity classes through a single DeepCloner that maps each entity interface
 * to its implementation. Tests create entities with newInstance, copy them with from or deepClone,
 * and wrap them as views with delegate or entityFieldDelegate. They check that nested entities are
 * held as copies, that the updated flag changes only on real value changes and propagates from
 * nested entities to their realm, and that EntityField enum constants give generic get, set,
 * collection and map access. FieldsOf at the end adapts an entity to EntityFieldDelegate by
 * routing every call through those constants. This lets the generated field-delegate classes be
 * tested against a plain implementation.
 */
package org.keycloak.models.map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.keycloak.events.EventType;
import org.keycloak.models.map.client.MapClientEntity;
import org.keycloak.models.map.client.MapClientEntityFieldDelegate;
import org.keycloak.models.map.client.MapClientEntityFields;
import org.keycloak.models.map.client.MapClientEntityImpl;
import org.keycloak.models.map.common.DeepCloner;
import org.keycloak.models.map.common.EntityField;
import org.keycloak.models.map.common.UpdatableEntity;
import org.keycloak.models.map.common.delegate.EntityFieldDelegate;
import org.keycloak.models.map.common.delegate.SimpleDelegateProvider;
import org.keycloak.models.map.events.MapAuthEventEntity;
import org.keycloak.models.map.events.MapAuthEventEntityDelegate;
import org.keycloak.models.map.events.MapAuthEventEntityFields;
import org.keycloak.models.map.events.MapAuthEventEntityImpl;
import org.keycloak.models.map.realm.MapRealmEntity;
import org.keycloak.models.map.realm.MapRealmEntityCloner;
import org.keycloak.models.map.realm.MapRealmEntityFields;
import org.keycloak.models.map.realm.MapRealmEntityImpl;
import org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityImpl;
import org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityImpl;
import org.keycloak.models.map.realm.entity.MapClientInitialAccessEntity;
import org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityImpl;
import org.keycloak.models.map.realm.entity.MapComponentEntity;
import org.keycloak.models.map.realm.entity.MapComponentEntityImpl;
import org.keycloak.models.map.realm.entity.MapOTPPolicyEntity;
import org.keycloak.models.map.realm.entity.MapOTPPolicyEntityImpl;
import org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntity;
import org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityImpl;
import org.keycloak.models.map.user.MapUserCredentialEntity;
import org.keycloak.models.map.user.MapUserCredentialEntityFields;
import org.keycloak.models.map.user.MapUserCredentialEntityImpl;
import org.keycloak.models.map.user.MapUserEntity;
import org.keycloak.models.map.user.MapUserEntityImpl;

/**
 * The Keycloak 20 map-storage classes of this tree, used through Keycloak's DeepCloner built the
 * way Keycloak's map storage builds it.
 */
class MapEntityModelTest {

    /**
     * This registers eleven interfaces with their implementation constructors. Every type that a
     * test creates, copies or wraps below is among them.
     */
    private static final DeepCloner CLONER = new DeepCloner.Builder()
        .constructor(MapRealmEntity.class, MapRealmEntityImpl::new)
        .constructor(MapAuthenticationFlowEntity.class, MapAuthenticationFlowEntityImpl::new)
        .constructor(MapAuthenticatorConfigEntity.class, MapAuthenticatorConfigEntityImpl::new)
        .constructor(MapComponentEntity.class, MapComponentEntityImpl::new)
        .constructor(MapRequiredActionProviderEntity.class, MapRequiredActionProviderEntityImpl::new)
        .constructor(MapClientInitialAccessEntity.class, MapClientInitialAccessEntityImpl::new)
        .constructor(MapOTPPolicyEntity.class, MapOTPPolicyEntityImpl::new)
        .constructor(MapClientEntity.class, MapClientEntityImpl::new)
        .constructor(MapAuthEventEntity.class, MapAuthEventEntityImpl::new)
        .constructor(MapUserEntity.class, MapUserEntityImpl::new)
        .constructor(MapUserCredentialEntity.class, MapUserCredentialEntityImpl::new)
        .build();

    /**
     * The realm gets one entity of each nested kind it holds by id, plus an OTP policy. Later
     * tests read back these exact values, such as alias "browser" and remaining count 5.
     */
    private static MapRealmEntity realmWithNestedEntities() {
        MapRealmEntity realm = CLONER.newInstance(MapRealmEntity.class);
        realm.setId("realm-1");
        realm.setName("demo");
        realm.setAttribute("theme", List.of("dark"));
        MapAuthenticationFlowEntity flow = CLONER.newInstance(MapAuthenticationFlowEntity.class);
        flow.setId("flow-1");
        flow.setAlias("browser");
        flow.setTopLevel(true);
        realm.addAuthenticationFlow(flow);
        MapAuthenticatorConfigEntity config = CLONER.newInstance(MapAuthenticatorConfigEntity.class);
        config.setId("config-1");
        config.setAlias("otp");
        config.setConfig(Map.of("digits", "6"));
        realm.addAuthenticatorConfig(config);
        MapComponentEntity component = CLONER.newInstance(MapComponentEntity.class);
        component.setId("component-1");
        component.setName("ldap");
        component.setConfig(Map.of("url", List.of("ldap://ldap.example")));
        realm.addComponent(component);
        MapRequiredActionProviderEntity action = CLONER.newInstance(MapRequiredActionProviderEntity.class);
        action.setId("action-1");
        action.setAlias("VERIFY_EMAIL");
        action.setEnabled(true);
        realm.addRequiredActionProvider(action);
        MapClientInitialAccessEntity access = CLONER.newInstance(MapClientInitialAccessEntity.class);
        access.setId("access-1");
        access.setCount(5);
        access.setRemainingCount(5);
        realm.addClientInitialAccess(access);
        MapOTPPolicyEntity otp = CLONER.newInstance(MapOTPPolicyEntity.class);
        otp.setOtpPolicyDigits(6);
        otp.setOtpPolicyAlgorithm("HmacSHA1");
        realm.setOTPPolicy(otp);
        return realm;
    }

    @Test
    void realmHoldsCopiesOfItsNestedEntities() {
        MapRealmEntity realm = realmWithNestedEntities();
        assertInstanceOf(MapRealmEntityImpl.class, realm);
        assertEquals("browser", realm.getAuthenticationFlow("flow-1").orElseThrow().getAlias());
        assertEquals(Map.of("digits", "6"), realm.getAuthenticatorConfig("config-1").orElseThrow().getConfig());
        assertEquals(List.of("ldap://ldap.example"), realm.getComponent("component-1").orElseThrow().getConfig().get("url"));
        assertTrue(realm.getRequiredActionProvider("action-1").orElseThrow().isEnabled());
        assertEquals(5, realm.getClientInitialAccess("access-1").orElseThrow().getRemainingCount());
        assertEquals(6, realm.getOTPPolicy().getOtpPolicyDigits());

        MapAuthenticationFlowEntity flow = CLONER.newInstance(MapAuthenticationFlowEntity.class);
        flow.setId("flow-2");
        realm.addAuthenticationFlow(flow);
        // The realm stored its own copy when the flow was added, so this change does not reach it
        // and the stored alias stays null.
        flow.setAlias("changed after adding");
        assertNull(realm.getAuthenticationFlow("flow-2").orElseThrow().getAlias());
        // The flow is present, so the remove call returns true and the later lookup returns an
        // empty Optional.
        assertTrue(realm.removeAuthenticationFlow("flow-2"));
        assertFalse(realm.getAuthenticationFlow("flow-2").isPresent());
    }

    @Test
    void updateTrackingFollowsRealChanges() {
        MapRealmEntity realm = realmWithNestedEntities();
        // A freshly built realm reports itself as updated, so the flag is cleared before the
        // checks that follow.
        assertTrue(realm.isUpdated());
        realm.clearUpdatedFlag();
        assertFalse(realm.isUpdated());

        // Each of these three setters writes the value already held: the same name, an equal
        // attribute list, and the realm's own OTP policy. None of them sets the flag.
        realm.setName("demo");
        realm.setAttribute("theme", List.of("dark"));
        realm.setOTPPolicy(realm.getOTPPolicy());
        assertFalse(realm.isUpdated());

        realm.setName("renamed");
        assertTrue(realm.isUpdated());
        realm.clearUpdatedFlag();
        // Only the nested flow changes here, yet the realm reports an update, so the flag is
        // derived from its nested entities too.
        realm.getAuthenticationFlow("flow-1").orElseThrow().setAlias("direct-grant");
        assertTrue(realm.isUpdated(), "a change in a nested entity counts for the realm");

        // Setting the credential type to the value it already holds does not set the flag, while
        // changing "password" to "otp" does.
        MapUserCredentialEntity credential = CLONER.newInstance(MapUserCredentialEntity.class);
        credential.setType("password");
        credential.clearUpdatedFlag();
        credential.setType("password");
        assertFalse(credential.isUpdated());
        credential.setType("otp");
        assertTrue(credential.isUpdated());
    }

    @Test
    void realmFieldsGiveGenericAccess() {
        MapRealmEntity realm = CLONER.newInstance(MapRealmEntity.class);
        // The enum constants act as generic accessors: set for a scalar, mapPut for a map entry,
        // and collectionAdd for a collection element.
        MapRealmEntityFields.NAME.set(realm, "generic");
        MapRealmEntityFields.ATTRIBUTES.mapPut(realm, "color", List.of("blue"));
        MapAuthenticationFlowEntity flow = CLONER.newInstance(MapAuthenticationFlowEntity.class);
        flow.setId("flow-g");
        MapRealmEntityFields.AUTHENTICATION_FLOWS.collectionAdd(realm, flow);

        assertEquals("generic", realm.getName());
        assertEquals(List.of("blue"), MapRealmEntityFields.ATTRIBUTES.mapGet(realm, "color"));
        assertEquals("generic", MapRealmEntityFields.NAME.get(realm));
        // Read through its constant, the flows field comes back as a Set of entities, so the ids
        // are extracted for comparison.
        assertEquals(Set.of("flow-g"), Set.of(((Set<?>) MapRealmEntityFields.AUTHENTICATION_FLOWS.get(realm)).stream()
            .map(f -> ((MapAuthenticationFlowEntity) f).getId()).toArray()));
        MapRealmEntityFields.ATTRIBUTES.mapRemove(realm, "color");
        assertNull(realm.getAttribute("color"));
        // The dashed name is derived from the constant: ACCESS_CODE_LIFESPAN becomes
        // "access-code-lifespan".
        assertEquals("access-code-lifespan", MapRealmEntityFields.ACCESS_CODE_LIFESPAN.getNameDashed());
    }

    @Test
    void copiesLeaveTheOriginalUntouched() {
        MapRealmEntity original = realmWithNestedEntities();
        // from returns a new, equal instance. The changes below to the copy's name, attribute,
        // nested flow and OTP policy leave the original's values untouched.
        MapRealmEntity copy = CLONER.from(original);
        assertNotSame(original, copy);
        assertEquals(original, copy);
        assertEquals("realm-1", copy.getId());

        copy.setName("copy");
        copy.setAttribute("theme", List.of("light"));
        copy.getAuthenticationFlow("flow-1").orElseThrow().setAlias("copy-flow");
        copy.getOTPPolicy().setOtpPolicyDigits(8);
        assertEquals("demo", original.getName());
        assertEquals(List.of("dark"), original.getAttribute("theme"));
        assertEquals("browser", original.getAuthenticationFlow("flow-1").orElseThrow().getAlias());
        assertEquals(6, original.getOTPPolicy().getOtpPolicyDigits());

        MapRealmEntity target = CLONER.newInstance(MapRealmEntity.class);
        // deepCloneNoId copies every field except the id, so the target has the name "demo" but a
        // null id. The full deepClone afterwards copies the id too.
        MapRealmEntityCloner.deepCloneNoId(original, target);
        assertNull(target.getId());
        assertEquals("demo", target.getName());
        CLONER.deepClone(original, target);
        assertEquals("realm-1", target.getId());
    }

    @Test
    void clientEntityThroughItsFieldDelegate() {
        MapClientEntity backing = CLONER.newInstance(MapClientEntity.class);
        // Every access to the client view goes through FieldsOf, so the values written through the
        // view are found on the backing entity.
        MapClientEntity client = CLONER.entityFieldDelegate(MapClientEntity.class, new FieldsOf<>(backing));
        assertInstanceOf(MapClientEntityFieldDelegate.class, client);

        client.setId("client-1");
        client.setAttribute("logo", List.of("logo.png"));
        client.addRedirectUri("https://app.example/*");
        client.setClientScope("profile", true);
        assertEquals("client-1", backing.getId());
        assertEquals(List.of("logo.png"), backing.getAttribute("logo"));
        assertEquals(Set.of("https://app.example/*"), client.getRedirectUris());
        assertEquals(Map.of("profile", true), client.getClientScopes());
        client.removeRedirectUri("https://app.example/*");
        // After the only redirect URI is removed, the backing entity may hold either null or an
        // empty set. The assertion accepts both.
        assertTrue(backing.getRedirectUris() == null || backing.getRedirectUris().isEmpty());
        // The view's updated flag is read through FieldsOf.isUpdated from the backing entity, so
        // clearing it through the view also clears the backing entity.
        assertTrue(client.isUpdated());
        client.clearUpdatedFlag();
        assertFalse(client.isUpdated());
    }

    @Test
    void fieldDelegatesReportTheChangesOfTheirDelegate() {
        // Seven entity kinds each get a field-delegate view with exactly one change. The view must
        // report that change and then forget it once cleared.
        List<UpdatableEntity> views = List.of(
            viewWithOneChange(MapAuthenticationFlowEntity.class, flow -> flow.setAlias("browser")),
            viewWithOneChange(MapAuthenticatorConfigEntity.class, config -> config.setAlias("otp")),
            viewWithOneChange(MapClientInitialAccessEntity.class, access -> access.setCount(5)),
            viewWithOneChange(MapComponentEntity.class, component -> component.setName("ldap")),
            viewWithOneChange(MapRequiredActionProviderEntity.class, action -> action.setPriority(10)),
            viewWithOneChange(MapUserCredentialEntity.class, credential -> credential.setType("password")),
            viewWithOneChange(MapAuthEventEntity.class, event -> event.setUserId("user-1")));
        for (UpdatableEntity view : views) {
            // The simple class name is passed as the message, so a failure shows which view broke.
            assertTrue(view.isUpdated(), view.getClass().getSimpleName());
            view.clearUpdatedFlag();
            assertFalse(view.isUpdated(), view.getClass().getSimpleName());
        }
    }

    /**
     * The assertion before the change ensures the flag checked later comes from this one change,
     * not from creation.
     */
    private static <E extends UpdatableEntity> E viewWithOneChange(Class<E> type, Consumer<E> change) {
        E backing = CLONER.newInstance(type);
        E view = CLONER.entityFieldDelegate(type, new FieldsOf<>(backing));
        assertFalse(view.isUpdated(), type.getSimpleName());
        change.accept(view);
        return view;
    }

    @Test
    void realmAttributesDropUndefinedEntries() {
        MapRealmEntity realm = CLONER.newInstance(MapRealmEntity.class);
        Map<String, List<String>> attributes = new HashMap<>();
        attributes.put("theme", List.of("dark"));
        // The null entry and the empty-list entry are dropped on set, so only "theme" remains.
        // Setting the same map again counts as no change.
        attributes.put("unset", null);
        attributes.put("empty", List.of());
        realm.setAttributes(attributes);
        assertEquals(Map.of("theme", List.of("dark")), realm.getAttributes());
        realm.clearUpdatedFlag();
        realm.setAttributes(attributes);
        assertFalse(realm.isUpdated());
    }

    @Test
    void authEventThroughItsImplAndDelegate() {
        MapAuthEventEntity event = CLONER.newInstance(MapAuthEventEntity.class);
        assertInstanceOf(MapAuthEventEntityImpl.class, event);
        event.setId("event-1");
        event.setType(EventType.LOGIN_ERROR);
        event.setError("invalid_user_credentials");
        event.setDetails(Map.of("username", "alice"));
        // The flag is cleared so the delegate below starts out not updated, and only the later
        // setIpAddress sets it.
        event.clearUpdatedFlag();

        // The delegate reads and writes the event held by the provider. The IP address set through
        // the delegate therefore appears on the event.
        MapAuthEventEntity delegate = CLONER.delegate(MapAuthEventEntity.class, new SimpleDelegateProvider<>(event));
        assertInstanceOf(MapAuthEventEntityDelegate.class, delegate);
        assertEquals(EventType.LOGIN_ERROR, delegate.getType());
        assertEquals(Map.of("username", "alice"), delegate.getDetails());
        assertFalse(delegate.isUpdated());
        delegate.setIpAddress("198.51.100.7");
        assertEquals("198.51.100.7", event.getIpAddress());
        assertTrue(delegate.isUpdated());
        assertEquals("invalid_user_credentials", MapAuthEventEntityFields.ERROR.get(event));

        // The copy is equal to the event, but replacing its details leaves the event's details as
        // "alice".
        MapAuthEventEntity copy = CLONER.from(event);
        assertEquals(event, copy);
        copy.setDetails(Map.of("username", "bob"));
        assertEquals(Map.of("username", "alice"), event.getDetails());
    }

    @Test
    void userCredentialIsCopiedWithItsUser() {
        MapUserCredentialEntity credential = CLONER.newInstance(MapUserCredentialEntity.class);
        // The id and type are set through the enum constants; the secret data is set with the
        // plain setter. The comparison below therefore covers both paths.
        MapUserCredentialEntityFields.ID.set(credential, "cred-1");
        MapUserCredentialEntityFields.TYPE.set(credential, "password");
        credential.setSecretData("{\"value\":\"hash\"}");
        MapUserEntity user = CLONER.newInstance(MapUserEntity.class);
        user.setId("user-1");
        user.setUsername("alice");
        user.addCredential(credential);

        // Copying the user copies its credentials as new objects. The copy starts not updated, and
        // changing the copied secret leaves the user's credential unchanged.
        MapUserEntity copy = CLONER.from(user);
        assertEquals("alice", copy.getUsername());
        assertFalse(copy.isUpdated());
        MapUserCredentialEntity copied = copy.getCredential("cred-1").orElseThrow();
        assertEquals(credential, copied);
        copied.setSecretData("{\"value\":\"other\"}");
        assertEquals("{\"value\":\"hash\"}", user.getCredential("cred-1").orElseThrow().getSecretData());
    }

    /** An EntityFieldDelegate that reads and writes an entity through its EntityField constants. */
    private static final class FieldsOf<E extends UpdatableEntity> implements EntityFieldDelegate<E> {
        /**
         * This is the wrapped entity. Every method below reads from it or writes to it.
         */
        private final E entity;

        FieldsOf(E entity) {
            this.entity = entity;
        }

        /**
         * Each field argument is both an Enum and an EntityField<E>. The unchecked cast exposes
         * the EntityField methods so each call can be forwarded.
         */
        @SuppressWarnings("unchecked")
        private EntityField<E> field(Object field) {
            return (EntityField<E>) field;
        }

        /**
         * Each override hands its field and arguments to the same-named EntityField method with
         * the wrapped entity. Any return value is passed back unchanged.
         */
        @Override
        public <EF extends Enum<? extends EntityField<E>> & EntityField<E>> Object get(EF field) {
            return field(field).get(entity);
        }

        @Override
        public <T, EF extends Enum<? extends EntityField<E>> & EntityField<E>> void set(EF field, T value) {
            field(field).set(entity, value);
        }

        @Override
        public <T, EF extends Enum<? extends EntityField<E>> & EntityField<E>> void collectionAdd(EF field, T value) {
            field(field).collectionAdd(entity, value);
        }

        @Override
        public <T, EF extends Enum<? extends EntityField<E>> & EntityField<E>> Object collectionRemove(EF field, T value) {
            return field(field).collectionRemove(entity, value);
        }

        @Override
        public <K, EF extends Enum<? extends EntityField<E>> & EntityField<E>> Object mapGet(EF field, K key) {
            return field(field).mapGet(entity, key);
        }

        @Override
        public <K, T, EF extends Enum<? extends EntityField<E>> & EntityField<E>> void mapPut(EF field, K key, T value) {
            field(field).mapPut(entity, key, value);
        }

        @Override
        public <K, EF extends Enum<? extends EntityField<E>> & EntityField<E>> Object mapRemove(EF field, K key) {
            return field(field).mapRemove(entity, key);
        }

        /**
         * The updated state is stored only on the wrapped entity; the adapter keeps no flag of its
         * own.
         */
        @Override
        public boolean isUpdated() {
            return entity.isUpdated();
        }

        @Override
        public void clearUpdatedFlag() {
            entity.clearUpdatedFlag();
        }
    }
}
