package com.cyrirex.common.utils;

import java.math.BigDecimal;

/**
 * Decimal arithmetic for money and rates: amounts are rounded half-up to cents, and rates are
 * stored as integers scaled by 10000 (multiply1w).
 */
public class Tf8NumberUtils {

	private static final BigDecimal TEN_THOUSAND = new BigDecimal(10000);

	private Tf8NumberUtils() {
	}

	/**
	 * The float through its shortest decimal text, so 0.1f counts as 0.1 and not 0.100000001.
	 */
	private static BigDecimal toDecimal(float value) {
		return new BigDecimal(Float.toString(value));
	}

	private static BigDecimal toDecimal(double value) {
		// BigDecimal.valueOf goes through Double.toString, so 0.1 is taken as 0.1 and not as its
		// binary expansion.
		return BigDecimal.valueOf(value);
	}

	/**
	 * Rounded half-up to 2 decimals: 1.005f gives 1.01.
	 */
	public static float round(float value) {
		if (Float.isNaN(value) || Float.isInfinite(value)) {
			// NaN and infinities have no decimal form and would make BigDecimal throw, so they are
			// returned unchanged.
			return value;
		}
		// Rounded in decimal, then narrowed back to float; the float is the nearest one to the
		// rounded value.
		return toDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Rounded half-up to 2 decimals, as a float amount: 12.345 gives 12.35.
	 */
	public static float round(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return (float) value;
		}
		return toDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
	}

	/**
	 * Rounded half-up to 2 decimals, kept as a double: 12.345 gives 12.35.
	 */
	public static double roundDouble(double value) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return toDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	/**
	 * The exact decimal sum a + b, so 0.1f + 0.2f gives 0.3f.
	 */
	public static float addFloatValue(float a, float b) {
		return toDecimal(a).add(toDecimal(b)).floatValue();
	}

	/**
	 * The exact decimal sum a + b, so 0.1 + 0.2 gives 0.3.
	 */
	public static double addDoubleValue(double a, double b) {
		// Decimal add, then converted back: the result is the double nearest the exact sum.
		return toDecimal(a).add(toDecimal(b)).doubleValue();
	}

	/**
	 * The exact decimal difference a - b, so 0.3 - 0.1 gives 0.2.
	 */
	public static double subtractDoubleValue(double a, double b) {
		return toDecimal(a).subtract(toDecimal(b)).doubleValue();
	}

	/**
	 * The rate times 10000, rounded half-up to a whole number: 0.055f gives 550 and 5.5f gives
	 * 55000.
	 */
	public static long multiply1wLongValue(float value) {
		// The decimal form is multiplied before rounding, so 0.055f becomes exactly 550 without
		// float error.
		return toDecimal(value).multiply(TEN_THOUSAND).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
	}

	/**
	 * The rate times 10000, rounded half-up to a whole number: 0.055 gives 550.
	 */
	public static long multiply1wLongValue(double value) {
		return toDecimal(value).multiply(TEN_THOUSAND).setScale(0, BigDecimal.ROUND_HALF_UP).longValue();
	}

	/**
	 * The rate times 10000 as an int, rounded half-up: 0.055f gives 550.
	 */
	public static int multiply1wIntValue(float value) {
		return (int) multiply1wLongValue(value);
	}

	/**
	 * The rate times 10000 as an int, rounded half-up: 0.055 gives 550.
	 */
	public static int multiply1wIntValue(double value) {
		return (int) multiply1wLongValue(value);
	}
}
