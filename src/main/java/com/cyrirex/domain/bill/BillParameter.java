package com.cyrirex.domain.bill;

import java.io.Serializable;

/**
 * Payout settings of one bill type: how its bills are paid, their priority and whether results are written back.
 */
public class BillParameter implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private String billType;
	private Integer payMethod;
	private Integer priority;
	/**
	 * writeBack and status are boxed and null when unset. Their codes are not defined in this
	 * class.
	 */
	private Integer writeBack;
	private Integer status;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBillType() {
		return billType;
	}

	public void setBillType(String billType) {
		this.billType = billType;
	}

	public Integer getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(Integer payMethod) {
		this.payMethod = payMethod;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public Integer getWriteBack() {
		return writeBack;
	}

	public void setWriteBack(Integer writeBack) {
		this.writeBack = writeBack;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	/**
	 * A copy of these settings, to change for one bill without changing the cached parameter.
	 */
	public BillParameter copy() {
		// This is a field-by-field copy of immutable Long, Integer and String values. Changing the
		// copy never touches the source.
		BillParameter copy = new BillParameter();
		copy.setId(id);
		copy.setBillType(billType);
		copy.setPayMethod(payMethod);
		copy.setPriority(priority);
		copy.setWriteBack(writeBack);
		copy.setStatus(status);
		return copy;
	}
}
