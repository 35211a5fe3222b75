/*
 * Runs reported trades through TradeManager.addTrades and checks the rebate rows it writes to
 * mms.mms_fanli and related tables. Each test seeds users, clicks in core.user_item_12 and side
 * rows through the TradeTestSupport helpers, which empty the test id range before every test. It
 * then imports trades and reads the results back with SQL. The rules covered are which member a
 * trade is credited to, how the amount is computed, the daily compensation caps, refunds and
 * refund debts, and a trade reported a second time.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.Trade;

/**
 * The rules a rebate import rests on: who the order belongs to, the amount, the daily
 * compensation caps, refunds and deductions, and a repeated report.
 */
public class TradeRebateRulesTest extends TradeTestSupport {

	@Test
	public void matchesTheUserByParentOrderMasterCodeAndFlagsAnotherClicker() throws Exception {
		user(1003412L, "buyer1");
		user(1013412L, "buyer2");
		click("abcd00000012", 1003412L, 1000001L, 500, 7000, 1, "s1");
		click("abcf00000012", 1003412L, 1000003L, 500, 7000, 1, "other");
		// The order track ties trade 1021234 to buyer2, and that trade goes to buyer2 even though
		// its click code belongs to buyer1.
		OrderTrack track = new OrderTrack();
		track.setTradeId(1021234L);
		track.setUserId(1013412L);
		track.setItemId(1000001L);
		((OrderTrackManager) bean("orderTrackManager")).insertOrderTrack(track);
		// A master code generated for buyer1 credits trade 1031234 to buyer1, though no click row
		// carries that code.
		String masterCode = ((OuterCodeManager) bean("outerCodeManager")).generateHexOuterCodeForMaster(1003412L);

		tradeManager.addTrades(Arrays.asList(trade(1021234L, 1000001L, "abcd00000012", 100F, 5F),
				trade(1031234L, 1000001L, masterCode, 100F, 5F), trade(1041234L, 1000003L, "abcf00000012", 100F, 5F)));

		assertEquals(1013412L, ((Number) fanli(1021234L).get("user_id")).longValue());
		assertEquals(1003412L, ((Number) fanli(1031234L).get("user_id")).longValue());
		// The click on item 1000003 carries the nick "other" rather than the trade's seller "s1",
		// and that trade ends with status 52.
		assertEquals(52, ((Number) fanli(1041234L).get("status")).intValue());
	}

	@Test
	public void paysTheRecordedClickRateOrTheHighRebateEntry() throws Exception {
		user(1003412L, "buyer1");
		click("abcd00000012", 1003412L, 1000001L, 1000, 7000, 1, "s1");
		click("abce00000012", 1003412L, 1000002L, 1000, 7000, 1, "s1");
		// Item 1000002 gets an entry valid from yesterday to tomorrow, with rate 6.00 and tfb_rate
		// 8000, above the click's own 7000.
		jdbc.update("INSERT INTO tf8.mms_items (tb_item_id, corporate_type, rate, tfb_rate, start_time, end_time)"
				+ " VALUES (1000002, '线下结算', 6.00, 8000, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		// Cleared so that the count below reflects only this import.
		jdbc.update("DELETE FROM tf8.offline_balance_matched_order WHERE trade_id = 1011234");

		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "abcd00000012", 100F, 5F),
				trade(1011234L, 1000002L, "abce00000012", 100F, 5F)));

		// The expected values equal fee × rate × share. For the plain click that is 100 × 10%
		// (tk_rate 1000) × 0.7 (tfb_rate 7000) = 7.0. For the entry it is 100 × 6.00% × 0.8 = 4.8.
		assertEquals(7.0, amount(1001234L), 0.001);
		assertEquals(4.8, amount(1011234L), 0.001);
		assertEquals(1, count("SELECT COUNT(*) FROM tf8.offline_balance_matched_order WHERE trade_id = 1011234"));
	}

	@Test
	public void compensatesTheClickAmountWithinTheDailyCaps() throws Exception {
		user(1003412L, "buyer1");
		user(1013412L, "buyer2");
		click("abcd00000012", 1003412L, 1000001L, 1000, 7000, 3, "s1");
		click("abce00000012", 1013412L, 1000001L, 1000, 7000, 3, "s1");
		jdbc.update("DELETE FROM tf8.fanli_parameter WHERE para_type = 'FLCAL-ADJ'");
		// The adjustment parameter is reset to one row dated today; the updates below change only
		// its adj_daily and adj_date columns.
		jdbc.update("INSERT INTO tf8.fanli_parameter VALUES ('FLCAL-ADJ', 100, 0, 5, CURDATE())");

		// click 7.00 above the report's 3.50: the first is topped up, the user's second passes the user cap
		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "abcd00000012", 100F, 5F),
				trade(1011234L, 1000001L, "abcd00000012", 100F, 5F)));
		// With adj_daily raised to 98, the third trade, which belongs to the other user, is not
		// topped up and stays at 3.5.
		jdbc.update("UPDATE tf8.fanli_parameter SET adj_daily = 98");
		tradeManager.addTrades(Arrays.asList(trade(1021234L, 1000001L, "abce00000012", 100F, 5F)));
		// Once the date is yesterday, the fourth trade is topped up to 7.0, and adj_daily ends at
		// 3.5, the one new compensation.
		jdbc.update("UPDATE tf8.fanli_parameter SET adj_daily = 99, adj_date = CURDATE() - INTERVAL 1 DAY");
		tradeManager.addTrades(Arrays.asList(trade(1031234L, 1000001L, "abce00000012", 100F, 5F)));

		assertEquals(7.0, amount(1001234L), 0.001);
		assertEquals(3.5, amount(1011234L), 0.001);
		assertEquals(3.5, amount(1021234L), 0.001);
		assertEquals(7.0, amount(1031234L), 0.001);
		// The two compensation rows of 3.5 belong to the first and fourth trades.
		assertEquals(2, count("SELECT COUNT(*) FROM tf8.fanli_compensate WHERE amount = 3.5 AND trade_id" + IN_RANGE));
		assertEquals(3.5, jdbc.queryForObject("SELECT adj_daily FROM tf8.fanli_parameter", Double.class), 0.001);
	}

	@Test
	public void takesRefundsAndRefundDebtsFromTheRebate() throws Exception {
		user(1003412L, "buyer1");
		user(1013412L, "buyer2");
		user(1023412L, "buyer3");
		for (long userId : new long[] { 1003412L, 1013412L, 1023412L }) {
			// The code is built from the user id: 1003412 % 1000000 = 3412 gives "code341212", and
			// the other users give "code1341212" and "code2341212".
			click("code" + userId % 1000000 + "12", userId, 1000001L, 500, 7000, 1, "s1");
		}
		// Refunds: 30 of trade 1001234 succeeded, all 100 of trade 1011234 succeeded, and trade
		// 1021234 has a refund only created.
		refund(1001234L, "SUCCESS", 30F, 2);
		refund(1011234L, "SUCCESS", 100F, 2);
		refund(1021234L, "CREATE", 100F, 1);
		// Refund debts: buyer2 owes 2 and buyer3 owes 10.
		jdbc.update("INSERT INTO tf8.rc_refund_summary (user_id, balance) VALUES (1013412, -2), (1023412, -10)");

		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "code341212", 100F, 5F),
				trade(1011234L, 1000001L, "code341212", 100F, 5F), trade(1021234L, 1000001L, "code341212", 100F, 5F),
				trade(1031234L, 1000001L, "code1341212", 100F, 5F), trade(1041234L, 1000001L, "code2341212", 100F, 5F)));

		// The partially refunded trade keeps status 0 and shows 105 as visible.
		assertEquals(105, ((Number) fanli(1001234L).get("visible")).intValue());
		assertEquals(0, ((Number) fanli(1001234L).get("status")).intValue());
		assertEquals(13, ((Number) fanli(1011234L).get("status")).intValue());
		assertEquals(17, ((Number) fanli(1021234L).get("status")).intValue());
		assertEquals(10, ((Number) fanli(1041234L).get("status")).intValue());
		FanliAmountChangeManager changes = bean("fanliAmountChangeManager");
		// The change of -1.05 is 30% of the 3.5 rebate (100 × 5% × 0.7).
		assertEquals(-1.05, changes.getFanliAmountChangeByTypeAndTradeId(1, 1001234L).get(0).getChangeAmount(), 0.001);
		// Buyer2's debt of 2 is deducted in full. Buyer3's debt of 10 is larger than the 3.5
		// rebate, so 3.5 is deducted and the balance goes from -10 to -6.5.
		assertEquals(-2.0, changes.getDikouAmountChange(1031234L), 0.001);
		assertEquals(-3.5, changes.getDikouAmountChange(1041234L), 0.001);
		assertEquals(-6.5, jdbc.queryForObject("SELECT balance FROM tf8.rc_refund_summary WHERE user_id = 1023412",
				Double.class), 0.001);
	}

	@Test
	public void aRepeatedReportUpdatesTheStoredRebate() throws Exception {
		user(1003412L, "buyer1");
		click("abcd00000012", 1003412L, 1000001L, 500, 7000, 1, "s1");
		// Both trades already have rebate rows of 1.0: the first with no outer code, the second
		// with match type 20, code 'flash_code' and a payment time.
		jdbc.update("INSERT INTO mms.mms_fanli (trade_id, parent_trade_id, user_id, item_id, match_type, amount)"
				+ " VALUES (1001234, 1001234, 1003412, 1000001, 10, 1.0)");
		jdbc.update("INSERT INTO mms.mms_fanli (trade_id, parent_trade_id, user_id, item_id, match_type, outer_code,"
				+ " amount, payment_time) VALUES (1011234, 1011234, 1003412, 1000001, 20, 'flash_code', 1.0, NOW())");

		Trade flash = trade(1011234L, 1000001L, "abcd00000012", 100F, 5F);
		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "abcd00000012", 100F, 5F), flash));

		// After the second report, both rows carry the click's code, each trade still has one row,
		// and the first keeps its stored 1.0 instead of the 3.5 its click would give.
		assertEquals("abcd00000012", fanli(1001234L).get("outer_code"));
		assertEquals("abcd00000012", fanli(1011234L).get("outer_code"));
		assertEquals(2, count("SELECT COUNT(*) FROM mms.mms_fanli WHERE trade_id" + IN_RANGE));
		assertEquals(1.0, amount(1001234L), 0.001);
	}

	/**
	 * Inserts a refund detail row for a trade with the given status, refunded fee and sync status.
	 */
	private void refund(long tradeId, String status, float fee, int fanliSyncStatus) {
		jdbc.update("INSERT INTO tf8.mms_fanli_refund_detail (trade_id, refund_status, real_pay_fee, fanli_sync_status)"
				+ " VALUES (?, ?, ?, ?)", tradeId, status, fee, fanliSyncStatus);
	}
}
