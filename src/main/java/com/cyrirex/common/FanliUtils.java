package com.cyrirex.common;

import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.domain.MmsFanliRefundDetail;
import com.cyrirex.fanli.domain.Fanli;

import org.apache.commons.lang.StringUtils;

/**
 * Rules about a single rebate (Fanli) record shared by the rebate managers.
 */
public class FanliUtils {

	/** Match type of a flash-sale rebate created before the Taobao report arrives. */
	private static final long MATCH_TYPE_FLASH = 20L;

	/** Outer code a flash-sale rebate carries until its real trade time is known. */
	private static final String FLASH_OUTER_CODE = "flash_code";

	/** Lowest and highest match types of Juhuasuan (JHS) orders. */
	private static final long MATCH_TYPE_JHS_FIRST = 30L;

	private static final long MATCH_TYPE_JHS_LAST = 33L;

	private FanliUtils() {
	}

	/**
	 * Whether this is a flash-sale rebate still waiting for its real trade time: match type 20 with
	 * the "flash_code" outer code, which is cleared once the order detail supplies the time.
	 */
	public static boolean hasNoTradeTimeForFlash(Fanli fanli) {
		// Both must hold; a match type 20 rebate with another outer code already has its time.
		return fanli != null && fanli.getMatchType() != null && fanli.getMatchType().longValue() == MATCH_TYPE_FLASH
				&& FLASH_OUTER_CODE.equals(fanli.getOuterCode());
	}

	/**
	 * Whether the rebate is hidden from its user: visible 0 is shown, any other value (e.g. the
	 * refunded cents of a refunded order) is not.
	 */
	public static boolean isUserInvisible(Fanli fanli) {
		// A null visible counts as shown.
		return fanli != null && fanli.getVisible() != null && fanli.getVisible().intValue() != 0;
	}

	/**
	 * Whether the rebate is for a Juhuasuan order (match types 30 to 33).
	 */
	public static boolean isJHSFanli(Fanli fanli) {
		if (fanli == null || fanli.getMatchType() == null) {
			return false;
		}
		long matchType = fanli.getMatchType().longValue();
		// Inclusive at both ends: 30, 31, 32 and 33 all count.
		return matchType >= MATCH_TYPE_JHS_FIRST && matchType <= MATCH_TYPE_JHS_LAST;
	}

	/**
	 * Whether the rebate has already gone into a payout batch (it carries a batch number).
	 */
	public static boolean afterBill(Fanli fanli) {
		// A blank batch number counts as not yet billed.
		return fanli != null && StringUtils.isNotBlank(fanli.getBatchNo());
	}

	/**
	 * The part of the rebate amount a refund takes back, in proportion to the refunded part of the
	 * paid fee and rounded to cents: rebate 10 on a paid fee of 100 with 30 refunded gives 3. A
	 * refund of the whole fee (or more), or a rebate without a paid fee, takes the whole amount; no
	 * amount or no refunded fee gives 0.
	 */
	public static double getRefundFanliAmount(Fanli fanli, MmsFanliRefundDetail refund) {
		if (fanli == null || refund == null || fanli.getAmount() == null) {
			return 0D;
		}
		double amount = fanli.getAmount().doubleValue();
		Number refundFee = refund.getRealPayFee();
		// Negative amounts and negative refunds also give 0.
		if (amount <= 0D || refundFee == null || refundFee.doubleValue() <= 0D) {
			return 0D;
		}
		Float realPayFee = fanli.getRealPayFee();
		if (realPayFee == null || realPayFee.floatValue() <= 0F
				|| refundFee.doubleValue() >= realPayFee.doubleValue()) {
			return Tf8NumberUtils.roundDouble(amount);
		}
		// Rebate 7 on a fee of 3 with 1 refunded: 7 * 1 / 3 = 2.333, which rounds to 2.33.
		return Tf8NumberUtils.roundDouble(amount * refundFee.doubleValue() / realPayFee.doubleValue());
	}
}
