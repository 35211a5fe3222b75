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
