/*
 * Builds five static lookup tables keyed by entity interface Class. For each entity type they
 * supply a deep-copy function that keeps identifiers, one that drops them, a constructor for a
 * delegate wrapper, a constructor for a field-delegate wrapper, and a shared empty instance. A
 * single static initializer fills all five maps once, when the class is initialized, and nothing
 * in this file reads them back, so users look up an entity interface in the matching map and
 * invoke what they get. Four maps hold the same thirty-four entity types, while the no-id cloner
 * map holds twenty-eight of them. Lookups match the exact Class object, so a caller holding an
 * implementation class must use its interface as the key to find an entry.
 */
package org.keycloak.models.map.common;

import java.util.HashMap;
import java.util.Map;

import org.keycloak.models.map.authSession.MapAuthenticationSessionEntity;
import org.keycloak.models.map.authSession.MapAuthenticationSessionEntityImpl;
import org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntity;
import org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntityImpl;
import org.keycloak.models.map.authorization.entity.MapPermissionTicketEntity;
import org.keycloak.models.map.authorization.entity.MapPermissionTicketEntityImpl;
import org.keycloak.models.map.authorization.entity.MapPolicyEntity;
import org.keycloak.models.map.authorization.entity.MapPolicyEntityImpl;
import org.keycloak.models.map.authorization.entity.MapResourceEntity;
import org.keycloak.models.map.authorization.entity.MapResourceEntityImpl;
import org.keycloak.models.map.authorization.entity.MapResourceServerEntity;
import org.keycloak.models.map.authorization.entity.MapResourceServerEntityImpl;
import org.keycloak.models.map.authorization.entity.MapScopeEntity;
import org.keycloak.models.map.authorization.entity.MapScopeEntityImpl;
import org.keycloak.models.map.client.MapClientEntity;
import org.keycloak.models.map.client.MapClientEntityImpl;
import org.keycloak.models.map.client.MapProtocolMapperEntity;
import org.keycloak.models.map.client.MapProtocolMapperEntityImpl;
import org.keycloak.models.map.clientscope.MapClientScopeEntity;
import org.keycloak.models.map.clientscope.MapClientScopeEntityImpl;
import org.keycloak.models.map.events.MapAdminEventEntity;
import org.keycloak.models.map.events.MapAdminEventEntityImpl;
import org.keycloak.models.map.events.MapAuthEventEntity;
import org.keycloak.models.map.events.MapAuthEventEntityImpl;
import org.keycloak.models.map.group.MapGroupEntity;
import org.keycloak.models.map.group.MapGroupEntityImpl;
import org.keycloak.models.map.loginFailure.MapUserLoginFailureEntity;
import org.keycloak.models.map.loginFailure.MapUserLoginFailureEntityImpl;
import org.keycloak.models.map.realm.MapRealmEntity;
import org.keycloak.models.map.realm.MapRealmEntityImpl;
import org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntityImpl;
import org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityImpl;
import org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntity;
import org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityImpl;
import org.keycloak.models.map.realm.entity.MapClientInitialAccessEntity;
import org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityImpl;
import org.keycloak.models.map.realm.entity.MapComponentEntity;
import org.keycloak.models.map.realm.entity.MapComponentEntityImpl;
import org.keycloak.models.map.realm.entity.MapIdentityProviderEntity;
import org.keycloak.models.map.realm.entity.MapIdentityProviderEntityImpl;
import org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntity;
import org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntityImpl;
import org.keycloak.models.map.realm.entity.MapOTPPolicyEntity;
import org.keycloak.models.map.realm.entity.MapOTPPolicyEntityImpl;
import org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntity;
import org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityImpl;
import org.keycloak.models.map.realm.entity.MapRequiredCredentialEntity;
import org.keycloak.models.map.realm.entity.MapRequiredCredentialEntityImpl;
import org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntity;
import org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntityImpl;
import org.keycloak.models.map.role.MapRoleEntity;
import org.keycloak.models.map.role.MapRoleEntityImpl;
import org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntity;
import org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntityImpl;
import org.keycloak.models.map.user.MapUserConsentEntity;
import org.keycloak.models.map.user.MapUserConsentEntityImpl;
import org.keycloak.models.map.user.MapUserCredentialEntity;
import org.keycloak.models.map.user.MapUserCredentialEntityImpl;
import org.keycloak.models.map.user.MapUserEntity;
import org.keycloak.models.map.user.MapUserEntityImpl;
import org.keycloak.models.map.user.MapUserFederatedIdentityEntity;
import org.keycloak.models.map.user.MapUserFederatedIdentityEntityImpl;
import org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntity;
import org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntityImpl;
import org.keycloak.models.map.userSession.MapUserSessionEntity;
import org.keycloak.models.map.userSession.MapUserSessionEntityImpl;

/**
 * Declares no members beyond the five static tables. The class is final, and because it declares
 * no constructor the compiler supplies a public no-argument one. An instance carries no state of
 * its own, and every use goes through the static fields.
 */
public final class AutogeneratedCloners {

    /**
     * Maps each of thirty-four entity interfaces to a Cloner built from the deepClone method of
     * the matching generated cloner class. The field is final but the HashMap behind it stays
     * mutable, so a later put by any code would add an entry or replace one. Until then, only the
     * static block below writes to it.
     */
    public static final Map<Class<?>, DeepCloner.Cloner<?>> CLONERS_WITH_ID = new HashMap<>();
    /**
     * Keyed like CLONERS_WITH_ID but bound to deepCloneNoId, and holding twenty-eight entries
     * instead of thirty-four. MapAuthenticationSessionEntity, MapOTPPolicyEntity,
     * MapRequiredCredentialEntity, MapWebAuthnPolicyEntity, MapUserConsentEntity and
     * MapUserFederatedIdentityEntity have no key here. For those six types, get on this map
     * returns null while the other four maps return a value.
     */
    public static final Map<Class<?>, DeepCloner.Cloner<?>> CLONERS_WITHOUT_ID = new HashMap<>();
    /**
     * Maps each entity interface to a constructor reference of the matching generated Delegate
     * class. Invoking a creator runs that constructor, so every call yields a new delegate object
     * and no delegate is shared between callers. The map holds the same thirty-four keys as
     * CLONERS_WITH_ID.
     */
    public static final Map<Class<?>, DeepCloner.DelegateCreator<?>> DELEGATE_CREATORS = new HashMap<>();
    /**
     * Parallel to DELEGATE_CREATORS but pointing at the FieldDelegate classes through the separate
     * EntityFieldDelegateCreator type. For the same key the two maps build different wrapper
     * classes, so the choice of map decides which wrapper a caller gets. Each call again
     * constructs a fresh object.
     */
    public static final Map<Class<?>, DeepCloner.EntityFieldDelegateCreator<?>> ENTITY_FIELD_DELEGATE_CREATORS = new HashMap<>();
    /**
     * Values are typed Object rather than the entity type, so a reader must cast what get returns.
     * The map's type does not tie a value to its key; only the puts below keep each interface
     * paired with its own Impl.Empty.INSTANCE. Each value is read once from a static field and
     * stored, so every get for a key returns that same object.
     */
    public static final Map<Class<?>, Object> EMPTY_INSTANCES = new HashMap<>();

    static {
        // Static initializers run in textual order, so the five HashMaps already exist when this
        // first put executes, and the block must stay after their declarations. Each method
        // reference is cast to Cloner of one concrete entity type so that it is checked against
        // that type rather than the map's wildcard value type. The compiler does not tie the key
        // to the cast's type argument, so the two must be kept naming the same interface by hand.
        // The no-id entries start with the root session type, and MapAuthenticationSessionEntity
        // gets none.
        CLONERS_WITHOUT_ID.put(MapRootAuthenticationSessionEntity.class, (DeepCloner.Cloner<MapRootAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapPermissionTicketEntity.class, (DeepCloner.Cloner<MapPermissionTicketEntity>) org.keycloak.models.map.authorization.entity.MapPermissionTicketEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapPolicyEntity.class, (DeepCloner.Cloner<MapPolicyEntity>) org.keycloak.models.map.authorization.entity.MapPolicyEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapResourceEntity.class, (DeepCloner.Cloner<MapResourceEntity>) org.keycloak.models.map.authorization.entity.MapResourceEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapResourceServerEntity.class, (DeepCloner.Cloner<MapResourceServerEntity>) org.keycloak.models.map.authorization.entity.MapResourceServerEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapScopeEntity.class, (DeepCloner.Cloner<MapScopeEntity>) org.keycloak.models.map.authorization.entity.MapScopeEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapClientEntity.class, (DeepCloner.Cloner<MapClientEntity>) org.keycloak.models.map.client.MapClientEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapProtocolMapperEntity.class, (DeepCloner.Cloner<MapProtocolMapperEntity>) org.keycloak.models.map.client.MapProtocolMapperEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapClientScopeEntity.class, (DeepCloner.Cloner<MapClientScopeEntity>) org.keycloak.models.map.clientscope.MapClientScopeEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAdminEventEntity.class, (DeepCloner.Cloner<MapAdminEventEntity>) org.keycloak.models.map.events.MapAdminEventEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAuthEventEntity.class, (DeepCloner.Cloner<MapAuthEventEntity>) org.keycloak.models.map.events.MapAuthEventEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapGroupEntity.class, (DeepCloner.Cloner<MapGroupEntity>) org.keycloak.models.map.group.MapGroupEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapUserLoginFailureEntity.class, (DeepCloner.Cloner<MapUserLoginFailureEntity>) org.keycloak.models.map.loginFailure.MapUserLoginFailureEntityCloner::deepCloneNoId);
        // MapRealmEntity is keyed on its own, apart from the realm.entity interfaces on the
        // following lines. A lookup by MapRealmEntity.class returns only the realm's cloner. Each
        // sub-entity interface needs its own key because Class keys match exactly and never by
        // package or nesting.
        CLONERS_WITHOUT_ID.put(MapRealmEntity.class, (DeepCloner.Cloner<MapRealmEntity>) org.keycloak.models.map.realm.MapRealmEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAuthenticationExecutionEntity.class, (DeepCloner.Cloner<MapAuthenticationExecutionEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAuthenticationFlowEntity.class, (DeepCloner.Cloner<MapAuthenticationFlowEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAuthenticatorConfigEntity.class, (DeepCloner.Cloner<MapAuthenticatorConfigEntity>) org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapClientInitialAccessEntity.class, (DeepCloner.Cloner<MapClientInitialAccessEntity>) org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapComponentEntity.class, (DeepCloner.Cloner<MapComponentEntity>) org.keycloak.models.map.realm.entity.MapComponentEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapIdentityProviderEntity.class, (DeepCloner.Cloner<MapIdentityProviderEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapIdentityProviderMapperEntity.class, (DeepCloner.Cloner<MapIdentityProviderMapperEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntityCloner::deepCloneNoId);
        // Among the realm.entity types, the no-id map stops here. MapOTPPolicyEntity,
        // MapRequiredCredentialEntity and MapWebAuthnPolicyEntity, which sit in the same package
        // and are registered in every other map, get no entry. CLONERS_WITHOUT_ID.get with any of
        // those three keys returns null.
        CLONERS_WITHOUT_ID.put(MapRequiredActionProviderEntity.class, (DeepCloner.Cloner<MapRequiredActionProviderEntity>) org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapRoleEntity.class, (DeepCloner.Cloner<MapRoleEntity>) org.keycloak.models.map.role.MapRoleEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapSingleUseObjectEntity.class, (DeepCloner.Cloner<MapSingleUseObjectEntity>) org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntityCloner::deepCloneNoId);
        // MapUserCredentialEntity and, on the next line, MapUserEntity get no-id cloners.
        // MapUserConsentEntity and MapUserFederatedIdentityEntity from the same user package do
        // not, so a no-id lookup for either returns null, while CLONERS_WITH_ID still holds both.
        CLONERS_WITHOUT_ID.put(MapUserCredentialEntity.class, (DeepCloner.Cloner<MapUserCredentialEntity>) org.keycloak.models.map.user.MapUserCredentialEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapUserEntity.class, (DeepCloner.Cloner<MapUserEntity>) org.keycloak.models.map.user.MapUserEntityCloner::deepCloneNoId);
        CLONERS_WITHOUT_ID.put(MapAuthenticatedClientSessionEntity.class, (DeepCloner.Cloner<MapAuthenticatedClientSessionEntity>) org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntityCloner::deepCloneNoId);
        // Last no-id entry, after which the map holds twenty-eight keys. HashMap.put replaces an
        // existing value and this code discards the returned old value, so a repeated key would
        // silently override an earlier cloner. Each type therefore appears once per map, as it
        // does in every block here.
        CLONERS_WITHOUT_ID.put(MapUserSessionEntity.class, (DeepCloner.Cloner<MapUserSessionEntity>) org.keycloak.models.map.userSession.MapUserSessionEntityCloner::deepCloneNoId);
        // With-id entries begin here and cover every interface that the no-id block registers,
        // plus six more. Unlike the no-id block, this one opens with
        // MapAuthenticationSessionEntity. The order of puts does not affect lookups, and HashMap
        // iteration order is unspecified, so no code can rely on this sequence when iterating the
        // map.
        CLONERS_WITH_ID.put(MapAuthenticationSessionEntity.class, (DeepCloner.Cloner<MapAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapAuthenticationSessionEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapRootAuthenticationSessionEntity.class, (DeepCloner.Cloner<MapRootAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapPermissionTicketEntity.class, (DeepCloner.Cloner<MapPermissionTicketEntity>) org.keycloak.models.map.authorization.entity.MapPermissionTicketEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapPolicyEntity.class, (DeepCloner.Cloner<MapPolicyEntity>) org.keycloak.models.map.authorization.entity.MapPolicyEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapResourceEntity.class, (DeepCloner.Cloner<MapResourceEntity>) org.keycloak.models.map.authorization.entity.MapResourceEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapResourceServerEntity.class, (DeepCloner.Cloner<MapResourceServerEntity>) org.keycloak.models.map.authorization.entity.MapResourceServerEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapScopeEntity.class, (DeepCloner.Cloner<MapScopeEntity>) org.keycloak.models.map.authorization.entity.MapScopeEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapClientEntity.class, (DeepCloner.Cloner<MapClientEntity>) org.keycloak.models.map.client.MapClientEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapProtocolMapperEntity.class, (DeepCloner.Cloner<MapProtocolMapperEntity>) org.keycloak.models.map.client.MapProtocolMapperEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapClientScopeEntity.class, (DeepCloner.Cloner<MapClientScopeEntity>) org.keycloak.models.map.clientscope.MapClientScopeEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAdminEventEntity.class, (DeepCloner.Cloner<MapAdminEventEntity>) org.keycloak.models.map.events.MapAdminEventEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAuthEventEntity.class, (DeepCloner.Cloner<MapAuthEventEntity>) org.keycloak.models.map.events.MapAuthEventEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapGroupEntity.class, (DeepCloner.Cloner<MapGroupEntity>) org.keycloak.models.map.group.MapGroupEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapUserLoginFailureEntity.class, (DeepCloner.Cloner<MapUserLoginFailureEntity>) org.keycloak.models.map.loginFailure.MapUserLoginFailureEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapRealmEntity.class, (DeepCloner.Cloner<MapRealmEntity>) org.keycloak.models.map.realm.MapRealmEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAuthenticationExecutionEntity.class, (DeepCloner.Cloner<MapAuthenticationExecutionEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAuthenticationFlowEntity.class, (DeepCloner.Cloner<MapAuthenticationFlowEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAuthenticatorConfigEntity.class, (DeepCloner.Cloner<MapAuthenticatorConfigEntity>) org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapClientInitialAccessEntity.class, (DeepCloner.Cloner<MapClientInitialAccessEntity>) org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapComponentEntity.class, (DeepCloner.Cloner<MapComponentEntity>) org.keycloak.models.map.realm.entity.MapComponentEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapIdentityProviderEntity.class, (DeepCloner.Cloner<MapIdentityProviderEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapIdentityProviderMapperEntity.class, (DeepCloner.Cloner<MapIdentityProviderMapperEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntityCloner::deepClone);
        // MapOTPPolicyEntity is the first realm.entity type that has a with-id cloner but no no-id
        // one. The same holds for MapRequiredCredentialEntity and MapWebAuthnPolicyEntity two and
        // three lines below. Only deepClone is reachable through these tables for these three
        // types.
        CLONERS_WITH_ID.put(MapOTPPolicyEntity.class, (DeepCloner.Cloner<MapOTPPolicyEntity>) org.keycloak.models.map.realm.entity.MapOTPPolicyEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapRequiredActionProviderEntity.class, (DeepCloner.Cloner<MapRequiredActionProviderEntity>) org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapRequiredCredentialEntity.class, (DeepCloner.Cloner<MapRequiredCredentialEntity>) org.keycloak.models.map.realm.entity.MapRequiredCredentialEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapWebAuthnPolicyEntity.class, (DeepCloner.Cloner<MapWebAuthnPolicyEntity>) org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapRoleEntity.class, (DeepCloner.Cloner<MapRoleEntity>) org.keycloak.models.map.role.MapRoleEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapSingleUseObjectEntity.class, (DeepCloner.Cloner<MapSingleUseObjectEntity>) org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntityCloner::deepClone);
        // MapUserConsentEntity, and MapUserFederatedIdentityEntity three lines down, are the
        // user-package types present only in this cloner map. A caller that needs a copy of either
        // through these tables has to use CLONERS_WITH_ID.
        CLONERS_WITH_ID.put(MapUserConsentEntity.class, (DeepCloner.Cloner<MapUserConsentEntity>) org.keycloak.models.map.user.MapUserConsentEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapUserCredentialEntity.class, (DeepCloner.Cloner<MapUserCredentialEntity>) org.keycloak.models.map.user.MapUserCredentialEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapUserEntity.class, (DeepCloner.Cloner<MapUserEntity>) org.keycloak.models.map.user.MapUserEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapUserFederatedIdentityEntity.class, (DeepCloner.Cloner<MapUserFederatedIdentityEntity>) org.keycloak.models.map.user.MapUserFederatedIdentityEntityCloner::deepClone);
        CLONERS_WITH_ID.put(MapAuthenticatedClientSessionEntity.class, (DeepCloner.Cloner<MapAuthenticatedClientSessionEntity>) org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntityCloner::deepClone);
        // Closes the with-id map at thirty-four entries. That is the same key set that
        // DELEGATE_CREATORS, EMPTY_INSTANCES and ENTITY_FIELD_DELEGATE_CREATORS receive below, so
        // any key found here also has an entry in those three maps.
        CLONERS_WITH_ID.put(MapUserSessionEntity.class, (DeepCloner.Cloner<MapUserSessionEntity>) org.keycloak.models.map.userSession.MapUserSessionEntityCloner::deepClone);
        // Constructor references must match the parameter list of DelegateCreator's single
        // abstract method. If a Delegate class lacked a matching constructor, this line would fail
        // to compile rather than fail at lookup. The cast fixes the type argument to the key's
        // interface, the same way the cloner casts do.
        DELEGATE_CREATORS.put(MapAuthenticationSessionEntity.class, (DeepCloner.DelegateCreator<MapAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapAuthenticationSessionEntityDelegate::new);
        DELEGATE_CREATORS.put(MapRootAuthenticationSessionEntity.class, (DeepCloner.DelegateCreator<MapRootAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntityDelegate::new);
        DELEGATE_CREATORS.put(MapPermissionTicketEntity.class, (DeepCloner.DelegateCreator<MapPermissionTicketEntity>) org.keycloak.models.map.authorization.entity.MapPermissionTicketEntityDelegate::new);
        DELEGATE_CREATORS.put(MapPolicyEntity.class, (DeepCloner.DelegateCreator<MapPolicyEntity>) org.keycloak.models.map.authorization.entity.MapPolicyEntityDelegate::new);
        DELEGATE_CREATORS.put(MapResourceEntity.class, (DeepCloner.DelegateCreator<MapResourceEntity>) org.keycloak.models.map.authorization.entity.MapResourceEntityDelegate::new);
        DELEGATE_CREATORS.put(MapResourceServerEntity.class, (DeepCloner.DelegateCreator<MapResourceServerEntity>) org.keycloak.models.map.authorization.entity.MapResourceServerEntityDelegate::new);
        DELEGATE_CREATORS.put(MapScopeEntity.class, (DeepCloner.DelegateCreator<MapScopeEntity>) org.keycloak.models.map.authorization.entity.MapScopeEntityDelegate::new);
        // Client delegates are keyed by MapClientEntity and protocol-mapper delegates by
        // MapProtocolMapperEntity on the next line. Each key yields its own Delegate class, so
        // wrapping a protocol mapper requires its own key, not the client's.
        DELEGATE_CREATORS.put(MapClientEntity.class, (DeepCloner.DelegateCreator<MapClientEntity>) org.keycloak.models.map.client.MapClientEntityDelegate::new);
        DELEGATE_CREATORS.put(MapProtocolMapperEntity.class, (DeepCloner.DelegateCreator<MapProtocolMapperEntity>) org.keycloak.models.map.client.MapProtocolMapperEntityDelegate::new);
        DELEGATE_CREATORS.put(MapClientScopeEntity.class, (DeepCloner.DelegateCreator<MapClientScopeEntity>) org.keycloak.models.map.clientscope.MapClientScopeEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAdminEventEntity.class, (DeepCloner.DelegateCreator<MapAdminEventEntity>) org.keycloak.models.map.events.MapAdminEventEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAuthEventEntity.class, (DeepCloner.DelegateCreator<MapAuthEventEntity>) org.keycloak.models.map.events.MapAuthEventEntityDelegate::new);
        DELEGATE_CREATORS.put(MapGroupEntity.class, (DeepCloner.DelegateCreator<MapGroupEntity>) org.keycloak.models.map.group.MapGroupEntityDelegate::new);
        DELEGATE_CREATORS.put(MapUserLoginFailureEntity.class, (DeepCloner.DelegateCreator<MapUserLoginFailureEntity>) org.keycloak.models.map.loginFailure.MapUserLoginFailureEntityDelegate::new);
        DELEGATE_CREATORS.put(MapRealmEntity.class, (DeepCloner.DelegateCreator<MapRealmEntity>) org.keycloak.models.map.realm.MapRealmEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAuthenticationExecutionEntity.class, (DeepCloner.DelegateCreator<MapAuthenticationExecutionEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAuthenticationFlowEntity.class, (DeepCloner.DelegateCreator<MapAuthenticationFlowEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAuthenticatorConfigEntity.class, (DeepCloner.DelegateCreator<MapAuthenticatorConfigEntity>) org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityDelegate::new);
        DELEGATE_CREATORS.put(MapClientInitialAccessEntity.class, (DeepCloner.DelegateCreator<MapClientInitialAccessEntity>) org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityDelegate::new);
        DELEGATE_CREATORS.put(MapComponentEntity.class, (DeepCloner.DelegateCreator<MapComponentEntity>) org.keycloak.models.map.realm.entity.MapComponentEntityDelegate::new);
        DELEGATE_CREATORS.put(MapIdentityProviderEntity.class, (DeepCloner.DelegateCreator<MapIdentityProviderEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderEntityDelegate::new);
        DELEGATE_CREATORS.put(MapIdentityProviderMapperEntity.class, (DeepCloner.DelegateCreator<MapIdentityProviderMapperEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntityDelegate::new);
        DELEGATE_CREATORS.put(MapOTPPolicyEntity.class, (DeepCloner.DelegateCreator<MapOTPPolicyEntity>) org.keycloak.models.map.realm.entity.MapOTPPolicyEntityDelegate::new);
        DELEGATE_CREATORS.put(MapRequiredActionProviderEntity.class, (DeepCloner.DelegateCreator<MapRequiredActionProviderEntity>) org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityDelegate::new);
        DELEGATE_CREATORS.put(MapRequiredCredentialEntity.class, (DeepCloner.DelegateCreator<MapRequiredCredentialEntity>) org.keycloak.models.map.realm.entity.MapRequiredCredentialEntityDelegate::new);
        DELEGATE_CREATORS.put(MapWebAuthnPolicyEntity.class, (DeepCloner.DelegateCreator<MapWebAuthnPolicyEntity>) org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntityDelegate::new);
        DELEGATE_CREATORS.put(MapRoleEntity.class, (DeepCloner.DelegateCreator<MapRoleEntity>) org.keycloak.models.map.role.MapRoleEntityDelegate::new);
        DELEGATE_CREATORS.put(MapSingleUseObjectEntity.class, (DeepCloner.DelegateCreator<MapSingleUseObjectEntity>) org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntityDelegate::new);
        DELEGATE_CREATORS.put(MapUserConsentEntity.class, (DeepCloner.DelegateCreator<MapUserConsentEntity>) org.keycloak.models.map.user.MapUserConsentEntityDelegate::new);
        DELEGATE_CREATORS.put(MapUserCredentialEntity.class, (DeepCloner.DelegateCreator<MapUserCredentialEntity>) org.keycloak.models.map.user.MapUserCredentialEntityDelegate::new);
        DELEGATE_CREATORS.put(MapUserEntity.class, (DeepCloner.DelegateCreator<MapUserEntity>) org.keycloak.models.map.user.MapUserEntityDelegate::new);
        DELEGATE_CREATORS.put(MapUserFederatedIdentityEntity.class, (DeepCloner.DelegateCreator<MapUserFederatedIdentityEntity>) org.keycloak.models.map.user.MapUserFederatedIdentityEntityDelegate::new);
        DELEGATE_CREATORS.put(MapAuthenticatedClientSessionEntity.class, (DeepCloner.DelegateCreator<MapAuthenticatedClientSessionEntity>) org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntityDelegate::new);
        // Last delegate creator, which leaves DELEGATE_CREATORS with thirty-four entries. The
        // order of these puts has no effect on lookups.
        DELEGATE_CREATORS.put(MapUserSessionEntity.class, (DeepCloner.DelegateCreator<MapUserSessionEntity>) org.keycloak.models.map.userSession.MapUserSessionEntityDelegate::new);
        // Reading each Impl.Empty.INSTANCE field here triggers initialization of that nested
        // class, because it is a static field access and the value is not a compile-time constant.
        // An exception thrown during any of these initializations, or anywhere else in this block,
        // fails this class's initialization with ExceptionInInitializerError. Later uses of the
        // class then get NoClassDefFoundError. No cast is needed because the map's value type is
        // Object.
        EMPTY_INSTANCES.put(MapAuthenticationSessionEntity.class, MapAuthenticationSessionEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapRootAuthenticationSessionEntity.class, MapRootAuthenticationSessionEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapPermissionTicketEntity.class, MapPermissionTicketEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapPolicyEntity.class, MapPolicyEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapResourceEntity.class, MapResourceEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapResourceServerEntity.class, MapResourceServerEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapScopeEntity.class, MapScopeEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapClientEntity.class, MapClientEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapProtocolMapperEntity.class, MapProtocolMapperEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapClientScopeEntity.class, MapClientScopeEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAdminEventEntity.class, MapAdminEventEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAuthEventEntity.class, MapAuthEventEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapGroupEntity.class, MapGroupEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapUserLoginFailureEntity.class, MapUserLoginFailureEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapRealmEntity.class, MapRealmEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAuthenticationExecutionEntity.class, MapAuthenticationExecutionEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAuthenticationFlowEntity.class, MapAuthenticationFlowEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAuthenticatorConfigEntity.class, MapAuthenticatorConfigEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapClientInitialAccessEntity.class, MapClientInitialAccessEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapComponentEntity.class, MapComponentEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapIdentityProviderEntity.class, MapIdentityProviderEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapIdentityProviderMapperEntity.class, MapIdentityProviderMapperEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapOTPPolicyEntity.class, MapOTPPolicyEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapRequiredActionProviderEntity.class, MapRequiredActionProviderEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapRequiredCredentialEntity.class, MapRequiredCredentialEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapWebAuthnPolicyEntity.class, MapWebAuthnPolicyEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapRoleEntity.class, MapRoleEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapSingleUseObjectEntity.class, MapSingleUseObjectEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapUserConsentEntity.class, MapUserConsentEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapUserCredentialEntity.class, MapUserCredentialEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapUserEntity.class, MapUserEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapUserFederatedIdentityEntity.class, MapUserFederatedIdentityEntityImpl.Empty.INSTANCE);
        EMPTY_INSTANCES.put(MapAuthenticatedClientSessionEntity.class, MapAuthenticatedClientSessionEntityImpl.Empty.INSTANCE);
        // Last empty instance, which leaves EMPTY_INSTANCES with thirty-four entries, each holding
        // the INSTANCE reference of one Impl.Empty type.
        EMPTY_INSTANCES.put(MapUserSessionEntity.class, MapUserSessionEntityImpl.Empty.INSTANCE);
        // Field-delegate creators use the same constructor-reference pattern through the
        // EntityFieldDelegateCreator type. Each FieldDelegate class must therefore declare a
        // constructor matching that interface's single abstract method, and the check happens at
        // compile time. Keys and order follow the delegate block above.
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthenticationSessionEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapAuthenticationSessionEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapRootAuthenticationSessionEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapRootAuthenticationSessionEntity>) org.keycloak.models.map.authSession.MapRootAuthenticationSessionEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapPermissionTicketEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapPermissionTicketEntity>) org.keycloak.models.map.authorization.entity.MapPermissionTicketEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapPolicyEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapPolicyEntity>) org.keycloak.models.map.authorization.entity.MapPolicyEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapResourceEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapResourceEntity>) org.keycloak.models.map.authorization.entity.MapResourceEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapResourceServerEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapResourceServerEntity>) org.keycloak.models.map.authorization.entity.MapResourceServerEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapScopeEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapScopeEntity>) org.keycloak.models.map.authorization.entity.MapScopeEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapClientEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapClientEntity>) org.keycloak.models.map.client.MapClientEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapProtocolMapperEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapProtocolMapperEntity>) org.keycloak.models.map.client.MapProtocolMapperEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapClientScopeEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapClientScopeEntity>) org.keycloak.models.map.clientscope.MapClientScopeEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAdminEventEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAdminEventEntity>) org.keycloak.models.map.events.MapAdminEventEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthEventEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthEventEntity>) org.keycloak.models.map.events.MapAuthEventEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapGroupEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapGroupEntity>) org.keycloak.models.map.group.MapGroupEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserLoginFailureEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserLoginFailureEntity>) org.keycloak.models.map.loginFailure.MapUserLoginFailureEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapRealmEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapRealmEntity>) org.keycloak.models.map.realm.MapRealmEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthenticationExecutionEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthenticationExecutionEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationExecutionEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthenticationFlowEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthenticationFlowEntity>) org.keycloak.models.map.realm.entity.MapAuthenticationFlowEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthenticatorConfigEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthenticatorConfigEntity>) org.keycloak.models.map.realm.entity.MapAuthenticatorConfigEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapClientInitialAccessEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapClientInitialAccessEntity>) org.keycloak.models.map.realm.entity.MapClientInitialAccessEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapComponentEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapComponentEntity>) org.keycloak.models.map.realm.entity.MapComponentEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapIdentityProviderEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapIdentityProviderEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapIdentityProviderMapperEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapIdentityProviderMapperEntity>) org.keycloak.models.map.realm.entity.MapIdentityProviderMapperEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapOTPPolicyEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapOTPPolicyEntity>) org.keycloak.models.map.realm.entity.MapOTPPolicyEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapRequiredActionProviderEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapRequiredActionProviderEntity>) org.keycloak.models.map.realm.entity.MapRequiredActionProviderEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapRequiredCredentialEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapRequiredCredentialEntity>) org.keycloak.models.map.realm.entity.MapRequiredCredentialEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapWebAuthnPolicyEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapWebAuthnPolicyEntity>) org.keycloak.models.map.realm.entity.MapWebAuthnPolicyEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapRoleEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapRoleEntity>) org.keycloak.models.map.role.MapRoleEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapSingleUseObjectEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapSingleUseObjectEntity>) org.keycloak.models.map.singleUseObject.MapSingleUseObjectEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserConsentEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserConsentEntity>) org.keycloak.models.map.user.MapUserConsentEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserCredentialEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserCredentialEntity>) org.keycloak.models.map.user.MapUserCredentialEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserEntity>) org.keycloak.models.map.user.MapUserEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserFederatedIdentityEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserFederatedIdentityEntity>) org.keycloak.models.map.user.MapUserFederatedIdentityEntityFieldDelegate::new);
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapAuthenticatedClientSessionEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapAuthenticatedClientSessionEntity>) org.keycloak.models.map.userSession.MapAuthenticatedClientSessionEntityFieldDelegate::new);
        // Final put of the static block. When it returns, class initialization completes and all
        // five maps are fully populated. The JVM makes these writes visible to any thread that
        // then uses the class, because that thread waits on class initialization before touching
        // the static fields.
        ENTITY_FIELD_DELEGATE_CREATORS.put(MapUserSessionEntity.class, (DeepCloner.EntityFieldDelegateCreator<MapUserSessionEntity>) org.keycloak.models.map.userSession.MapUserSessionEntityFieldDelegate::new);
    }
}
