package com.cyrirex.domain.bill;

import java.io.Serializable;

/**
 * A bill request paid to a given Alipay account instead of the one on the user's profile.
 */
public class WithoutAlipayBillRequest implements Serializable {

	/**
	 * Kept fixed so already serialized requests still deserialize after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private BillRequest billRequest;
	private String alipayAccount;

	public WithoutAlipayBillRequest() {
	}

	/**
	 * Stores both references as given; neither is checked for null or blank here.
	 */
	public WithoutAlipayBillRequest(BillRequest billRequest, String alipayAccount) {
		this.billRequest = billRequest;
		this.alipayAccount = alipayAccount;
	}

	public BillRequest getBillRequest() {
		return billRequest;
	}

	public void setBillRequest(BillRequest billRequest) {
		this.billRequest = billRequest;
	}

	public String getAlipayAccount() {
		return alipayAccount;
	}

	public void setAlipayAccount(String alipayAccount) {
		this.alipayAccount = alipayAccount;
	}
}
