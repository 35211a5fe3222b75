package com.cyrirex.domain.sale;

import java.io.Serializable;

/**
 * A sale-market route record: an item bought through an invitation route, and whether its subsidy
 * succeeded.
 */
public class SaleMarketRouteLog implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * States of a route record, stored by their status value.
	 */
	public enum SaleMarketRouteLogStatus {

		/** Recorded, subsidy not settled yet. */
		WAITING(0),
		/** Subsidy succeeded. */
		SUCCESS(1),
		/** Subsidy failed. */
		FAIL(2);

		/**
		 * Stored value of the state; keep the numbers fixed, since saved records refer to them.
		 */
		private final int status;

		private SaleMarketRouteLogStatus(int status) {
			this.status = status;
		}

		public int getStatus() {
			return status;
		}
	}

	private long id;
	private Long userId;
	private Long itemId;
	private Long tradeId;
	/**
	 * Holds a SaleMarketRouteLogStatus value as a plain Integer; null or a number outside 0 to 2
	 * is not rejected.
	 */
	private Integer status;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Long getItemId() {
		return itemId;
	}

	public void setItemId(Long itemId) {
		this.itemId = itemId;
	}

	public Long getTradeId() {
		return tradeId;
	}

	public void setTradeId(Long tradeId) {
		this.tradeId = tradeId;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
