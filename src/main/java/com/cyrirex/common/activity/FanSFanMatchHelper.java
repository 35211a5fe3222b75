package com.cyrirex.common.activity;

import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.FanSFanMapRecord;
import com.cyrirex.domain.activity.SubActivity;
import com.cyrirex.fanli.domain.Fanli;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The fan-s-fan ("rebate on top of rebate") offer of the 2015 Double-11 activity: the items of each
 * sub-activity, grouped by page group, and the extra rebate an order earns for each order it was
 * paired with.
 */
public class FanSFanMatchHelper {

	/** Orders created after this instant take part (2015-11-11 00:00:00). */
	public static final Date DB112015_START;

	/** Orders created before this instant take part (2015-11-12 00:00:00). */
	public static final Date DB112015_END;

	static {
		// Static finals must be assigned on every path, so a parse failure aborts class loading
		// instead of leaving the dates unset.
		try {
			DB112015_START = Tf8DateUtils.parseForSecond("2015-11-11 00:00:00");
			DB112015_END = Tf8DateUtils.parseForSecond("2015-11-12 00:00:00");
		} catch (ParseException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/** Extra share of the commission paid per paired order, in 1/10000 (10%). */
	private static final int EXTRA_TFB_RATE = 1000;

	private final long actId;

	/**
	 * Kept in insertion order; add never stores null.
	 */
	private final List<FanSFanMatch> matches = new ArrayList<FanSFanMatch>();

	public FanSFanMatchHelper(long actId) {
		this.actId = actId;
	}

	public long getActId() {
		return actId;
	}

	public void add(FanSFanMatch fanSFanMatch) {
		// Null matches are ignored, so getMatches never contains null.
		if (fanSFanMatch != null) {
			matches.add(fanSFanMatch);
		}
	}

	/**
	 * The sub-activities added so far, in the order they were added.
	 */
	public List<FanSFanMatch> getMatches() {
		// Read-only view: callers cannot add through it, but later calls to add show up in it.
		return Collections.unmodifiableList(matches);
	}

	/**
	 * The extra rebate a fan-s-fan order earns for one pairing record: 10% of its commission, i.e.
	 * paid fee times commission rate times 1000/10000, rounded to cents (the same boost the
	 * activity page shows on its items). A record that does not pair this order, or an order without
	 * paid fee or commission rate, earns 0.
	 */
	public static double calFanliAmount(Fanli fanli, FanSFanMapRecord mapRecord) {
		// The pairing record must name this order's trade id; an order without a trade id never
		// matches.
		if (fanli == null || mapRecord == null || fanli.getTradeId() == null
				|| mapRecord.getFanSFanTradeId() != fanli.getTradeId().longValue()) {
			return 0D;
		}
		if (fanli.getRealPayFee() == null || fanli.getCommissionRate() == null) {
			return 0D;
		}
		// Example: fee 200.00 and commission rate 0.05 give 200 * 0.05 * 1000 / 10000 = 1.00.
		double extra = fanli.getRealPayFee().doubleValue() * fanli.getCommissionRate().doubleValue()
				* EXTRA_TFB_RATE / 10000D;
		// A zero, negative or NaN product gives 0, so the extra rebate is never negative.
		return extra > 0D ? Tf8NumberUtils.roundDouble(extra) : 0D;
	}

	/**
	 * One sub-activity of the offer with the items of each of its page groups.
	 */
	public static class FanSFanMatch {

		private final SubActivity subActivity;

		/**
		 * LinkedHashMap keeps groups in first-added order; a group is found again only if it
		 * equals the one first added.
		 */
		private final Map<ActivityPageGroup, List<ActivityPageItem>> groupItems = new LinkedHashMap<ActivityPageGroup, List<ActivityPageItem>>();

		public FanSFanMatch(SubActivity subActivity) {
			this.subActivity = subActivity;
		}

		public SubActivity getSubActivity() {
			return subActivity;
		}

		/**
		 * Adds the items of a page group; items of a group added again are appended.
		 */
		public void addItems(ActivityPageGroup pageGroup, List<ActivityPageItem> pageItemList) {
			List<ActivityPageItem> items = groupItems.get(pageGroup);
			// A group seen for the first time gets an empty list, so a null item list still
			// registers the group.
			if (items == null) {
				items = new ArrayList<ActivityPageItem>();
				groupItems.put(pageGroup, items);
			}
			if (pageItemList != null) {
				items.addAll(pageItemList);
			}
		}

		/**
		 * The items by page group, in the order the groups were added.
		 */
		public Map<ActivityPageGroup, List<ActivityPageItem>> getGroupItems() {
			// The map is read-only, but the lists inside it stay mutable and are shared.
			return Collections.unmodifiableMap(groupItems);
		}
	}
}
