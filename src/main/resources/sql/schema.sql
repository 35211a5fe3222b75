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

-- Area A2: lotteries (points and prize draws, red pockets), free orders, bonus groups, Double-12 order red pockets, mobile activity prizes, MMS orders and items.
CREATE TABLE IF NOT EXISTS tf8.lottery (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	user_nick VARCHAR(64),
	point INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	gmt_create DATETIME NOT NULL,
	KEY idx_user_create (user_id, gmt_create),
	KEY idx_create (gmt_create)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.lottery_prize (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	prize_name VARCHAR(128),
	point INT NOT NULL DEFAULT 0,
	is_default CHAR(1) NOT NULL DEFAULT 'N',
	KEY idx_act_id (act_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.lottery_rule (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	prize_id BIGINT NOT NULL,
	user_class INT NOT NULL DEFAULT 0,
	current_amount INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_prize_id (prize_id)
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
CREATE TABLE IF NOT EXISTS tf8.early_spring_first_bonus (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	login_status INT NOT NULL DEFAULT 0,
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.lottery_pocket_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	act_id BIGINT NOT NULL,
	prize_id BIGINT NOT NULL,
	fan_id BIGINT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	create_time DATETIME,
	KEY idx_user_act (user_id, act_id),
	KEY idx_fan_id (fan_id),
	KEY idx_act_status (act_id, status)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sale_activity_config (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	prize_id BIGINT NOT NULL,
	pocket_scope INT,
	fanli_type INT,
	pocket_check_type INT,
	pocket_compare_type VARCHAR(16),
	pocket_compare_value VARCHAR(32),
	KEY idx_act_prize (act_id, prize_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.free_activity (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(64),
	activity_start_time DATETIME,
	activity_end_time DATETIME,
	KEY idx_code (code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.free (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	free_activity_id BIGINT,
	code VARCHAR(64),
	status INT NOT NULL DEFAULT 0,
	trade_id BIGINT,
	authority_start_time DATETIME,
	authority_end_time DATETIME,
	gmt_create DATETIME,
	KEY idx_user_code (user_id, code),
	KEY idx_trade_id (trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bonus_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	group_id INT NOT NULL,
	name VARCHAR(128),
	KEY idx_group_id (group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.order_red_pocket_exchange_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_no BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	gmt_create DATETIME,
	UNIQUE KEY uk_order_no (order_no),
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_send_point_top_user (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_activity (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	activity_code VARCHAR(64) NOT NULL,
	KEY idx_activity_code (activity_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_activity_login_hint (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	activity_id BIGINT NOT NULL,
	hint VARCHAR(512),
	KEY idx_activity_id (activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_activity_user_prize_result (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	activity_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	state INT NOT NULL DEFAULT 0,
	gmt_create DATETIME,
	KEY idx_activity_user (activity_id, user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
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
CREATE TABLE IF NOT EXISTS tf8.week_hot_sale (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_item_order_detail_payed (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_no VARCHAR(64) NOT NULL,
	item_id BIGINT,
	order_create_time DATETIME,
	pay_time DATETIME,
	order_status VARCHAR(32),
	pay_amount BIGINT,
	sellement_amount BIGINT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_item_order_detail_payed_resolved (
	id INT NOT NULL PRIMARY KEY,
	last_resolved_id BIGINT NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS misc.mms_item_order_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_no VARCHAR(64) NOT NULL,
	item_id BIGINT,
	order_create_time DATETIME,
	pay_time DATETIME,
	order_status VARCHAR(32),
	pay_amount BIGINT,
	sellement_amount BIGINT,
	KEY idx_order_no (order_no),
	KEY idx_item_create (item_id, order_create_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS misc.mms_item_order_detail_settle (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_no VARCHAR(64) NOT NULL,
	item_id BIGINT,
	order_create_time DATETIME,
	pay_time DATETIME,
	order_status VARCHAR(32),
	pay_amount BIGINT,
	sellement_amount BIGINT,
	KEY idx_order_no (order_no),
	KEY idx_status_pay (order_status, pay_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS misc.mms_activity_product_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tb_item_id BIGINT NOT NULL,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_tb_item_id (tb_item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
