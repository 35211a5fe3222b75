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
CREATE TABLE IF NOT EXISTS tf8.tb_item (
	id BIGINT NOT NULL PRIMARY KEY,
	title VARCHAR(255),
	nick VARCHAR(64),
	pic VARCHAR(512),
	price DECIMAL(10,2),
	real_price DECIMAL(10,2),
	mobile_price DECIMAL(10,2),
	credit INT,
	tianmao TINYINT NOT NULL DEFAULT 0,
	taoke_seller TINYINT NOT NULL DEFAULT 0,
	commission_by INT NOT NULL DEFAULT 0,
	cid BIGINT,
	volume INT,
	modified DATETIME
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
CREATE TABLE IF NOT EXISTS tf8.mms_category (
	category_code BIGINT NOT NULL PRIMARY KEY,
	parent_category_code BIGINT NOT NULL DEFAULT 0,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.black_shop (
	nick VARCHAR(64) NOT NULL PRIMARY KEY,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	coupon_url VARCHAR(512),
	amount DECIMAL(10,2),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.product_info (
	tb_item_id BIGINT NOT NULL PRIMARY KEY,
	title VARCHAR(255),
	seller_nick VARCHAR(64),
	main_image_url VARCHAR(512),
	is_tmall TINYINT NOT NULL DEFAULT 0,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.product_seller_info (
	seller_id BIGINT NOT NULL PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	shop_type VARCHAR(8),
	credit_grade INT,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.spider_seller_request (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	status TINYINT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tf8_rate_config (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(16) NOT NULL,
	rate INT NOT NULL,
	start_time DATETIME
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
CREATE TABLE IF NOT EXISTS core.tk_rate (
	item_id BIGINT NOT NULL PRIMARY KEY,
	nick VARCHAR(64),
	rate BIGINT,
	source VARCHAR(16),
	created DATETIME,
	updated DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_00 (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	nick VARCHAR(64),
	rate BIGINT,
	source VARCHAR(16),
	updated DATETIME,
	KEY idx_item_updated (item_id, updated)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_01 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_02 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_03 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_04 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_05 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_06 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_07 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_08 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_09 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_10 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_11 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_12 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_13 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_14 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_15 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_16 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_17 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_18 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_19 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_20 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_21 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_22 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_23 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_24 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_25 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_26 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_27 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_28 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_29 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_30 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_31 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_32 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_33 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_34 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_35 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_36 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_37 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_38 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_39 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_40 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_41 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_42 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_43 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_44 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_45 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_46 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_47 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_48 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_49 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_50 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_51 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_52 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_53 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_54 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_55 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_56 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_57 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_58 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_59 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_60 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_61 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_62 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_63 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_64 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_65 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_66 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_67 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_68 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_69 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_70 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_71 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_72 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_73 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_74 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_75 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_76 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_77 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_78 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_79 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_80 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_81 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_82 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_83 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_84 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_85 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_86 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_87 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_88 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_89 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_90 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_91 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_92 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_93 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_94 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_95 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_96 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_97 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_98 LIKE core.tk_item_rate_detail_00; CREATE TABLE IF NOT EXISTS core.tk_item_rate_detail_99 LIKE core.tk_item_rate_detail_00;
CREATE TABLE IF NOT EXISTS tf8.category (
	id BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64),
	parent_code BIGINT NOT NULL DEFAULT 0,
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.prom_category (
	value INT NOT NULL PRIMARY KEY,
	name VARCHAR(64) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_category (
	root_cid BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_sub_category (
	cid BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64),
	root_cid BIGINT,
	valid TINYINT NOT NULL DEFAULT 1
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_item_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	cat_name VARCHAR(64),
	ju_date DATE NOT NULL,
	created DATETIME,
	modified DATETIME,
	KEY idx_date_item (ju_date, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_cat_rate (
	cat_name VARCHAR(64) NOT NULL PRIMARY KEY,
	cat_tk_rate FLOAT NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tuan_city (
	id BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.title_field (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64),
	field VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.meal_item (
	meal_id BIGINT NOT NULL PRIMARY KEY,
	item_id BIGINT NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.qq_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	qq BIGINT NOT NULL,
	tb_nick VARCHAR(64),
	created DATETIME,
	KEY idx_qq (qq),
	KEY idx_tb_nick (tb_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_sellers (
	seller_nick VARCHAR(64) NOT NULL PRIMARY KEY,
	user_id BIGINT,
	title VARCHAR(128),
	credit INT,
	created DATETIME,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.top1000_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	title VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sale_disclose_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	start_time DATETIME NOT NULL,
	end_time DATETIME NOT NULL,
	KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS misc.item_spider_images (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id VARCHAR(32) NOT NULL,
	image_url VARCHAR(512) NOT NULL,
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.vip_commission (
	seller_nick VARCHAR(64) NOT NULL PRIMARY KEY,
	shop_url VARCHAR(255),
	plan_name VARCHAR(64),
	plan_type VARCHAR(32),
	need_approved VARCHAR(8),
	approve_status VARCHAR(16),
	commission_rate INT,
	adj_commission_rate INT
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tk_plan_seller (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	campaign_id BIGINT NOT NULL,
	status TINYINT NOT NULL DEFAULT 1,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.tk_plan_item_rate (
	item_id BIGINT NOT NULL,
	campaign_id BIGINT NOT NULL,
	rate DECIMAL(6,2),
	updated DATETIME,
	PRIMARY KEY (item_id, campaign_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.inner_advertising (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	position VARCHAR(32) NOT NULL,
	tk_link VARCHAR(1024),
	ad_link VARCHAR(1024),
	sort_order INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_position (position)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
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
CREATE TABLE IF NOT EXISTS tf8.match_order_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT,
	user_id BIGINT,
	content VARCHAR(1024),
	created DATETIME,
	KEY idx_trade_id (trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.cfg_adj_type (
	id INT NOT NULL PRIMARY KEY,
	name VARCHAR(64)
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
CREATE TABLE IF NOT EXISTS tf8.fanli_adj_export (
	fanli_adj_id BIGINT NOT NULL PRIMARY KEY,
	exported DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.lost_order (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	wangwang VARCHAR(64),
	tb_nick VARCHAR(64),
	order_id VARCHAR(32),
	service_id INT,
	status INT NOT NULL DEFAULT 0,
	comments VARCHAR(255),
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_lost_order (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT,
	user_id BIGINT,
	item_id BIGINT,
	status INT NOT NULL DEFAULT 0,
	comments VARCHAR(255),
	created DATETIME,
	modified DATETIME,
	KEY idx_trade_id (trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.customer_service (
	service_id INT NOT NULL PRIMARY KEY,
	name VARCHAR(64) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.cs_alipay (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	alipay VARCHAR(128),
	user_id BIGINT,
	status INT NOT NULL DEFAULT 0,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.cs_mobile (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(20),
	user_id BIGINT,
	status INT NOT NULL DEFAULT 0,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.pay_operator (
	operator_no INT NOT NULL PRIMARY KEY,
	name VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_pay_0 (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fanli_id BIGINT NOT NULL,
	batch VARCHAR(32),
	alipay VARCHAR(128),
	amount DECIMAL(12,2),
	mobile VARCHAR(20),
	date VARCHAR(10),
	status INT NOT NULL DEFAULT 0,
	alipay_id INT,
	pay_seq INT,
	KEY idx_fanli_id (fanli_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_pay_1 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_2 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_3 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_4 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_5 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_6 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_7 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_8 LIKE tf8.mms_pay_0; CREATE TABLE IF NOT EXISTS tf8.mms_pay_9 LIKE tf8.mms_pay_0;
CREATE TABLE IF NOT EXISTS tf8.mms_pay_backup (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tab_no INT NOT NULL,
	fanli_id BIGINT NOT NULL,
	batch VARCHAR(32),
	alipay VARCHAR(128),
	amount DECIMAL(12,2),
	mobile VARCHAR(20),
	date VARCHAR(10),
	status INT,
	alipay_id INT,
	pay_seq INT,
	backup_time DATETIME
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
CREATE TABLE IF NOT EXISTS tf8.tf8_item_click_url (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	source_type INT NOT NULL,
	source_id BIGINT NOT NULL,
	click_url VARCHAR(1024),
	rate FLOAT,
	start_time DATETIME,
	end_time DATETIME,
	delete_flag TINYINT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_item_id (item_id),
	KEY idx_source (source_type, source_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
