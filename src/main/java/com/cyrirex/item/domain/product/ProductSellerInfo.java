package com.cyrirex.item.domain.product;

import java.io.Serializable;

/**
 * What the spider knows of a Taobao seller (the shop type column holds the SellerType name): its
 * id, the kind of shop and its credit grade.
 */
public class ProductSellerInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long sellerId;
	private SellerType sellerType;
	private Integer creditGrade;

	public Long getSellerId() {
		return sellerId;
	}

	public void setSellerId(Long sellerId) {
		this.sellerId = sellerId;
	}

	public SellerType getSellerType() {
		return sellerType;
	}

	public void setSellerType(SellerType sellerType) {
		this.sellerType = sellerType;
	}

	public Integer getCreditGrade() {
		return creditGrade;
	}

	public void setCreditGrade(Integer creditGrade) {
		this.creditGrade = creditGrade;
	}

	/**
	 * The kind of shop a seller runs; the value is what shop type columns store.
	 */
	public static enum SellerType {

		/** An ordinary Taobao (C2C) shop. */
		C(0),
		/** A Tmall (B2C) shop. */
		B(1);

		/**
		 * The stored number is fixed per constant (C is 0, B is 1), so reordering the constants
		 * does not change it.
		 */
		private final int value;

		private SellerType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
