package com.cyrirex.domain.baoming;

import java.io.Serializable;

/**
 * One row of a seller's sign-up review list.
 */
public class ApproveData implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The signed-up item is null until set, so row rendering must check it.
	 */
	private BMMemberItems bmMemberItems;

	public BMMemberItems getBmMemberItems() {
		return bmMemberItems;
	}

	public void setBmMemberItems(BMMemberItems bmMemberItems) {
		this.bmMemberItems = bmMemberItems;
	}
}
