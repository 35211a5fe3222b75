package com.cyrirex.fanli.comparator;

import com.cyrirex.fanli.domain.MallFanli;

/**
 * Decides whether a mall rebate row rebuilt from a fresh report differs enough from the stored
 * row to be written again. Callers supply the rule; compare helps with amounts.
 */
public abstract class MallFanliComparator {

	/**
	 * True when the stored row should take the values of the row built from the report.
	 */
	public abstract boolean needUpdate(MallFanli mallFanliTrade, MallFanli mallFanliDB);

	/**
	 * True when the two amounts differ; a null amount counts as 0.
	 */
	protected boolean compare(Float a, Float b) {
		// A null amount equals 0, so null against 0.0 is no change; the comparison is exact, and
		// NaN always counts as a change.
		float x = a == null ? 0F : a.floatValue();
		float y = b == null ? 0F : b.floatValue();
		return x != y;
	}
}
