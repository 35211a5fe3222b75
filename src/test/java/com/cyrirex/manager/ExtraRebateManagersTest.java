/*
 * Exercises four rebate managers against tables limited to the user, activity and trade ranges
 * named above, cleared before each test. FanSFanManager matches sub-activities to page groups and
 * sends one patch order for a trade with pairs, then links the patch id to that trade's pair
 * records. FlashFanliManager sums amounts by day, user and month; FanliTopManager reads a user's
 * top rebate. MobileRechargeFanliManager tops up a recharge rebate once per user, for items that
 * have a visit record. Each helper inserts one row and returns the newest id.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.activity.FanSFanMatchHelper;
import com.cyrirex.domain.activity.FanSFanMapRecord;
import com.cyrirex.domain.activity.FanliTop;
import com.cyrirex.domain.flashfanli.FlashFanliRecord;
import com.cyrirex.fanli.domain.Fanli;

/**
 * Extra rebates: the Double-11 rebate on pairs of orders, flash rebates, top rebates and the mobile
 * recharge top-up. Users 9000021-9000059, activity 9000501, trades 9000601-9000699.
 */
public class ExtraRebateManagersTest extends ContextTestBase {

	/** A recharge item with the fixed hand price 45 per unit. */
	private static final long RECHARGE_ITEM = 18448047232L;

	private JdbcTemplate jdbc;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Every delete is limited to this class's users, activity or trades, so other tests' rows
		// stay.
		jdbc.update("DELETE FROM tf8.patch_order WHERE user_id BETWEEN 9000021 AND 9000059");
		jdbc.update("DELETE FROM mms.mms_fanli WHERE user_id BETWEEN 9000021 AND 9000059");
		for (String table : new String[] { "fan_s_fan_map_record", "flash_fanli_record", "fanli_top",
				"mobile_recharge_visit_record" }) {
			jdbc.update("DELETE FROM tf8." + table + " WHERE user_id BETWEEN 9000021 AND 9000059");
		}
		jdbc.update("DELETE FROM tf8.activity_page_item WHERE act_id = 9000501");
		jdbc.update("DELETE FROM tf8.activity_page_group WHERE act_id = 9000501");
		jdbc.update("DELETE FROM tf8.sub_activity WHERE act_id = 9000501");
	}

	@Test
	public void pairedOrdersFlashAndTopRebatesAndTheRechargeTopUp() throws Exception {
		FanSFanManager fanSFanManager = bean("fanSFanManager");
		// Only sub_1 gets page groups, so sub_99 produces no match.
		long sub = subActivity("sub_1");
		subActivity("sub_99");
		long group = pageGroup(sub, "g1");
		pageGroup(sub, "PinPaiT");
		jdbc.update("INSERT INTO tf8.activity_page_item (act_id, page_group_id, page_item_id, idx) VALUES"
				+ " (9000501, ?, 9000801, 1), (9000501, ?, 9000802, 2)", group, group);
		// sub_1 has two groups, but the match holds one group entry, the one carrying both items.
		List<FanSFanMatchHelper.FanSFanMatch> matches = fanSFanManager.createMatchHelper(9000501L).getMatches();
		assertEquals(1, matches.size());
		assertEquals("sub_1", matches.get(0).getSubActivity().getCode());
		assertEquals(1, matches.get(0).getGroupItems().size());
		assertEquals(2, matches.get(0).getGroupItems().values().iterator().next().size());

		// The two paired trades are in the rebate table with status 0 and status 13.
		jdbc.update("INSERT INTO mms.mms_fanli (trade_id, user_id, status) VALUES (9000611, 9000021, 0), (9000612, 9000021, 13)");
		// Trade 9000601 is paired with both rebate trades; 9000602 is paired with only one.
		fanSFanManager.saveFanSFanMapRecord(pair(9000601L, 9000611L));
		fanSFanManager.saveFanSFanMapRecord(pair(9000601L, 9000612L));
		fanSFanManager.saveFanSFanMapRecord(pair(9000602L, 9000611L));
		Fanli fanli = new Fanli();
		fanli.setUserId("9000021");
		fanli.setTradeId(9000601L);
		fanli.setTradeCreateTime(time("2015-11-11 10:00:00"));
		fanli.setRealPayFee(200F);
		fanli.setCommissionRate(0.05F);
		fanli.setRate(5L);
		fanSFanManager.sendFanSFanPoint(fanli);
		// Sending twice still leaves one patch row, since queryForMap below requires exactly one.
		fanSFanManager.sendFanSFanPoint(fanli);
		Map<String, Object> patch = jdbc.queryForMap("SELECT * FROM tf8.patch_order WHERE user_id = 9000021");
		assertEquals(1.0, ((Number) patch.get("fanli_amount")).doubleValue(), 0.001);
		assertEquals(9000601L, ((Number) patch.get("trade_id")).longValue());
		// Only pair records of the rebated trade get the patch id as outer id; the rest stay 0.
		for (FanSFanMapRecord record : fanSFanManager.getFanSFanMapRecordList(9000021L)) {
			assertEquals(record.getFanSFanTradeId() == 9000601L ? ((Number) patch.get("id")).longValue() : 0L,
					record.getOuterId());
		}

		FlashFanliManager flash = bean("flashFanliManager");
		// Users and times are chosen so each sum counts a different set of rows.
		long id = flash.addFlashFanliRecord(flash(9000031L, 9000621L, 100, "2026-03-10 09:00:00"));
		flash.addFlashFanliRecord(flash(9000031L, 9000622L, 50, "2026-03-10 23:59:59"));
		flash.addFlashFanliRecord(flash(9000032L, 9000623L, 30, "2026-03-10 12:00:00"));
		flash.addFlashFanliRecord(flash(9000031L, 9000624L, 20, "2026-03-11 00:00:00"));
		flash.addFlashFanliRecord(flash(9000031L, 9000625L, 40, "2026-04-01 00:00:00"));
		// The day of 03-10 holds 100 + 50 + 30 = 180 across both users; rows on 03-11 and in April
		// fall outside.
		assertEquals(180, flash.getFlashFanliAmount(time("2026-03-10 15:00:00"), "r9c"));
		// The same day for user 9000031 alone gives 100 + 50 = 150.
		assertEquals(150, flash.getFlashFanliAmountByUserId(9000031L, time("2026-03-10 15:00:00"), "r9c"));
		// The month of March for user 9000031 gives 100 + 50 + 20 = 170, leaving out the April
		// row.
		assertEquals(170, flash.getFlashFanliAmountByMonth(9000031L, time("2026-03-25 00:00:00"), "r9c"));
		assertEquals(0, flash.getFlashFanliAmount(time("2026-03-12 00:00:00"), "r9c"));
		assertTrue(flash.existsFlashFanliRecordByUserId(9000032L));
		// The cookie and alipay account come from the flash helper's patterns.
		assertTrue(flash.existsFlashFanliRecordByCookie("r9-cookie-9000623"));
		assertFalse(flash.existsFlashFanliRecordByAlipayAccount("r9-nobody@example.com"));
		flash.updateFlashFanliRecordStatus(id, 2);
		assertEquals(Integer.valueOf(2), flash.getFlashFanliRecordById(id).getStatus());
		assertEquals(Long.valueOf(9000600L), flash.getFlashFanliRecordByTradeId(9000622L).get(0).getParentTradeId());
		// Every flash record shares parent trade 9000600, so five come back.
		assertEquals(5, flash.getFlashFanliRecordByParentTradeId(9000600L).size());

		jdbc.update("INSERT INTO tf8.fanli_top (user_id, type, trade_id, item_id, item_title, fanli_amount) VALUES"
				+ " (9000041, 1, 9000631, 9000801, 'r9 a', 1.00), (9000041, 2, 9000632, 9000802, 'r9 b', 12.35)");
		FanliTopManager fanliTopManager = bean("fanliTopManager");
		FanliTop top = fanliTopManager.getUserFanliTop(9000041L, 2);
		// The hongbao point is the type 2 rebate 12.35 times 100, giving 1235.
		assertEquals(1235, top.getHongbaoPoint());
		assertEquals(Long.valueOf(9000632L), top.getFanliOrder().getTradeId());
		// A type with no row gives null.
		assertNull(fanliTopManager.getUserFanliTop(9000041L, 3));

		// fee 100 for 2 units at hand price 45: each unit pays 50 - 45 = 5, rebate 6 is 3 a unit
		MobileRechargeFanliManager recharge = bean("mobileRechargeFanliManager");
		// The visit record must exist before the order is checked; the call later stamps the
		// order's trade id on it.
		long visit = rechargeVisit(9000051L, RECHARGE_ITEM);
		Fanli order = rechargeOrder(9000051L, 9000641L, RECHARGE_ITEM, 100F, 2L, 6D);
		assertTrue(recharge.updateFanliForMobileRecharge(order, true));
		// The amount rises from 6 to 8, and adjAmount records the 2 added.
		assertEquals(8D, order.getAmount(), 0.001);
		assertEquals(2F, order.getAdjAmount(), 0.001F);
		assertEquals(9000641L, jdbc.queryForObject("SELECT trade_id FROM tf8.mobile_recharge_visit_record WHERE id = ?",
				Long.class, visit).longValue());
		// The stamped visit makes the record findable by user, trade and item.
		assertTrue(recharge.existsMobileRechargeRecordByUserIdTradeId(9000051L, 9000641L, RECHARGE_ITEM));
	}

	@Test
	public void rechargeTopUpOnceAUserForListedItemsWithAStepDiscountOnFeeDerivedItems() {
		MobileRechargeFanliManager recharge = bean("mobileRechargeFanliManager");
		long derived = 522221941557L;
		rechargeVisit(9000052L, derived);
		Fanli low = rechargeOrder(9000052L, 9000651L, derived, 4.9F, 1L, 0D);
		// A fee of 4.9 is not topped up.
		assertFalse(recharge.updateFanliForMobileRecharge(low, true));
		Fanli dry = rechargeOrder(9000052L, 9000652L, derived, 45F, 1L, 1D);
		// With the second argument false, the call returns true but leaves the amount at 1.
		assertTrue(recharge.updateFanliForMobileRecharge(dry, false));
		assertEquals(1D, dry.getAmount(), 0.001);
		Fanli rich = rechargeOrder(9000052L, 9000653L, derived, 45F, 1L, 5D);
		assertTrue(recharge.updateFanliForMobileRecharge(rich, true));
		// An amount of 5 already above the 4 the unit pays stays at 5.
		assertEquals(5D, rich.getAmount(), 0.001);
		Fanli again = rechargeOrder(9000052L, 9000654L, derived, 45F, 1L, 1D);
		// The user has already had one top-up, so the next order is refused, its amount is left
		// unchanged, and no record is made for it.
		assertFalse(recharge.updateFanliForMobileRecharge(again, true));
		assertEquals(1D, again.getAmount(), 0.001);
		assertFalse(recharge.existsMobileRechargeRecordByUserIdTradeId(9000052L, 9000654L, derived));

		// a fee of 45 on a fee-derived item sets the hand price at 41: the unit pays 4
		rechargeVisit(9000053L, derived);
		Fanli first = rechargeOrder(9000053L, 9000655L, derived, 45F, 1L, 1D);
		assertTrue(recharge.updateFanliForMobileRecharge(first, true));
		// A new user with a visit gets the 1 raised to 4.
		assertEquals(4D, first.getAmount(), 0.001);
		rechargeVisit(9000054L, 9000801L);
		// An item not on the recharge list is refused even with a visit record.
		assertFalse(recharge.updateFanliForMobileRecharge(rechargeOrder(9000054L, 9000656L, 9000801L, 45F, 1L, 1D), true));
		// A user with no visit record is refused, even for a listed item.
		assertFalse(recharge.updateFanliForMobileRecharge(rechargeOrder(9000055L, 9000657L, RECHARGE_ITEM, 100F, 1L, 1D),
				true));
	}

	private long subActivity(String code) {
		jdbc.update("INSERT INTO tf8.sub_activity (act_id, code) VALUES (9000501, ?)", code);
		// Returns the highest id in the table, taken as the row just inserted.
		return jdbc.queryForObject("SELECT MAX(id) FROM tf8.sub_activity", Long.class);
	}

	private long pageGroup(long subActId, String code) {
		jdbc.update("INSERT INTO tf8.activity_page_group (act_id, sub_act_id, code) VALUES (9000501, ?, ?)", subActId, code);
		return jdbc.queryForObject("SELECT MAX(id) FROM tf8.activity_page_group", Long.class);
	}

	/**
	 * All pair records belong to user 9000021.
	 */
	private static FanSFanMapRecord pair(long tradeId, long pairsTradeId) {
		FanSFanMapRecord record = new FanSFanMapRecord();
		record.setUserId(9000021L);
		record.setFanSFanTradeId(tradeId);
		record.setPairsTradeId(pairsTradeId);
		return record;
	}

	/**
	 * Every flash record has parent trade 9000600, channel r9c and status 0, with a cookie and
	 * account built from its trade and user.
	 */
	private static FlashFanliRecord flash(long userId, long tradeId, int amount, String time) throws Exception {
		FlashFanliRecord record = new FlashFanliRecord();
		record.setUserId(userId);
		record.setTradeId(tradeId);
		record.setParentTradeId(9000600L);
		record.setCookie("r9-cookie-" + tradeId);
		record.setAlipayAccount("r9-" + userId + "@example.com");
		record.setChannelCode("r9c");
		record.setAmount(amount);
		record.setFanliTime(time(time));
		record.setStatus(0);
		return record;
	}

	private long rechargeVisit(long userId, long itemId) {
		jdbc.update("INSERT INTO tf8.mobile_recharge_visit_record (user_id, item_id) VALUES (?, ?)", userId, itemId);
		return jdbc.queryForObject("SELECT MAX(id) FROM tf8.mobile_recharge_visit_record", Long.class);
	}

	/**
	 * Builds a recharge order with the given fee, unit count and starting amount, with adjAmount
	 * reset to 0.
	 */
	private static Fanli rechargeOrder(long userId, long tradeId, long itemId, float fee, long units, double amount) {
		Fanli fanli = new Fanli();
		fanli.setUserId(String.valueOf(userId));
		fanli.setTradeId(tradeId);
		fanli.setItemId(itemId);
		fanli.setRealPayFee(fee);
		fanli.setItemNum(units);
		fanli.setAmount(amount);
		fanli.setAdjAmount(0F);
		return fanli;
	}

	/**
	 * Parses local time with seconds.
	 */
	private static Date time(String time) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
	}
}
