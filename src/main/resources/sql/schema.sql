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

-- Area A1: activities (sub-pages, page groups, page items; promo, brand, ranking and template settings), seckill links, New-Year lottery codes, PK praise votes.
-- Page item status: 0 listed, 1 listed and featured (main page, hot, pairs), -1 off sale.
CREATE TABLE IF NOT EXISTS tf8.activity (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_code VARCHAR(64) NOT NULL,
	type VARCHAR(32),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_act_code (act_code),
	KEY idx_type (type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sub_activity (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	code VARCHAR(64),
	name VARCHAR(128),
	outer_id BIGINT NOT NULL DEFAULT 0,
	KEY idx_act_id (act_id),
	KEY idx_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.activity_page_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	sub_act_id BIGINT NOT NULL,
	code VARCHAR(64),
	name VARCHAR(128),
	outer_id BIGINT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_sub_act_id (sub_act_id),
	KEY idx_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.activity_page_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	page_group_id BIGINT NOT NULL,
	page_item_id BIGINT,
	idx INT NOT NULL DEFAULT 0,
	type INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	item_title VARCHAR(255),
	page_item_image_url VARCHAR(512),
	shop_image_url VARCHAR(512),
	real_price DECIMAL(12,2),
	mobile_price DECIMAL(12,2),
	rate DECIMAL(8,2),
	tfb_rate INT,
	coupon_id VARCHAR(64),
	ext1 VARCHAR(255),
	ext2 VARCHAR(255),
	ext3 VARCHAR(255),
	ext4 VARCHAR(255),
	start_time DATETIME,
	end_time DATETIME,
	volume BIGINT,
	youhui_num INT,
	KEY idx_act_group (act_id, page_group_id),
	KEY idx_page_group_item (page_group_id, page_item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seckill_activity (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.act_seckill_relation (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	sub_act_id BIGINT NOT NULL,
	seckill_act_id BIGINT NOT NULL,
	KEY idx_sub_act_id (sub_act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.new_year_lottery (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(64) NOT NULL,
	user_id BIGINT,
	KEY idx_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.template_act_page (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.template_act_page_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_page_id BIGINT NOT NULL,
	KEY idx_act_page_id (act_page_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.promo_act (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.promo_act_page_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	promo_act_id BIGINT NOT NULL,
	page_type VARCHAR(16),
	is_show TINYINT(1) NOT NULL DEFAULT 1,
	KEY idx_promo_act_id (promo_act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_act (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.brand_act_page_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	brand_act_id BIGINT NOT NULL,
	KEY idx_brand_act_id (brand_act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.topten_act (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.topten_act_page_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	topten_act_id BIGINT NOT NULL,
	KEY idx_topten_act_id (topten_act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.praise (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(255),
	item_id BIGINT,
	approved_by VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.praise_pk_mapped (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	praise_id BIGINT NOT NULL,
	act_id BIGINT NOT NULL,
	scene_num INT NOT NULL,
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_praise (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	praise_pm_id BIGINT NOT NULL,
	num INT NOT NULL,
	KEY idx_pm_user (praise_pm_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Brand group-buy items (as the brand group-buy maps have them), read by the New-Year festival's brand group.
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
