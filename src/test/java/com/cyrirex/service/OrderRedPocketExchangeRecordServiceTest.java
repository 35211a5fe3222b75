/*
 * Runs the service's red pocket and New-Year order checks against the two databases and Redis that
 * the test context connects. Each test first deletes, then seeds, its own rows with ids beginning
 * 50007, so a rerun starts clean. It then asserts the status the service returns for each order
 * and user. Before each test, the service implementation's static end-of-claims dates are set by
 * reflection to one day from now, and the item cache is forced to reload. After each test both are
 * restored, and the refused-order tests restore the dates early themselves to reach the ended
 * case.
 */
package com.cyrirex.service;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.Date;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.DB12OrderExchangeStatus;
import com.cyrirex.common.OrderExchangeStatus;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.activity.db12.OrderRedPocketExchangeRecord;
import com.cyrirex.manager.OrderRedPocketExchangeRecordManager;
import com.cyrirex.utils.JedisUtil;

/**
 * The Double-12 red pocket check of an order and the New-Year order lottery. Both
 * campaigns ended long ago (fixed dates in the service), so each test moves the end of claims past
 * today; the order times stay inside the campaigns. An order number's last four digits carry the
 * owner's: ...5107 belongs to user ...0751.
 */
public class OrderRedPocketExchangeRecordServiceTest extends ContextTestBase {

	/**
	 * Order rows live in the misc database, while activities, records, users, points and bills
	 * live in the main one.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	private final JdbcTemplate misc = new JdbcTemplate(ContextTestBase.<DataSource> bean("miscDataSource"));
	private final OrderRedPocketExchangeRecordService service = bean("orderRedPocketExchangeRecordService");
	/**
	 * These hold the real end dates, kept by openClaims so that closeClaims can put them back.
	 */
	private Date db12End;
	private Date newYearEnd;

	@Before
	public void openClaims() throws Exception {
		// 86400000 ms is one day, so claims stay open for any test that starts within the next 24
		// hours.
		db12End = swapEnd("endTime", new Date(System.currentTimeMillis() + 86400000L));
		newYearEnd = swapEnd("NIANHUOJIE_PART2_END", new Date(System.currentTimeMillis() + 86400000L));
		// the activity item ids are cached for minutes: read them again
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void closeClaims() throws Exception {
		CacheContext.refreshFlag.set(false);
		swapEnd("endTime", db12End);
		swapEnd("NIANHUOJIE_PART2_END", newYearEnd);
	}

	/**
	 * This works only on static fields, since get and set pass null for the instance. It returns
	 * the value it replaced so the caller can restore it.
	 */
	private static Date swapEnd(String name, Date end) throws Exception {
		Field field = OrderRedPocketExchangeRecordServiceImpl.class.getDeclaredField(name);
		field.setAccessible(true);
		Date old = (Date) field.get(null);
		field.set(null, end);
		return old;
	}

	private void orders(String... rows) {
		for (String row : rows) {
			// The limit of 3 keeps the date and time in one field: "5000705107 5000711 2015-12-05
			// 10:00:00" gives order 5000705107, item 5000711 and "2015-12-05 10:00:00".
			String[] f = row.split(" ", 3);
			// Deleting first lets a test rerun without a duplicate order row.
			misc.update("DELETE FROM mms_item_order_detail WHERE order_no = ?", f[0]);
			misc.update("INSERT INTO mms_item_order_detail (order_no, item_id, order_create_time) VALUES (?, ?, ?)", f[0],
					Long.valueOf(f[1]), f[2]);
		}
	}

	private void db12Page() {
		// Rows are removed both by id and by code, so a leftover under either key cannot clash
		// with the inserts below.
		tf8.update("DELETE FROM activity WHERE id = 5000701 OR act_code = '2015db12'");
		tf8.update("DELETE FROM activity_page_group WHERE id = 5000702 OR code = '2015db12_tuijian'");
		tf8.update("DELETE FROM activity_page_item WHERE act_id = 5000701");
		tf8.update("INSERT INTO activity (id, act_code, start_time, end_time) VALUES (5000701, '2015db12', '2015-12-01', '2015-12-13')");
		tf8.update("INSERT INTO activity_page_group (id, act_id, sub_act_id, code, name) VALUES (5000702, 5000701, 0, '2015db12_tuijian', '推荐')");
		// Item 5000711 is the only recommended item on the page, so the 5000712 used below is not
		// on it.
		tf8.update("INSERT INTO activity_page_item (act_id, page_group_id, page_item_id) VALUES (5000701, 5000702, 5000711)");
	}

	@Test
	public void db12PocketClaimedOnce() {
		db12Page();
		tf8.update("DELETE FROM order_red_pocket_exchange_record WHERE user_id = 5000751");
		orders("5000705107 5000711 2015-12-05 10:00:00");
		OrderRedPocketExchangeRecordManager records = bean("orderRedPocketExchangeRecordManager");

		// The check itself stores no record. The save below is what makes the second check report
		// the pocket as already taken.
		assertEquals(DB12OrderExchangeStatus.SUCCESS, service.checkOrderForExchangeRedPocket(5000705107L, 5000751L));
		OrderRedPocketExchangeRecord record = new OrderRedPocketExchangeRecord();
		record.setOrderNo(5000705107L);
		record.setUserId(5000751L);
		records.saveOrderRedPocketExchangeRecord(record);
		assertEquals(DB12OrderExchangeStatus.ALREADY_ACQUIRE, service.checkOrderForExchangeRedPocket(5000705107L, 5000751L));
		assertEquals(1, records.countOrderRedPocketExchangeRecordByUserId(5000751L));
	}

	@Test
	public void db12OrdersRefused() throws Exception {
		db12Page();
		orders("5000715107 5000711 2015-12-05 10:00:00", "5000725107 5000712 2015-12-05 10:00:00",
				"5000735107 5000711 2015-11-30 10:00:00");
		// Removing this order leaves it unknown to the service.
		misc.update("DELETE FROM mms_item_order_detail WHERE order_no = '5000745107'");

		// Order ...5107 belongs to 5000751, so asking as 5000752 is refused.
		assertEquals(DB12OrderExchangeStatus.OWNER_ERROR, service.checkOrderForExchangeRedPocket(5000715107L, 5000752L));
		assertEquals("not a recommended item", DB12OrderExchangeStatus.ORDER_ERROR, service.checkOrderForExchangeRedPocket(5000725107L, 5000751L));
		assertEquals("before the campaign", DB12OrderExchangeStatus.ORDER_ERROR, service.checkOrderForExchangeRedPocket(5000735107L, 5000751L));
		assertEquals("unknown order", DB12OrderExchangeStatus.ORDER_ERROR, service.checkOrderForExchangeRedPocket(5000745107L, 5000751L));
		// With the real, past end put back, the same otherwise valid order of 5000751 is refused
		// as ended.
		swapEnd("endTime", db12End);
		assertEquals(DB12OrderExchangeStatus.ACTIVITY_END, service.checkOrderForExchangeRedPocket(5000715107L, 5000751L));
	}

	private void newYearItems() {
		tf8.update("DELETE FROM sub_activity WHERE id = 5000761 OR code = 'nianhuojie_leimu'");
		tf8.update("DELETE FROM activity_page_group WHERE id = 5000762");
		tf8.update("DELETE FROM activity_page_item WHERE act_id = 5000760");
		tf8.update("INSERT INTO sub_activity (id, act_id, code, name) VALUES (5000761, 5000760, 'nianhuojie_leimu', '年货节类目商品')");
		tf8.update("INSERT INTO activity_page_group (id, act_id, sub_act_id, code, name) VALUES (5000762, 5000760, 5000761, 'a2-nianhuo', 'a2')");
		tf8.update("INSERT INTO activity_page_item (act_id, page_group_id, page_item_id) VALUES (5000760, 5000762, 5000771)");
		tf8.update("DELETE FROM mobile_action_point WHERE user_id IN (5000751, 5000752, 5000753)");
		tf8.update("DELETE FROM bill_detail WHERE user_id IN (5000751, 5000752, 5000753)");
		tf8.update("DELETE FROM mms_users WHERE id IN (5000751, 5000752, 5000753)");
		tf8.update("DELETE FROM user_tfb_level WHERE user_id IN (5000751, 5000752, 5000753)");
		tf8.update("INSERT INTO mms_users (id, nick) VALUES (5000751, 'a2-level1'), (5000752, 'a2-new'), (5000753, 'a2-busy')");
		// Users 5000751 and 5000753 get level 1, and 5000752 gets no level row.
		tf8.update("INSERT INTO user_tfb_level (user_id, level) VALUES (5000751, 1), (5000753, 1)");
		JedisUtil jedis = bean("jedisUtil");
		// This clears today's draw list of each of the three users. It is the same key that
		// newYearOrdersRefused fills to reach the daily limit.
		for (long user = 5000751L; user <= 5000753L; user++) {
			jedis.del(("Nianhuojie_" + Tf8DateUtils.getFormatForDay(new Date()) + "_" + user).getBytes());
		}
	}

	@Test
	public void newYearOrderDrawnOnce() {
		newYearItems();
		orders("5000755107 5000771 2016-01-08 10:00:00", "5000755207 5000771 2016-01-08 10:00:00");

		// a member above the lowest level wins the first draws; a new member with no Alipay cannot win
		assertEquals(OrderExchangeStatus.SUCCESS, service.checkOrderForExchangeNianhuojie(5000755107L, 5000751L, null));
		assertEquals(OrderExchangeStatus.ALREADY_WIN, service.checkOrderForExchangeNianhuojie(5000755107L, 5000751L, null));
		// The win leaves one point row of 100 for the order with pay_status 0, plus one bill row
		// of type 2.
		assertEquals(Integer.valueOf(100), tf8.queryForObject("SELECT point FROM mobile_action_point WHERE user_id = 5000751"
				+ " AND source_id = 5000755107 AND pay_status = 0", Integer.class));
		assertEquals(Integer.valueOf(1), tf8.queryForObject("SELECT COUNT(*) FROM bill_detail WHERE user_id = 5000751"
				+ " AND bill_type = '2'", Integer.class));
		// Order ...5207 belongs to 5000752, who draws once and loses, and a second draw reports
		// the loss.
		assertEquals(OrderExchangeStatus.FAULT, service.checkOrderForExchangeNianhuojie(5000755207L, 5000752L, null));
		assertEquals(OrderExchangeStatus.ALREADY_LOST, service.checkOrderForExchangeNianhuojie(5000755207L, 5000752L, null));
	}

	@Test
	public void newYearOrdersRefused() throws Exception {
		newYearItems();
		orders("5000765307 5000771 2016-01-08 10:00:00", "5000775307 5000772 2016-01-08 10:00:00",
				"5000785307 5000771 2016-01-15 10:00:00");
		JedisUtil jedis = bean("jedisUtil");
		String today = "Nianhuojie_" + Tf8DateUtils.getFormatForDay(new Date()) + "_5000753";

		assertEquals(OrderExchangeStatus.OWNER_ERROR, service.checkOrderForExchangeNianhuojie(5000765307L, 5000751L, null));
		// Item 5000772 is not in the seeded group.
		assertEquals(OrderExchangeStatus.ITEM_ERROR, service.checkOrderForExchangeNianhuojie(5000775307L, 5000753L, null));
		assertEquals("between the two parts", OrderExchangeStatus.NOT_ACTIVITY_TIME,
				service.checkOrderForExchangeNianhuojie(5000785307L, 5000753L, null));
		// Ten entries in today's list for 5000753 make the next draw refused.
		for (int i = 0; i < 10; i++) {
			jedis.rpush(today, "tried");
		}
		assertEquals("ten draws a day", OrderExchangeStatus.TIME_LIMIT, service.checkOrderForExchangeNianhuojie(5000765307L, 5000753L, null));
		// None of the refused draws awarded points.
		assertEquals(Integer.valueOf(0), tf8.queryForObject("SELECT COUNT(*) FROM mobile_action_point WHERE user_id = 5000753", Integer.class));
		swapEnd("NIANHUOJIE_PART2_END", newYearEnd);
		assertEquals(OrderExchangeStatus.ACTIVITY_END, service.checkOrderForExchangeNianhuojie(5000765307L, 5000753L, null));
	}
}
