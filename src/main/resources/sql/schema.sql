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

-- Items. The item centre (com.cyrirex.item): Taobao items, high-rebate member entries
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

-- Merchants, seller mobile shop and ModelA editor, seller app push/reports/logs, BD CRM, SEO shop pages.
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

-- Activities (sub-pages, page groups, page items; promo, brand, ranking and template settings), seckill links, New-Year lottery codes, PK praise votes.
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

-- Brand flash sales, brand group-buys (pinpait), new brand group-buys with their images and scores.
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

-- Staff and review mappings, seller item sign-up and review.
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

-- Items. The item centre (com.cyrirex.item): Taobao items, high-rebate member entries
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

-- Taobao order rebates. Members (tf8.mms_users), the current rebate table mms.mms_fanli and one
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

-- Payout bills, points, invite rewards, user score and flowers, users' Alipay.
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
	background_color VARCHAR(16),
	KEY idx_position (position)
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
CREATE TABLE IF NOT EXISTS core.fanli_201501 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201502 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201503 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201504 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201505 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201506 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201507 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201508 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201509 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201510 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201511 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201512 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201601 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201602 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201603 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201604 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201605 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201606 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201607 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201608 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201609 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201610 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201611 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201612 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201701 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201702 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201703 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201704 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201705 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201706 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201707 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201708 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201709 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201710 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201711 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201712 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201801 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201802 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201803 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201804 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201805 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201806 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201807 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201808 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201809 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201810 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201811 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201812 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201901 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201902 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201903 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201904 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201905 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201906 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201907 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201908 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201909 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201910 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201911 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201912 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202001 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202002 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202003 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202004 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202005 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202006 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202007 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202008 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202009 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202010 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202011 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202012 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202101 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202102 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202103 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202104 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202105 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202106 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202107 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202108 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202109 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202110 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202111 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202112 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202201 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202202 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202203 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202204 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202205 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202206 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202207 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202208 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202209 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202210 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202211 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202212 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202301 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202302 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202303 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202304 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202305 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202306 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202307 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202308 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202309 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202310 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202311 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202312 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202401 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202402 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202403 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202404 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202405 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202406 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202407 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202408 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202409 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202410 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202411 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202412 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202501 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202502 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202503 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202504 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202505 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202506 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202507 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202508 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202509 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202510 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202511 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202512 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202601 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202602 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202603 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202604 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202605 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202606 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202607 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202608 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202609 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202610 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202611 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202612 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202701 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202702 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202703 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202704 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202705 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202706 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202707 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202708 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202709 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202710 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202711 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202712 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202801 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202802 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202803 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202804 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202805 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202806 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202807 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202808 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202809 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202810 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202811 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202812 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_202901 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202902 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202903 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202904 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202905 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202906 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202907 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202908 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202909 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202910 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202911 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_202912 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_203001 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203002 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203003 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203004 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203005 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203006 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203007 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203008 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203009 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203010 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203011 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_203012 LIKE mms.mms_fanli;

-- Customer-service visits, site CMS (app banners, king shops and floors, category content, share
-- items), coupon guide and adverts, favourites, rebate complaints, friend links, daily UV. A visited user's
-- row has the user's id.
CREATE TABLE IF NOT EXISTS tf8.visit_users (
	id BIGINT NOT NULL PRIMARY KEY,
	created_by VARCHAR(64),
	taobao_nick VARCHAR(64),
	ali_pay VARCHAR(128),
	mobile VARCHAR(20),
	first_visit_time DATETIME,
	last_visit_time DATETIME,
	visit_times INT NOT NULL DEFAULT 0,
	is_login INT NOT NULL DEFAULT 0,
	is_fanli INT NOT NULL DEFAULT 0,
	visit_status INT NOT NULL DEFAULT 0,
	KEY idx_created_by (created_by)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.visit_users_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	visit_id BIGINT NOT NULL,
	message VARCHAR(1000),
	created_dt DATETIME,
	KEY idx_visit_id (visit_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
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
CREATE TABLE IF NOT EXISTS tf8.mobile_order_item (
	id BIGINT NOT NULL PRIMARY KEY,
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.walk_category (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(64) NOT NULL,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.walk_category_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cat_id BIGINT NOT NULL,
	name VARCHAR(64),
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_cat_id (cat_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_title (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title VARCHAR(64) NOT NULL,
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_category (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	title_id BIGINT NOT NULL,
	categoryname VARCHAR(64) NOT NULL,
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_title_id (title_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_category_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	coupon_cat_id BIGINT NOT NULL,
	key_name VARCHAR(64) NOT NULL,
	cids VARCHAR(255),
	page_no INT,
	sort_order INT NOT NULL DEFAULT 0,
	KEY idx_coupon_cat_id (coupon_cat_id),
	KEY idx_key_name (key_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_category_recommend (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	detail_id BIGINT NOT NULL,
	title VARCHAR(255),
	KEY idx_detail_id (detail_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.coupon_adv (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	key_name VARCHAR(255) NOT NULL,
	item_id BIGINT NOT NULL,
	seller_nick VARCHAR(64),
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_key_name (key_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS misc.shou_cang_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user_item (user_id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.complain (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	trade_id BIGINT NOT NULL,
	parent_trade_id BIGINT,
	item_id BIGINT,
	complain_type VARCHAR(32),
	complain_status VARCHAR(16) NOT NULL,
	operator VARCHAR(64),
	operator_date DATETIME,
	reject_reason VARCHAR(255),
	system_suggestion VARCHAR(255),
	outer_id BIGINT,
	create_time DATETIME,
	KEY idx_user_id (user_id),
	KEY idx_trade_id (trade_id),
	KEY idx_parent_trade_id (parent_trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.friend_link (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(64) NOT NULL,
	url VARCHAR(512) NOT NULL,
	position INT NOT NULL,
	status CHAR(1) NOT NULL DEFAULT 'Y',
	sort_order INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.daily_uv (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	uv_date DATE NOT NULL,
	uv INT NOT NULL DEFAULT 0,
	UNIQUE KEY uk_uv_date (uv_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_tfb_level (
	user_id BIGINT NOT NULL PRIMARY KEY,
	level INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_message_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	type VARCHAR(32),
	title VARCHAR(255),
	content VARCHAR(2000),
	link_url VARCHAR(255),
	pic_url VARCHAR(255),
	create_time DATETIME,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.fanli_201201 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201202 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201203 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201204 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201205 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201206 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201207 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201208 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201209 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201210 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201211 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201212 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201301 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201302 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201303 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201304 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201305 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201306 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201307 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201308 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201309 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201310 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201311 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201312 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.fanli_201401 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201402 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201403 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201404 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201405 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201406 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201407 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201408 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201409 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201410 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201411 LIKE mms.mms_fanli; CREATE TABLE IF NOT EXISTS core.fanli_201412 LIKE mms.mms_fanli;
CREATE TABLE IF NOT EXISTS core.user_item_00 (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(64) NOT NULL,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	client_type INT,
	tk_rate INT,
	tfb_rate INT,
	price DECIMAL(12,2),
	client_time DATETIME,
	visit_time DATETIME NOT NULL,
	nick VARCHAR(64),
	page VARCHAR(255),
	rate_from INT,
	KEY idx_code (code),
	KEY idx_user_item (user_id, item_id),
	KEY idx_item_time (item_id, visit_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.user_item_01 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_02 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_03 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_04 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_05 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_06 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_07 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_08 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_09 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_10 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_11 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_12 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_13 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_14 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_15 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_16 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_17 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_18 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_19 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_20 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_21 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_22 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_23 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_24 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_25 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_26 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_27 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_28 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_29 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_30 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_31 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_32 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_33 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_34 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_35 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_36 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_37 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_38 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_39 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_40 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_41 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_42 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_43 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_44 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_45 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_46 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_47 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_48 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_49 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_50 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_51 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_52 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_53 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_54 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_55 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_56 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_57 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_58 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_59 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_60 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_61 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_62 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_63 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_64 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_65 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_66 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_67 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_68 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_69 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_70 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_71 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_72 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_73 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_74 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_75 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_76 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_77 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_78 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_79 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_80 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_81 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_82 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_83 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_84 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_85 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_86 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_87 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_88 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_89 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_item_90 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_91 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_92 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_93 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_94 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_95 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_96 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_97 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_98 LIKE core.user_item_00; CREATE TABLE IF NOT EXISTS core.user_item_99 LIKE core.user_item_00;
CREATE TABLE IF NOT EXISTS core.user_title (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	code VARCHAR(64) NOT NULL,
	title VARCHAR(255),
	client_type INT,
	tfb_rate INT,
	page VARCHAR(255),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_code (code),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mall_fanli (
	fanli_id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tfb_trade_id BIGINT,
	channel INT NOT NULL,
	outer_id VARCHAR(64),
	ads_id BIGINT,
	ads_name VARCHAR(128),
	trade_id VARCHAR(64) NOT NULL,
	trade_time DATETIME,
	trade_price DECIMAL(12,2),
	trade_commission DECIMAL(12,2),
	real_pay_fee DECIMAL(12,2),
	real_commission DECIMAL(12,2),
	fanli_type INT,
	fanli_amount DECIMAL(12,2),
	fanli_point INT,
	fanli_time DATETIME,
	operation_date DATETIME,
	status INT NOT NULL,
	user_id BIGINT NOT NULL DEFAULT 0,
	user_nick VARCHAR(64),
	user_alipay VARCHAR(128),
	match_type INT,
	client_type VARCHAR(16),
	page VARCHAR(255),
	return_amount DECIMAL(12,2),
	batch_no INT,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_trade (trade_id),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.offline_balance_matched_order (
	trade_id BIGINT NOT NULL PRIMARY KEY,
	parent_trade_id BIGINT,
	item_id BIGINT,
	user_id BIGINT,
	seller_nick VARCHAR(64),
	trade_time DATETIME,
	matched_click_time DATETIME,
	matched_outer_code VARCHAR(64),
	pay_amount DECIMAL(12,2),
	pay_count INT,
	real_price DECIMAL(12,2),
	income_rate INT,
	status INT,
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS mobile.mobile_user_order (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	parent_trade_id BIGINT NOT NULL,
	status VARCHAR(8),
	ext1 VARCHAR(32),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_parent (parent_trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.order_track (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	item_id BIGINT,
	order_create_time DATETIME,
	pay_amount DECIMAL(12,2),
	fanli_rate DECIMAL(10,4),
	status INT NOT NULL DEFAULT 0,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_trade (trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.msg_fanli (
	user_id BIGINT NOT NULL PRIMARY KEY,
	create_num INT NOT NULL DEFAULT 0,
	update_num INT NOT NULL DEFAULT 0,
	last_visit_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_amount_change (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	trade_id BIGINT NOT NULL,
	business_id BIGINT NOT NULL DEFAULT 0,
	change_amount DECIMAL(12,2) NOT NULL,
	change_type INT NOT NULL,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_trade (trade_id),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_fanli_refund_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT NOT NULL,
	user_id BIGINT,
	refund_status VARCHAR(16) NOT NULL,
	real_pay_fee DECIMAL(12,2),
	sync_status INT,
	fanli_sync_status INT,
	operate_refund_status VARCHAR(16),
	operate_real_pay_fee DECIMAL(12,2),
	operate_name VARCHAR(64),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_trade (trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.rc_refund_summary (
	user_id BIGINT NOT NULL PRIMARY KEY,
	balance DECIMAL(12,2) NOT NULL DEFAULT 0,
	fl9 DECIMAL(12,2) NOT NULL DEFAULT 0,
	fl10 DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_parameter (
	para_type VARCHAR(32) NOT NULL PRIMARY KEY,
	thresh_daily DECIMAL(12,2) NOT NULL,
	adj_daily DECIMAL(12,2) NOT NULL DEFAULT 0,
	thresh_user DECIMAL(12,2) NOT NULL,
	adj_date DATE
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_compensate (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT NOT NULL,
	user_id BIGINT NOT NULL,
	amount DECIMAL(12,2) NOT NULL,
	item_id BIGINT,
	title VARCHAR(255),
	seller_nick VARCHAR(64),
	rate_from_outercode DECIMAL(10,4),
	rate_from_report INT,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.fanli_total (
	user_id BIGINT NOT NULL PRIMARY KEY,
	his_fanli DECIMAL(12,2) NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_rank (
	rank_level INT NOT NULL PRIMARY KEY,
	title VARCHAR(64),
	min_sum INT NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dk_fanli (
	fanli_id BIGINT NOT NULL PRIMARY KEY,
	batch VARCHAR(32),
	alipay VARCHAR(128),
	amount DECIMAL(12,2),
	mobile VARCHAR(20),
	date VARCHAR(10),
	status INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.tb_user_level (
	nick VARCHAR(64) NOT NULL PRIMARY KEY,
	level INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ipad_item_click_log (
	item_id BIGINT NOT NULL,
	click_date DATE NOT NULL,
	user_ids TEXT,
	PRIMARY KEY (item_id, click_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sale_market_route_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	inviter_id BIGINT,
	item_id BIGINT,
	item_ids VARCHAR(1024),
	trade_id BIGINT,
	status INT NOT NULL DEFAULT 0,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user (user_id),
	KEY idx_inviter (inviter_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.wanpao_item (
	id BIGINT NOT NULL PRIMARY KEY,
	title VARCHAR(255),
	status INT NOT NULL DEFAULT 1,
	end_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.wanpao_keyword (
	key_word VARCHAR(64) NOT NULL PRIMARY KEY,
	weight INT NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.wanpao_import_status (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	status INT NOT NULL,
	import_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.wanpao_user (
	tb_nick VARCHAR(64) NOT NULL PRIMARY KEY
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.new_user_privilege_record (
	user_id BIGINT NOT NULL PRIMARY KEY,
	item_id_list VARCHAR(1024),
	item_source INT,
	item_id BIGINT,
	trade_id BIGINT,
	hongbao_used TINYINT NOT NULL DEFAULT 0,
	end_time DATETIME,
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.hongbao_user_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	hb_id BIGINT,
	group_id BIGINT,
	user_id BIGINT NOT NULL,
	status INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	use_type INT,
	real_pay DECIMAL(12,2) NOT NULL DEFAULT 0,
	hb_amount DECIMAL(12,2),
	fanli_type VARCHAR(8),
	trade_source INT,
	source_type VARCHAR(32),
	memo VARCHAR(255),
	trade_id BIGINT,
	item_id BIGINT,
	creat_time DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Users and tracking. Comments, SMS-notice mobiles, Weibo and QQ bindings, stand-in members per nick, user
-- tasks with the Alipay blacklist and the task white list, the Haihu white list; operation and advert view logs,
-- login traces, the site logs the traffic monitor reads (log_time), cookie traces, on-site search logs, home-page
-- item views and page click counters (on the log database); clicks of every user in one view (core.user_item_all).
CREATE TABLE IF NOT EXISTS tf8.mms_comment (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	item_id BIGINT,
	order_id BIGINT,
	seller_nick VARCHAR(64),
	flag BIGINT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_flag (flag)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mms_noticed_mobile (
	user_id BIGINT NOT NULL PRIMARY KEY,
	mobile VARCHAR(20),
	modified DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_weibo_property (
	user_id BIGINT NOT NULL PRIMARY KEY,
	weibo_uid VARCHAR(32),
	token VARCHAR(128),
	created_at DATETIME,
	auth_time DATETIME,
	expire_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_qqzone_property (
	user_id BIGINT NOT NULL PRIMARY KEY,
	qq_uid BIGINT,
	open_id VARCHAR(64),
	token VARCHAR(128),
	auth_time DATETIME,
	expire_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dummy_user (
	id BIGINT NOT NULL PRIMARY KEY,
	nick VARCHAR(64),
	KEY idx_nick (nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_task (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	source INT NOT NULL DEFAULT 0,
	status INT NOT NULL DEFAULT 0,
	tb_nick VARCHAR(64),
	alipay_account VARCHAR(128),
	bill_id BIGINT,
	created DATETIME,
	KEY idx_user (user_id),
	KEY idx_status (status),
	KEY idx_tb_nick (tb_nick),
	KEY idx_alipay (alipay_account)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.black_alipay (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	alipay VARCHAR(128) NOT NULL,
	reason VARCHAR(255),
	created DATETIME,
	KEY idx_alipay (alipay)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_task_white (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_nick VARCHAR(64) NOT NULL,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user_nick (user_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.haihu_user_white_list (
	user_id BIGINT NOT NULL PRIMARY KEY,
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.user_trace_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	action VARCHAR(64),
	ip VARCHAR(40),
	refer VARCHAR(255),
	created DATETIME,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.adv_view_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	adv_id BIGINT,
	position VARCHAR(64),
	user_id BIGINT,
	ip VARCHAR(40),
	created DATETIME,
	KEY idx_adv (adv_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.login_trace (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	nick VARCHAR(64),
	client_type INT,
	ip VARCHAR(40),
	refer VARCHAR(100),
	login_time DATETIME NOT NULL,
	KEY idx_user_time (user_id, login_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.no_login_trace LIKE tf8.login_trace;
CREATE TABLE IF NOT EXISTS tf8.home_click_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	position VARCHAR(64),
	target_url VARCHAR(512),
	user_id BIGINT,
	client_ip VARCHAR(40),
	cookie_id VARCHAR(64),
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.advertising_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	ad_id BIGINT,
	position VARCHAR(64),
	action VARCHAR(16),
	user_id BIGINT,
	client_ip VARCHAR(40),
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.search_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	keyword VARCHAR(255),
	user_id BIGINT,
	client_ip VARCHAR(40),
	result_count INT,
	source VARCHAR(32),
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.item_click_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	item_id BIGINT,
	source VARCHAR(32),
	position VARCHAR(64),
	user_id BIGINT,
	client_ip VARCHAR(40),
	outer_code VARCHAR(64),
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.api_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	api VARCHAR(128),
	client_ip VARCHAR(40),
	user_id BIGINT,
	params VARCHAR(1024),
	result_code VARCHAR(32),
	cost_time BIGINT,
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.page_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	log_time DATETIME NOT NULL,
	url VARCHAR(512),
	referer VARCHAR(512),
	client_ip VARCHAR(40),
	user_id BIGINT,
	cookie_id VARCHAR(64),
	user_agent VARCHAR(255),
	KEY idx_log_time (log_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS log.cookie_trace (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	cookie_id VARCHAR(64) NOT NULL,
	nick VARCHAR(64),
	url VARCHAR(512),
	refer VARCHAR(512),
	ip VARCHAR(40),
	created DATETIME,
	KEY idx_cookie (cookie_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS log.insite_search_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	keyword VARCHAR(255),
	user_id BIGINT,
	result_count INT,
	ip VARCHAR(40),
	create_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS log.insite_search_item_click_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	keyword VARCHAR(255),
	item_id BIGINT,
	position INT,
	user_id BIGINT,
	ip VARCHAR(40),
	create_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS log.index_item_pv (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	pv INT,
	log_date DATE NOT NULL,
	KEY idx_date_item (log_date, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS log.page_click_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	page VARCHAR(128) NOT NULL,
	position VARCHAR(64) NOT NULL,
	log_date DATE NOT NULL,
	click_count INT NOT NULL DEFAULT 0,
	KEY idx_page_date (page, position, log_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE OR REPLACE VIEW core.user_item_all AS
	SELECT item_id, visit_time FROM core.user_item_00 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_01 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_02 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_03 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_04 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_05 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_06 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_07 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_08 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_09 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_10 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_11 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_12 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_13 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_14 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_15 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_16 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_17 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_18 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_19 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_20 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_21 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_22 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_23 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_24 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_25 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_26 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_27 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_28 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_29 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_30 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_31 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_32 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_33 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_34 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_35 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_36 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_37 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_38 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_39 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_40 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_41 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_42 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_43 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_44 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_45 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_46 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_47 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_48 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_49 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_50 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_51 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_52 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_53 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_54 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_55 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_56 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_57 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_58 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_59 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_60 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_61 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_62 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_63 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_64 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_65 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_66 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_67 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_68 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_69 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_70 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_71 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_72 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_73 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_74 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_75 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_76 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_77 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_78 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_79 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_80 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_81 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_82 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_83 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_84 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_85 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_86 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_87 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_88 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_89 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_90 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_91 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_92 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_93 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_94 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_95 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_96 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_97 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_98 UNION ALL
	SELECT item_id, visit_time FROM core.user_item_99;

-- Lotteries (points and prize draws, red pockets), free orders, bonus groups, Double-12 order red pockets, mobile activity prizes, MMS orders and items.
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
CREATE TABLE IF NOT EXISTS tf8.lottery_rule (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	prize_id BIGINT NOT NULL,
	user_class INT NOT NULL DEFAULT 0,
	current_amount INT NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	KEY idx_prize_id (prize_id)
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

-- Rebate extras. Red packets (definitions and groups; the users' packets are in
-- hongbao_user_record), flash rebates, the Double-11 fan-s-fan pairs, top rebates, mobile recharge
-- visits, new users' visits and mobile carts (mobile_cart_NN, NN the last two digits of the user
-- id), users barred from rebates; the shop's order lines are with the MMS orders above.
CREATE TABLE IF NOT EXISTS tf8.hongbao (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	group_id BIGINT,
	amount DECIMAL(12,2) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.hongbao_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(128),
	bill_msg VARCHAR(255)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.flash_fanli_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT,
	trade_id BIGINT,
	parent_trade_id BIGINT,
	cookie VARCHAR(128),
	alipay_account VARCHAR(128),
	channel_code VARCHAR(32),
	amount INT NOT NULL DEFAULT 0,
	fanli_time DATETIME,
	status INT NOT NULL DEFAULT 0,
	KEY idx_user (user_id),
	KEY idx_trade (trade_id),
	KEY idx_parent (parent_trade_id),
	KEY idx_channel_time (channel_code, fanli_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fan_s_fan_map_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	fan_s_fan_trade_id BIGINT NOT NULL,
	pairs_trade_id BIGINT NOT NULL,
	outer_id BIGINT NOT NULL DEFAULT 0,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.fanli_top (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	type INT,
	trade_id BIGINT,
	item_id BIGINT,
	item_title VARCHAR(255),
	fanli_amount DECIMAL(12,2),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_recharge_visit_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	trade_id BIGINT,
	visit_time DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user_item (user_id, item_id),
	KEY idx_user_trade (user_id, trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.new_user_track_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	visit_time DATETIME NOT NULL,
	KEY idx_user_item (user_id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_00 (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_01 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_02 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_03 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_04 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_05 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_06 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_07 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_08 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_09 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_10 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_11 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_12 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_13 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_14 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_15 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_16 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_17 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_18 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_19 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_20 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_21 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_22 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_23 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_24 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_25 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_26 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_27 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_28 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_29 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_30 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_31 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_32 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_33 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_34 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_35 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_36 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_37 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_38 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_39 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_40 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_41 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_42 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_43 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_44 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_45 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_46 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_47 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_48 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_49 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_50 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_51 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_52 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_53 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_54 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_55 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_56 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_57 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_58 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_59 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_60 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_61 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_62 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_63 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_64 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_65 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_66 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_67 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_68 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_69 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_70 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_71 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_72 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_73 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_74 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_75 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_76 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_77 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_78 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_79 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_80 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_81 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_82 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_83 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_84 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_85 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_86 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_87 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_88 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_89 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS tf8.mobile_cart_90 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_91 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_92 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_93 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_94 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_95 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_96 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_97 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_98 LIKE tf8.mobile_cart_00; CREATE TABLE IF NOT EXISTS tf8.mobile_cart_99 LIKE tf8.mobile_cart_00;
CREATE TABLE IF NOT EXISTS core.black_fanli_user (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	reason VARCHAR(255),
	created DATETIME,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Item lists and curation. Sort scores of member entries, crawled Taoke seller items, seckill
-- items, item alarms, crawler storage (Juhuasuan items, banner shops, Alimama spider tasks), top sellers
-- and their authorisation queries, auction items, Taoke trade reports.
CREATE TABLE IF NOT EXISTS tf8.tfb_item_score (
	tfb_item_id BIGINT NOT NULL,
	tb_item_id BIGINT NOT NULL,
	mms_category_code BIGINT NOT NULL,
	sort DOUBLE NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	PRIMARY KEY (tfb_item_id, mms_category_code),
	KEY idx_category (mms_category_code)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.taoke_seller_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	seller_nick VARCHAR(64),
	price FLOAT NOT NULL DEFAULT 0,
	rate FLOAT NOT NULL DEFAULT 0,
	item_status INT NOT NULL DEFAULT 0,
	created DATETIME,
	modified DATETIME,
	UNIQUE KEY uk_item_id (item_id),
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.seckill_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tb_item_id BIGINT NOT NULL,
	title VARCHAR(255),
	url VARCHAR(512),
	shop_title VARCHAR(128),
	price FLOAT,
	real_price FLOAT,
	rate FLOAT,
	category_id INT,
	score DOUBLE NOT NULL DEFAULT 0,
	start_time DATETIME,
	end_time DATETIME,
	on_shelf_time DATETIME,
	off_shelf_time DATETIME,
	off_shelf_reason VARCHAR(255),
	created DATETIME,
	KEY idx_category_start (category_id, start_time),
	KEY idx_tb_item_id (tb_item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.item_alarm_info (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mms_item_id BIGINT NOT NULL,
	type INT NOT NULL,
	approve_by VARCHAR(64),
	record_date DATETIME NOT NULL,
	status INT NOT NULL DEFAULT 0,
	reply_count INT NOT NULL DEFAULT 0,
	alarm_count INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_item_date (mms_item_id, record_date),
	KEY idx_type (type, record_date)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_items (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	title VARCHAR(255),
	real_price FLOAT,
	price FLOAT,
	discount VARCHAR(16),
	type VARCHAR(32),
	created DATE NOT NULL,
	modified DATETIME,
	KEY idx_item_created (item_id, created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.ju_items_api (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	title VARCHAR(255),
	price FLOAT,
	real_price FLOAT,
	created DATE NOT NULL,
	KEY idx_item_created (item_id, created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.banner_shop (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(128) NOT NULL,
	url VARCHAR(512),
	status INT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_name (name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.task_spider_alimama_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	item_id BIGINT NOT NULL,
	created DATETIME NOT NULL,
	KEY idx_item_created (item_id, created)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.top_seller (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64) NOT NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.top_seller_auth_query_record (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seller_nick VARCHAR(64),
	authorized TINYINT NOT NULL DEFAULT 0,
	created DATETIME,
	KEY idx_seller_nick (seller_nick)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.auction_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	act_id BIGINT NOT NULL,
	item_id BIGINT NOT NULL,
	created DATETIME,
	KEY idx_act_item (act_id, item_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.taoke_trade_report (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	create_date DATETIME,
	item_title VARCHAR(255),
	item_id BIGINT NOT NULL,
	seller_nick VARCHAR(64),
	shop_title VARCHAR(128),
	item_num INT,
	trade_price DECIMAL(12,2),
	real_pay_fee DECIMAL(12,2),
	commission_rate VARCHAR(16),
	commission DECIMAL(12,2),
	tmall_commission_rate VARCHAR(16),
	tmall_commission DECIMAL(12,2),
	all_commission DECIMAL(12,2),
	status VARCHAR(32),
	parent_id VARCHAR(32) NOT NULL,
	modified DATETIME,
	KEY idx_item_parent (item_id, parent_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- mall banners. Mall rebates themselves are in tf8.mall_fanli. Site trade ids come from the 'tfbTradeId' sequence.
INSERT IGNORE INTO tf8.sequence (table_id) VALUES ('tfbTradeId');
CREATE TABLE IF NOT EXISTS tf8.mall (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	ads_id BIGINT NOT NULL,
	channel INT NOT NULL,
	mall_name VARCHAR(128),
	UNIQUE KEY uk_ads_channel (ads_id, channel)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.user_mall (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	code VARCHAR(64) NOT NULL,
	user_id BIGINT NOT NULL,
	ads_id BIGINT,
	client_type INT,
	page VARCHAR(255),
	visit_time DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_code (code),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dm_trade (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tfb_trade_id BIGINT,
	order_sn VARCHAR(64) NOT NULL,
	ads_id BIGINT NOT NULL,
	euid VARCHAR(64),
	status INT,
	orders_price DECIMAL(12,2),
	siter_commission DECIMAL(12,2),
	confirm_price DECIMAL(12,2),
	confirm_siter_commission DECIMAL(12,2),
	order_time DATETIME,
	confirm_time DATETIME,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	UNIQUE KEY uk_order_ads (order_sn, ads_id),
	KEY idx_tfb_trade (tfb_trade_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dm_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_sn VARCHAR(64) NOT NULL,
	ads_id BIGINT NOT NULL,
	goods_id VARCHAR(64) NOT NULL,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_order_ads (order_sn, ads_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.dm_trade_settlement (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_sn VARCHAR(64) NOT NULL,
	ads_id BIGINT NOT NULL,
	euid VARCHAR(64),
	status INT,
	orders_price DECIMAL(12,2),
	siter_commission DECIMAL(12,2),
	confirm_price DECIMAL(12,2),
	confirm_siter_commission DECIMAL(12,2),
	order_time DATETIME,
	confirm_time DATETIME,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_order_ads (order_sn, ads_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- bak_*: the values a settled (status A) order is reported with afterwards.
CREATE TABLE IF NOT EXISTS tf8.yqf_trade (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	tfb_trade_id BIGINT,
	unique_id VARCHAR(64) NOT NULL,
	order_no VARCHAR(64),
	action_id BIGINT,
	feed_back VARCHAR(64),
	status VARCHAR(8),
	commision DECIMAL(12,2),
	am DECIMAL(12,2),
	prod_count INT,
	prod_money DECIMAL(12,2),
	pre_total_money DECIMAL(12,2),
	order_time DATETIME,
	bak_status VARCHAR(8),
	bak_commision DECIMAL(12,2),
	bak_am DECIMAL(12,2),
	bak_prod_count INT,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	UNIQUE KEY uk_unique_id (unique_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.yqf_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	unique_id VARCHAR(64) NOT NULL,
	order_no VARCHAR(64),
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_unique_id (unique_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- JD union orders (status: the report's yn, 1 valid) and commissions, by JD order id.
CREATE TABLE IF NOT EXISTS tf8.jd_trade (
	trade_id BIGINT NOT NULL PRIMARY KEY,
	tfb_trade_id BIGINT,
	parent_id BIGINT,
	pop_id BIGINT,
	outer_code VARCHAR(64),
	order_time DATETIME,
	total_money DECIMAL(12,2),
	cos_price DECIMAL(12,2),
	commission DECIMAL(12,2),
	split_type INT,
	source_emt INT,
	status INT,
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.jd_trade_settlement (
	trade_id BIGINT NOT NULL PRIMARY KEY,
	tfb_trade_id BIGINT,
	pop_id BIGINT,
	outer_code VARCHAR(64),
	order_time DATETIME,
	total_money DECIMAL(12,2),
	cos_price DECIMAL(12,2),
	commision_fee DECIMAL(12,2),
	source_emt INT,
	is_first_order VARCHAR(8),
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.jd_trade_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	trade_id BIGINT NOT NULL,
	sku_id BIGINT NOT NULL,
	ware_id BIGINT,
	item_name VARCHAR(255),
	first_level BIGINT,
	second_level BIGINT,
	third_level BIGINT,
	quantity INT,
	num INT,
	return_num INT,
	total_price DECIMAL(12,2),
	cos_fee DECIMAL(12,2),
	ygcos_fee DECIMAL(12,2),
	commission_rate DECIMAL(10,4),
	sub_side_rate DECIMAL(10,4),
	subsidy_rate DECIMAL(10,4),
	KEY idx_trade_sku (trade_id, sku_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Users whose JD rebates are held for review (status 0 listed, 1 taken off).
CREATE TABLE IF NOT EXISTS tf8.jd_fanli_black_user (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	comment VARCHAR(255),
	status INT NOT NULL DEFAULT 0,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS core.user_b2c_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	user_id BIGINT NOT NULL,
	code VARCHAR(64) NOT NULL,
	client_type INT,
	visit_time DATETIME NOT NULL,
	KEY idx_code (code),
	KEY idx_user (user_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.shangzhuang_trade (
	order_id BIGINT NOT NULL PRIMARY KEY,
	tfb_trade_id BIGINT,
	order_status INT,
	outer_code VARCHAR(64),
	order_time DATETIME,
	product_price DECIMAL(12,2),
	actual_pay DECIMAL(12,2),
	created DATETIME DEFAULT CURRENT_TIMESTAMP
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.shangzhuang_trade_item (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	order_id BIGINT NOT NULL,
	product_id BIGINT NOT NULL,
	product_price DECIMAL(12,2),
	product_pay DECIMAL(12,2),
	quantity INT,
	KEY idx_order_product (order_id, product_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- Rates of a B2C mall's item (source: the mall id) from start_time until end_time (open when null):
-- mall_rate the mall's commission in percent, tfb_rate the share passed on to the user, scaled by 10000.
CREATE TABLE IF NOT EXISTS tf8.item_b2c (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	source VARCHAR(32) NOT NULL,
	item_id VARCHAR(64) NOT NULL,
	mall_rate FLOAT NOT NULL,
	tfb_rate INT NOT NULL,
	start_time DATETIME NOT NULL,
	end_time DATETIME,
	KEY idx_item (item_id, start_time)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mall_banner (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	position VARCHAR(64) NOT NULL,
	deleted TINYINT(1) NOT NULL DEFAULT 0,
	created DATETIME DEFAULT CURRENT_TIMESTAMP,
	KEY idx_position (position, deleted)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.mobile_page_detail (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	page_argument VARCHAR(64) NOT NULL,
	UNIQUE KEY uk_page_argument (page_argument)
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

-- Operations. Database alarms (an SQL check on a cron schedule, SMS to the staff of its
-- group), the SMS queue with its blacklist and marketing sends, stored scheduling jobs.
CREATE TABLE IF NOT EXISTS tf8.alarm_group (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	group_name VARCHAR(64) NOT NULL,
	UNIQUE KEY uk_group_name (group_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.alarm_group_employee (
	group_id BIGINT NOT NULL,
	employee_id INT NOT NULL,
	PRIMARY KEY (group_id, employee_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- db_type: the route the script runs on (log, core, ...); empty for the default database.
CREATE TABLE IF NOT EXISTS tf8.alarm (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	alarm_name VARCHAR(64) NOT NULL,
	group_id BIGINT,
	script TEXT,
	content VARCHAR(512),
	delayintervalsecond BIGINT,
	appoint_time DATETIME,
	db_type VARCHAR(16),
	time_cronexpression VARCHAR(64),
	KEY idx_alarm_group_id (group_id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
-- send_status: 0 waiting, 1 taken by a sender, 3 failed, 5 to send again, 20 delivered.
CREATE TABLE IF NOT EXISTS tf8.sms_log (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(32) NOT NULL,
	content VARCHAR(1024),
	var1 VARCHAR(255),
	var2 VARCHAR(255),
	var3 VARCHAR(255),
	send_status INT NOT NULL DEFAULT 0,
	send_priority INT,
	platform VARCHAR(32),
	batch VARCHAR(64),
	message_id VARCHAR(64),
	response_status INT,
	report_status VARCHAR(255),
	create_time DATETIME,
	KEY idx_sms_log_status (send_status, platform),
	KEY idx_sms_log_mobile (mobile),
	KEY idx_sms_log_message_id (message_id),
	KEY idx_sms_log_batch (batch)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sms_black (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	mobile VARCHAR(32) NOT NULL,
	reason VARCHAR(255),
	create_time DATETIME,
	KEY idx_sms_black_mobile (mobile)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.sms_marketing (
	id BIGINT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	appoint_time DATETIME,
	num BIGINT,
	message VARCHAR(1024),
	platform VARCHAR(32),
	create_time DATETIME
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
CREATE TABLE IF NOT EXISTS tf8.scheduling_job (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	project INT NOT NULL,
	job_name VARCHAR(64) NOT NULL,
	job_group VARCHAR(64),
	cron_expression VARCHAR(64),
	job_class VARCHAR(255),
	KEY idx_scheduling_job_project (project)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
