CREATE TABLE fuser_info (
    uid VARCHAR(64) NOT NULL PRIMARY KEY,
    password VARCHAR(128),
    chinese_name VARCHAR(64),
    english_name VARCHAR(64),
    pic_address VARCHAR(255)
);

CREATE TABLE huser_role (
    huid VARCHAR(64) NOT NULL,
    hrole_id VARCHAR(64) NOT NULL
);

CREATE TABLE school (
    id VARCHAR(64) NOT NULL PRIMARY KEY,
    brand_id VARCHAR(64),
    code INT,
    center_name VARCHAR(128),
    center_address VARCHAR(255),
    phone VARCHAR(32),
    prov VARCHAR(64),
    city VARCHAR(64),
    city_level INT,
    status INT
);
