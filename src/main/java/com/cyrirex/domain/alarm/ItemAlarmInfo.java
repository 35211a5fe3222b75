/*
 * Serializable holder of one alarm row for an item, with accessors and no logic; ids, type, status
 * and date are boxed and can be null, while the two counters are primitive.
 */
package com.cyrirex.domain.alarm;

import java.io.Serializable;
import java.util.Date;

/**
 * An alarm raised for a marketing item on a day, with its review state and counters.
 */
public class ItemAlarmInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long mmsItemId;
	/**
	 * type and status are bare Integers, and this class ties no constants to them.
	 */
	private Integer type;
	private String approveBy;
	private Date recordDate;
	private Integer status;
	/**
	 * Both counters start at 0 on a new object and can't be null; nothing here increments or
	 * bounds them, so callers set the whole value.
	 */
	private int replyCount;
	private int alarmCount;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getMmsItemId() {
		return mmsItemId;
	}

	public void setMmsItemId(Long mmsItemId) {
		this.mmsItemId = mmsItemId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getApproveBy() {
		return approveBy;
	}

	public void setApproveBy(String approveBy) {
		this.approveBy = approveBy;
	}

	public Date getRecordDate() {
		return recordDate;
	}

	public void setRecordDate(Date recordDate) {
		this.recordDate = recordDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public int getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(int replyCount) {
		this.replyCount = replyCount;
	}

	public int getAlarmCount() {
		return alarmCount;
	}

	public void setAlarmCount(int alarmCount) {
		this.alarmCount = alarmCount;
	}
}
