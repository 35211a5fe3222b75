package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of one activity page: the activity, the settings it is built from (sub-activity,
 * brand sale or ranking), and its page groups in display order, each with its items.
 */
public class ActivityPageData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Activity activity;
	private SubActivity subActivity;
	private BrandAct brandAct;
	private ToptenAct toptenAct;
	/**
	 * Not derived from the groups; it stays 0 until set.
	 */
	private int totalPage;
	/**
	 * Grows only through addGroup here, so groups keep the order they were added in; the getter
	 * hands out this live list.
	 */
	private List<GroupData> groupDataList = new ArrayList<GroupData>();

	/**
	 * For page kinds that keep their own settings.
	 */
	protected ActivityPageData(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Each public constructor sets exactly one of subActivity, brandAct and toptenAct; the other
	 * two stay null.
	 */
	public ActivityPageData(Activity activity, SubActivity subActivity) {
		this.activity = activity;
		this.subActivity = subActivity;
	}

	public ActivityPageData(Activity activity, BrandAct brandAct) {
		this.activity = activity;
		this.brandAct = brandAct;
	}

	public ActivityPageData(Activity activity, ToptenAct toptenAct) {
		this.activity = activity;
		this.toptenAct = toptenAct;
	}

	/**
	 * The group must not be null, since its id is read before it is stored.
	 */
	public void addGroupData(ActivityPageGroup pageGroup, List<? extends ActivityPageItem> pageItemList) {
		addGroup(pageGroup, pageGroup.getId(), pageItemList, null);
	}

	public void addGroupData(ActivityPageGroup pageGroup, List<? extends ActivityPageItem> pageItemList,
			String pageType) {
		addGroup(pageGroup, pageGroup.getId(), pageItemList, pageType);
	}

	public void addGroupData(BrandActPageGroup pageGroup, List<? extends ActivityPageItem> pageItemList) {
		addGroup(pageGroup, pageGroup.getId(), pageItemList, null);
	}

	public void addGroupData(ToptenActPageGroup pageGroup, List<? extends ActivityPageItem> pageItemList) {
		addGroup(pageGroup, pageGroup.getId(), pageItemList, null);
	}

	/**
	 * Appends a group after the groups added so far; a null item list is kept as an empty one.
	 */
	protected void addGroup(Serializable pageGroup, long pageGroupId,
			List<? extends ActivityPageItem> pageItemList, String pageType) {
		// The items are copied, so later changes to the caller's list do not reach the page data;
		// the items themselves are shared.
		List<ActivityPageItem> items = pageItemList == null ? new ArrayList<ActivityPageItem>(0)
				: new ArrayList<ActivityPageItem>(pageItemList);
		groupDataList.add(new GroupData(pageGroup, pageGroupId, pageType, items));
	}

	public Activity getActivity() {
		return activity;
	}

	public SubActivity getSubActivity() {
		return subActivity;
	}

	public BrandAct getBrandAct() {
		return brandAct;
	}

	public ToptenAct getToptenAct() {
		return toptenAct;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public List<GroupData> getGroupDataList() {
		return groupDataList;
	}

	/**
	 * One page group of the page and the items shown in it.
	 */
	public static class GroupData implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * Kept as Serializable so groups of every kind share one list; the id is stored beside it
		 * so it can be read without knowing the kind.
		 */
		private final Serializable pageGroup;
		private final long pageGroupId;
		private final String pageType;
		private final List<ActivityPageItem> pageItemList;

		/**
		 * The list is stored as given, not copied; addGroup passes its own copy.
		 */
		public GroupData(Serializable pageGroup, long pageGroupId, String pageType,
				List<ActivityPageItem> pageItemList) {
			this.pageGroup = pageGroup;
			this.pageGroupId = pageGroupId;
			this.pageType = pageType;
			this.pageItemList = pageItemList;
		}

		/**
		 * The group as stored: an ActivityPageGroup, BrandActPageGroup, ToptenActPageGroup or
		 * PromoActPageGroup.
		 */
		public Serializable getPageGroup() {
			return pageGroup;
		}

		public long getPageGroupId() {
			return pageGroupId;
		}

		/**
		 * The page type the group is shown with, or null for a plain item group.
		 */
		public String getPageType() {
			return pageType;
		}

		public List<ActivityPageItem> getPageItemList() {
			return pageItemList;
		}
	}
}
