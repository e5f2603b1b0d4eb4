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
