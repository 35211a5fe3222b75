package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A refund of an MMS order and how far it has been synchronised into the order's rebate.
 */
public class MmsFanliRefundDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	/** The refund is being created; its rebate is held until the refund ends. */
	public static final Integer FANLI_SYNC_STATUS_CREATING = 1;

	/** The refund has been written into the rebate amount. */
	public static final Integer FANLI_SYNC_STATUS_UPDATED = 2;

	private Long tradeId;
	private String refundStatus;
	/**
	 * realPayFee is a boxed Float and refundStatus is a free String; both are null until set.
	 */
	private Float realPayFee;
	private Integer syncStatus;
	/**
	 * The FANLI_SYNC_STATUS_ constants are named for this field. syncStatus is a separate status.
	 */
	private Integer fanliSyncStatus;

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public String getRefundStatus() {
		return refundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		this.refundStatus = refundStatus;
	}

	public Float getRealPayFee() {
		return realPayFee;
	}

	public void setRealPayFee(Float realPayFee) {
		this.realPayFee = realPayFee;
	}

	public Integer getSyncStatus() {
		return syncStatus;
	}

	public void setSyncStatus(Integer syncStatus) {
		this.syncStatus = syncStatus;
	}

	public Integer getFanliSyncStatus() {
		return fanliSyncStatus;
	}

	public void setFanliSyncStatus(Integer fanliSyncStatus) {
		this.fanliSyncStatus = fanliSyncStatus;
	}
}
