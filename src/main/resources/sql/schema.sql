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

-- Area O1: staff and review mappings, seller item sign-up and review.
CREATE TABLE IF NOT EXISTS tf8.department (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.employee (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64),
	real_name VARCHAR(64),
	department VARCHAR(64),
	tb_nick VARCHAR(64),
	mobile VARCHAR(32),
	status INT NOT NULL DEFAULT 1,
	KEY idx_employee_name (name),
	KEY idx_employee_tb_nick (tb_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_member_review_mapping (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cat_code VARCHAR(32) NOT NULL,
	employee_id INT NOT NULL,
	bm_type VARCHAR(32),
	KEY idx_review_mapping_cat (cat_code, bm_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_member_review_by (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	bm_category_code VARCHAR(32) NOT NULL,
	child_category VARCHAR(255),
	reviewer VARCHAR(64),
	leader VARCHAR(64),
	bm_type VARCHAR(32),
	KEY idx_review_by_cat (bm_category_code, bm_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_user (
	user_id BIGINT NOT NULL PRIMARY KEY,
	nick VARCHAR(64),
	first_login_time BIGINT NOT NULL DEFAULT 0,
	last_login_time BIGINT NOT NULL DEFAULT 0,
	KEY idx_bm_user_nick (nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_member_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL DEFAULT 0,
	title VARCHAR(255),
	bm_type VARCHAR(32),
	approve_status VARCHAR(32),
	outer_id INT NOT NULL DEFAULT 0,
	business_id BIGINT NOT NULL DEFAULT 0,
	seller_nick VARCHAR(64),
	create_time DATETIME NOT NULL,
	KEY idx_bm_member_items_user (user_id, create_time),
	KEY idx_bm_member_items_item (item_id),
	KEY idx_bm_member_items_outer (outer_id, bm_type),
	KEY idx_bm_member_items_seller (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_gyouhui_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_bm_gyouhui_item_user (user_id, create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_mingdian_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_bm_mingdian_item_user (user_id, create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_blacklist (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	tb_nick VARCHAR(64),
	create_time DATETIME NOT NULL,
	KEY idx_bm_blacklist_user (user_id),
	KEY idx_bm_blacklist_nick (tb_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_member_items_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	create_time DATETIME NOT NULL,
	KEY idx_bm_member_items_log_item (item_id, create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_pinpait_new (
	id BIGINT NOT NULL PRIMARY KEY,
	pinpait_id BIGINT,
	approve_status INT,
	approve_result VARCHAR(255),
	create_time DATETIME NOT NULL,
	deleted TINYINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_pinpait_new_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	bm_pinpait_id BIGINT NOT NULL,
	KEY idx_bm_pinpait_new_item_bm (bm_pinpait_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bm_pinpait_new_white_list (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	create_time DATETIME NOT NULL,
	update_time DATETIME NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sequence (
	table_id VARCHAR(64) NOT NULL PRIMARY KEY,
	current_value BIGINT NOT NULL DEFAULT 1,
	step INT NOT NULL DEFAULT 100
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO tf8.sequence (table_id) VALUES ('bm_pinpait_new');
CREATE TABLE IF NOT EXISTS tf8.lottery_prize (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	prize_name VARCHAR(128),
	point INT NOT NULL DEFAULT 0,
	is_default CHAR(1) NOT NULL DEFAULT 'N',
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.lottery_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	prize_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	user_nick VARCHAR(64),
	gmt_create DATETIME NOT NULL,
	KEY idx_user_act (user_id, act_id),
	KEY idx_act_prize (act_id, prize_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tk_item_click_url (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	campaign_id VARCHAR(32),
	click_url VARCHAR(1024),
	apply_account VARCHAR(64),
	rate DECIMAL(6,2),
	created DATETIME,
	updated DATETIME,
	KEY idx_item_id (item_id)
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
