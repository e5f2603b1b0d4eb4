CREATE TABLE IF NOT EXISTS login_failures (
    user_id text,
    id text,
    failed_login_not_before int,
    num_failures int,
    last_failure bigint,
    last_ip_failure text,
    PRIMARY KEY (user_id, id)
);
