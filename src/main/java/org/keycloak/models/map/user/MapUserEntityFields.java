/*
 * Describes each stored property of a MapUserEntity as an enum constant that can read and write
 * that property on an entity passed in, so generic code can handle fields by constant instead of
 * by named getters and setters. Every constant reports its field type and two spellings of its
 * name, and passes get and set to the matching entity accessor after a cast. Constants whose value
 * is a Set or List also report the element type and send the add or remove of a single element to
 * the entity. The one Map-valued constant also sends the put, get or remove of a single key to the
 * entity. The enum keeps no state of its own: all data lives in the entity given to each call.
 */
package org.keycloak.models.map.user;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.keycloak.models.map.common.EntityField;

/**
 * Each constant is an anonymous subclass that overrides only the operations fitting its field
 * type, and getFieldClass shows which apply. String, Long and Boolean fields override get and set.
 * Set and List fields add the collection methods, and the Map field adds the map methods.
 */
public enum MapUserEntityFields implements EntityField<MapUserEntity> {

    ID {
        // The camel-case name returned by getName; FIELD_NAME_DASHED is the same words lowercased
        // and joined by hyphens, as with "Id" and "id" here, or "CreatedTimestamp" and
        // "created-timestamp" below.
        public static final String FIELD_NAME = "Id";
        public static final String FIELD_NAME_DASHED = "id";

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
        public String get(MapUserEntity entity) {
            return entity.getId();
        }

        // T is erased, so the cast inside is the only type check: a non-String value throws
        // ClassCastException before setId runs, while null passes the cast and reaches setId
        // unchanged.
        @Override
        public <T> void set(MapUserEntity entity, T id) {
            entity.setId((String) id);
        }
    },

    /**
     * The only Map-valued field. Keys are attribute names and values are lists, as getMapKeyClass
     * and getMapValueClass report, so callers can change single entries through mapPut, mapGet and
     * mapRemove.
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

        @Override
        public Class<?> getMapKeyClass() {
            return String.class;
        }

        // Only the raw List class is reported. The String element type appears only in the casts
        // below, so callers cannot learn it from this constant.
        @Override
        public Class<?> getMapValueClass() {
            return List.class;
        }

        // The cast checks only that the argument is a Map; keys and values are not inspected. A
        // map holding, say, Integer values is stored as is and fails only when a later reader
        // treats an entry as a String list.
        @Override
        public <T> void set(MapUserEntity entity, T attributes) {
            entity.setAttributes((Map<String, List<String>>) attributes);
        }

        // Both casts are evaluated before setAttribute is called, so a key that is not a String,
        // or a value that is not a List, throws before the entity is touched.
        @Override
        public <K, T> void mapPut(MapUserEntity entity, K attributeName, T attributeValue) {
            entity.setAttribute((String) attributeName, (List<String>) attributeValue);
        }

        // Always returns null typed as Void, so the result never tells the caller whether the
        // attribute existed.
        @Override
        public <K> Void mapRemove(MapUserEntity entity, K attributeName) {
            entity.removeAttribute((String) attributeName);
            return null;
        }

        @Override
        public Map<String, List<String>> get(MapUserEntity entity) {
            return entity.getAttributes();
        }

        // Reads one attribute by name through getAttribute, without passing the whole map back as
        // get does.
        @Override
        public <K> List<String> mapGet(MapUserEntity entity, K attributeName) {
            return entity.getAttribute((String) attributeName);
        }
    },

    /**
     * A Long-valued field read and written through the entity's created-timestamp accessors.
     */
    CREATED_TIMESTAMP {
        public static final String FIELD_NAME = "CreatedTimestamp";
        public static final String FIELD_NAME_DASHED = "created-timestamp";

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
        public Long get(MapUserEntity entity) {
            return entity.getCreatedTimestamp();
        }

        // The cast to Long does not widen numbers: passing an Integer such as 5 throws
        // ClassCastException, so callers must supply a Long such as 5L, or null.
        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setCreatedTimestamp((Long)value);
        }
    },

    /**
     * The only collection field declared as a List rather than a Set, so set must receive a List;
     * passing a Set throws ClassCastException in the cast.
     */
    CREDENTIALS {
        public static final String FIELD_NAME = "Credentials";
        public static final String FIELD_NAME_DASHED = "credentials";

        @Override
        public Class<?> getFieldClass() {
            return List.class;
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
            return MapUserCredentialEntity.class;
        }

        // Adds a single credential through addCredential, leaving the other credentials as they
        // are, unlike set which replaces the whole list.
        @Override
        public <T> void collectionAdd(MapUserEntity entity, T value) {
            entity.addCredential((MapUserCredentialEntity) value);
        }

        // Passes back the Boolean from removeCredential. The String-element collections below
        // instead return null, so their results carry no information.
        @Override
        public <T> Boolean collectionRemove(MapUserEntity entity, T key) {
            return entity.removeCredential((MapUserCredentialEntity) key);
        }

        @Override
        public <T> void set(MapUserEntity entity, T credentials) {
            entity.setCredentials((List<MapUserCredentialEntity>)credentials);
        }

        @Override
        public List<MapUserCredentialEntity> get(MapUserEntity entity) {
            return entity.getCredentials();
        }
    },

    /**
     * A plain String field. get and set call only the entity's email accessors and never touch
     * EMAIL_CONSTRAINT.
     */
    EMAIL {
        public static final String FIELD_NAME = "Email";
        public static final String FIELD_NAME_DASHED = "email";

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
        public String get(MapUserEntity entity) {
            return entity.getEmail();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setEmail((String)value);
        }
    },

    /**
     * A String field with its own accessor pair, separate from EMAIL in this enum: setting one
     * constant calls only its own setter.
     */
    EMAIL_CONSTRAINT {
        public static final String FIELD_NAME = "EmailConstraint";
        public static final String FIELD_NAME_DASHED = "email-constraint";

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
        public String get(MapUserEntity entity) {
            return entity.getEmailConstraint();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setEmailConstraint((String)value);
        }
    },

    /**
     * A Boolean field; its get returns whatever isEmailVerified yields.
     */
    EMAIL_VERIFIED {
        public static final String FIELD_NAME = "EmailVerified";
        public static final String FIELD_NAME_DASHED = "email-verified";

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
        public Boolean get(MapUserEntity entity) {
            return entity.isEmailVerified();
        }

        // The cast accepts only a Boolean object or null; a String such as "true" throws
        // ClassCastException rather than being parsed.
        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setEmailVerified((Boolean)value);
        }
    },

    /**
     * A Boolean field with the same casting rule as EMAIL_VERIFIED: only Boolean or null reaches
     * setEnabled.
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
        public Boolean get(MapUserEntity entity) {
            return entity.isEnabled();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setEnabled((Boolean)value);
        }
    },

    /**
     * A Set of MapUserFederatedIdentityEntity objects that can be replaced whole or changed one
     * element at a time.
     */
    FEDERATED_IDENTITIES {
        public static final String FIELD_NAME = "FederatedIdentities";
        public static final String FIELD_NAME_DASHED = "federated-identities";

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
            return MapUserFederatedIdentityEntity.class;
        }

        @Override
        public Set<MapUserFederatedIdentityEntity> get(MapUserEntity entity) {
            return entity.getFederatedIdentities();
        }

        @Override
        public <T> void collectionAdd(MapUserEntity entity, T value) {
            entity.addFederatedIdentity((MapUserFederatedIdentityEntity) value);
        }

        // Replaces the whole set; the cast checks only that the value is a Set, not the type of
        // its elements.
        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setFederatedIdentities((Set<MapUserFederatedIdentityEntity>) value);
        }

        // Returns the Boolean from removeFederatedIdentity, as CREDENTIALS and USER_CONSENTS do
        // for their removals.
        @Override
        public <T> Boolean collectionRemove(MapUserEntity entity, T value) {
            return entity.removeFederatedIdentity((MapUserFederatedIdentityEntity) value);
        }
    },

    /**
     * A plain String field passed straight through to the entity's federation-link accessors.
     */
    FEDERATION_LINK {
        public static final String FIELD_NAME = "FederationLink";
        public static final String FIELD_NAME_DASHED = "federation-link";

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
        public String get(MapUserEntity entity) {
            return entity.getFederationLink();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setFederationLink((String)value);
        }
    },

    /**
     * A String field with direct get and set delegation.
     */
    FIRST_NAME {
        public static final String FIELD_NAME = "FirstName";
        public static final String FIELD_NAME_DASHED = "first-name";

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
        public String get(MapUserEntity entity) {
            return entity.getFirstName();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setFirstName((String)value);
        }
    },

    /**
     * A Set whose elements are plain Strings, as getCollectionElementClass reports.
     */
    GROUPS_MEMBERSHIP {
        public static final String FIELD_NAME = "GroupsMembership";
        public static final String FIELD_NAME_DASHED = "groups-membership";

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
        public Set<String> get(MapUserEntity entity) {
            return entity.getGroupsMembership();
        }

        @Override
        public <T> void collectionAdd(MapUserEntity entity, T value) {
            entity.addGroupsMembership((String) value);
        }

        // Always returns null typed as Void, as REQUIRED_ACTIONS and ROLES_MEMBERSHIP also do, so
        // callers cannot tell from the result whether the value was a member.
        @Override
        public <T> Void collectionRemove(MapUserEntity entity, T value) {
            entity.removeGroupsMembership((String) value);
            return null;
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setGroupsMembership((Set<String>) value);
        }
    },

    /**
     * A String field with direct get and set delegation, like FIRST_NAME.
     */
    LAST_NAME {
        public static final String FIELD_NAME = "LastName";
        public static final String FIELD_NAME_DASHED = "last-name";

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
        public String get(MapUserEntity entity) {
            return entity.getLastName();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setLastName((String)value);
        }
    },

    /**
     * A Long field; set follows the same no-widening cast rule as CREATED_TIMESTAMP, so an Integer
     * argument throws.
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
        public Long get(MapUserEntity entity) {
            return entity.getNotBefore();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setNotBefore((Long)value);
        }
    },

    /**
     * A String field read and written through getRealmId and setRealmId.
     */
    REALM_ID {
        public static final String FIELD_NAME = "RealmId";
        public static final String FIELD_NAME_DASHED = "realm-id";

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
        public String get(MapUserEntity entity) {
            return entity.getRealmId();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setRealmId((String)value);
        }
    },

    /**
     * A Set of String action names; its collection methods change one name at a time.
     */
    REQUIRED_ACTIONS {
        public static final String FIELD_NAME = "RequiredActions";
        public static final String FIELD_NAME_DASHED = "required-actions";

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
        public Set<String> get(MapUserEntity entity) {
            return entity.getRequiredActions();
        }

        // Only a String, or null, gets past the cast to addRequiredAction.
        @Override
        public <T> void collectionAdd(MapUserEntity entity, T requiredAction) {
            entity.addRequiredAction((String)requiredAction);
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setRequiredActions((Set<String>) value);
        }

        // Like the other String-element sets, it reports nothing back and returns null.
        @Override
        public <T> Void collectionRemove(MapUserEntity entity, T requiredAction) {
            entity.removeRequiredAction((String)requiredAction);
            return null;
        }
    },

    /**
     * A Set of Strings with the same shape as GROUPS_MEMBERSHIP. The order of the overrides inside
     * a constant body does not affect behaviour.
     */
    ROLES_MEMBERSHIP {
        public static final String FIELD_NAME = "RolesMembership";
        public static final String FIELD_NAME_DASHED = "roles-membership";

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

        // Returns null typed as Void after calling removeRolesMembership, so the result gives no
        // information.
        @Override
        public <T> Void collectionRemove(MapUserEntity entity, T value) {
            entity.removeRolesMembership((String) value);
            return null;
        }

        @Override
        public Set<String> get(MapUserEntity entity) {
            return entity.getRolesMembership();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setRolesMembership((Set<String>)value);
        }

        @Override
        public <T> void collectionAdd(MapUserEntity entity, T value) {
            entity.addRolesMembership((String) value);
        }
    },

    /**
     * A String field passed straight through to the entity's service-account-client-link
     * accessors.
     */
    SERVICE_ACCOUNT_CLIENT_LINK {
        public static final String FIELD_NAME = "ServiceAccountClientLink";
        public static final String FIELD_NAME_DASHED = "service-account-client-link";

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
        public String get(MapUserEntity entity) {
            return entity.getServiceAccountClientLink();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setServiceAccountClientLink((String)value);
        }
    },

    /**
     * A Set of MapUserConsentEntity objects, the third field whose elements are entity objects
     * rather than Strings.
     */
    USER_CONSENTS {
        public static final String FIELD_NAME = "UserConsents";
        public static final String FIELD_NAME_DASHED = "user-consents";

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
            return MapUserConsentEntity.class;
        }

        @Override
        public Set<MapUserConsentEntity> get(MapUserEntity entity) {
            return entity.getUserConsents();
        }

        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setUserConsents((Set<MapUserConsentEntity>) value);
        }

        @Override
        public <T> void collectionAdd(MapUserEntity entity, T value) {
            entity.addUserConsent((MapUserConsentEntity) value);
        }

        // Passes back the Boolean from removeUserConsent; a value that is not a
        // MapUserConsentEntity throws in the cast first.
        @Override
        public <T> Boolean collectionRemove(MapUserEntity entity, T value) {
            return entity.removeUserConsent((MapUserConsentEntity) value);
        }
    },

    /**
     * A String field; like the other scalar fields it overrides no collection or map method.
     */
    USERNAME {
        public static final String FIELD_NAME = "Username";
        public static final String FIELD_NAME_DASHED = "username";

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
        public String get(MapUserEntity entity) {
            return entity.getUsername();
        }

        // The cast admits only a String or null before setUsername runs.
        @Override
        public <T> void set(MapUserEntity entity, T value) {
            entity.setUsername((String)value);
        }
    }
}
