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
