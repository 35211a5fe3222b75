package com.cyrirex.domain.activity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The data of the new-fashion page: per page group, its brand entry (pinpait), a few items of
 * that brand and the group's own items.
 */
public class NewFashionPageData implements Serializable {

	private static final long serialVersionUID = 1L;

	private Activity activity;
	private SubActivity subActivity;
	/**
	 * Starts empty and grows only through addGroupData, in call order; the getter returns this
	 * same list, so callers' changes show here.
	 */
	private List<GroupData> groupDataList = new ArrayList<GroupData>();

	public NewFashionPageData(Activity activity, SubActivity subActivity) {
		this.activity = activity;
		this.subActivity = subActivity;
	}

	/**
	 * Appends a group after the groups added so far.
	 */
	public void addGroupData(ActivityPageGroup pageGroup, ActivityPageItem pinpait,
			List<ActivityPageItem> pinpaitItemList, List<ActivityPageItem> pageItemList) {
		// The lists are stored as given, not copied, so later changes made by the caller show in
		// the page data.
		groupDataList.add(new GroupData(pageGroup, pinpait, pinpaitItemList, pageItemList));
	}

	public Activity getActivity() {
		return activity;
	}

	public SubActivity getSubActivity() {
		return subActivity;
	}

	public List<GroupData> getGroupDataList() {
		return groupDataList;
	}

	/**
	 * One group of the new-fashion page.
	 */
	public static class GroupData implements Serializable {

		private static final long serialVersionUID = 1L;

		/**
		 * The fields are final, but the lists are held by reference, so a GroupData stays only as
		 * fixed as the lists passed in.
		 */
		private final ActivityPageGroup pageGroup;
		private final ActivityPageItem pinpait;
		private final List<ActivityPageItem> pinpaitItemList;
		private final List<ActivityPageItem> pageItemList;

		public GroupData(ActivityPageGroup pageGroup, ActivityPageItem pinpait,
				List<ActivityPageItem> pinpaitItemList, List<ActivityPageItem> pageItemList) {
			this.pageGroup = pageGroup;
			this.pinpait = pinpait;
			this.pinpaitItemList = pinpaitItemList;
			this.pageItemList = pageItemList;
		}

		public ActivityPageGroup getPageGroup() {
			return pageGroup;
		}

		/**
		 * The group's brand entry.
		 */
		public ActivityPageItem getPinpait() {
			return pinpait;
		}

		/**
		 * Items of the group's brand.
		 */
		public List<ActivityPageItem> getPinpaitItemList() {
			return pinpaitItemList;
		}

		public List<ActivityPageItem> getPageItemList() {
			return pageItemList;
		}
	}
}
