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
-- Item module: sellers as the spider found them (shop_type holds the SellerType name) and its queue.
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
