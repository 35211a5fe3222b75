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

-- Area S: merchants, seller mobile shop and ModelA editor, seller app push/reports/logs, BD CRM, SEO shop pages.
CREATE TABLE IF NOT EXISTS tf8.businesses (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	seller_info_id BIGINT,
	shop_type INT,
	shop_level INT,
	tmall_shop TINYINT(1) NOT NULL DEFAULT 0,
	ka TINYINT(1) NOT NULL DEFAULT 0,
	fatigue_period DATETIME,
	created DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_shop (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id VARCHAR(32) NOT NULL,
	seller_nick VARCHAR(64),
	product_id VARCHAR(64),
	product_version VARCHAR(64),
	KEY idx_shop_id (shop_id),
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_shop_synchronized (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nick VARCHAR(64) NOT NULL,
	type VARCHAR(16),
	model VARCHAR(32),
	synchronized_time DATETIME,
	KEY idx_nick (nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.index_resource (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	nick VARCHAR(64) NOT NULL,
	zone VARCHAR(8) NOT NULL,
	version VARCHAR(8) NOT NULL,
	image VARCHAR(255),
	target VARCHAR(16),
	target_id VARCHAR(255),
	KEY idx_nick_version (nick, version)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_custom_image (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	model_id VARCHAR(128) NOT NULL,
	size VARCHAR(16),
	image VARCHAR(255),
	KEY idx_model_id (model_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_custom_image_tmp (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	model_id VARCHAR(128) NOT NULL,
	size VARCHAR(16),
	image VARCHAR(255),
	KEY idx_model_id (model_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.plug_in (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id VARCHAR(32) NOT NULL,
	KEY idx_shop_id (shop_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_push_config (
	shop_id VARCHAR(32) NOT NULL PRIMARY KEY,
	apple_cert_path VARCHAR(255),
	apple_cert_password VARCHAR(64),
	android_app_key VARCHAR(64),
	android_master_secret VARCHAR(64)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_model (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	model_name VARCHAR(64),
	model_type VARCHAR(16),
	version VARCHAR(16),
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_model_specific (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	model_id INT NOT NULL,
	zone VARCHAR(8),
	redirect_target VARCHAR(16),
	redirect_target_id VARCHAR(255),
	KEY idx_model_id (model_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_model_festival (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	model_name VARCHAR(64),
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_model_banner (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	model_id INT NOT NULL,
	image VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.apple_message (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	created_by VARCHAR(64),
	message VARCHAR(1024),
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.apple_push_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	message_id BIGINT NOT NULL,
	device_token VARCHAR(255),
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Devices of the seller apps: product_id is shop id and device type (12_IPhone), product_version the app build.
CREATE TABLE IF NOT EXISTS tf8.mobile_device (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	product_id VARCHAR(64) NOT NULL,
	product_version VARCHAR(64),
	device_token VARCHAR(255),
	created DATETIME,
	KEY idx_product_id (product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Seller app events counted per day by the reports: type visit, newDevice, user, ernie.
CREATE TABLE IF NOT EXISTS tf8.seller_report_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(16) NOT NULL,
	product_id VARCHAR(64),
	product_version VARCHAR(64),
	created DATETIME,
	KEY idx_type_created (type, created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- App logs the report reads through LogDAO: downloads, page views (uv by device) and item views.
CREATE TABLE IF NOT EXISTS tf8.app_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(16) NOT NULL,
	product_id VARCHAR(64),
	product_version VARCHAR(64),
	device_id VARCHAR(64),
	item_id BIGINT,
	created DATETIME,
	KEY idx_type_created (type, created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seller_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_id BIGINT NOT NULL,
	content VARCHAR(1024),
	created DATETIME,
	KEY idx_seller_id (seller_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bd_sellers_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	bd_name VARCHAR(64),
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bd_seller_ad (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	position VARCHAR(64),
	fee DECIMAL(12,2),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bd_sellers_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	item_id BIGINT NOT NULL,
	title VARCHAR(255),
	commission_rate DECIMAL(8,2),
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_seller_nick (seller_nick),
	KEY idx_created (created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bd_mms_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	item_id BIGINT NOT NULL,
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.bd_vip_commission (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL,
	commission_rate DECIMAL(8,2),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seo_shop_category (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	category_name VARCHAR(64) NOT NULL,
	type INT,
	orderby INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seo_shop (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id BIGINT NOT NULL,
	seller_nick VARCHAR(64) NOT NULL,
	shop_cat_id BIGINT,
	KEY idx_shop_id (shop_id),
	KEY idx_seller_nick (seller_nick),
	KEY idx_shop_cat_id (shop_cat_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seo_shop_address (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id BIGINT NOT NULL,
	address VARCHAR(255),
	KEY idx_shop_id (shop_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- SEO products: status 0 waits for its page, 1 has one.
CREATE TABLE IF NOT EXISTS tf8.seo_products (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	status INT NOT NULL DEFAULT 0,
	KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seo_shop_item_category (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id BIGINT,
	seller_nick VARCHAR(64) NOT NULL,
	cid BIGINT,
	KEY idx_seller_nick (seller_nick),
	KEY idx_shop_id (shop_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seo_shop_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	shop_id BIGINT,
	seller_nick VARCHAR(64) NOT NULL,
	ground_cid BIGINT,
	shop_item_cat_id BIGINT,
	item_id BIGINT NOT NULL,
	KEY idx_seller_nick (seller_nick),
	KEY idx_shop_id (shop_id)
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
-- Copied from the seller sign-up tables: the id blocks SequenceDAO hands out, here for new brand picks.
CREATE TABLE IF NOT EXISTS tf8.sequence (
	table_id VARCHAR(64) NOT NULL PRIMARY KEY,
	current_value BIGINT NOT NULL DEFAULT 1,
	step INT NOT NULL DEFAULT 100
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
INSERT IGNORE INTO tf8.sequence (table_id) VALUES ('pinpait_new');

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

-- Area N: mobile app. Home content (page details, new home cells and banners, share banners, software,
-- hot words), feedback and its responses, app users' pushes, extensions, shares, shakes and short links,
-- Taobao detail images, hot sellers (core), switches, item rates, search keywords; flash-sale
-- qualifications, blacklist, exchange codes, start-buy reminders and remind modes (mobile).
-- App banners, king shops and their floors, categories and their content, share items, as the back office
-- keeps them.
CREATE TABLE IF NOT EXISTS tf8.mobile_banner (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pic VARCHAR(512),
	url VARCHAR(1024),
	idx INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ipad_banner LIKE tf8.mobile_banner;
CREATE TABLE IF NOT EXISTS tf8.king_shop_floor (
	id BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.king_shop (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	floorid BIGINT NOT NULL,
	seller_nick VARCHAR(64),
	mobile_page VARCHAR(1024),
	pic VARCHAR(512),
	ipad_pic VARCHAR(512),
	KEY idx_floorid (floorid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_category (
	id BIGINT NOT NULL PRIMARY KEY,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_content (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	categoryid BIGINT NOT NULL,
	title VARCHAR(255),
	pic VARCHAR(512),
	url VARCHAR(1024),
	KEY idx_categoryid (categoryid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.share_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id VARCHAR(32) NOT NULL,
	deleted TINYINT NOT NULL DEFAULT 0,
	modified DATETIME,
	KEY idx_item_id (item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Sellers by nick with their user id, as the item area keeps them.
CREATE TABLE IF NOT EXISTS tf8.mms_sellers (
	seller_nick VARCHAR(64) NOT NULL PRIMARY KEY,
	user_id BIGINT,
	title VARCHAR(128),
	credit INT,
	created DATETIME,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_page_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	page_argument VARCHAR(64) NOT NULL,
	UNIQUE KEY uk_page_argument (page_argument)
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
-- Feedback sent from the app; a response not yet read by the client has is_read 0.
CREATE TABLE IF NOT EXISTS tf8.recommendation (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	client_id VARCHAR(128),
	content VARCHAR(1000),
	product_version VARCHAR(32),
	response VARCHAR(1000),
	response_time DATETIME,
	is_read TINYINT NOT NULL DEFAULT 1,
	created DATETIME,
	KEY idx_client_id (client_id),
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.recommendation_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	recommendation_id BIGINT NOT NULL,
	response VARCHAR(1000),
	created DATETIME,
	KEY idx_recommendation_id (recommendation_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.share_banner (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	pic VARCHAR(512),
	url VARCHAR(1024),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_software (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	type VARCHAR(32) NOT NULL,
	name VARCHAR(64),
	url VARCHAR(1024),
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_type (type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ipad_hot_word (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	word VARCHAR(64) NOT NULL,
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_hot_word (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	word VARCHAR(64) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_cell (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_cell_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cell_id BIGINT NOT NULL,
	title VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_cell_id (cell_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Banners of the new home page: type is the place (home, or a focus id); group_id joins the banners
-- edited together.
CREATE TABLE IF NOT EXISTS tf8.mobile_new_banner (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	group_id BIGINT,
	type VARCHAR(32) NOT NULL,
	title VARCHAR(64),
	pic VARCHAR(512),
	url VARCHAR(1024),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_group_id (group_id),
	KEY idx_type (type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_number_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	device_id BIGINT NOT NULL,
	mobile_number VARCHAR(20),
	created DATETIME,
	modified DATETIME,
	KEY idx_device_id (device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- App switches by type (0: the Jifenqiang task alert).
CREATE TABLE IF NOT EXISTS tf8.mobile_operation_switch (
	type INT NOT NULL PRIMARY KEY,
	switch_on TINYINT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Taoke rates (scaled by 10000) crawled per item: the first seen, the highest and the lowest.
CREATE TABLE IF NOT EXISTS tf8.item_rates (
	item_id BIGINT NOT NULL PRIMARY KEY,
	tk_rate INT NOT NULL,
	tfb_rate INT,
	tk_rate_max INT NOT NULL,
	tk_rate_min INT NOT NULL,
	created DATETIME,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Searches counted per keyword and type (snum), added by the keyword sync task.
CREATE TABLE IF NOT EXISTS tf8.key_words (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	keyword VARCHAR(255) NOT NULL,
	type BIGINT NOT NULL,
	snum INT NOT NULL DEFAULT 0,
	created DATETIME,
	modified DATETIME,
	UNIQUE KEY uk_keyword_type (keyword, type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_alipay (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	alipay VARCHAR(128) NOT NULL,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Shares to a friend; the reminder of remind_date (yyyy-MM-dd) is sent while status is 0.
CREATE TABLE IF NOT EXISTS tf8.share_friend (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	client_id VARCHAR(128),
	content VARCHAR(1000),
	remind_date VARCHAR(10),
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_remind_date (remind_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.share_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	client_id VARCHAR(128),
	item_id VARCHAR(32),
	type VARCHAR(32),
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Shakes (the app's lottery) with where they were made and what they won.
CREATE TABLE IF NOT EXISTS tf8.mobile_shake (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	client_id VARCHAR(128),
	result VARCHAR(32),
	lat DOUBLE,
	lng DOUBLE,
	created DATETIME,
	KEY idx_user_id (user_id),
	KEY idx_client_id (client_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.short_long_link (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	long_link VARCHAR(2048) NOT NULL,
	created DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Detail images of a Taobao item read from its description, joined by "(%)".
CREATE TABLE IF NOT EXISTS tf8.taobao_detail_image (
	item_id VARCHAR(32) NOT NULL PRIMARY KEY,
	image_list TEXT,
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Push registrations of users and of devices (by cookie); status 1 receives pushes.
CREATE TABLE IF NOT EXISTS tf8.push_user (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	device_token VARCHAR(255) NOT NULL,
	status INT NOT NULL DEFAULT 1,
	product_version VARCHAR(32),
	created DATETIME,
	modified DATETIME,
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.push_device (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cookie VARCHAR(128) NOT NULL,
	device_token VARCHAR(255) NOT NULL,
	status INT NOT NULL DEFAULT 1,
	product_version VARCHAR(32),
	created DATETIME,
	modified DATETIME,
	KEY idx_cookie (cookie)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_user_extend (
	user_id BIGINT NOT NULL PRIMARY KEY,
	first_device_id BIGINT,
	first_visit_time DATETIME,
	KEY idx_first_device_id (first_device_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mobile.push_user LIKE tf8.push_user;
CREATE TABLE IF NOT EXISTS mobile.push_device LIKE tf8.push_device;
CREATE TABLE IF NOT EXISTS mobile.mobile_user_extend LIKE tf8.mobile_user_extend;
-- Sellers whose rebate authorisation is checked; auth 1 authorised.
CREATE TABLE IF NOT EXISTS core.hot_sellers (
	seller_nick VARCHAR(64) NOT NULL PRIMARY KEY,
	auth INT,
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mobile.mobile_seckill_qualifications (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	kill_time DATETIME NOT NULL,
	item_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	trade_id BIGINT,
	created DATETIME,
	KEY idx_item_kill_time (item_id, kill_time),
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mobile.mobile_seckill_black_list (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	created DATETIME,
	KEY idx_user_id (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mobile.mobile_exchange_code_qualifications (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	code_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	trade_id BIGINT,
	created DATETIME,
	KEY idx_code_id (code_id),
	KEY idx_user_item (user_id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Start-buy reminders: status 0 waits for remind_time, 1 is done.
CREATE TABLE IF NOT EXISTS mobile.mobile_start_buy_remind (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(20) NOT NULL,
	activity_type VARCHAR(32) NOT NULL,
	activity_id BIGINT,
	remind_time DATETIME NOT NULL,
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	modified DATETIME,
	KEY idx_mobile_activity (mobile, activity_type, activity_id),
	KEY idx_status_time (status, remind_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Remind mode per activity; a row without activity_id holds the mode of every activity of its type.
CREATE TABLE IF NOT EXISTS mobile.mobile_remind_mode_config (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	activity_type VARCHAR(32) NOT NULL,
	activity_id BIGINT,
	remind_mode INT NOT NULL,
	KEY idx_activity (activity_type, activity_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
