/*
 * Tests the Double-11 baituan service against rows inserted for a single activity: sub-activities
 * by code, page groups open for two days, and entries priced at 100 with rate 10 and the tier
 * string. The page test sets groups around today's midnight and reads the cached page data; the
 * tier tests call participateBaituan for single entries and check the rebate and prices derived
 * from the participant count. clean() runs before each test, removes all rows of the activity and
 * of the id ranges used, then re-creates the activity.
 */
package com.cyrirex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.activity.db11.Db11BaituanPageDataDTO;
import com.cyrirex.domain.activity.db11.Db11BaituanSuperTuanCateDTO;
import com.cyrirex.domain.activity.db11.Db11SubBaituanItem;
import com.cyrirex.manager.ActivityManagerTest;

/**
 * The Double-11 baituan page: day groups of the super group-buy, today's recommendations, hot
 * items and categories, each item priced by the rebate tier its participants reach. Activity
 * 4000021, sub-activities 4000021-4000023, groups 4000401-4000405, entries 4000501-4000599.
 */
public class DB11BaituanServiceTest extends ContextTestBase {

	private static final long ACT = 4000021L;
	/**
	 * Each pair is a rate and a participant limit. With price 100 and rate 10 the tests expect
	 * rebates of 5.00 below 100 participants, 7.00 from 100 to below 500 and 9.00 from 500 up.
	 */
	private static final String TIERS = "5000:100;7000:500;9000:0";
	/**
	 * One day in milliseconds, used for every relative start time.
	 */
	private static final long DAY = 24L * 3600 * 1000;

	/**
	 * Both fields are assigned in clean(), so every test gets fresh ones.
	 */
	private JdbcTemplate jdbc;
	private DB11BaituanService baituanService;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		baituanService = bean("dB11BaituanService");
		// Rows are deleted by activity and by id range, children before parents.
		jdbc.update("DELETE FROM activity_page_item WHERE act_id = ? OR id BETWEEN 4000500 AND 4000599", ACT);
		jdbc.update("DELETE FROM activity_page_group WHERE act_id = ? OR id BETWEEN 4000400 AND 4000499", ACT);
		jdbc.update("DELETE FROM sub_activity WHERE act_id = ? OR id BETWEEN 4000021 AND 4000023", ACT);
		jdbc.update("DELETE FROM activity WHERE id = ?", ACT);
		// The activity row is re-created before each test so the service finds it.
		jdbc.update("INSERT INTO activity (id, act_code, type) VALUES (?, 'A1baituan', 'baituan')", ACT);
	}

	@Test
	public void pageShowsTodaysSuperTuanRecommendationsAndHotItems() {
		sub(4000021L, "100tuan_superTuan", "super tuan");
		sub(4000022L, "100tuan_superItem", "super item");
		sub(4000023L, "A1bt_rec", "recommended");
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		long midnight = today.getTimeInMillis();
		// Two groups cover day 1, one of them with the _pinpait code, and one covers day 2; the
		// day list is expected to have two entries, with day 1 linked to the pinpait group.
		group(4000401L, 4000021L, "A1bt_d1", "A1day", midnight);
		group(4000402L, 4000021L, "A1bt_d1_pinpait", "A1day", midnight);
		group(4000403L, 4000021L, "A1bt_d2", "A1day2", midnight + DAY);
		group(4000404L, 4000023L, "super_item_recommended", "今日力荐", midnight - DAY);
		group(4000405L, 4000022L, "A1bt_cat", "A1cat", midnight - DAY);
		// Item 4100501 is the item of entry 4000501, so the first super-tuan entry has a live
		// item.
		ActivityManagerTest.liveItem(4100501L, 80F, 80F, 10F, 5000, new Date(System.currentTimeMillis() + DAY));
		// Starts are relative to now: 4000501 began a day ago, while 4000502 and 4000503 start
		// tomorrow.
		entry(4000501L, 4000401L, 0, 0, -DAY, null);
		entry(4000502L, 4000402L, 1, 0, DAY, null);
		entry(4000503L, 4000403L, 0, 0, DAY, null);
		// Volume 150 falls in the second pair's range, so this recommended entry's rebate is 7.00.
		entry(4000504L, 4000404L, 0, 0, -DAY / 2, 150L);
		// Ordered by idx, entry 4000506 (item 4100506) comes first in the category; the assertions
		// expect 4000505, with status 1, to be flagged as a duplicate.
		entry(4000505L, 4000405L, 2, 1, -DAY, null);
		entry(4000506L, 4000405L, 1, 0, -DAY, null);

		Db11BaituanPageDataDTO page = baituanService.getDb11BaituanPageDataDTOFromCache();

		assertEquals(4000021L, page.getSuperTuanSubActivityId());
		List<Db11BaituanSuperTuanCateDTO> days = page.getSuperTuanCateDTOs();
		assertEquals(2, days.size());
		assertEquals(4000402L, days.get(0).getLinkedPageGroupId());
		assertTrue(days.get(0).getIsValidToday());
		// The day-2 group starts tomorrow, so its category is not valid yet.
		assertFalse(days.get(1).getIsValidCate());
		assertEquals(2, page.getSuperTuanItemList().size());
		// The super-tuan items are the day-1 entries: 4000501 has begun, and 4000502 has not.
		assertEquals("76.00", page.getSuperTuanItemList().get(0).getRealPriceString());
		assertTrue(page.getSuperTuanItemList().get(0).isBeginBoolean());
		assertEquals("95.00", page.getSuperTuanItemList().get(1).getRealPriceString());
		assertFalse(page.getSuperTuanItemList().get(1).isBeginBoolean());
		assertEquals("7.00", page.getBaituanRecommendTodayList().get(0).getFanliAmount());
		assertEquals(1, page.getBaituanHotItems().size());
		List<Db11SubBaituanItem> category = page.getBaituanSuperItemCateDTOs().get(0).getDb11SubBaituanItems();
		assertEquals(4100506L, category.get(0).getPageItemId().longValue());
		assertFalse(category.get(0).isDuplicateItem());
		assertTrue(category.get(1).isDuplicateItem());
	}

	@Test
	public void tierFollowsParticipants() {
		// Volumes fall below, at, between and above the limits, giving 5.00, 7.00, 7.00 and 9.00.
		long[] volumes = { 50, 100, 300, 800 };
		String[] fanli = { "5.00", "7.00", "7.00", "9.00" };
		for (int i = 0; i < volumes.length; i++) {
			entry(4000510L + i, 4000405L, i, 0, -DAY, volumes[i]);
			Db11SubBaituanItem item = baituanService.participateBaituan(4000001L, 4000510L + i).get(0);
			assertEquals(fanli[i], item.getFanliAmount());
			assertEquals(fanli[i], item.getFrontFanliRate());
			assertEquals((int) volumes[i], item.getParticipateNumInt());
			// Whatever the volume, the three prices are 100 minus each pair's rebate: 95, 93 and
			// 91.
			assertEquals("95.00", item.getDaoshoujiaString1());
			assertEquals("93.00", item.getDaoshoujiaString2());
			assertEquals("91.00", item.getDaoshoujiaString3());
		}
		// Not yet started and without a volume: the first pair's rebate applies and isBegin is
		// false.
		entry(4000520L, 4000405L, 9, 0, DAY, null);
		Db11SubBaituanItem coming = baituanService.participateBaituan(4000001L, 4000520L).get(0);
		assertEquals("5.00", coming.getFanliAmount());
		assertFalse(coming.isBegin());
		// Member 0, or an entry id with no row, yields null.
		assertNull(baituanService.participateBaituan(0L, 4000520L));
		assertNull(baituanService.participateBaituan(4000001L, 4000599L));
	}

	@Test
	public void missingFirstTierRateTakesTheHighRebateRate() {
		// A null volume and a volume of 50 both fall in the first pair.
		entry(4000530L, 4000405L, 0, 0, -DAY, null);
		entry(4000531L, 4000405L, 1, 0, -DAY, 50L);
		// The first pair's rate becomes 0; both entries are then expected to get the same rebate
		// and first price, and that price is not 100.00.
		jdbc.update("UPDATE activity_page_item SET ext1 = '0:100;7000:500;9000:0' WHERE id IN (4000530, 4000531)");
		Db11SubBaituanItem noCount = baituanService.participateBaituan(4000001L, 4000530L).get(0);
		Db11SubBaituanItem firstTier = baituanService.participateBaituan(4000001L, 4000531L).get(0);
		assertEquals(noCount.getFanliAmount(), firstTier.getFanliAmount());
		assertEquals(noCount.getDaoshoujiaString1(), firstTier.getDaoshoujiaString1());
		assertFalse("100.00".equals(firstTier.getDaoshoujiaString1()));
	}

	private void sub(long id, String code, String name) {
		jdbc.update("INSERT INTO sub_activity (id, act_id, code, name) VALUES (?, ?, ?, ?)", id, ACT, code, name);
	}

	/**
	 * Every group is open for two days from its start.
	 */
	private void group(long id, long subActId, String code, String name, long start) {
		jdbc.update("INSERT INTO activity_page_group (id, act_id, sub_act_id, code, name, start_time, end_time)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?)", id, ACT, subActId, code, name, new Date(start), new Date(start + 2 * DAY));
	}

	/** An entry whose item id is its id + 100000: price 100, 10% commission, the tiers; start is relative to now. */
	private void entry(long id, long groupId, int idx, int status, long start, Long volume) {
		long now = System.currentTimeMillis();
		// Inserts type 2 with price 100, rate 10 and tfb_rate 5000, item id equal to id + 100000,
		// and a two-day window from now + start; volume may be null.
		jdbc.update("INSERT INTO activity_page_item (id, act_id, page_group_id, page_item_id, idx, type, status,"
				+ " real_price, rate, tfb_rate, ext1, start_time, end_time, volume) VALUES (?, ?, ?, ?, ?, 2, ?, 100, 10,"
				+ " 5000, ?, ?, ?, ?)", id, ACT, groupId, id + 100000, idx, status, TIERS, new Date(now + start),
				new Date(now + start + 2 * DAY), volume);
	}
}
