/*
 * Tests ActivityManager and the promotion, brand and ranking managers against the activity tables.
 * Each test builds activities with fixed ids, their page groups and entries, and reads them back
 * through getTempActPageDataNew. Before every test, clean deletes child rows before their parents.
 * Entries are added through createActivityPageItemByAct. Items meant to be live go into the
 * default cache with their price and rate data, which the page then uses for price and rebate. The
 * page tests check which groups and entries are listed, their order by idx, and how the size limit
 * is shared across groups.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.domain.activity.Activity;
import com.cyrirex.domain.activity.ActivityPageData;
import com.cyrirex.domain.activity.ActivityPageGroup;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.ActivityPageItemQueryParam;
import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;
import com.cyrirex.domain.activity.PromoAct;
import com.cyrirex.domain.activity.PromoActPageGroup;
import com.cyrirex.domain.activity.SubActivity;
import com.cyrirex.domain.activity.ToptenAct;
import com.cyrirex.domain.activity.ToptenActPageGroup;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;

/**
 * Activity admin and activity pages (promotion, brand sale, ranking) with live price and rebate.
 * Activities 4000001-4000099, items 4000100-4000199; live items are put where the rate sync
 * leaves them, in the item cache.
 */
public class ActivityManagerTest extends ContextTestBase {

	/**
	 * One day in milliseconds, used for start offsets and end dates.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	private JdbcTemplate jdbc;
	private ActivityManager activityManager;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		activityManager = bean("activityManager");
		// act_code LIKE 'A1admin%' covers the activity the admin test creates, whose id the
		// database assigns.
		String acts = "SELECT id FROM activity WHERE id BETWEEN 4000000 AND 4999999 OR act_code LIKE 'A1admin%'";
		// Page groups go first, then promo, brand and ranking rows, then entries, groups and
		// sub-activities, and the activity rows last, so children are deleted before their
		// parents.
		jdbc.update("DELETE FROM promo_act_page_group WHERE promo_act_id IN (SELECT id FROM promo_act WHERE act_id BETWEEN 4000000 AND 4999999)");
		jdbc.update("DELETE FROM brand_act_page_group WHERE brand_act_id IN (SELECT id FROM brand_act WHERE act_id BETWEEN 4000000 AND 4999999)");
		jdbc.update("DELETE FROM topten_act_page_group WHERE topten_act_id IN (SELECT id FROM topten_act WHERE act_id BETWEEN 4000000 AND 4999999)");
		for (String table : new String[] { "promo_act", "brand_act", "topten_act" }) {
			jdbc.update("DELETE FROM " + table + " WHERE act_id BETWEEN 4000000 AND 4999999");
		}
		for (String table : new String[] { "activity_page_item", "activity_page_group", "sub_activity" }) {
			jdbc.update("DELETE FROM " + table + " WHERE act_id IN (" + acts + ")");
		}
		// The id list is wrapped in a derived table because MySQL will not delete from a table
		// that the same statement's subquery reads directly.
		jdbc.update("DELETE FROM activity WHERE id IN (SELECT id FROM (" + acts + ") a)");
	}

	@Test
	public void promoPageShowsLivePriceAndRebate() {
		long actId = activity(4000001L, "A1promo1", "promo");
		PromoActManager promoActManager = bean("promoActManager");
		PromoAct promoAct = new PromoAct();
		promoAct.setActId(actId);
		long promoActId = promoActManager.addPromoAct(promoAct);
		// Only the shown group appears on the page, and the hidden one added next is left out.
		PromoActPageGroup items = promoGroup(promoActId, PromoActPageGroup.PAGE_TYPE_ITEM, true);
		promoGroup(promoActId, PromoActPageGroup.PAGE_TYPE_ITEM, false);
		Date now = new Date();
		// 4000101's live data ends tomorrow and 4000102's ended yesterday. Both exist only in the
		// cache.
		liveItem(4000101L, 100F, 90F, 10F, 5000, new Date(now.getTime() + DAY));
		liveItem(4000102L, 100F, 90F, 10F, 5000, new Date(now.getTime() - DAY));
		item(actId, items.getId(), 4000101L, 2, ActivityPageItem.TYPE_DANPIN, "50", 5F, 5000, -DAY);
		item(actId, items.getId(), 4000102L, 1, ActivityPageItem.TYPE_DANPIN, "50", 5F, 5000, -DAY);
		// 4000103 starts tomorrow and has no live data, so its entry's own price of 200 and its
		// rates are used. 4000104 is a pinpait entry with no price or rates.
		item(actId, items.getId(), 4000103L, 3, ActivityPageItem.TYPE_DANPIN, "200", 10F, 5000, DAY);
		item(actId, items.getId(), 4000104L, 0, ActivityPageItem.TYPE_PINPAIT, null, null, null, -DAY);

		ActivityPageData page = activityManager.getTempActPageDataNew("A1promo1", 0, 10);

		assertEquals(1, page.getGroupDataList().size());
		List<ActivityPageItem> shown = page.getGroupDataList().get(0).getPageItemList();
		// 4000102 is dropped because its live data has ended. The rest are ordered by idx 0, 2, 3.
		assertEquals("[4000104, 4000101, 4000103]", pageItemIds(shown));
		ActivityPageItem live = shown.get(1);
		// Price and rebate come from the live data, not the entry's 50. The rebate is 100 × 10% ×
		// 5000/10000 = 5.00, and on the mobile price 90 × 10% × 0.5 = 4.50.
		assertEquals("100.0", live.getRealPrice());
		assertEquals("5.00", live.getFanliAmount());
		assertEquals("4.50", live.getMobileFanliAmount());
		ActivityPageItem coming = shown.get(2);
		// From the entry's own values: 200 × 10% × 0.5 = 10.00.
		assertEquals("200.00", coming.getMobilePrice());
		assertEquals("10.00", coming.getFanliAmount());
		assertNull(shown.get(0).getFanliAmount());
		// The first entry is the one with the lowest idx, 0.
		assertEquals(4000104L, promoActManager.getFirstActivityPageItem(actId).getPageItemId().longValue());
	}

	@Test
	public void adminKeepsOneRowPerCodeAndItem() {
		Activity activity = new Activity();
		activity.setActCode("A1admin1");
		activity.setType("promo");
		activityManager.createActivity(activity);
		// A second create with the same code still leaves one row.
		activityManager.createActivity(activity);
		assertEquals(Integer.valueOf(1), activityManager.countActivityList(activity));
		long actId = activityManager.getActivityList(activity).get(0).getId();

		SubActivity sub = new SubActivity();
		sub.setActId(actId);
		sub.setCode("A1sub");
		sub.setName("sub");
		activityManager.createSubActivity(sub);
		// The same code again with an outer id updates the existing sub-activity instead of adding
		// another.
		sub.setOuterId(7L);
		activityManager.createSubActivity(sub);
		List<SubActivity> subs = activityManager.getSubActivitiesByActId(actId);
		assertEquals(1, subs.size());
		assertEquals(7L, subs.get(0).getOuterId());

		ActivityPageGroup group = new ActivityPageGroup();
		group.setActId(actId);
		group.setSubActId(subs.get(0).getId());
		group.setCode("A1admin1_g");
		group.setName("g");
		Long groupId = activityManager.createActivityPageGroup(group);
		assertTrue(groupId > 0);
		// A group with an existing code returns the id of the first one.
		assertEquals(groupId, activityManager.createActivityPageGroup(group));

		ActivityPageItem pageItem = item(actId, groupId, 4000110L, 1, ActivityPageItem.TYPE_DANPIN, "10", 1F, 1000, DAY);
		// item() already created this entry with idx 1. Creating it again with idx 5 updates that
		// row, as the single entry found below shows.
		pageItem.setIdx(5);
		activityManager.createActivityPageItem(pageItem);
		ActivityPageItem byGroup = activityManager.getActivityPageItemByGroupAndPageItemId(actId, groupId, 4000110L);
		assertEquals(5, byGroup.getIdx());
		assertEquals(1, activityManager.getActivityPageItemsByActAndPageItemId(actId, 4000110L).size());

		ActivityPageItemQueryParam query = new ActivityPageItemQueryParam();
		query.setActId(actId);
		// Taking the item off sale sets the entry's status to -1 and drops it from the count for
		// the activity.
		activityManager.offSaleActivityPageItem(actId, 4000110L);
		assertEquals(0, activityManager.countActivityPageItemsByCondition(query));
		assertEquals(Integer.valueOf(-1), activityManager.getActivityPageItemsById(byGroup.getId()).getStatus());

		// A second entry of the same item in the activity is refused when added again by activity.
		jdbc.update("INSERT INTO activity_page_item (act_id, page_group_id, page_item_id) VALUES (?, ?, 4000110)", actId, groupId + 1);
		// The direct insert above put the same item under group id + 1, so the activity now has
		// two entries for it.
		try {
			activityManager.createActivityPageItemByAct(pageItem);
			fail("two entries of one item in one activity");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void promoSizeIsSharedAcrossGroupsAndPinpaitGroupAlwaysLoads() {
		long actId = activity(4000002L, "A1promo2", "promo");
		PromoActManager promoActManager = bean("promoActManager");
		PromoAct promoAct = new PromoAct();
		promoAct.setActId(actId);
		long promoActId = promoActManager.addPromoAct(promoAct);
		long[] groups = new long[3];
		// Two item groups and one pinpait group, each with three entries. Entry i gets idx 3 - i,
		// so the last one added is listed first.
		String[] types = { PromoActPageGroup.PAGE_TYPE_ITEM, PromoActPageGroup.PAGE_TYPE_ITEM, PromoActPageGroup.PAGE_TYPE_PINPAIT };
		for (int g = 0; g < 3; g++) {
			groups[g] = promoGroup(promoActId, types[g], true).getId();
			for (int i = 0; i < 3; i++) {
				item(actId, groups[g], 4000120L + g * 10 + i, 3 - i, ActivityPageItem.TYPE_PINPAIT, null, null, null, -DAY);
			}
		}

		// With size 4 and group 0 as the start, the first group takes all three entries and the
		// second group takes the one left, 4000132, its lowest idx. The pinpait group is still
		// listed with its page type but has no entries.
		List<ActivityPageData.GroupData> all = activityManager.getTempActPageDataNew("A1promo2", 0, 4).getGroupDataList();
		assertEquals("[4000122, 4000121, 4000120]", pageItemIds(all.get(0).getPageItemList()));
		assertEquals("[4000132]", pageItemIds(all.get(1).getPageItemList()));
		assertEquals(0, all.get(2).getPageItemList().size());
		assertEquals("pinpait", all.get(2).getPageType());

		// Starting at the second group leaves the first group empty. The second group lists all
		// three entries, and the pinpait group gets the one left, 4000142.
		List<ActivityPageData.GroupData> second = activityManager.getTempActPageDataNew("A1promo2", groups[1], 4).getGroupDataList();
		assertEquals(0, second.get(0).getPageItemList().size());
		assertEquals(3, second.get(1).getPageItemList().size());
		assertEquals("[4000142]", pageItemIds(second.get(2).getPageItemList()));
		// One entry per page from the second group gives 6 pages: the 3 entries of the second
		// group plus the 3 of the pinpait group.
		assertEquals(6, activityManager.getTempActPageDataNew("A1promo2", groups[1], 1).getTotalPage());
	}

	@Test
	public void brandAndRankingPagesListTheirGroupsInOrder() {
		long brandActId = activity(4000003L, "A1brand", "youxuan");
		BrandActManager brandActManager = bean("brandActManager");
		BrandAct brandAct = new BrandAct();
		brandAct.setActId(brandActId);
		long brandId = brandActManager.addBrandAct(brandAct);
		long toptenActId = activity(4000004L, "A1topten", "topten");
		ToptenActManager toptenActManager = bean("toptenActManager");
		ToptenAct toptenAct = new ToptenAct();
		toptenAct.setActId(toptenActId);
		long toptenId = toptenActManager.addToptenAct(toptenAct);
		long[] brandGroups = new long[2];
		for (int g = 0; g < 2; g++) {
			BrandActPageGroup brandGroup = new BrandActPageGroup();
			brandGroup.setBrandActId(brandId);
			brandActManager.addBrandActPageGroup(brandGroup);
			// The brand manager sets the group id on the object passed in, while the ranking
			// manager returns its group id.
			brandGroups[g] = brandGroup.getId();
			ToptenActPageGroup toptenGroup = new ToptenActPageGroup();
			toptenGroup.setToptenActId(toptenId);
			long toptenGroupId = toptenActManager.addToptenActPageGroup(toptenGroup);
			for (int i = 0; i < 2; i++) {
				// Brand entries get idx 2 - i and ranking entries get idx i, so brand groups list
				// in reverse order of adding and ranking groups in order.
				item(brandActId, brandGroups[g], 4000150L + g * 10 + i, 2 - i, ActivityPageItem.TYPE_PINPAIT, null, null, null, -DAY);
				item(toptenActId, toptenGroupId, 4000170L + g * 10 + i, i, ActivityPageItem.TYPE_PINPAIT, null, null, null, -DAY);
			}
		}

		// Asking from the second brand group still lists the first one, empty, ahead of it.
		List<ActivityPageData.GroupData> brand = activityManager.getTempActPageDataNew("A1brand", brandGroups[1], 10).getGroupDataList();
		assertEquals(brandGroups[0], brand.get(0).getPageGroupId());
		assertEquals(0, brand.get(0).getPageItemList().size());
		assertEquals("[4000161, 4000160]", pageItemIds(brand.get(1).getPageItemList()));
		// Even with size 1, each ranking group lists both of its entries.
		List<ActivityPageData.GroupData> ranking = activityManager.getTempActPageDataNew("A1topten", 0, 1).getGroupDataList();
		assertEquals("[4000170, 4000171]", pageItemIds(ranking.get(0).getPageItemList()));
		assertEquals("[4000180, 4000181]", pageItemIds(ranking.get(1).getPageItemList()));
	}

	private long activity(long id, String code, String type) {
		Date now = new Date();
		// Active from a day ago to a day ahead, so the activity is current during the test.
		jdbc.update("INSERT INTO activity (id, act_code, type, start_time, end_time) VALUES (?, ?, ?, ?, ?)", id, code,
				type, new Date(now.getTime() - DAY), new Date(now.getTime() + DAY));
		return id;
	}

	private PromoActPageGroup promoGroup(long promoActId, String pageType, boolean show) {
		PromoActPageGroup group = new PromoActPageGroup();
		group.setPromoActId(promoActId);
		group.setPageType(pageType);
		group.setShow(show);
		// The manager sets the group id on this object, which callers read through getId().
		ContextTestBase.<PromoActManager> bean("promoActManager").addPromoActPageGroup(group);
		return group;
	}

	/** Adds a page entry through the admin; start is relative to now, the end a day later. */
	private ActivityPageItem item(long actId, long groupId, long pageItemId, int idx, int type, String price,
			Float rate, Integer tfbRate, long start) {
		ActivityPageItem item = new ActivityPageItem();
		item.setActId(actId);
		item.setPageGroupId(groupId);
		item.setPageItemId(pageItemId);
		item.setIdx(idx);
		item.setType(type);
		item.setRealPrice(price);
		item.setRate(rate);
		item.setTfbRate(tfbRate);
		// The end is a day after the start, so an entry with start -DAY ends at about the moment
		// it is created.
		item.setStartTime(new Date(System.currentTimeMillis() + start));
		item.setEndTime(new Date(System.currentTimeMillis() + start + DAY));
		activityManager.createActivityPageItemByAct(item);
		return item;
	}

	/**
	 * Puts an item with live data in the default cache under queryItemByIdFromCache and the id as
	 * text, with 600 as the last argument. The rebates above show that rate is a percentage and
	 * tfbRate is scaled by 10000.
	 */
	public static void liveItem(long itemId, float price, float mobilePrice, float rate, int tfbRate, Date end) {
		ItemTF8 itemTF8 = new ItemTF8();
		itemTF8.setRealprice(price);
		itemTF8.setRate(rate);
		itemTF8.setTfbRate(tfbRate);
		itemTF8.setEnd(end);
		Item item = new Item();
		item.setId(itemId);
		item.setRealPrice(price);
		item.setMobilePrice(mobilePrice);
		item.setItemTF8(itemTF8);
		ContextTestBase.<CacheManager> bean("cacheManager").getDefaultCache().put("queryItemByIdFromCache",
				String.valueOf(itemId), item, 600);
	}

	/**
	 * Gives the ids in list order, such as "[4000104, 4000101]", so one assertion checks both
	 * order and content.
	 */
	static String pageItemIds(List<? extends ActivityPageItem> items) {
		List<Long> ids = new ArrayList<Long>();
		for (ActivityPageItem item : items) {
			ids.add(item.getPageItemId());
		}
		return ids.toString();
	}
}
