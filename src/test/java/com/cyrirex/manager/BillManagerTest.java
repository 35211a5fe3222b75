/*
 * Drives BillManager against bill_detail and the payout records read through PayoutTestBase. It
 * covers adding a bill, which is paid at once only when it gets priority, and retrying stored
 * bills. It also covers writing a bill's result back to the mobile_action_point or dk_yqyj row
 * that owns it. The base class helpers set the clock hour, create users with or without an alipay
 * and clear a user's bills. They also read a bill by type and outer id, or its payout by type and
 * bill id. Each test uses its own user ids so tests share no rows.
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

import org.junit.Test;

import com.cyrirex.common.BillStatus;
import com.cyrirex.common.BillType;
import com.cyrirex.common.result.ResultCode;
import com.cyrirex.domain.admin.BillGroupFaill;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.bill.WithoutAlipayBillRequest;

/**
 * Bills are added, paid at once through the payout client when of high priority, retried, and
 * their result written back to the mobile action point or invite payment that owns them.
 */
public class BillManagerTest extends PayoutTestBase {

	/**
	 * Looked up when each test instance is built.
	 */
	private final BillManager billManager = bean("billManager");

	/** A stored MOBILE_P bill of the user for the action point, in the given status. */
	private static long storedBill(long userId, long actionPointId, BillStatus status, int priority) {
		// Type 2 bills point at the action point through outer_id_1 and at the user through
		// outer_id_2; the old alipay shows whether a retry takes the user's current one instead.
		db().update("INSERT INTO bill_detail (bill_type, outer_id_1, outer_id_2, user_id, alipay, amount, point, pay_method,"
				+ " priority, bill_status, pay_time, response_error) VALUES ('2', ?, ?, ?, 'old@example.com', 1.5, 150, 1, ?, ?,"
				+ " '2030-01-02 10:00:00', 'ACCOUNT_NOT_EXIST')", actionPointId, userId, userId, priority, status.value());
		// The bill is read back by type and action point to get its generated id.
		return ((Number) bill("2", actionPointId).get("bill_id")).longValue();
	}

	/**
	 * Returns the newest action point of this user and source type; each test gives every point
	 * its own source type, so this is the one just inserted.
	 */
	private static long actionPoint(long userId, String sourceType, int payStatus) {
		db().update("INSERT INTO mobile_action_point (user_id, source_type, source_id, point, amount, pay_method, pay_status)"
				+ " VALUES (?, ?, ?, 150, 1.5, 1, ?)", userId, sourceType, userId, payStatus);
		return db().queryForLong("SELECT MAX(id) FROM mobile_action_point WHERE user_id = ? AND source_type = ?", userId,
				sourceType);
	}

	private static int payStatus(long actionPointId) {
		return db().queryForInt("SELECT pay_status FROM mobile_action_point WHERE id = ?", actionPointId);
	}

	@Test
	public void addPaysHighPriorityBillAtOnce() {
		clearBills(2000001L);
		user(2000001L, "u2000001@example.com");
		// At hour 10 a mobile action point bill gets high priority and goes to DOING with a payout
		// record.
		clockAt(10);

		assertTrue(billManager.addBillDetail(BillRequest.newMobileActionPointRequest(2000011L, 2000001L, 250, "sign",
				2000001L, "reward")).isSuccess());

		Map<String, Object> bill = bill("2", 2000011L);
		assertEquals(BillStatus.DOING.value(), bill.get("bill_status"));
		// The payout carries the 250 passed to the request and the alipay from the user record.
		assertEquals(Integer.valueOf(250), payout("2", bill.get("bill_id")).getAmount());
		assertEquals("u2000001@example.com", payout("2", bill.get("bill_id")).getAlipay());
	}

	@Test
	public void highPriorityFromEightOClockWithAnAlipayOrWithinTheLightingPayQuota() {
		long userId = 2000002L;
		clearBills(userId);
		user(userId, "u2000002@example.com");
		clearBills(2000003L);
		user(2000003L, null);
		db().update("DELETE FROM bill_lighting_pay WHERE user_id = 2000003");
		// This user has no alipay and a lighting pay quota of 10, with 8 already used.
		db().update("INSERT INTO bill_lighting_pay (user_id, limit_amount, total_amount) VALUES (2000003, 10, 8)");

		clockAt(8);
		// From hour 8 a bill for a user with an alipay is paid at once, while the same kind of
		// bill for the user without one stays DEFAULT.
		assertTrue(billManager.addBillDetail(BillRequest.newMobileActionPointRequest(2000022L, userId, 100, "sign", userId,
				"eight")).isSuccess());
		assertTrue(billManager.addBillDetail(BillRequest.newMobileActionPointRequest(2000023L, 2000003L, 100, "sign",
				2000003L, "no alipay")).isSuccess());
		// The first 1.5 rebate brings quota use to 9.5, within 10, and is paid to the given
		// alipay; the second would reach 11, so it stays DEFAULT without payout and the total
		// stays 9.5.
		for (long outerId = 2000024L; outerId <= 2000025L; outerId++) {
			BillRequest rebate = new BillRequest();
			rebate.setBillType(BillType.FAN_LI);
			rebate.setOuterId1(outerId);
			rebate.setUserId(2000003L);
			rebate.setAmount(1.5f);
			assertTrue(billManager.addBillDetail(new WithoutAlipayBillRequest(rebate, "l2000003@example.com")).isSuccess());
		}
		// At hour 7 the bill gets priority 0, stays DEFAULT and has no payout.
		clockAt(7);
		assertTrue(billManager.addBillDetail(BillRequest.newMobileActionPointRequest(2000021L, userId, 100, "sign", userId,
				"early")).isSuccess());

		assertEquals(0, bill("2", 2000021L).get("priority"));
		assertEquals(BillStatus.DEFAULT.value(), bill("2", 2000021L).get("bill_status"));
		assertNull(payout("2", bill("2", 2000021L).get("bill_id")));
		assertEquals(BillStatus.DOING.value(), bill("2", 2000022L).get("bill_status"));
		assertEquals(BillStatus.DEFAULT.value(), bill("2", 2000023L).get("bill_status"));
		assertEquals(BillStatus.DOING.value(), bill("1", 2000024L).get("bill_status"));
		assertEquals("l2000003@example.com", payout("1", bill("1", 2000024L).get("bill_id")).getAlipay());
		assertEquals(BillStatus.DEFAULT.value(), bill("1", 2000025L).get("bill_status"));
		assertNull(payout("1", bill("1", 2000025L).get("bill_id")));
		assertEquals(9.5, db().queryForObject("SELECT total_amount FROM bill_lighting_pay WHERE user_id = 2000003",
				Double.class), 0.001);
	}

	@Test
	public void addRefusesIncompleteRequestsAndUnknownUsers() {
		BillRequest noOuterId = BillRequest.newMobileActionPointRequest(0L, 2000004L, 100, "sign", 2000004L, "x");
		// Without outer id 1 the request is refused; a user missing from mms_users is refused too,
		// and no bill row is stored.
		noOuterId.setOuterId1(null);
		assertEquals(ResultCode.BILL_ADD_REQUEST_ERROR, billManager.addBillDetail(noOuterId).getResultCode());
		db().update("DELETE FROM mms_users WHERE id = 2000999");
		assertEquals(ResultCode.BILL_ADD_USER_ERROR, billManager.addBillDetail(BillRequest.newMobileActionPointRequest(
				2000041L, 2000999L, 100, "sign", 2000999L, "x")).getResultCode());
		assertEquals(0, db().queryForInt("SELECT COUNT(*) FROM bill_detail WHERE user_id = 2000999"));
	}

	@Test
	public void retryMovesOnlyFailedBillsAndPaysHighPriorityOnes() {
		long userId = 2000005L;
		clearBills(userId);
		user(userId, "new2000005@example.com");
		long failed = actionPoint(userId, "a", 2);
		long failedLow = actionPoint(userId, "b", 2);
		long doing = actionPoint(userId, "c", 0);
		long refused = actionPoint(userId, "d", 2);
		long refusedToo = actionPoint(userId, "e", 2);
		long failedBill = storedBill(userId, failed, BillStatus.FAIL, 1);
		storedBill(userId, failedLow, BillStatus.FAIL, 0);
		storedBill(userId, doing, BillStatus.DOING, 1);
		storedBill(userId, refused, BillStatus.ALIPAY_ERROR, 1);
		long refusedBill = storedBill(userId, refusedToo, BillStatus.ALIPAY_ERROR, 1);

		// The priority 1 failed bill goes to DOING and is paid to the user's current alipay, not
		// the stored one; the priority 0 one goes to WATING without payout; the DOING bill is
		// unchanged, and the alipay-refused bill retried without a new alipay stays as it is.
		for (long id : new long[] { failed, failedLow, doing, refused }) {
			assertTrue(billManager.retryBillDetail(BillRequest.newMobileActionPointRequest(id, userId, 150, "x", userId,
					"retry"), true).isSuccess());
		}
		// A refused bill retried with an alipay given in the request goes to DOING, and both the
		// bill and its payout take that alipay.
		assertTrue(billManager.retryBillDetail(new WithoutAlipayBillRequest(BillRequest.newMobileActionPointRequest(
				refusedToo, userId, 150, "e", userId, "retry"), "given2000005@example.com"), true).isSuccess());

		assertEquals(BillStatus.DOING.value(), bill("2", failed).get("bill_status"));
		assertEquals("new2000005@example.com", payout("2", failedBill).getAlipay());
		assertEquals(BillStatus.WATING.value(), bill("2", failedLow).get("bill_status"));
		assertNull(payout("2", bill("2", failedLow).get("bill_id")));
		assertEquals(BillStatus.DOING.value(), bill("2", doing).get("bill_status"));
		assertEquals(BillStatus.ALIPAY_ERROR.value(), bill("2", refused).get("bill_status"));
		assertEquals(BillStatus.DOING.value(), bill("2", refusedToo).get("bill_status"));
		assertEquals("given2000005@example.com", bill("2", refusedToo).get("alipay"));
		assertEquals("given2000005@example.com", payout("2", refusedBill).getAlipay());
	}

	@Test
	public void writeBackSetsTheOwnerOnceAndCustomServiceRetriesFailedBills() throws Exception {
		long userId = 2000007L;
		clearBills(userId);
		user(userId, "u2000007@example.com");
		long paid = actionPoint(userId, "a", 0);
		long failed = actionPoint(userId, "b", 2);
		long refused = actionPoint(userId, "c", 2);
		long paidBill = storedBill(userId, paid, BillStatus.SUCCESS, 1);
		storedBill(userId, failed, BillStatus.FAIL, 1);
		storedBill(userId, refused, BillStatus.ALIPAY_ERROR, 1);

		// A SUCCESS bill sets its action point to pay status 1 and its own write-back status to 2.
		assertTrue(billManager.writeBackStatusFromBillDetailByBillId(paidBill));
		assertEquals(1, payStatus(paid));
		assertEquals(2L, billManager.getBillDetailByBillId(paidBill).getWriteBackStatus().longValue());
		db().update("UPDATE mobile_action_point SET pay_status = 0 WHERE id = ?", paid);
		// Once written back, the bill no longer changes its owner: after pay status is reset to 0,
		// a second write-back still returns true and leaves 0.
		assertTrue(billManager.writeBackStatusFromBillDetailByBillId(paidBill));
		assertEquals(0, payStatus(paid));

		// The custom service retry moves the user's FAIL and ALIPAY_ERROR bills, 2 here, to
		// RETRY_BY_CUSTOM_SERVICE with write-back status 2; it puts their action points back to
		// pay status 0 and leaves the SUCCESS bill alone.
		assertEquals(2, billManager.retryBillDetailForCustomServiceByUserId(userId));
		assertEquals(BillStatus.RETRY_BY_CUSTOM_SERVICE.value(), bill("2", failed).get("bill_status"));
		assertEquals(BillStatus.RETRY_BY_CUSTOM_SERVICE.value(), bill("2", refused).get("bill_status"));
		assertEquals(2L, bill("2", refused).get("write_back_status"));
		assertEquals(0, payStatus(failed));
		assertEquals(0, payStatus(refused));
		assertEquals(BillStatus.SUCCESS.value(), bill("2", paid).get("bill_status"));
	}

	@Test
	public void failedBillsAreGroupedByErrorAndRetriedByCustomService() throws Exception {
		long userId = 2000009L;
		clearBills(userId);
		// Other bills paid on the same day are removed so the groups hold only these three.
		db().update("DELETE FROM bill_detail WHERE pay_time BETWEEN '2030-01-03 00:00:00' AND '2030-01-03 23:59:59'");
		for (String error : new String[] { "NO_ACCOUNT", "NO_ACCOUNT", "LIMIT" }) {
			// Three failed bills of 1.5 each, two with one error and one with another.
			db().update("INSERT INTO bill_detail (bill_type, outer_id_1, user_id, amount, pay_method, priority, bill_status,"
					+ " pay_time, response_error) VALUES ('2', ?, ?, 1.5, 1, 0, 4, '2030-01-03 09:00:00', ?)", userId, userId, error);
		}
		Date day = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-03 12:00");

		// The bills form two groups by error; the two-bill group counts 2 and sums 2 x 1.5 = 3.0.
		List<BillGroupFaill> groups = billManager.getBillDetailGroupFailList(day, 1);
		assertEquals(2, groups.size());
		assertEquals("LIMIT", groups.get(0).getResponseError());
		assertEquals(Integer.valueOf(2), groups.get(1).getFailCount());
		assertEquals(3.0f, groups.get(1).getAmount(), 0.001f);
		assertTrue(billManager.retryBillDetailForCustomServiceByTimeAndType(day, 1, "2", "NO_ACCOUNT"));
		// A second retry of the same group finds nothing left and returns false; its two bills are
		// now WATING, and the other error's bill stays FAIL.
		assertFalse(billManager.retryBillDetailForCustomServiceByTimeAndType(day, 1, "2", "NO_ACCOUNT"));
		assertEquals(2, billManager.countByUserIdAndStatus(userId, BillStatus.WATING.value()));
		assertEquals(1, billManager.countByUserIdAndStatus(userId, BillStatus.FAIL.value()));
	}

	@Test
	public void inviteBillResultsAreWrittenBackToTheirPayments() throws Exception {
		long masterId = 2000010L;
		clearBills(masterId);
		db().update("DELETE FROM dk_yqyj WHERE invite_id IN (SELECT id FROM invite WHERE master_id = ?)", masterId);
		db().update("DELETE FROM invite WHERE master_id = ?", masterId);
		db().update("INSERT INTO invite (master_id, guest_id, rule_type) VALUES (?, 2000011, 4)", masterId);
		long inviteId = db().queryForLong("SELECT id FROM invite WHERE master_id = ?", masterId);
		// Each phase gets a payment in status 0 and a type 3 bill with the invite and the phase as
		// outer ids; phase 1's bill is in status 3 and phase 2's in status 4.
		for (int phase = 1; phase <= 2; phase++) {
			db().update("INSERT INTO dk_yqyj (invite_id, phase, amount, status) VALUES (?, ?, 2, 0)", inviteId, phase);
			db().update("INSERT INTO bill_detail (bill_type, outer_id_1, outer_id_2, user_id, amount, pay_method, priority,"
					+ " bill_status) VALUES ('3', ?, ?, ?, 2, 1, 0, ?)", inviteId, phase, masterId, phase == 1 ? 3 : 4);
		}

		// The low-priority write-back list may hold other users' bills; only this master's bills
		// are written back.
		for (BillDetail bill : billManager.getBillDetailForWriteBackByLowPriority(100000)) {
			if (bill.getUserId() == masterId) {
				billManager.writeBackStatusFromBillDetail(bill);
			}
		}

		// Bill status 3 sets the phase 1 payment to 1, bill status 4 sets phase 2 to 6, and both
		// bills end with write-back status 2.
		assertEquals(1, db().queryForInt("SELECT status FROM dk_yqyj WHERE invite_id = ? AND phase = 1", inviteId));
		assertEquals(6, db().queryForInt("SELECT status FROM dk_yqyj WHERE invite_id = ? AND phase = 2", inviteId));
		assertEquals(0, db().queryForInt("SELECT COUNT(*) FROM bill_detail WHERE user_id = ? AND write_back_status <> 2",
				masterId));
	}
}
