package com.cyrirex.utils;

import java.io.Serializable;
import java.util.Date;

/**
 * A rebate reduced to what is needed to page a user's rebates across the current and the month
 * tables: its id, the table it lives in and its trade time. The natural order is the one of Fanli:
 * newest trade first, then higher id first, rows without a time last.
 */
public class FanliSimple implements Serializable, Comparable<FanliSimple> {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String tableName;

	private Date tradeCreateTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public Date getTradeCreateTime() {
		return tradeCreateTime;
	}

	public void setTradeCreateTime(Date tradeCreateTime) {
		this.tradeCreateTime = tradeCreateTime;
	}

	public int compareTo(FanliSimple other) {
		int byTime = compareDesc(tradeCreateTime, other.tradeCreateTime);
		if (byTime != 0) {
			return byTime;
		}
		return compareDesc(id, other.id);
	}

	private static <T extends Comparable<T>> int compareDesc(T a, T b) {
		if (a == null) {
			return b == null ? 0 : 1;
		}
		if (b == null) {
			return -1;
		}
		return b.compareTo(a);
	}
}
