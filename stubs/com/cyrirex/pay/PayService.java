// Stands in for the Alipay batch payout client; written from this project's callers.
package com.cyrirex.pay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Pays points to members' Alipay accounts. This stand-in keeps every request it accepts in
 * memory instead of calling Alipay, and decides from the request alone: a request without an
 * Alipay account, a positive amount or a business number is refused, and a business number that
 * was already paid is not paid twice.
 */
public class PayService {

	private final List<Point> payouts = new ArrayList<Point>();

	private final Set<String> paidBizNos = new HashSet<String>();

	/**
	 * Pays the request at once.
	 *
	 * @param point the payout request
	 * @param timeoutMillis how long the caller is willing to wait for the payout service
	 * @return true when the request was paid now, false when its business number was paid before
	 * @throws IllegalArgumentException when the request cannot be paid (no account, no positive
	 *         amount, no business number, or a timeout that is not positive)
	 */
	public synchronized boolean payNow(Point point, long timeoutMillis) {
		if (timeoutMillis <= 0) {
			throw new IllegalArgumentException("timeout must be positive: " + timeoutMillis);
		}
		if (point == null) {
			throw new IllegalArgumentException("no payout request");
		}
		if (point.getAlipay() == null || point.getAlipay().trim().length() == 0) {
			throw new IllegalArgumentException("no Alipay account for bizNo " + point.getBizNo());
		}
		if (point.getAmount() == null || point.getAmount().intValue() <= 0) {
			throw new IllegalArgumentException("amount must be positive for bizNo " + point.getBizNo());
		}
		if (point.getBizNo() == null || point.getBizNo().length() == 0) {
			throw new IllegalArgumentException("no business number on the payout request");
		}
		if (!paidBizNos.add(point.getBizNo())) {
			return false;
		}
		payouts.add(point);
		return true;
	}

	/**
	 * The requests paid so far, oldest first.
	 */
	public synchronized List<Point> getPayouts() {
		return Collections.unmodifiableList(new ArrayList<Point>(payouts));
	}
}
