package com.cyrirex.manager;

/** Point rewards for mobile app actions, paid once per user and source. */
public interface ActionPointManager {

	/**
	 * Each call returns the payment's outcome; sourceType is the source that the once-per-user
	 * rule in the interface comment applies to.
	 */
	boolean payJfbForMobileP(long userId, int point, String sourceType);
	boolean payJfbToAlipayForMobileP(long userId, int point, String sourceType, String alipayAccount);
	boolean payOnePointForCheckAlipay(long userId, int point, String sourceType, String alipayAccount);

}
