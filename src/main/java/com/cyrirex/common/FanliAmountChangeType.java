package com.cyrirex.common;

/**
 * Kinds of changes to a rebate amount (fanli_amount_change.change_type): a refund taken back, a
 * deduction (dikou) of the user's refund debt, and the fan-s-fan extra rebate.
 */
public enum FanliAmountChangeType {
	/**
	 * The numbers are stored in change_type; keep each one fixed.
	 */
	Refund(1),
	DiKou(2),
	FANSFAN(3);

	private final int type;

	private FanliAmountChangeType(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
