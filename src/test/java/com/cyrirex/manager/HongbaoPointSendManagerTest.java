/*
 * Drives the red-packet managers against packet records whose times are set relative to now. A
 * packet is locked to a rebate order, which sets status 100 and the trade id, then paid, which
 * sets status 1 and writes an action-point row and a bill pointing back at it. The matching test
 * lays out records that each fail one rule and checks which one findHongbaoRecordToLock picks as
 * records are used up. The last test checks that paying one trade can take a packet locked to
 * another trade, which then locks, or later releases, the next one.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.fanli.domain.Fanli;

/**
 * Red packets of rebate orders: the packet an order locks, then pays as app-action points with a
 * bill. User 9000001, packets of groups 9000001-9000002, trades 9000101-9000199.
 */
public class HongbaoPointSendManagerTest extends ContextTestBase {

	/**
	 * The one member all rows belong to; clean() removes and reinserts its user row.
	 */
	private static final long USER = 9000001L;

	private JdbcTemplate jdbc;
	private HongbaoPointSendManager sendManager;
	private HongbaoMatchManager matchManager;

	/**
	 * Deletes the user's points, bills, packet records, privilege records, orders and clicks plus
	 * both packet groups, then inserts the user, one group with its bill message and two packets
	 * worth 2.50 and 5.00, so each test starts from the same rows.
	 */
	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		sendManager = bean("hongbaoPointSendManager");
		matchManager = bean("hongbaoMatchManager");
		jdbc.update("DELETE FROM tf8.mobile_action_point WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM tf8.bill_detail WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM tf8.hongbao_user_record WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM tf8.new_user_privilege_record WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM mms.mms_fanli WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM core.user_item_01 WHERE user_id = ?", USER);
		jdbc.update("DELETE FROM tf8.mms_users WHERE id = ?", USER);
		jdbc.update("DELETE FROM tf8.hongbao WHERE group_id BETWEEN 9000001 AND 9000002");
		jdbc.update("DELETE FROM tf8.hongbao_group WHERE id BETWEEN 9000001 AND 9000002");
		jdbc.update("INSERT INTO tf8.mms_users (id, nick, alipay) VALUES (?, 'r9-buyer', 'r9@example.com')", USER);
		jdbc.update("INSERT INTO tf8.hongbao_group (id, bill_msg) VALUES (9000001, 'r9 group packet')");
		jdbc.update("INSERT INTO tf8.hongbao (id, group_id, amount) VALUES (9000001, 9000001, 2.50), (9000002, 9000001, 5.00)");
	}

	@Test
	public void locksTheBestPacketThenPaysItAsPointsWithABill() {
		long packet = packet(9000001L, 1, -48, 48, 50F, 2.5F, "PT", 0, null);
		Fanli fanli = fanli(9000101L, 100F);

		assertEquals(Long.valueOf(packet), sendManager.lockLotteryPocket(fanli).getId());
		// Locking sets status 100 and stores the order's trade id on the record.
		assertEquals(100, status(packet));
		assertEquals(9000101L, record(packet).get("trade_id"));

		assertEquals(Long.valueOf(packet), sendManager.sendLotteryPocketPoint(fanli).getId());
		assertEquals(1, status(packet));
		Map<String, Object> point = jdbc.queryForMap("SELECT * FROM tf8.mobile_action_point WHERE user_id = ?", USER);
		// The points are the amount times 100, so 2.5 gives 250, and the source type is the
		// record's own 'r9' after POCKET_.
		assertEquals(250, ((Number) point.get("point")).intValue());
		assertEquals("POCKET_r9", point.get("source_type"));
		assertEquals(packet, ((Number) point.get("source_id")).longValue());
		Map<String, Object> bill = jdbc.queryForMap("SELECT * FROM tf8.bill_detail WHERE user_id = ?", USER);
		// The bill links to the point row by its id and to the order by its trade id; with no memo
		// on the record, its message is the group's bill message.
		assertEquals(((Number) point.get("id")).longValue(), ((Number) bill.get("outer_id_1")).longValue());
		assertEquals(9000101L, ((Number) bill.get("outer_id_2")).longValue());
		assertEquals(2.5, ((Number) bill.get("amount")).doubleValue(), 0.001);
		assertEquals("r9 group packet", bill.get("message"));
	}

	@Test
	public void picksTheBiggestFittingPacketInItsWindowAndAtItsMinimumPay() {
		packet(9000002L, 1, -48, -2, 0F, 5F, "PT", 0, null); // ended before payment
		packet(9000002L, 1, -48, 48, 100.01F, 5F, "PT", 0, null); // minimum pay not reached
		packet(9000002L, 1, -48, 48, 0F, 5F, "GF", 0, null); // high-rebate orders only
		long app = packet(9000002L, 1, -48, 48, 0F, 5F, "PT", 1, null); // app orders only
		packet(9000002L, 0, -1, 48, 0F, 5F, "PT", 0, null); // by create time, which is before its start
		long small = packet(9000001L, 1, -48, 48, 100F, 2.5F, "PT", 2, null);
		long laterEnd = packet(9000002L, 1, -48, 72, 10F, 5F, "PT", 0, null);
		long earlierEnd = packet(9000002L, 1, -48, 48, 10F, 5F, "PT", 0, null);

		// The two records worth 5 that pass every rule differ only in end time, and the one ending
		// at +48 hours wins over the one at +72.
		assertEquals(Long.valueOf(earlierEnd), matchManager.findHongbaoRecordToLock(fanli(9000102L, 100F)).getId());
		// Status 1 takes both out of the running; the best left is the 2.5 packet, whose minimum
		// pay of 100 equals the order's pay and so still fits.
		jdbc.update("UPDATE tf8.hongbao_user_record SET status = 1 WHERE id IN (?, ?)", earlierEnd, laterEnd);
		assertEquals(Long.valueOf(small), matchManager.findHongbaoRecordToLock(fanli(9000102L, 100F)).getId());
		// no page: a click on the item within a day of the order makes it an app order
		Fanli clicked = fanli(9000102L, 100F);
		// With no page the order's source is judged by clicks; the click 20 hours ago falls within
		// a day of the order, so the app-only packet worth 5 now wins over the 2.5 one.
		clicked.setPage(null);
		jdbc.update("INSERT INTO core.user_item_01 (code, user_id, item_id, visit_time) VALUES ('r9', ?, 9000201, ?)", USER,
				hours(-20));
		assertEquals(Long.valueOf(app), matchManager.findHongbaoRecordToLock(clicked).getId());

		Fanli refunded = fanli(9000103L, 100F);
		refunded.setStatus(61L);
		// Status 61 and a pay of 0 both leave no packet to lock.
		assertNull(matchManager.findHongbaoRecordToLock(refunded));
		assertNull(matchManager.findHongbaoRecordToLock(fanli(9000104L, 0F)));
		// the order that used the new-user privilege gets no packet
		jdbc.update("INSERT INTO tf8.new_user_privilege_record (user_id, item_id_list, end_time, trade_id)"
				+ " VALUES (?, '9000201', NOW(), 9000105)", USER);
		assertNull(matchManager.findHongbaoRecordToSend(fanli(9000105L, 100F)));
	}

	@Test
	public void aPacketLockedToOneTradeAndWonByAnotherIsPaidThereAndTheFirstLocksTheNext() {
		long big = packet(9000002L, 1, -48, 48, 10F, 5F, "PT", 0, "r9 big packet");
		long small = packet(9000001L, 1, -48, 48, 10F, 2.5F, "PT", 0, null);
		Fanli first = fanli(9000106L, 100F);
		// A stored order row for the first trade, with the same item, pay and times as its Fanli
		// and a mobile page.
		jdbc.update("INSERT INTO mms.mms_fanli (trade_id, user_id, status, item_id, real_pay_fee, trade_create_time,"
				+ " payment_time, page) VALUES (?, ?, 0, 9000201, 100, ?, ?, 'mobile_item')", first.getTradeId(), USER,
				first.getTradeCreateTime(), first.getPaymentTime());
		assertEquals(Long.valueOf(big), sendManager.lockLotteryPocket(first).getId());

		// The second trade has no lock yet is paid with the big packet locked to the first; the
		// first trade moves to the small packet, now locked to 9000106, and the bill takes the
		// record's memo as its message.
		assertEquals(Long.valueOf(big), sendManager.sendLotteryPocketPoint(fanli(9000107L, 100F)).getId());
		assertEquals(1, status(big));
		assertEquals(9000107L, record(big).get("trade_id"));
		assertEquals(100, status(small));
		assertEquals(9000106L, record(small).get("trade_id"));
		assertEquals("r9 big packet", jdbc.queryForObject("SELECT message FROM tf8.bill_detail WHERE user_id = ?",
				String.class, USER));

		// a better packet given since: the first trade is paid with it and gives its lock back
		long bigger = packet(9000002L, 1, -48, 48, 10F, 5F, "PT", 0, null);
		// The newer packet worth 5 outranks the 2.5 one the first trade held, so that one returns
		// to status 0 with its trade id cleared.
		assertEquals(Long.valueOf(bigger), sendManager.sendLotteryPocketPoint(first).getId());
		assertEquals(1, status(bigger));
		assertEquals(0, status(small));
		assertNull(record(small).get("trade_id"));
	}

	/**
	 * Inserts an unused record (status 0) of group 9000001 for the user, with start and end offset
	 * by the given hours from now, and returns the table's highest id as the id of the row just
	 * inserted.
	 */
	private long packet(long hbId, int useType, int startHours, int endHours, float minPay, float amount,
			String fanliType, int tradeSource, String memo) {
		jdbc.update("INSERT INTO tf8.hongbao_user_record (hb_id, group_id, user_id, status, start_time, end_time, use_type,"
				+ " real_pay, hb_amount, fanli_type, trade_source, source_type, memo) VALUES (?, 9000001, ?, 0, ?, ?, ?, ?, ?,"
				+ " ?, ?, 'r9', ?)", hbId, USER, hours(startHours), hours(endHours), useType, minPay, amount, fanliType,
				tradeSource, memo);
		return jdbc.queryForObject("SELECT MAX(id) FROM tf8.hongbao_user_record", Long.class);
	}

	/**
	 * An order of the user for item 9000201, status 0, created two hours ago and paid one hour ago
	 * from the PC item page; packets are judged against those two times.
	 */
	private Fanli fanli(long tradeId, float realPayFee) {
		Fanli fanli = new Fanli();
		fanli.setUserId(String.valueOf(USER));
		fanli.setTradeId(tradeId);
		fanli.setItemId(9000201L);
		fanli.setStatus(0L);
		fanli.setRealPayFee(realPayFee);
		fanli.setTradeCreateTime(hours(-2));
		fanli.setPaymentTime(hours(-1));
		fanli.setPage("pc_item");
		return fanli;
	}

	private Map<String, Object> record(long id) {
		return jdbc.queryForMap("SELECT * FROM tf8.hongbao_user_record WHERE id = ?", id);
	}

	private int status(long id) {
		// Read through Number, since the boxed type of the column value comes from the JDBC
		// driver.
		return ((Number) record(id).get("status")).intValue();
	}

	private static Date hours(int hours) {
		// Cuts the current time to whole seconds, then adds the offset; the L makes the product
		// long, so hours(-48) subtracts 172,800,000 ms.
		return new Date(System.currentTimeMillis() / 1000 * 1000 + hours * 3600000L);
	}
}
