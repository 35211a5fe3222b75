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
