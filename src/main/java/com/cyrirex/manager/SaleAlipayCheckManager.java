/*
 * Declares accessors for two collaborating managers and payJfbToAlipayForMobileP, taking user,
 * point count, source type and Alipay account.
 */
package com.cyrirex.manager;

/** One-point Alipay account checks. */
public interface SaleAlipayCheckManager {

	MobileActionPointManager getMobileActionPointManager();
	BillManager getBillManager();
	boolean payJfbToAlipayForMobileP(long userId, int point, String sourceType, String alipayAccount);

}
