CREATE TABLE IF NOT EXISTS login_failures (
    user_id text,
    id text,
    failed_login_not_before int,
    num_failures int,
    last_failure bigint,
    last_ip_failure text,
    PRIMARY KEY (user_id, id)
);

CREATE TABLE IF NOT EXISTS root_authentication_sessions (
    id text,
    realm_id text,
    timestamp int,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS authentication_sessions (
    parent_session_id text,
    tab_id text,
    execution_status map<text, text>,
    required_actions set<text>,
    client_scopes set<text>,
    user_notes map<text, text>,
    auth_notes map<text, text>,
    client_notes map<text, text>,
    timestamp bigint,
    user_id text,
    client_id text,
    redirect_uri text,
    action text,
    protocol text,
    PRIMARY KEY (parent_session_id, tab_id)
);

CREATE TABLE IF NOT EXISTS realms (
    id text,
    name text,
    version bigint,
    attributes map<text, text>,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS name_to_realms (
    name text,
    id text,
    PRIMARY KEY (name)
);

CREATE TABLE IF NOT EXISTS client_initial_accesses (
    realm_id text,
    id text,
    timestamp int,
    expiration int,
    count int,
    remaining_count int,
    PRIMARY KEY (realm_id, id)
);

CREATE TABLE IF NOT EXISTS users (
    realm_id text,
    id text,
    attributes map<text, frozen<list<text>>>,
    realm_roles set<text>,
    client_roles map<text, frozen<set<text>>>,
    required_actions set<text>,
    credentials set<text>,
    groups_membership set<text>,
    version bigint,
    username text,
    email text,
    first_name text,
    last_name text,
    username_case_insensitive text,
    service_account_client_link text,
    federation_link text,
    enabled boolean,
    email_verified boolean,
    service_account boolean,
    created_timestamp timestamp,
    PRIMARY KEY ((realm_id, id))
);

CREATE TABLE IF NOT EXISTS realm_to_user_mappings (
    realm_id text,
    service_account boolean,
    user_id text,
    PRIMARY KEY (realm_id, service_account, user_id)
);

CREATE TABLE IF NOT EXISTS user_search_indexes (
    realm_id text,
    name text,
    value text,
    user_id text,
    PRIMARY KEY ((realm_id, name, value), user_id)
);

CREATE TABLE IF NOT EXISTS user_consents (
    realm_id text,
    user_id text,
    client_id text,
    granted_client_scope_ids set<text>,
    created_date bigint,
    last_updated_date bigint,
    PRIMARY KEY (realm_id, user_id, client_id)
);

CREATE TABLE IF NOT EXISTS federated_identities (
    user_id text,
    identity_provider text,
    broker_user_id text,
    broker_user_name text,
    "token" text,
    PRIMARY KEY (user_id, identity_provider)
);

CREATE TABLE IF NOT EXISTS federated_identity_to_user_mappings (
    broker_user_id text,
    identity_provider text,
    user_id text,
    PRIMARY KEY ((broker_user_id, identity_provider))
);

CREATE TABLE IF NOT EXISTS user_verifiable_credentials (
    user_id text,
    client_scope_id text,
    id text,
    credential text,
    PRIMARY KEY (user_id, client_scope_id)
);

CREATE TABLE IF NOT EXISTS user_verifiable_credentials_by_id (
    id text,
    user_id text,
    client_scope_id text,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS issued_verifiable_credentials (
    user_id text,
    id text,
    client_scope_id text,
    credential text,
    PRIMARY KEY (user_id, id)
);

CREATE TABLE IF NOT EXISTS issued_verifiable_credentials_by_id (
    id text,
    user_id text,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS user_sessions (
    id text,
    realm_id text,
    user_id text,
    login_username text,
    ip_address text,
    auth_method text,
    broker_session_id text,
    broker_user_id text,
    state text,
    remember_me boolean,
    offline boolean,
    started int,
    last_session_refresh int,
    notes map<text, text>,
    PRIMARY KEY (id)
);

CREATE TABLE IF NOT EXISTS attribute_to_user_session_mappings (
    attribute_name text,
    attribute_value text,
    user_session_id text,
    PRIMARY KEY ((attribute_name, attribute_value), user_session_id)
);

CREATE TABLE IF NOT EXISTS user_session_to_attribute_mappings (
    user_session_id text,
    attribute_name text,
    attribute_values list<text>,
    PRIMARY KEY (user_session_id, attribute_name)
);
