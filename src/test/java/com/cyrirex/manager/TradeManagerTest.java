/*
 * Drives the trade manager through the rebate lifecycle on real tables. It imports reported trades
 * and WanPao orders against a user's click, resolves a rate without storing it, and repairs rows
 * that lack a user or sit in old statuses. It also shows one user's rebates and standing, and
 * locks, rolls back and exports payout batches. Each test sets up rows by SQL and through other
 * managers fetched as beans, calls the manager, then checks the stored columns. The private
 * insertFanli helper writes the rebate rows most tests start from, and today() gives the midnight
 * date that the repair jobs take.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;

import com.cyrirex.domain.IpadItemClickLog;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.OrderTrackQueryParam;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserTbFanliCount;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

/**
 * The Taobao rebate jobs as callers use them: import, rate estimate, repairs, a user's views,
 * payout batches.
 */
public class TradeManagerTest extends TradeTestSupport {

	@Test
	public void importsReportedTradesAsRebatesOfTheClickingUser() throws Exception {
		user(1003412L, "buyer1");
		click("abcd00000012", 1003412L, 1000001L, 500, 7000, 1, "s1");
		OrderTrackManager orderTrackManager = bean("orderTrackManager");
		OrderTrack track = new OrderTrack();
		track.setTradeId(1001234L);
		track.setUserId(1003412L);
		track.setItemId(1000001L);
		orderTrackManager.insertOrderTrack(track);

		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "abcd00000012", 100F, 5F)));
		// The same trade is imported twice; the checks below require one rebate row and one
		// message, so a repeated import must add neither.
		tradeManager.addTrades(Arrays.asList(trade(1001234L, 1000001L, "abcd00000012", 100F, 5F)));

		Map<String, Object> row = fanli(1001234L);
		assertEquals(1003412L, ((Number) row.get("user_id")).longValue());
		// The rebate goes to the user whose click carries the trade's outer code abcd00000012, and
		// match_type 1 is expected for it.
		assertEquals(3.5, amount(1001234L), 0.001);
		assertEquals(350L, ((Number) row.get("point")).longValue());
		assertEquals(1, ((Number) row.get("match_type")).intValue());
		assertEquals(1, count("SELECT COUNT(*) FROM mms.mms_fanli WHERE trade_id = 1001234"));
		OrderTrackQueryParam param = new OrderTrackQueryParam();
		param.setParentId(1001234L);
		// Importing the trade is expected to move its tracked order to status -1; the track is
		// found by parent id, which equals the trade id here.
		assertEquals(Integer.valueOf(-1), orderTrackManager.queryOrderTrackByParam(param).get(0).getStatus());
		assertEquals(1, ((MsgFanliManager) bean("msgFanliManager")).getTotalNumByUserId(1003412L));

		// a WanPao order: the buyer by nick, the amount from the WanPao entry's rate and share
		jdbc.update("INSERT INTO tf8.mms_items (tb_item_id, corporate_type, rate, tfb_rate, start_time, end_time)"
				+ " VALUES (1000002, '万炮', 5.00, 8000, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		click("abce00000012", 1003412L, 1000002L, 300, 7000, 1, "s1");
		// The WanPao trade has an empty outer code, so the buyer is named by the nick buyer1; a
		// second call for the same trade returns false.
		assertTrue(tradeManager.addWanPaoTrade(trade(1011234L, 1000002L, "", 200F, 2F), "buyer1"));
		assertFalse(tradeManager.addWanPaoTrade(trade(1011234L, 1000002L, "", 200F, 2F), "buyer1"));
		assertEquals(8.0, amount(1011234L), 0.001);
	}

	@Test
	public void resolvesRateOfATrackedOrderWithoutStoringIt() {
		user(1003412L, "buyer1");
		click("abcd00000012", 1003412L, 1000001L, 500, 7000, 1, "s1");
		MmsItemOrderDetail detail = new MmsItemOrderDetail();
		detail.setOrderNo("1001234");
		detail.setItemId(1000001L);
		// Created 1,800,000 ms before the payment, that is 30 minutes earlier.
		detail.setOrderCreateTime(new Date(System.currentTimeMillis() - 1800000L));
		detail.setPayTime(new Date());
		detail.setPayAmount(10000L);

		// A rate of 0.035 is expected, and the only rate source set up is the click on item
		// 1000001; the rebate table must still hold no row for the trade.
		assertEquals(0.035F, tradeManager.resolveFanliRateByOrderTrack(1003412L, 1001234L, detail), 0.0001F);
		assertEquals(0, count("SELECT COUNT(*) FROM mms.mms_fanli WHERE trade_id = 1001234"));
	}

	@Test
	public void repairsUsersSaleMarketRoutesAndOldStatuses() {
		user(1003412L, "buyer1");
		// The outer code generated for buyer1 lets the first repair find that user for trade
		// 1021234, which is stored with user 0.
		String code = ((OuterCodeManager) bean("outerCodeManager")).generateOuterCode(1003412L);
		insertFanli(1021234L, 0L, 0, code, 0);
		// Status 301 paid 20 days ago and paid today, and status 52 at the same two ages, show
		// which age the route and status jobs act on.
		insertFanli(1031234L, 1003412L, 301, "c", 20);
		insertFanli(1041234L, 1013412L, 301, "c", 0);
		insertFanli(1051234L, 1003412L, 52, "c", 20);
		insertFanli(1061234L, 1003412L, 52, "c", 0);
		// A route log for user 1023412 with inviter 1013412; rebate 1041234 belongs to that
		// inviter and is expected to end in status 302.
		jdbc.update("INSERT INTO tf8.sale_market_route_log (user_id, inviter_id, item_id, status) VALUES (1023412, 1013412, 1, 1)");
		insertFanli(1071234L, 0L, 0, "MNOTLOGIN", 0);
		// Clearing the clicks on item 1000001 leaves only the three below, two by 1003412 and one
		// by 1005678; the MNOTLOGIN row 1071234 is then expected to go to 1003412.
		jdbc.update("DELETE FROM tf8.ipad_item_click_log WHERE item_id = 1000001");
		IpadItemClickLogManager clickLog = bean("ipadItemClickLogManager");
		for (long clicker : new long[] { 1003412L, 1005678L, 1003412L }) {
			IpadItemClickLog click = new IpadItemClickLog();
			click.setItemId(1000001L);
			click.setUserId(clicker);
			click.setClickTime(new Date());
			clickLog.saveIpadItemClickLog(click);
		}

		tradeManager.repairFanliWithOuterCodeAndWithoutUserId(today(), 10);
		tradeManager.repairFanliWithMnotLoginOuterCodeAndWithoutUserId(today());
		// The count returned is checked only as a lower bound of 2, covering 1031234 and 1041234.
		assertTrue(tradeManager.dealFanliForSaleMarkteRoute() >= 2);
		// Status 52 rows paid more than 15 days ago move to 0: 1051234, at 20 days, moves and
		// 1061234, at 0 days, stays.
		tradeManager.updateFanliStatusByStatusAndDayNum(0L, 52L, 15);

		assertEquals(1003412L, ((Number) fanli(1021234L).get("user_id")).longValue());
		assertEquals(1003412L, ((Number) fanli(1071234L).get("user_id")).longValue());
		assertEquals(0, ((Number) fanli(1031234L).get("status")).intValue());
		assertEquals(2.0, amount(1031234L), 0.001);
		assertEquals(302, ((Number) fanli(1041234L).get("status")).intValue());
		assertEquals(0, ((Number) fanli(1051234L).get("status")).intValue());
		assertEquals(52, ((Number) fanli(1061234L).get("status")).intValue());
	}

	/**
	 * The 60-second timeout turns a repair that keeps refetching the undecodable row into a
	 * failure; with page size 1 that row fills a whole page, so the job must move past it.
	 */
	@Test(timeout = 60000)
	public void repairPagesPastRebatesWhoseOuterCodeCannotBeDecoded() {
		insertFanli(1081234L, 0L, 0, "ab", 0);
		tradeManager.repairFanliWithOuterCodeAndWithoutUserId(today(), 1);
		// The code ab cannot be decoded, so the user stays 0.
		assertEquals(0L, ((Number) fanli(1081234L).get("user_id")).longValue());
	}

	@Test
	public void showsAUsersRebatesTotalsClicksRankAndLevel() throws Exception {
		user(1003412L, "buyer1");
		insertFanli(1001234L, 1003412L, 0, "c", 0);
		insertFanli(1011234L, 1003412L, 2, "c", 0);
		// This archived row counts in the history but not in the three-month views.
		jdbc.update("INSERT INTO core.fanli_201503 (trade_id, user_id, status, amount, item_id, trade_create_time)"
				+ " VALUES (1021234, 1003412, 2, 4.0, 1000001, '2015-03-10')");
		jdbc.update("INSERT INTO core.fanli_total (user_id, his_fanli) VALUES (1003412, 4.0)");
		jdbc.update("INSERT INTO tf8.fanli_amount_change (user_id, trade_id, change_amount, change_type)"
				+ " VALUES (1003412, 1011234, 0.5, 3)");
		click("abcd00000012", 1003412L, 1000001L, 500, 7000, 1, "s1");
		jdbc.update("UPDATE core.user_item_12 SET price = 100 WHERE user_id = 1003412");
		jdbc.update("DELETE FROM tf8.product_info WHERE tb_item_id = 1000001");
		jdbc.update("INSERT INTO tf8.product_info (tb_item_id, title, seller_nick) VALUES (1000001, 'cup', 's1')");
		jdbc.update("DELETE FROM tf8.fanli_rank");
		jdbc.update("INSERT INTO tf8.fanli_rank VALUES (1, 'new', 0), (2, 'silver', 2), (3, 'gold', 10)");
		jdbc.update("DELETE FROM tf8.tb_user_level WHERE nick = 'buyer1'");
		jdbc.update("INSERT INTO tf8.tb_user_level VALUES ('buyer1', 3)");

		// The three-month view holds both live rows; with status filter 2 it holds only 1011234.
		assertEquals(2, tradeManager.getThreeMonthFanliByUserId(1003412L, 1, 10).getList().size());
		assertEquals(1, tradeManager.getThreeMonthFanliByUserId(1003412L, 1, 10, 2).getList().size());
		Map<String, Object> his = tradeManager.getHisFanliByUserId(1003412L, 1, 10);
		assertEquals(3, his.get("total"));
		assertEquals(Long.valueOf(1021234L), ((List<Fanli>) his.get("list")).get(2).getTradeId());
		// 9.5 = 2.5 + 2.5 from the live rows, plus 4.0, plus the 0.5 amount change.
		assertEquals(9.5F, tradeManager.getAllFanliAmountByUserId(1003412L), 0.001F);
		PageBean<UserItem> clicks = tradeManager.getUserItemsByUserId(1003412L, 1, 10);
		assertEquals("cup", clicks.getList().get(0).getItem().getTitle());
		int rebates = tradeManager.getFanliTotalCountByUserId("1003412");
		// The inserted thresholds are 0, 2 and 10, and silver is expected for this user's count.
		assertEquals("silver", tradeManager.getFanliRankByFanliSum(rebates).getTitle());
		assertEquals(Integer.valueOf(3), ((TbUserLevelManager) bean("tbUserLevelManager")).queryTbUserLevelByNick("buyer1").getLevel());
		// The level counts are 2 trades and 5.0, from the two live rows at 2.5 each.
		UserTbFanliCount year = tradeManager.getTbFanliCountForCalcLevel(1003412L, new Date());
		assertEquals(Integer.valueOf(2), year.getTradeCount());
		assertEquals(5.0, year.getFanliAmount(), 0.001);
	}

	@Test
	public void paysRebatesAndInvitationRewardsInBatches() throws Exception {
		jdbc.update("DELETE FROM mms.mms_fanli");
		insertFanli(1001234L, 1003412L, 0, "c", 0);
		insertFanli(1011234L, 1003412L, 0, "c", 0);
		insertFanli(1021234L, 0L, 0, "c", 0);

		// The row with user 0 is left out, which leaves 2 payable rows.
		List<Fanli> payable = tradeManager.getCurrentFanli(10);
		assertEquals(2, payable.size());
		payable.get(0).setBatchNo("1000001");
		// Only the first row carries batch 1000001, yet both rows are expected under it for retry,
		// and neither is current any longer.
		tradeManager.lockFanli(payable);
		assertEquals(2, tradeManager.getRetryDispatchFanliList("1000001").size());
		assertEquals(0, tradeManager.getCurrentFanli(10).size());
		// Rolling back by the numeric batch id returns both rows to pending.
		tradeManager.rollbackFanliByOperationBatchId(1000001);
		assertEquals(2, tradeManager.findPenddingFanlis(10).size());

		Fanli first = payable.get(0);
		// Exporting the first row with the text batch B1000001 takes it out of pending.
		tradeManager.updateFanliBatchNoForExportToBillByFanliId(first.getId(), 0, 1, "B1000001");
		assertEquals("B1000001", fanli(first.getTradeId()).get("batch_no"));
		assertEquals(1, tradeManager.findPenddingFanlis(10).size());
		// a batch is rolled back beside a rebate exported with a text batch number
		List<Fanli> rest = tradeManager.getCurrentFanli(10);
		rest.get(0).setBatchNo("1000002");
		tradeManager.lockFanli(rest);
		tradeManager.rollbackFanliByOperationBatchId(1000002);
		assertEquals(1, tradeManager.findPenddingFanlis(10).size());
		assertEquals("B1000001", fanli(first.getTradeId()).get("batch_no"));

		// invitation rewards due to a master go to bills once
		user(1003412L, "buyer1");
		jdbc.update("DELETE FROM tf8.dk_yqyj");
		jdbc.update("DELETE FROM tf8.invite WHERE id" + IN_RANGE);
		jdbc.update("DELETE FROM tf8.bill_detail WHERE user_id" + IN_RANGE);
		jdbc.update("INSERT INTO tf8.invite (id, master_id, guest_id, rule_type) VALUES (1000001, 1003412, 1013412, 2)");
		jdbc.update("INSERT INTO tf8.invite (id, master_id, guest_id, rule_type) VALUES (1000002, 1999999, 1023412, 2)");
		jdbc.update("INSERT INTO tf8.dk_yqyj (invite_id, phase, amount) VALUES (1000001, 1, 2), (1000001, 2, 3), (1000002, 1, 4)");
		// Run twice, yet the two phases of invite 1000001 sum to 5.0 in bills, not 10.0, and each
		// of its rows ends in export status 2.
		tradeManager.transferInviteToBillDetail();
		tradeManager.transferInviteToBillDetail();
		assertEquals(5.0, jdbc.queryForObject("SELECT SUM(amount) FROM tf8.bill_detail WHERE bill_type = '3'"
				+ " AND outer_id_1 = 1000001", Double.class), 0.001);
		assertEquals(2, count("SELECT COUNT(*) FROM tf8.dk_yqyj WHERE export_status = 2"));
		assertEquals("the master is no member: bill refused", 1, count("SELECT COUNT(*) FROM tf8.dk_yqyj WHERE export_status = 6"));
	}

	/** A rebate of 2.00 (1.00 at the click rate) paid daysAgo days ago, created now. */
	private void insertFanli(long tradeId, long userId, int status, String outerCode, int daysAgo) {
		// trade_id doubles as parent_trade_id, and daysAgo sets both trade_create_time and
		// payment_time.
		jdbc.update("INSERT INTO mms.mms_fanli (trade_id, parent_trade_id, user_id, status, outer_code, amount,"
				+ " amount_from_rate, real_pay_fee, commission, item_id, trade_create_time, payment_time) VALUES (?, ?, ?, ?, ?,"
				+ " 2.5, 2.0, 50, 3, 1000001, NOW() - INTERVAL ? DAY, NOW() - INTERVAL ? DAY)", tradeId, tradeId, userId,
				status, outerCode, daysAgo, daysAgo);
	}

	private static Date today() {
		// Drops the time of day, giving midnight at the start of the current day in the default
		// time zone.
		return DateUtils.truncate(new Date(), Calendar.DATE);
	}
}
