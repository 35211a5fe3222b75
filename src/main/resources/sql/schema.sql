-- One database per route the code names (DbRoute): tf8 is the default, then core, mobile, log,
-- misc, and mms, which the SQL names directly. Tables follow with the statements that use them.
CREATE DATABASE IF NOT EXISTS tf8 DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS core DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS mobile DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS log DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS misc DEFAULT CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS mms DEFAULT CHARACTER SET utf8mb4;

-- Switches and settings, loaded at start (AllMmsConfig, AllMobileConfig).
CREATE TABLE IF NOT EXISTS tf8.mms_config (
	name VARCHAR(64) NOT NULL PRIMARY KEY,
	value VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_config (
	name VARCHAR(64) NOT NULL PRIMARY KEY,
	value VARCHAR(1024)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Area B: brand flash sales, brand group-buys (pinpait), new brand group-buys with their images and scores.
CREATE TABLE IF NOT EXISTS tf8.brand_header (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(255),
	image_url VARCHAR(512),
	idx INT NOT NULL DEFAULT 0,
	end_time DATETIME,
	status INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_body (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(128),
	logo_url VARCHAR(512),
	idx INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_body_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	brand_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	rate FLOAT,
	idx INT NOT NULL DEFAULT 0,
	KEY idx_brand_body_detail_brand (brand_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_body_new (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	brand_name VARCHAR(128),
	image_url VARCHAR(512),
	rate FLOAT,
	idx INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_adv_cat (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	category_name VARCHAR(64) NOT NULL,
	idx INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_adv_shop (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	category_name VARCHAR(64) NOT NULL,
	shop_name VARCHAR(128),
	logo_url VARCHAR(512),
	link_url VARCHAR(512),
	idx INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1,
	KEY idx_brand_adv_shop_cat (category_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cat_id BIGINT,
	sub_cat_id BIGINT,
	cat_order INT NOT NULL DEFAULT 0,
	pos_order INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_header (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pinpait_id BIGINT NOT NULL,
	image_url VARCHAR(512),
	KEY idx_pinpait_header_pinpait (pinpait_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_youhui (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pinpait_id BIGINT NOT NULL,
	idx INT NOT NULL DEFAULT 0,
	content VARCHAR(255),
	status INT NOT NULL DEFAULT 1,
	KEY idx_pinpait_youhui_pinpait (pinpait_id, idx)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pinpait_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	item_title VARCHAR(255),
	image_url VARCHAR(512),
	real_price DOUBLE,
	rate FLOAT,
	start_time DATETIME,
	end_time DATETIME,
	pos_order INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	type VARCHAR(32),
	source_id BIGINT,
	show_home TINYINT NOT NULL DEFAULT 0,
	KEY idx_pinpait_item_pinpait (pinpait_id),
	KEY idx_pinpait_item_item (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_new (
	id BIGINT NOT NULL PRIMARY KEY,
	status INT NOT NULL DEFAULT 0,
	show_type INT NOT NULL DEFAULT 1,
	cat_id BIGINT NOT NULL DEFAULT 0,
	property VARCHAR(32),
	start_time DATETIME,
	end_time DATETIME,
	cat_order INT NOT NULL DEFAULT 0,
	pos_order INT NOT NULL DEFAULT 0,
	deleted TINYINT NOT NULL DEFAULT 0,
	KEY idx_pinpait_new_time (status, show_type, start_time, end_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_new_images (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pinpait_id BIGINT NOT NULL,
	type INT NOT NULL,
	location INT NOT NULL,
	style INT,
	image_url VARCHAR(512),
	KEY idx_pinpait_new_images_pinpait (pinpait_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pinpait_score (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pinpait_id BIGINT NOT NULL,
	sort DOUBLE NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 1,
	show_type INT NOT NULL DEFAULT 1,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_pinpait_score_pinpait (pinpait_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Copied from the item tables: member entries (the rate support of a brand pick) and the rebate share.
CREATE TABLE IF NOT EXISTS tf8.mms_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tb_item_id BIGINT NOT NULL,
	title VARCHAR(255),
	nick VARCHAR(64),
	url VARCHAR(512),
	pic VARCHAR(512),
	corporate_type VARCHAR(32),
	category_id BIGINT,
	sub_category_id BIGINT,
	prom_category_code INT NOT NULL DEFAULT 0,
	mms_category_code BIGINT,
	mms_sub_category_code BIGINT,
	show_position_flag INT,
	featured_flag INT,
	hot INT,
	show_at_index TINYINT NOT NULL DEFAULT 0,
	oldprice DECIMAL(10,2),
	realprice DECIMAL(10,2),
	rate DECIMAL(6,2),
	tfb_rate INT,
	start_time DATETIME,
	end_time DATETIME,
	created DATETIME,
	modified DATETIME,
	KEY idx_tb_item_id (tb_item_id),
	KEY idx_category (category_id, sub_category_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tf8_rate_config (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(16) NOT NULL,
	rate INT NOT NULL,
	start_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Copied from the seller sign-up tables: the id blocks SequenceDAO hands out, here for new brand picks.
CREATE TABLE IF NOT EXISTS tf8.sequence (
	table_id VARCHAR(64) NOT NULL PRIMARY KEY,
	current_value BIGINT NOT NULL DEFAULT 1,
	step INT NOT NULL DEFAULT 100
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO tf8.sequence (table_id) VALUES ('pinpait_new');
