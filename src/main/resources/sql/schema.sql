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

-- Area I: items. The item centre (com.cyrirex.item): Taobao items, high-rebate member entries
-- (mms_items), categories, coupons, the spider's product and seller details, the rebate share
-- configuration, Taoke rates (core.tk_rate) and their daily detail rows by the item id's last two
-- digits (core.tk_item_rate_detail_NN); Taoke click URLs.
CREATE TABLE IF NOT EXISTS tf8.patch_order (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	parent_id BIGINT,
	trade_id BIGINT,
	user_id BIGINT,
	item_id BIGINT,
	title VARCHAR(255),
	nick VARCHAR(64),
	realpay DECIMAL(12,2),
	rate DECIMAL(10,2),
	fanli_amount DECIMAL(12,2),
	patch_type VARCHAR(32),
	comments VARCHAR(255),
	created_by VARCHAR(64),
	status INT NOT NULL DEFAULT 0,
	auth_status INT NOT NULL DEFAULT 0,
	created DATETIME,
	modified DATETIME,
	KEY idx_trade_id (trade_id),
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_adj (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	relative_id BIGINT,
	user_id BIGINT,
	pay_date DATETIME,
	adj_amount DECIMAL(12,2),
	adj_type INT,
	status INT NOT NULL DEFAULT 0,
	pay_account VARCHAR(128),
	adj_reason VARCHAR(255),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_relative (relative_id),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Area T: Taobao order rebates. Members (tf8.mms_users), the current rebate table mms.mms_fanli and one
-- archive table per payment month core.fanli_yyyyMM (201201 to 203012, AllFanliTableUtil), clicks in
-- core.user_item_NN (NN: last two digits of the user id) and core.user_title, mall rebates, order tracks,
-- amount changes, refunds, compensation, payout batches.
CREATE TABLE IF NOT EXISTS tf8.mms_users (
	id BIGINT NOT NULL PRIMARY KEY,
	nick VARCHAR(64),
	taobao_nick VARCHAR(64),
	alipay VARCHAR(128),
	mobile VARCHAR(20),
	client_type INT,
	ip VARCHAR(40),
	refer VARCHAR(255),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_taobao_nick (taobao_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mms.mms_fanli (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT NOT NULL,
	parent_trade_id BIGINT,
	trade_create_time DATETIME,
	payment_time DATETIME,
	create_date DATETIME,
	operation_date DATETIME,
	user_id BIGINT NOT NULL DEFAULT 0,
	user_nick VARCHAR(64),
	alipay VARCHAR(128),
	status INT NOT NULL DEFAULT 0,
	match_type INT,
	visible INT NOT NULL DEFAULT 0,
	type INT,
	item_id BIGINT,
	item_title VARCHAR(255),
	item_num INT,
	seller VARCHAR(64),
	shop_title VARCHAR(128),
	category_id BIGINT,
	category_name VARCHAR(64),
	real_pay_fee DECIMAL(12,2),
	trade_price DECIMAL(12,2),
	commission_rate DECIMAL(10,4),
	commission DECIMAL(12,2),
	rate BIGINT,
	rate_from_outercode DECIMAL(10,4),
	amount DECIMAL(12,2),
	adj_amount DECIMAL(12,2) NOT NULL DEFAULT 0,
	amount_from_rate DECIMAL(12,2),
	amount_from_report DECIMAL(12,2),
	point BIGINT,
	outer_code VARCHAR(64),
	client_type INT,
	page VARCHAR(255),
	app_key VARCHAR(32),
	real_name VARCHAR(64),
	batch_no VARCHAR(32),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_trade (trade_id),
	KEY idx_parent (parent_trade_id),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Area P: payout bills, points, invite rewards, user score and flowers, users' Alipay.
-- Payout settings per bill type (BillType codes); every type the code creates is paid by Alipay
-- (pay method 1) and written back to its owner.
CREATE TABLE IF NOT EXISTS tf8.bill_parameter (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	bill_type VARCHAR(8) NOT NULL,
	pay_method INT NOT NULL DEFAULT 1,
	priority INT NOT NULL DEFAULT 0,
	write_back INT NOT NULL DEFAULT 1,
	status INT NOT NULL DEFAULT 1,
	KEY idx_bill_type (bill_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO tf8.bill_parameter (id, bill_type, pay_method, priority, write_back, status) VALUES
	(1, '1', 1, 0, 1, 1), (2, '2', 1, 0, 1, 1), (3, '3', 1, 0, 1, 1), (4, '4', 1, 0, 1, 1);
CREATE TABLE IF NOT EXISTS tf8.bill_detail (
	bill_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	bill_type VARCHAR(8) NOT NULL,
	outer_id_1 BIGINT NOT NULL,
	outer_id_2 BIGINT,
	outer_id_3 BIGINT,
	outer_ref VARCHAR(64),
	outer_ref_1 VARCHAR(64),
	user_id BIGINT NOT NULL,
	user_nick VARCHAR(64),
	alipay VARCHAR(128),
	mobile BIGINT,
	amount DECIMAL(12,2),
	point INT,
	pay_method INT,
	priority INT,
	bill_status INT NOT NULL DEFAULT 0,
	message VARCHAR(255),
	response_error VARCHAR(255),
	create_date DATETIME,
	pay_date DATETIME DEFAULT CURRENT_TIMESTAMP,
	pay_time DATETIME,
	write_back_status BIGINT NOT NULL DEFAULT 0,
	timelock BIGINT NOT NULL DEFAULT 0,
	KEY idx_outer (bill_type, outer_id_1),
	KEY idx_user_status (user_id, bill_status),
	KEY idx_write_back (write_back_status, priority),
	KEY idx_timelock (timelock)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Finished bills moved out of bill_detail.
CREATE TABLE IF NOT EXISTS tf8.bill_detail_complete LIKE tf8.bill_detail;
CREATE TABLE IF NOT EXISTS tf8.bill_lighting_pay (
	user_id BIGINT NOT NULL PRIMARY KEY,
	limit_amount DECIMAL(12,2),
	total_amount DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Points earned by app actions (pay_status: MobileActionPointStatus), paid out by MOBILE_P bills.
CREATE TABLE IF NOT EXISTS tf8.mobile_action_point (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	source_type VARCHAR(64) NOT NULL,
	source_id BIGINT NOT NULL,
	point INT NOT NULL DEFAULT 0,
	amount DECIMAL(12,2),
	pay_method INT,
	pay_status INT NOT NULL DEFAULT 0,
	alipay_account VARCHAR(128),
	pay_date DATETIME,
	created DATETIME,
	KEY idx_source (source_id, source_type),
	KEY idx_user_source (user_id, source_type),
	KEY idx_source_alipay (source_type, alipay_account)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Point (jifenbao) queue, its send steps and hourly statistics.
CREATE TABLE IF NOT EXISTS tf8.jfb_point (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	user_nick VARCHAR(64),
	alipay VARCHAR(128),
	amount INT NOT NULL DEFAULT 0,
	biz_type VARCHAR(8) NOT NULL,
	biz_id BIGINT NOT NULL,
	biz_no VARCHAR(64) NOT NULL,
	biz_time DATETIME,
	send_status INT NOT NULL DEFAULT 0,
	priority INT NOT NULL DEFAULT 0,
	comments VARCHAR(255),
	batch_no VARCHAR(64),
	channel VARCHAR(16),
	KEY idx_biz (biz_id, biz_type),
	KEY idx_biz_no (biz_no),
	KEY idx_status (send_status, priority)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.jfb_point_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	point_id INT NOT NULL,
	send_status INT,
	message VARCHAR(255),
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.jfb_point_statistic (
	stat_hour DATETIME NOT NULL,
	biz_type VARCHAR(8) NOT NULL,
	point_count INT NOT NULL DEFAULT 0,
	amount INT NOT NULL DEFAULT 0,
	PRIMARY KEY (stat_hour, biz_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Devices of app users (MasterDAO writes them).
CREATE TABLE IF NOT EXISTS tf8.mobile_users (
	unique_id VARCHAR(128) NOT NULL,
	client_id VARCHAR(128),
	user_id BIGINT,
	device_token VARCHAR(255),
	KEY idx_unique_id (unique_id),
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Invitations and their reward payments by phase (status: 0 new, 1 paid, 2 in a payout file,
-- 6 refused for its Alipay account, 8 without one).
CREATE TABLE IF NOT EXISTS tf8.invite (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	master_id BIGINT NOT NULL,
	guest_id BIGINT NOT NULL,
	guest_nick VARCHAR(64),
	is_new INT NOT NULL DEFAULT 0,
	is_fanli INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	rule_type INT,
	join_time DATETIME,
	visit_time DATETIME,
	dk_date VARCHAR(8),
	KEY idx_master (master_id),
	KEY idx_guest (guest_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dk_yqyj (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	invite_id BIGINT NOT NULL,
	phase INT NOT NULL,
	amount DECIMAL(12,2),
	alipay VARCHAR(128),
	mobile VARCHAR(20),
	status INT NOT NULL DEFAULT 0,
	date VARCHAR(10),
	created DATETIME,
	account_id VARCHAR(32),
	operation_batch_id INT,
	export_status BIGINT NOT NULL DEFAULT 0,
	push_status INT NOT NULL DEFAULT 0,
	UNIQUE KEY uk_invite_phase (invite_id, phase),
	KEY idx_status (status, export_status)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- User score (fenyuanbao) and flowers: totals and what was spent.
CREATE TABLE IF NOT EXISTS tf8.cfg_level_type (
	level_id INT NOT NULL PRIMARY KEY,
	level_name VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_score_total (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	tb_nick VARCHAR(64),
	score_income INT NOT NULL DEFAULT 0,
	score_expend INT NOT NULL DEFAULT 0,
	score_balance INT NOT NULL DEFAULT 0,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_users_score_expend (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	score INT NOT NULL,
	pay_amount DECIMAL(12,2),
	pay_status INT NOT NULL DEFAULT 0,
	created DATETIME,
	pay_date DATETIME,
	KEY idx_user (user_id),
	KEY idx_pay_status (pay_status)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_flower_total (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	tb_nick VARCHAR(64),
	flower_income INT NOT NULL DEFAULT 0,
	flower_expend INT NOT NULL DEFAULT 0,
	flower_balance INT NOT NULL DEFAULT 0,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_flower_expend (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	from_user_id BIGINT NOT NULL,
	to_user_id BIGINT NOT NULL,
	show_id BIGINT NOT NULL,
	flower INT NOT NULL,
	from_pay_amount DECIMAL(12,2),
	from_pay_status INT NOT NULL DEFAULT 0,
	from_pay_date DATETIME,
	to_pay_amount DECIMAL(12,2),
	to_pay_status INT NOT NULL DEFAULT 0,
	to_pay_date DATETIME,
	created DATETIME,
	KEY idx_from (from_user_id),
	KEY idx_to (to_user_id),
	KEY idx_show (show_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Alipay bindings of members and their asset cards (status 0: not pushed).
CREATE TABLE IF NOT EXISTS tf8.user_alipay_bind (
	user_id BIGINT NOT NULL PRIMARY KEY,
	alipay_id BIGINT NOT NULL,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_alipay_asset (
	user_id BIGINT NOT NULL,
	type VARCHAR(32) NOT NULL,
	content VARCHAR(255),
	status INT NOT NULL DEFAULT 0,
	modified DATETIME,
	PRIMARY KEY (user_id, type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
