package com.cyrirex.manager;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.sql.DataSource;

import org.junit.After;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.pay.PayService;
import com.cyrirex.pay.Point;

/**
 * Rows of the payout tests (ids 2000000-2999999) and the clock hour the bill rules read.
 */
public abstract class PayoutTestBase extends ContextTestBase {

	/**
	 * Read once at class load, so restoreClock can undo any clockAt call.
	 */
	private static final TimeZone ZONE = TimeZone.getDefault();

	protected static JdbcTemplate db() {
		return new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	}

	/** A fresh member with the given Alipay account (null for none). */
	protected static void user(long id, String alipay) {
		// Deleting first lets the same id be set up again on every run.
		db().update("DELETE FROM mms_users WHERE id = ?", id);
		db().update("INSERT INTO mms_users (id, nick, taobao_nick, alipay, mobile) VALUES (?, ?, ?, ?, '13800000000')",
				id, "nick" + id, "tb" + id, alipay);
	}

	/** Drops the member's bills and app-action points. */
	protected static void clearBills(long userId) {
		db().update("DELETE FROM bill_detail WHERE user_id = ?", userId);
		db().update("DELETE FROM mobile_action_point WHERE user_id = ?", userId);
	}

	/** The bill of the type for the outer id among the bills of these tests' members. */
	protected static Map<String, Object> bill(String billType, long outerId1) {
		// The user range keeps other members' bills with the same outer id out; queryForMap throws
		// unless exactly one row matches.
		return db().queryForMap("SELECT * FROM bill_detail WHERE bill_type = ? AND outer_id_1 = ? AND user_id BETWEEN"
				+ " 2000000 AND 2999999", billType, outerId1);
	}

	/** What the payout client was asked to pay for the bill, or null. */
	protected static Point payout(String billType, Object billId) {
		for (Point point : PayoutTestBase.<PayService> bean("payClient").getPayouts()) {
			// The payout's biz number is the bill type followed by the bill id, e.g. "2" and
			// 2000211 give "22000211".
			if ((billType + billId).equals(point.getBizNo())) {
				return point;
			}
		}
		return null;
	}

	/** The first row of the query, waiting up to five seconds for work done off the caller's thread. */
	protected static Map<String, Object> awaitRow(String sql, Object... args) throws InterruptedException {
		// 50 tries 100 ms apart make the five seconds; null if the row never shows up.
		for (int i = 0; i < 50; i++) {
			List<Map<String, Object>> rows = db().queryForList(sql, args);
			if (!rows.isEmpty()) {
				return rows.get(0);
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** Sets the local clock to read the given hour of the day until the test ends. */
	protected static void clockAt(int hour) {
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("GMT")).get(Calendar.HOUR_OF_DAY);
		// Java's % can be negative, so 24 is added before the second %. For hour 9 at 14 UTC: (9 -
		// 14) % 24 = -5, then (-5 + 24) % 24 = 19, giving GMT+19. Only the hour is set; the
		// minutes still follow UTC.
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + ((hour - utcHour) % 24 + 24) % 24));
	}

	@After
	public void restoreClock() {
		// Runs after every test, so a zone moved by clockAt never reaches the next test.
		TimeZone.setDefault(ZONE);
	}
}
