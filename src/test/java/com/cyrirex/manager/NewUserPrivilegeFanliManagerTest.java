/*
 * Tests the new-user privilege across NewUserPrivilegeRecordManager and
 * NewUserPrivilegeFanliManager. A record lists item ids with an end time, and a tracked visit
 * makes a listed item eligible. The first order or trade that qualifies takes the privilege, after
 * which its rebate (Fanli) is raised. Each test adds records and visits, passes order tracks or
 * trades to be claimed, and checks the record's trade id, the order's rate and the rebate's
 * amounts. The before hook clears the fixed users' and items' rows in the tf8 schema, so every
 * test starts with no privilege used.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.MobileCart;
import com.cyrirex.domain.NewUserPrivilegeRecord;
import com.cyrirex.domain.NewUserTrackRecord;
import com.cyrirex.domain.OrderTrack;
import com.cyrirex.domain.Trade;
import com.cyrirex.fanli.domain.Fanli;

/**
 * The new-user privilege: a top-up of the rebate of one order of a listed item the new user visited.
 * Users 9000011-9000012, items 9000301-9000303, trades 9000401-9000499.
 */
public class NewUserPrivilegeFanliManagerTest extends ContextTestBase {

	/**
	 * Fixed ids inside the ranges that the before hook clears.
	 */
	private static final long USER = 9000011L;
	private static final long ITEM_A = 9000301L;
	private static final long ITEM_B = 9000302L;

	private JdbcTemplate jdbc;
	private NewUserPrivilegeFanliManager fanliManager;
	private NewUserPrivilegeRecordManager recordManager;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		fanliManager = bean("newUserPrivilegeFanliManager");
		recordManager = bean("newUserPrivilegeRecordManager");
		// Runs before every test, deleting by user range in each of these tables and by id range
		// in tb_item.
		for (String table : new String[] { "new_user_privilege_record", "new_user_track_record", "order_track",
				"user_message_info", "mobile_cart_11" }) {
			jdbc.update("DELETE FROM tf8." + table + " WHERE user_id BETWEEN 9000011 AND 9000012");
		}
		jdbc.update("DELETE FROM tf8.tb_item WHERE id BETWEEN 9000301 AND 9000303");
	}

	@Test
	public void theBestPaidOrderOfAVisitedItemUsesThePrivilegeAndItsRebateIsToppedUp() {
		// Both items are listed with an end a day away, but only B is visited, three hours before
		// the orders.
		privilege(USER, ITEM_A + "," + ITEM_B, hours(24));
		visit(ITEM_B, hours(-3));
		jdbc.update("INSERT INTO tf8.tb_item (id, title, price) VALUES (?, 'r9 privilege item', 30)", ITEM_B);
		OrderTrack notVisited = track(9000401L, ITEM_A, 50F);
		// A is paid more, yet only B was visited, so the B order takes the privilege.
		OrderTrack visited = track(9000402L, ITEM_B, 30F);

		assertTrue(fanliManager.dealNewUserPrivilegeForOrderTrack(Arrays.asList(visited, notVisited)));
		assertEquals(Long.valueOf(9000402L), recordManager.getNewUserPrivilegeByUserId(USER).getTradeId());
		// Claiming clears the claimed order's fanli rate, both on the object passed in and in its
		// order_track row.
		assertNull(visited.getFanliRate());
		assertNull(jdbc.queryForObject("SELECT fanli_rate FROM tf8.order_track WHERE trade_id = 9000402", Float.class));
		// A message naming the item's tb_item title is written for the user.
		assertTrue(jdbc.queryForObject("SELECT content FROM tf8.user_message_info WHERE user_id = ?", String.class, USER)
				.contains("r9 privilege item"));

		Fanli fanli = fanli(9000402L, 30F, 3D);
		fanli.setAdjAmount(1F);
		// Traced: the amount goes from 3 to 13 and adjAmount from 1 to 11, each up by 10. point
		// becomes 1300, the new amount times 100, and the 30 paid is not reached.
		assertTrue(fanliManager.updateFanliForNewUserPrivilege(fanli));
		assertEquals(13D, fanli.getAmount(), 0.001);
		assertEquals(11F, fanli.getAdjAmount(), 0.001F);
		assertEquals(Long.valueOf(1300L), fanli.getPoint());

		jdbc.update("INSERT INTO tf8.mobile_cart_11 (user_id, item_id) VALUES (?, ?), (?, ?)", USER, ITEM_A, USER, ITEM_B);
		// B comes first, although A's row is inserted first in the same statement.
		List<MobileCart> cart = ((NewUserMobileCartManager) bean("newUserMobileCartManager")).getCartItemListByUserId(USER);
		assertEquals(2, cart.size());
		assertEquals(Long.valueOf(ITEM_B), cart.get(0).getItemId());
	}

	@Test
	public void privilegeHoldsForListedVisitedItemsUntilItsEndAndIsUsedOnce() {
		Date end = hours(2);
		// The non-numeric x entry in the list does not stop B from matching.
		privilege(USER, ITEM_A + ",x," + ITEM_B, end);
		visit(ITEM_B, hours(-3));
		// A is listed but not visited, and 9000303 is not listed. A time of minus 4 hours falls
		// before the visit at minus 3.
		assertFalse(recordManager.canUsePrivilege(USER, ITEM_A, hours(-1)));
		assertFalse(recordManager.canUsePrivilege(USER, 9000303L, hours(-1)));
		assertFalse(recordManager.canUsePrivilege(USER, ITEM_B, hours(-4)));
		// The end time itself is included; one second after it fails.
		assertTrue(recordManager.canUsePrivilege(USER, ITEM_B, end));
		assertFalse(recordManager.canUsePrivilege(USER, ITEM_B, new Date(end.getTime() + 1000L)));

		// Both trades are for B, and the 80 trade takes the privilege over the 20 one.
		assertTrue(fanliManager.dealNewUserPrivilegeForFanli(Arrays.asList(trade(9000411L, 20F), trade(9000412L, 80F))));
		assertTrue(recordManager.isPrivilegeTrade(USER, 9000412L));
		// The privilege is already used, so this later 90 trade is not made the privilege trade,
		// and its rebate below stays at 5.
		fanliManager.dealNewUserPrivilegeForFanli(Arrays.asList(trade(9000413L, 90F)));
		assertFalse(recordManager.isPrivilegeTrade(USER, 9000413L));
		Fanli later = fanli(9000413L, 90F, 5D);
		assertFalse(fanliManager.updateFanliForNewUserPrivilege(later));
		assertEquals(5D, later.getAmount(), 0.001);

		// the top-up never passes what was paid, and a payment up to the top-up comes back whole
		Fanli capped = fanli(9000412L, 80F, 75D);
		// 75 + 10 would pass the 80 paid, so the amount stops at 80 and adjAmount rises by only 5.
		assertTrue(fanliManager.updateFanliForNewUserPrivilege(capped));
		assertEquals(80D, capped.getAmount(), 0.001);
		assertEquals(5F, capped.getAdjAmount(), 0.001F);
		privilege(9000012L, String.valueOf(ITEM_B), end);
		// The second user's record is tied to trade 9000414 directly, without a claim.
		jdbc.update("UPDATE tf8.new_user_privilege_record SET trade_id = 9000414 WHERE user_id = 9000012");
		Fanli small = fanli(9000414L, 8F, 0.5D);
		small.setUserId("9000012");
		// 0.5 rises to the full 8 paid.
		assertTrue(fanliManager.updateFanliForNewUserPrivilege(small));
		assertEquals(8D, small.getAmount(), 0.001);
	}

	@Test
	public void aPrivilegeUsedByOneTradeIsNotGrantedToAnother() {
		privilege(USER, ITEM_A + "," + ITEM_B, hours(24));
		visit(ITEM_A, hours(-3));
		visit(ITEM_B, hours(-3));
		assertTrue(fanliManager.dealNewUserPrivilegeForOrderTrack(Arrays.asList(track(9000421L, ITEM_B, 30F))));

		OrderTrack later = track(9000422L, ITEM_A, 30F);
		// B's order already holds the privilege, so A's later order is refused. The record keeps
		// 9000421, and 9000422 keeps the 0.05 rate set by track.
		assertFalse(fanliManager.dealNewUserPrivilegeForOrderTrack(Arrays.asList(later)));
		assertEquals(Long.valueOf(9000421L), recordManager.getNewUserPrivilegeByUserId(USER).getTradeId());
		assertEquals(0.05F, jdbc.queryForObject("SELECT fanli_rate FROM tf8.order_track WHERE trade_id = 9000422", Float.class), 1e-6F);
	}

	/**
	 * Adds a record with item source 1 through the record manager.
	 */
	private void privilege(long userId, String items, Date end) {
		NewUserPrivilegeRecord record = new NewUserPrivilegeRecord();
		record.setUserId(userId);
		record.setItemIdList(items);
		record.setItemSource(1);
		record.setEndTime(end);
		recordManager.addNewUserPrivilegeRecord(record);
	}

	private void visit(long itemId, Date time) {
		NewUserTrackRecord visit = new NewUserTrackRecord();
		visit.setUserId(USER);
		visit.setItemId(itemId);
		visit.setVisitTime(time);
		((NewUserTrackRecordManager) bean("newUserTrackRecordManager")).addNewUserTrackRecord(visit);
	}

	/**
	 * Stores an order created an hour ago with rate 0.05 and status 0. It returns the same object,
	 * so tests can see the fields the claim changes.
	 */
	private OrderTrack track(long tradeId, long itemId, float payAmount) {
		OrderTrack track = new OrderTrack();
		track.setTradeId(tradeId);
		track.setUserId(USER);
		track.setItemId(itemId);
		track.setOrderCreateTime(hours(-1));
		track.setPayAmount(payAmount);
		track.setFanliRate(0.05F);
		track.setStatus(0);
		((OrderTrackManager) bean("orderTrackManager")).insertOrderTrack(track);
		return track;
	}

	/**
	 * Builds a trade for item B created an hour ago; it is not stored.
	 */
	private static Trade trade(long tradeId, float realPayFee) {
		Trade trade = new Trade();
		trade.setUserId(USER);
		trade.setTradeId(tradeId);
		trade.setItemId(ITEM_B);
		trade.setTradeCreateTime(hours(-1));
		trade.setRealPayFee(realPayFee);
		return trade;
	}

	/**
	 * Builds a rebate for USER with adjAmount 0; callers set another user or adjustment where
	 * needed.
	 */
	private static Fanli fanli(long tradeId, float realPayFee, double amount) {
		Fanli fanli = new Fanli();
		fanli.setUserId(String.valueOf(USER));
		fanli.setTradeId(tradeId);
		fanli.setRealPayFee(realPayFee);
		fanli.setAmount(amount);
		fanli.setAdjAmount(0F);
		return fanli;
	}

	/**
	 * Now plus the hours, cut to whole seconds so a time stored and read back compares equal.
	 * hours * 3600000L is a long product, so large hour counts do not overflow int.
	 */
	private static Date hours(int hours) {
		return new Date(System.currentTimeMillis() / 1000 * 1000 + hours * 3600000L);
	}
}
