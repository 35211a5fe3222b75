package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The sides of one PK vote, in display order: each side's page entry, praise element, PK
 * mapping and base praise count.
 */
public class PkPageItemDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Sized for the usual two sides; ArrayList grows past that, so add accepts a third side too.
	 */
	private List<PkItem> pkItemList = new ArrayList<PkItem>(2);

	/**
	 * Appends a side after the sides added so far.
	 */
	public void add(ActivityPageItem pageItem, Praise praise, PraisePkMapped praisePkMapped,
			UserPraise userPraise) {
		// The order of add calls sets the display order of the sides.
		pkItemList.add(new PkItem(pageItem, praise, praisePkMapped, userPraise));
	}

	public List<PkItem> getPkItemList() {
		return pkItemList;
	}

	/**
	 * One side of the PK vote.
	 */
	public static class PkItem implements Serializable {

		private static final long serialVersionUID = 1L;

		private final ActivityPageItem pageItem;
		private final Praise praise;
		private final PraisePkMapped praisePkMapped;
		private final UserPraise userPraise;

		public PkItem(ActivityPageItem pageItem, Praise praise, PraisePkMapped praisePkMapped,
				UserPraise userPraise) {
			this.pageItem = pageItem;
			this.praise = praise;
			this.praisePkMapped = praisePkMapped;
			this.userPraise = userPraise;
		}

		public ActivityPageItem getPageItem() {
			return pageItem;
		}

		public Praise getPraise() {
			return praise;
		}

		public PraisePkMapped getPraisePkMapped() {
			return praisePkMapped;
		}

		/**
		 * The base praise row (user -1) of this side.
		 */
		public UserPraise getUserPraise() {
			return userPraise;
		}
	}
}
