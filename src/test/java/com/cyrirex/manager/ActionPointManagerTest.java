/*
 * Pays points through ActionPointManager and SaleAlipayCheckManager. It then checks the
 * MobileActionPoint row, its bill of type 2 and the payout built from it, using the helpers of
 * PayoutTestBase. Each test first clears the bills of its own user ids. A point with pay status 1,
 * whether written back from a finished bill or set directly, blocks another payment for the same
 * source.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

import com.cyrirex.common.BillStatus;
import com.cyrirex.domain.master.MobileActionPoint;

/**
 * Points for app actions are paid once per user and source through a MOBILE_P bill, to the
 * member's Alipay (at once from 8:00) or to a given one, and one point checks an Alipay account once.
 */
public class ActionPointManagerTest extends PayoutTestBase {

	/**
	 * These are set per instance, and JUnit 4 builds a new instance for each test.
	 */
	private final ActionPointManager actionPointManager = bean("actionPointManager");
	private final MobileActionPointManager mobileActionPointManager = bean("mobileActionPointManager");

	@Test
	public void paysOncePerUserAndSource() throws Exception {
		long userId = 2000101L;
		clearBills(userId);
		user(userId, "u2000101@example.com");
		// Hour 10 is after 8:00, so the bill is expected in DOING status straight away.
		clockAt(10);

		assertTrue(actionPointManager.payJfbForMobileP(userId, 300, "share"));
		MobileActionPoint point = mobileActionPointManager.queryBySource(userId, "share");
		assertEquals(300, point.getPoint());
		Map<String, Object> bill = bill("2", point.getId());
		assertEquals(BillStatus.DOING.value(), bill.get("bill_status"));
		assertEquals(Integer.valueOf(300), payout("2", bill.get("bill_id")).getAmount());
		assertEquals("u2000101@example.com", payout("2", bill.get("bill_id")).getAlipay());

		// Setting bill_detail to status 3 and writing it back through BillManager sets the point's
		// pay status to 1. Only after that is a second share refused, while sign counts as a
		// separate source.
		db().update("UPDATE bill_detail SET bill_status = 3 WHERE bill_id = ?", bill.get("bill_id"));
		assertTrue(PayoutTestBase.<BillManager> bean("billManager").writeBackStatusFromBillDetailByBillId(
				((Number) bill.get("bill_id")).longValue()));
		assertEquals(Integer.valueOf(1), mobileActionPointManager.queryMobileActionPointById(point.getId()).getPayStatus());
		assertFalse(actionPointManager.payJfbForMobileP(userId, 300, "share"));
		assertTrue(actionPointManager.payJfbForMobileP(userId, 300, "sign"));
		assertEquals(1, mobileActionPointManager.countActionPointByCondition(userId, "share", null));
	}

	@Test
	public void paysToAGivenAlipayButNotAgainOnceSucceeded() {
		long userId = 2000103L;
		clearBills(userId);
		// The user has no Alipay, so the payment goes to the given account. The bill carries that
		// account and the point does not.
		user(userId, null);
		SaleAlipayCheckManager saleAlipayCheckManager = bean("saleAlipayCheckManager");

		assertTrue(actionPointManager.payJfbToAlipayForMobileP(userId, 200, "bind", "g2000103@example.com"));
		MobileActionPoint point = mobileActionPointManager.queryBySource(userId, "bind");
		assertNull(point.getAlipayAccount());
		assertEquals("g2000103@example.com", bill("2", point.getId()).get("alipay"));
		assertEquals(200, bill("2", point.getId()).get("point"));

		// A blank account and a zero amount are both refused and leave no point row, as the count
		// of 0 shows.
		assertFalse(saleAlipayCheckManager.payJfbToAlipayForMobileP(userId, 100, "sale", " "));
		assertFalse(saleAlipayCheckManager.payJfbToAlipayForMobileP(userId, 0, "sale", "s2000103@example.com"));
		assertEquals(0, mobileActionPointManager.countActionPointByCondition(userId, "sale", null));
		assertTrue(saleAlipayCheckManager.payJfbToAlipayForMobileP(userId, 100, "sale", "s2000103@example.com"));
		point = mobileActionPointManager.queryBySource(userId, "sale");
		assertEquals("s2000103@example.com", bill("2", point.getId()).get("alipay"));
		db().update("UPDATE mobile_action_point SET pay_status = 1 WHERE id = ?", point.getId());
		// Once the point is marked paid, the same source is refused even with the same account.
		assertFalse(saleAlipayCheckManager.payJfbToAlipayForMobileP(userId, 100, "sale", "s2000103@example.com"));
	}

	@Test
	public void onePointChecksAnAlipayAccountOnce() {
		long userId = 2000105L;
		clearBills(userId);
		clearBills(2000106L);
		user(userId, null);
		user(2000106L, null);
		// Removes points of any user for this source, since the second user below uses it too.
		db().update("DELETE FROM mobile_action_point WHERE source_type = 'check2000105'");

		assertTrue(actionPointManager.payOnePointForCheckAlipay(userId, 1, "check2000105", "c2000105@example.com"));
		MobileActionPoint point = mobileActionPointManager.queryBySource(userId, "check2000105");
		assertEquals("c2000105@example.com", point.getAlipayAccount());
		assertEquals(1, bill("2", point.getId()).get("point"));

		db().update("UPDATE mobile_action_point SET pay_status = 1 WHERE id = ?", point.getId());
		// A paid check of this account blocks the same account for another user.
		assertFalse(actionPointManager.payOnePointForCheckAlipay(2000106L, 1, "check2000105", "c2000105@example.com"));

		// With pay status 2 and bill status 5, the same user can check a new account. The point is
		// reused with pay status 0, and its bill takes the new account and returns to WATING.
		db().update("UPDATE mobile_action_point SET pay_status = 2, alipay_account = 'd2000105@example.com' WHERE id = ?",
				point.getId());
		db().update("UPDATE bill_detail SET bill_status = 5 WHERE outer_id_1 = ? AND bill_type = '2'", point.getId());
		assertTrue(actionPointManager.payOnePointForCheckAlipay(userId, 1, "check2000105", "d2000105@example.com"));
		assertEquals(1, mobileActionPointManager.countActionPointByCondition(userId, "check2000105", 0));
		assertEquals("d2000105@example.com", bill("2", point.getId()).get("alipay"));
		assertEquals(BillStatus.WATING.value(), bill("2", point.getId()).get("bill_status"));
	}
}
