/*
 * Checks three seller-app managers against rows written straight into the database.
 * SellerPushManager sends one message to every registered device of a shop and logs it.
 * SellerReportManager turns app logs, report records, devices and messages into per-day counts
 * over a date range. SellerLogManager returns a seller's log newest first. Each test deletes the
 * rows of its own shop or seller id before inserting, and the sent pushes are read back from the
 * AppPushClient bean.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.SellerLog;
import com.cyrirex.push.AppPushClient;

/**
 * The seller app: a message pushed to the shop's devices, the app report per day, the seller's
 * log.
 */
public class SellerAppTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	/**
	 * Registers a device row; every caller here builds product_id from the shop id, an underscore
	 * and the platform.
	 */
	private void device(String productId, String version, String token, String created) {
		tf8.update("INSERT INTO mobile_device (product_id, product_version, device_token, created) VALUES (?, ?, ?, ?)",
				productId, version, token, created);
	}

	@Test
	public void pushToEveryDeviceOfTheShop() throws Exception {
		tf8.update("DELETE FROM apple_push_log WHERE message_id IN (SELECT id FROM apple_message WHERE created_by = '8000002')");
		tf8.update("DELETE FROM apple_message WHERE created_by = '8000002'");
		// The backslash escapes the underscore so that LIKE matches it literally instead of as any
		// single character.
		tf8.update("DELETE FROM mobile_device WHERE product_id LIKE '8000002\\_%'");
		tf8.update("DELETE FROM mobile_push_config WHERE shop_id = '8000002'");
		tf8.update("INSERT INTO mobile_push_config VALUES ('8000002', '/certs/8000002.p12', 'pw', 'key2', 'secret2')");
		for (int i = 1; i <= 3; i++) {
			device("8000002_IPhone", "IPhone_1.0", "ios-" + i, "2014-06-01 10:00:00");
		}
		device("8000002_Android", "Android_1.0", "and-1", "2014-06-01 10:00:00");
		device("8000002_Android", "Android_1.0", "and-2", "2014-06-01 10:00:00");

		SellerPushManager sellerPushManager = bean("sellerPushManager");
		sellerPushManager.pushMessage("sale today", "8000002 shop", new String[] { "IPhone", "Android" }, "8000002");

		long messageId = tf8.queryForLong("SELECT id FROM apple_message WHERE created_by = '8000002' AND message = 'sale today'");
		List<String> sent = new ArrayList<String>();
		for (AppPushClient.Push push : ContextTestBase.<AppPushClient> bean("appPushClient").getPushes()) {
			// Only pushes for this message's id are collected, so pushes the client holds for
			// other messages don't count.
			if (push.getMessageId() == messageId) {
				assertEquals("sale today", push.getMessage());
				sent.add(push.getPlatform() + ":" + push.getDeviceToken());
			}
		}
		Collections.sort(sent);
		// Sorted so the check doesn't depend on send order: all three iPhone tokens go out as
		// apple and both Android tokens as android.
		assertEquals("[android:and-1, android:and-2, apple:ios-1, apple:ios-2, apple:ios-3]", sent.toString());
		// Only the three apple pushes leave rows in apple_push_log.
		assertEquals(3, tf8.queryForInt("SELECT COUNT(*) FROM apple_push_log WHERE message_id = ?", messageId));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void reportPerDay() throws Exception {
		tf8.update("DELETE FROM app_log WHERE product_id LIKE '8000003%'");
		tf8.update("DELETE FROM seller_report_record WHERE product_id LIKE '8000003%'");
		tf8.update("DELETE FROM mobile_device WHERE product_id LIKE '8000003%'");
		tf8.update("DELETE FROM apple_message WHERE created_by = '8000003'");
		// App logs over three days. The downs at 09:00 and 23:59 on the first day both count,
		// giving 2, while the one at midnight of the third day is past an end date of the second
		// day.
		String[][] logs = { { "down", "d1", "2014-06-01 09:00:00" }, { "down", "d2", "2014-06-01 23:59:00" },
				{ "pv", "d1", "2014-06-01 09:00:00" }, { "pv", "d1", "2014-06-01 09:05:00" }, { "pv", "d2", "2014-06-01 10:00:00" },
				{ "item", "d1", "2014-06-02 08:00:00" }, { "down", "d3", "2014-06-03 00:00:00" } };
		for (String[] log : logs) {
			tf8.update("INSERT INTO app_log (type, product_id, product_version, device_id, created) VALUES (?, '8000003_IPhone', 'IPhone_1.0', ?, ?)",
					log[0], log[1], log[2]);
		}
		String[][] records = { { "visit", "2014-06-01 09:00:00" }, { "visit", "2014-06-01 11:00:00" }, { "ernie", "2014-06-02 12:00:00" },
				{ "user", "2014-05-31 12:00:00" } };
		for (String[] record : records) {
			tf8.update("INSERT INTO seller_report_record (type, product_id, product_version, created) VALUES (?, '8000003_IPhone', 'IPhone_1.0', ?)",
					record[0], record[1]);
		}
		device("8000003_IPhone", "IPhone_1.0", "t1", "2014-06-01 09:00:00");
		device("8000003_IPhone", "IPhone_1.0", "t2", "2014-06-02 09:00:00");
		device("8000003_Android", "Android_1.0", "t3", "2014-06-02 09:00:00");
		tf8.update("INSERT INTO apple_message (created_by, message, created) VALUES ('8000003', 'hi', '2014-06-02 10:00:00')");

		SellerReportManager sellerReportManager = bean("sellerReportManager");
		Map<String, Object> report = sellerReportManager.getReportData("2014-06-01", "2014-06-02", "8000003", null);
		assertEquals("{2014-06-01=2}", report.get("downMap").toString());
		assertEquals("{2014-06-01=3}", report.get("pvMap").toString());
		// pv counts all three views on the first day, while uv counts only the distinct devices d1
		// and d2.
		assertEquals("{2014-06-01=2}", report.get("uvMap").toString());
		assertEquals("{2014-06-02=1}", report.get("itemMap").toString());
		assertEquals("{2014-06-01=2}", report.get("visitMap").toString());
		assertEquals("{2014-06-02=1}", report.get("ernieMap").toString());
		assertEquals("{2014-06-02=1}", report.get("messageMap").toString());
		assertTrue(((Map<String, String>) report.get("userMap")).isEmpty());
		// The device counts come from the shop's devices: t1 and t2 are iPhones, giving 2, and t3
		// is Android, giving 1.
		assertEquals(2, report.get("ios"));
		assertEquals(1, report.get("android"));
	}

	@Test
	public void newestSellerLogsFirst() {
		tf8.update("DELETE FROM seller_log WHERE seller_id = 8000004");
		SellerLogManager sellerLogManager = bean("sellerLogManager");
		// Keeps the id returned by the last addSellerLog, which the newest entry must carry.
		long last = 0;
		for (String content : new String[] { "login", "edit home page", "push" }) {
			SellerLog log = new SellerLog();
			log.setSellerId(8000004L);
			log.setContent(content);
			last = sellerLogManager.addSellerLog(log);
		}
		// Asking for 2 of the 3 entries returns the two newest, newest first.
		List<SellerLog> logs = sellerLogManager.getLogBySellerIdAndSize(8000004L, 2);
		assertEquals(2, logs.size());
		assertEquals("push", logs.get(0).getContent());
		assertEquals(last, logs.get(0).getId().longValue());
		assertEquals("edit home page", logs.get(1).getContent());
	}
}
