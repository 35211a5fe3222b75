package com.cyrirex.model.www;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.FieldPosition;
import java.util.Locale;

/**
 * The web view of one item: its Taobao, Taoke and site parts, plus the formats item amounts are
 * shown with.
 */
public class ItemComponent implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Money with two decimals ("12.30"), rounded half up; safe to share between threads. */
	public static final DecimalFormat CURRENCY_FORMAT = new SharedDecimalFormat("0.00");

	/** Points (jifenbao) as a whole number ("1230"), rounded half up; safe to share between threads. */
	public static final DecimalFormat JIFENBAO_FORMAT = new SharedDecimalFormat("0");

	private String id;
	private boolean taokeSeller;
	private boolean hasTkReport;
	private boolean taoke;
	private int rateFrom;
	private ItemTaobao tbItem;
	private ItemTaoke tkItem;
	private ItemComm commItem;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isTaokeSeller() {
		return taokeSeller;
	}

	public void setTaokeSeller(boolean taokeSeller) {
		this.taokeSeller = taokeSeller;
	}

	public boolean isHasTkReport() {
		return hasTkReport;
	}

	public void setHasTkReport(boolean hasTkReport) {
		this.hasTkReport = hasTkReport;
	}

	public boolean isTaoke() {
		return taoke;
	}

	public void setTaoke(boolean taoke) {
		this.taoke = taoke;
	}

	public int getRateFrom() {
		return rateFrom;
	}

	public void setRateFrom(int rateFrom) {
		this.rateFrom = rateFrom;
	}

	public ItemTaobao getTbItem() {
		return tbItem;
	}

	public void setTbItem(ItemTaobao tbItem) {
		this.tbItem = tbItem;
	}

	public ItemTaoke getTkItem() {
		return tkItem;
	}

	public void setTkItem(ItemTaoke tkItem) {
		this.tkItem = tkItem;
	}

	public ItemComm getCommItem() {
		return commItem;
	}

	public void setCommItem(ItemComm commItem) {
		this.commItem = commItem;
	}

	/**
	 * A DecimalFormat with '.' as the decimal point whatever the default locale, whose formatting
	 * is synchronized because the formats above are shared by every thread.
	 */
	private static final class SharedDecimalFormat extends DecimalFormat {

		private static final long serialVersionUID = 1L;

		/**
		 * With "0.00", 0.5 shows as "0.50" and 12.3 as "12.30"; with "0", 1229.5 shows as "1230".
		 */
		SharedDecimalFormat(String pattern) {
			// Locale.US symbols make '.' the decimal separator even where the default locale uses
			// a comma.
			super(pattern, DecimalFormatSymbols.getInstance(Locale.US));
			// DecimalFormat rounds HALF_EVEN by default; with HALF_UP, 0.125 becomes "0.13" rather
			// than "0.12".
			setRoundingMode(RoundingMode.HALF_UP);
		}

		/**
		 * Each call holds this instance's lock, so threads that share one format run through here
		 * one at a time.
		 */
		@Override
		public synchronized StringBuffer format(double number, StringBuffer result, FieldPosition fieldPosition) {
			return super.format(number, result, fieldPosition);
		}

		/**
		 * Long values, such as points, take this overload and are locked the same way.
		 */
		@Override
		public synchronized StringBuffer format(long number, StringBuffer result, FieldPosition fieldPosition) {
			return super.format(number, result, fieldPosition);
		}
	}
}
