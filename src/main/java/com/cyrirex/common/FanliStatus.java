package com.cyrirex.common;

/**
 * Rebate (fanli) statuses set in bulk on a payout batch; LOCK (1) marks rebates taken into a batch.
 */
public enum FanliStatus {
	/**
	 * Stored as 1 in the rebate status; keep it fixed.
	 */
	LOCK(1L);

	private final long status;

	private FanliStatus(long status) {
		this.status = status;
	}

	public long getStatus() {
		return status;
	}
}
