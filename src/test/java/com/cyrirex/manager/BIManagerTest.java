/*
 * Checks BIManager's run that turns rebate adjustments into rows in mms.mms_fanli and jfb_point. A
 * run is a fixed sequence that both tests call in the same order: mark status 0 adjustments as 4,
 * insert them into the rebate and point tables, then mark them 2. clear empties fanli_adj as a
 * whole, not just this user's rows, because the status count and the last status query read the
 * whole table.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/**
 * A patch order becomes a rebate adjustment; a run writes the new adjustments into the current
 * rebate table and the point queue once.
 */
public class BIManagerTest extends PayoutTestBase {

	/**
	 * Looked up when each test instance is built, not in clear.
	 */
	private final BIManager bIManager = bean("bIManager");

	@Before
	public void clear() {
		db().update("DELETE FROM fanli_adj");
		db().update("DELETE FROM patch_order WHERE user_id = 2000601");
		db().update("DELETE FROM mms.mms_fanli WHERE user_id = 2000601");
		db().update("DELETE FROM jfb_point WHERE user_id = 2000601");
		user(2000601L, "b2000601@example.com");
	}

	/**
	 * Inserts a status 0 adjustment for this user and returns the highest id in fanli_adj, which
	 * is the row just inserted.
	 */
	private static long adjustment(double amount, int adjType) {
		db().update("INSERT INTO fanli_adj (relative_id, user_id, adj_amount, adj_type, status) VALUES (2000611, 2000601, ?, ?, 0)",
				amount, adjType);
		return db().queryForLong("SELECT MAX(id) FROM fanli_adj");
	}

	@Test
	public void patchOrderIsPaidAsRebateAndPoints() {
		db().update("INSERT INTO patch_order (trade_id, user_id, fanli_amount, comments, status) VALUES (2000611, 2000601, 5.5,"
				+ " 'lost order', 0)");
		long patchId = db().queryForLong("SELECT id FROM patch_order WHERE user_id = 2000601");

		// The patch order becomes one status 0 adjustment, which countFanliAdjByStatus sees before
		// the run and no longer sees after it.
		bIManager.syncPatchOrder2FanliAdjById(3, patchId);
		bIManager.updatePatchOrderStatusById(1, patchId);
		assertEquals(1, bIManager.countFanliAdjByStatus());
		bIManager.updateFanliAdjStatus0to4();
		bIManager.insertFanliAdj2Fanli();
		bIManager.insertFanliAdj2Point();
		bIManager.updateFanliAdjStatus4to2();

		assertEquals(0, bIManager.countFanliAdjByStatus());
		assertEquals(1, db().queryForInt("SELECT status FROM patch_order WHERE id = ?", patchId));
		Map<String, Object> rebate = db().queryForMap("SELECT * FROM mms.mms_fanli WHERE user_id = 2000601");
		assertEquals(2000611L, ((Number) rebate.get("trade_id")).longValue());
		assertEquals(5.5, ((Number) rebate.get("amount")).doubleValue(), 0.001);
		assertEquals("b2000601@example.com", rebate.get("alipay"));
		Map<String, Object> point = db().queryForMap("SELECT * FROM jfb_point WHERE user_id = 2000601");
		// The 550 points are the 5.5 rebate times 100, and the row is queued with send_status 0.
		assertEquals(550, point.get("amount"));
		assertEquals("b2000601@example.com", point.get("alipay"));
		assertEquals(0, point.get("send_status"));
		assertEquals(2, db().queryForInt("SELECT status FROM fanli_adj WHERE relative_id = 2000611"));
	}

	@Test
	public void pointsOfAnAdjustmentAreQueuedOnce() {
		long sent = adjustment(1.0, 17);
		long unsent = adjustment(2.0, 1);
		// Only the adj_type 17 adjustment is listed.
		assertEquals(Long.valueOf(sent), bIManager.getFanli17AdjIdList().get(0));
		bIManager.updateFanliAdjStatus0to4();
		bIManager.insertFanliAdj2Point();
		// Point rows carry biz_no adj followed by the adjustment id; one row is set to 20 and the
		// other to 1 with a stale alipay, to show what a second insert does to each.
		db().update("UPDATE jfb_point SET send_status = 20 WHERE biz_no = ?", "adj" + sent);
		db().update("UPDATE jfb_point SET send_status = 1, alipay = 'old' WHERE biz_no = ?", "adj" + unsent);

		bIManager.insertFanliAdj2Point();

		// The second insert adds no rows; it keeps the row at 20 and resets the other to 0 with
		// the user's current alipay.
		assertEquals(2, db().queryForInt("SELECT COUNT(*) FROM jfb_point WHERE user_id = 2000601"));
		assertEquals(20, db().queryForInt("SELECT send_status FROM jfb_point WHERE biz_no = ?", "adj" + sent));
		Map<String, Object> reset = db().queryForMap("SELECT * FROM jfb_point WHERE biz_no = ?", "adj" + unsent);
		assertEquals(0, reset.get("send_status"));
		assertEquals("b2000601@example.com", reset.get("alipay"));
		bIManager.deleteFanliAdjById(sent);
		bIManager.updateFanliAdjStatusByAdjId(unsent, 2);
		// After the first adjustment is deleted only the second is left, so the single-row query
		// reads its new status 2.
		assertEquals(2, db().queryForInt("SELECT status FROM fanli_adj"));
	}
}
