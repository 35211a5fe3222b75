/*
 * Runs ItemManager's admin operations on tf8 tables: a payout batch in mms_pay_9 is assigned,
 * rolled back, numbered, confirmed and read back by batch and status; patch orders and rebate
 * adjustments are added, listed, updated and deleted; lost orders are paged and filtered and inner
 * adverts filtered by time; and repeated applications and config switches are checked. Each test
 * clears the rows it uses before adding its own.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.local.AllMmsConfig;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.LostOrder;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.PatchOrder;

/**
 * A payout batch of one operator's table (assign to an Alipay account within an amount,
 * number, confirm, roll back); patch orders and adjustments; lost orders; inner adverts; the
 * repeated-application check and the switches.
 */
public class ItemAdminTest extends ContextTestBase {

	/**
	 * Plain JDBC access to the main data source, used to set up and clear rows around the manager
	 * calls.
	 */
	private JdbcTemplate tf8;

	private ItemManager itemManager;

	@Before
	public void init() {
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		itemManager = bean("itemManager");
	}

	@Test
	public void payoutBatchOfAnOperator() throws Exception {
		// Empties the operator's table, then fills it with fanli ids 3000601 to 3000604 with
		// amounts 10, 20, 30 and 5.
		itemManager.deleteMmsPay("mms_pay_9");
		for (int i = 1; i <= 4; i++) {
			tf8.update("INSERT INTO mms_pay_9 (fanli_id, alipay, amount) VALUES (?, ?, ?)", 3000600 + i, "a" + i + "@pay.example",
					new int[] { 10, 20, 30, 5 }[i - 1]);
		}
		// Rows in order while the running total stays within 35: 10 and 20.
		itemManager.setFanliBatch("7", "35", "9");
		assertEquals(2, itemManager.validSetBatch(9, 7));
		// Rolling back before confirmation frees both rows from the account.
		itemManager.rollbackFanliAccount(9, 7);
		assertEquals(0, itemManager.validSetBatch(9, 7));
		itemManager.setFanliBatch("7", "35", "9");
		// The rows are numbered, then confirmed; before confirmBatch validConfirm counts 2 and
		// hasRunMmsPay 0, after it the two counts swap.
		itemManager.setMMsPaySeq("9", "7");
		assertEquals(2, itemManager.validConfirm(9, 7));
		assertEquals(0, itemManager.hasRunMmsPay("mms_pay_9"));
		itemManager.confirmBatch("7", "9");
		assertEquals(0, itemManager.validConfirm(9, 7));
		assertEquals(2, itemManager.hasRunMmsPay("mms_pay_9"));
		// Confirmed rows stay with the account.
		itemManager.rollbackFanliAccount(9, 7);
		assertEquals(2, itemManager.validSetBatch(9, 7));
		// daKuan_2 lists the operator's 2 assigned rows, fanli 3000601 first, and both carry the
		// batch value that getPayByBatch finds again.
		List<Pay> toPay = itemManager.daKuan_2(9);
		assertEquals(2, toPay.size());
		assertEquals(Long.valueOf(3000601), toPay.get(0).getFanli_id());
		HashMap<String, Object> batch = new HashMap<String, Object>();
		batch.put("operatorNo", 9);
		batch.put("batch", toPay.get(0).getBatch());
		assertEquals(2, itemManager.getPayByBatch(batch).size());
		// Sets fanli 3000602 to status 2, so a query for status 2 finds it, and both confirmed
		// rows count as not 0.
		itemManager.updatePay("9", "3000602", "2");
		batch.put("status", 2);
		assertEquals(Long.valueOf(3000602), itemManager.getMMsPayByCondition(batch).get(0).getFanli_id());
		assertEquals(2, itemManager.checkMmsPayStatusNotEqual0("mms_pay_9"));
	}

	@Test
	public void patchOrdersAndAdjustments() throws Exception {
		tf8.update("DELETE FROM patch_order WHERE trade_id BETWEEN 3000600 AND 3000699");
		tf8.update("DELETE FROM fanli_adj WHERE user_id = 3000600");
		PatchOrder order = new PatchOrder();
		order.setTradeid(3000611L);
		order.setUserid(3000600L);
		order.setFanliamount(3.5f);
		order.setPatchtype("返利不足补齐");
		// addPatchOrder returns the new id, and the order is read back with status 0 though none
		// was set.
		Long id = itemManager.addPatchOrder(order);
		order.setId(id);
		assertEquals(Integer.valueOf(0), itemManager.getPatchOrderById(order).get(0).getStatus());
		PatchOrder other = new PatchOrder();
		other.setTradeid(3000611L);
		other.setPatchtype("manual");
		other.setStatus(0);
		itemManager.addPatchOrder(other);
		// Both patch orders share trade 3000611.
		assertEquals(2, itemManager.countPatchOrderByTradeId(order));
		// Shortfall top-ups only.
		int topUps = 0;
		// Rows from outside this test may be listed too, so only this trade's top-ups are counted,
		// and the manual order with status 0 must not be among them.
		for (PatchOrder found : itemManager.getPatchOrderByStatus(0)) {
			assertEquals("返利不足补齐", found.getPatchtype());
			topUps += found.getTradeid().longValue() == 3000611L ? 1 : 0;
		}
		assertEquals(1, topUps);
		HashMap<String, Object> change = new HashMap<String, Object>();
		change.put("id", id);
		change.put("status", 1);
		itemManager.updatePatchOrder(change);
		assertEquals(Integer.valueOf(1), itemManager.getPatchOrderById(order).get(0).getStatus());
		// Deleting the first leaves the manual order, so the trade's count drops to 1.
		itemManager.delPatchOrderById(id);
		assertEquals(1, itemManager.countPatchOrderByTradeId(order));

		HashMap<String, Object> adj = new HashMap<String, Object>();
		adj.put("relativeId", 3000611L);
		adj.put("userId", 3000600L);
		adj.put("adjAmount", -1.5f);
		adj.put("adjType", 1);
		Long adjId = itemManager.addFanliAdj(adj);
		// The same map added twice makes two adjustments; marking the first exported twice still
		// leaves one exported, so the user has 2 in all, 1 exported and 1 not, the latter with
		// amount -1.5.
		itemManager.addFanliAdj(adj);
		itemManager.updateFanliAdjExportStatus(adjId);
		itemManager.updateFanliAdjExportStatus(adjId);
		HashMap<String, Object> query = new HashMap<String, Object>();
		query.put("userId", 3000600L);
		assertEquals(2, itemManager.countFanliAdjByCondition(query));
		query.put("exported", Boolean.TRUE);
		assertEquals(1, itemManager.countFanliAdjByCondition(query));
		query.put("exported", Boolean.FALSE);
		assertEquals(-1.5f, itemManager.getFanliAdjByCondition(query).get(0).getAdjAmount(), 1e-6);
	}

	@Test
	public void lostOrdersAndInnerAdverts() throws Exception {
		tf8.update("DELETE FROM lost_order WHERE wangwang = 'ww3000'");
		for (int i = 1; i <= 3; i++) {
			LostOrder lost = new LostOrder();
			lost.setWangwang("ww3000");
			lost.setOrderId("30006" + i);
			itemManager.saveLostOrder(lost);
		}
		// Page 1 of size 2 is full and page 2 holds the one left, the first order saved, so the
		// list comes latest first; an empty second filter acts like null.
		assertEquals(2, itemManager.queryLostOrders("ww3000", null, null, null, null, null, 1, 2).size());
		List<LostOrder> last = itemManager.queryLostOrders("ww3000", "", null, null, null, null, 2, 2);
		assertEquals(1, last.size());
		assertEquals("300061", last.get(0).getOrderId());
		// Filtering by order id finds just 300062.
		assertEquals(1, itemManager.queryLostOrders("ww3000", null, null, null, "300062", null, 1, 10).size());

		tf8.update("DELETE FROM inner_advertising WHERE position = 'pos3000'");
		// The advert that ended a day ago drops out and the one with sort order 1 leads; null
		// start and end times do not exclude a row.
		tf8.update("INSERT INTO inner_advertising (position, tk_link, sort_order, start_time, end_time) VALUES"
				+ " ('pos3000', 'http://s.click.example/b', 2, NULL, NULL), ('pos3000', 'http://s.click.example/a', 1, NOW() - INTERVAL 1 DAY, NULL),"
				+ " ('pos3000', 'http://s.click.example/old', 0, NULL, NOW() - INTERVAL 1 DAY)");
		// The flag is set only around the call and reset in finally, so it does not stay on when
		// an assertion fails.
		CacheContext.refreshFlag.set(true);
		try {
			List<InnerAdvertising> ads = itemManager.getInnerAdItemList("pos3000");
			assertEquals(2, ads.size());
			assertEquals("http://s.click.example/a", ads.get(0).getAd_link());
		} finally {
			CacheContext.refreshFlag.set(false);
		}
	}

	@Test
	public void repeatedApplicationAndSwitches() {
		tf8.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 3000680 AND 3000689");
		// created is pushed back the given number of days, so each entry has a known age.
		String entry = "INSERT INTO mms_items (tb_item_id, corporate_type, start_time, end_time, created) VALUES (?, ?, NOW(), NOW(), NOW() - INTERVAL ? DAY)";
		tf8.update(entry, 3000681L, "合作", 10);
		tf8.update(entry, 3000682L, "合作", 40);
		tf8.update(entry, 3000683L, "爬虫选品", 5);
		// The plain check counts the 10-day-old entry but not the 40-day-old one, nor the
		// 5-day-old entry of the other corporate type.
		assertTrue(itemManager.checkRepeatedApply("3000681"));
		assertFalse(itemManager.checkRepeatedApply("3000682"));
		assertFalse(itemManager.checkRepeatedApply("3000683"));
		// A 60-day window reaches the 40-day-old entry, and naming the type with a 7-day window
		// reaches the other type's entry.
		assertTrue(itemManager.checkRepeatedApplySince("3000682", 60));
		assertTrue(itemManager.checkRepeatedApplySince("3000683", 7, "爬虫选品"));
		// checkRepeatedItemApply counts an entry of any age; 3000689 has none.
		assertTrue(itemManager.checkRepeatedItemApply("3000682"));
		assertFalse(itemManager.checkRepeatedItemApply("3000689"));

		tf8.update("DELETE FROM mms_config WHERE name LIKE 'item3000%'");
		tf8.update("INSERT INTO mms_config (name, value) VALUES ('item3000on', 'Y'), ('item3000off', 'N'), ('item3000lower', 'y')");
		// The config is reloaded so the rows just inserted are seen.
		ContextTestBase.<AllMmsConfig> bean("allMmsConfig").reloadConfig();
		assertTrue(itemManager.isSwitch("item3000on"));
		assertFalse(itemManager.isSwitch("item3000off"));
		// Only an upper-case Y turns a switch on; a lower-case y and a missing name both read as
		// off.
		assertFalse(itemManager.isSwitch("item3000lower"));
		assertFalse(itemManager.isSwitch("item3000missing"));
	}
}
