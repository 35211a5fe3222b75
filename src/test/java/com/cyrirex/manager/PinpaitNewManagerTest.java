/*
 * Checks the new brand group-buy managers against rows in the 6000000-6999999 range. Before every
 * test, setUp clears that range from pinpait_new, its score, image and item tables, and mms_items.
 * Tests write pinpait_new rows with ppt and add scores and images through their managers, then
 * read lists back. mine narrows each list to this range, so rows outside it do not affect the
 * comparison. The cache flag is set in setUp and cleared in tearDown around each test.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.common.pager.Pager;
import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.common.pinpaitnew.PinpaitScore;
import com.cyrirex.common.pinpaitnew.PinpaitShowType;
import com.cyrirex.domain.pinpait.PinpaitItemSupport;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.domain.pinpait.PinpaitNewImages;
import com.cyrirex.domain.pinpait.PinpaitNewImagesCacheDTO;
import com.cyrirex.domain.pinpait.PinpaitNewQueryParam;

/**
 * The new brand group-buys: records, the daily ordered lists, ranking by score, images and the
 * rebate range of their items.
 */
public class PinpaitNewManagerTest extends ContextTestBase {

	/**
	 * The PC show type is used for every row and query in these tests.
	 */
	private static final int PC = PinpaitShowType.PC.getType();

	private PinpaitNewManager pinpaitNewManager;
	private PinpaitScoreManager pinpaitScoreManager;
	private JdbcTemplate jdbc;

	@Before
	public void setUp() {
		pinpaitNewManager = bean("pinpaitNewManager");
		pinpaitScoreManager = bean("pinpaitScoreManager");
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		jdbc.update("DELETE FROM pinpait_new WHERE id BETWEEN 6000000 AND 6999999");
		for (String table : new String[] { "pinpait_score", "pinpait_new_images", "pinpait_item" }) {
			jdbc.update("DELETE FROM " + table + " WHERE pinpait_id BETWEEN 6000000 AND 6999999");
		}
		jdbc.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 6000000 AND 6999999");
		CacheContext.refreshFlag.set(true);
	}

	@After
	public void tearDown() {
		CacheContext.refreshFlag.set(false);
	}

	@Test
	public void recordsAreAddedUpdatedAndDeletedSoftly() {
		PinpaitNew fresh = new PinpaitNew();
		fresh.setStatus(0);
		// Without an id the record gets a generated one, which can fall outside the cleared range,
		// so it is removed in the finally block.
		long sequenced = pinpaitNewManager.addPinpaitNew(fresh);
		try {
			assertTrue(sequenced > 0);
			assertEquals(0, pinpaitNewManager.getPinpaitNew(sequenced).getStatus().intValue());
		} finally {
			jdbc.update("DELETE FROM pinpait_new WHERE id = ?", sequenced);
		}

		PinpaitNew ppt = new PinpaitNew();
		ppt.setId(6000301L);
		ppt.setStatus(PinpaitNewStatus.ONLINE.getStatus());
		ppt.setShowType(PC);
		ppt.setCatId(6000300L);
		// With an id already set, addPinpaitNew returns that same id.
		assertEquals(6000301L, pinpaitNewManager.addPinpaitNew(ppt));
		// Counted before the delete so the drop can be checked relative to whatever other online
		// PC rows exist.
		int online = pinpaitNewManager.countPptByStatusAndShowType(PinpaitNewStatus.ONLINE, PinpaitShowType.PC);
		ppt.setPosOrder(8);
		pinpaitNewManager.updatePinpaitNew(ppt);
		assertEquals(8, pinpaitNewManager.getPinpaitNew(6000301L).getPosOrder().intValue());

		// Deletion is soft: the row stays with deleted = 1, but getPinpaitNew returns null and the
		// online count falls by one.
		pinpaitNewManager.deletePinpaitNew(6000301L);
		assertNull(pinpaitNewManager.getPinpaitNew(6000301L));
		assertEquals(online - 1, pinpaitNewManager.countPptByStatusAndShowType(PinpaitNewStatus.ONLINE, PinpaitShowType.PC));
		assertEquals(1, jdbc.queryForInt("SELECT COUNT(*) FROM pinpait_new WHERE id = 6000301 AND deleted = 1"));
	}

	@Test
	public void dailyListIsStartedTodayThenRunningThenLastDay() {
		long cat = 6000400L;
		// The business day starts at 04:00: before 05:00 no brand pick can have started today.
		List<String> today = new ArrayList<String>();
		if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= 5) {
			// Started a minute ago, so it is labelled todayOnline and listed first.
			ppt(6000401L, cat, 1, null, "NOW() - INTERVAL 1 MINUTE", "NOW() + INTERVAL 3 DAY", 0, 0);
			today.add("6000401 todayOnline");
		}
		// 6000402 runs with pos_order 2 and has no property.
		ppt(6000402L, cat, 1, null, "NOW() - INTERVAL 3 DAY", "NOW() + INTERVAL 3 DAY", 2, 0);
		// Property "1" keeps 6000403 out of the default list; the false flag below brings it back.
		ppt(6000403L, cat, 1, "1", "NOW() - INTERVAL 3 DAY", "NOW() + INTERVAL 3 DAY", 1, 0);
		// Ends at the next midnight, so today is its last day.
		ppt(6000404L, cat, 1, null, "NOW() - INTERVAL 2 DAY", "CURDATE() + INTERVAL 1 DAY", 0, 0);
		// 6000405 starts tomorrow, 6000406 is deleted and 6000407 has status 0; none of them
		// appear in the category lists.
		ppt(6000405L, cat, 1, null, "NOW() + INTERVAL 1 DAY", "NOW() + INTERVAL 3 DAY", 0, 0);
		ppt(6000406L, cat, 1, null, "NOW() - INTERVAL 3 DAY", "NOW() + INTERVAL 3 DAY", 0, 1);
		ppt(6000407L, cat, 0, null, "NOW() - INTERVAL 3 DAY", "NOW() + INTERVAL 3 DAY", 0, 0);

		List<String> expected = new ArrayList<String>(today);
		expected.addAll(Arrays.asList("6000402 null", "6000404 lastDayOnline"));
		// The order is today's new picks, then running ones by pos_order from high to low, then
		// last-day ones; for example 6000402 (pos 2) comes before 6000404.
		assertEquals(expected, mine(pinpaitNewManager.queryOnlinePinpaitListOrdered(PC, cat)));
		// With property "1" rows included, 6000403 (pos 1) falls right after 6000402 (pos 2),
		// which is one place later when 6000401 exists.
		expected.add(today.size() + 1, "6000403 null");
		assertEquals(expected, mine(pinpaitNewManager.queryOnlinePinpaitListOrdered(PC, cat, false)));
		// With -1 as the category, only the last-day pick of this range comes back; with -2, the
		// not-yet-started pick comes ahead of it.
		assertEquals(Arrays.asList("6000404 lastDayOnline"), mine(pinpaitNewManager.queryOnlinePinpaitListOrdered(PC, -1L)));
		assertEquals(Arrays.asList("6000405 havntBeginOnline", "6000404 lastDayOnline"),
				mine(pinpaitNewManager.queryOnlinePinpaitListOrdered(PC, -2L)));
	}

	@Test
	public void runningListIsSortedByScoreAndTopScoresAreRecommended() {
		long cat = 6000500L;
		// These are the sorts for 6000501-6000504; 6000504 also has property "1".
		double[] sorts = { 5, 9, 1, 20 };
		for (int i = 0; i < sorts.length; i++) {
			long id = 6000501L + i;
			ppt(id, cat, 1, i == 3 ? "1" : null, "NOW() - INTERVAL 3 DAY", "NOW() + INTERVAL 3 DAY", 0, 0);
			PinpaitScore score = new PinpaitScore();
			score.setPinpaitId(id);
			score.setSort(sorts[i]);
			score.setShowType(PC);
			// 86400000 ms is one day, so each score covers three days either side of now.
			score.setStartTime(new java.util.Date(System.currentTimeMillis() - 3 * 86400000L));
			score.setEndTime(new java.util.Date(System.currentTimeMillis() + 3 * 86400000L));
			assertTrue(pinpaitScoreManager.addPinpaitScore(score) > 0);
		}

		// Ordered by score from high to low (9, 5, 1), with 6000504 left out because of its
		// property.
		assertEquals(Arrays.asList("6000502 null", "6000501 null", "6000503 null"),
				mine(pinpaitNewManager.queryPptListByStatusAndTime(PC, cat)));
		PinpaitScore raised = pinpaitScoreManager.getPinpaitScoreByPinpaitId(6000501L);
		// Raising 6000501 from 5 to 10 puts it above 6000502's 9.
		raised.setSort(10d);
		pinpaitScoreManager.updatePinpaitScoreByPinpaitId(raised);
		assertEquals(Arrays.asList("6000501 null", "6000502 null", "6000503 null"),
				mine(pinpaitNewManager.queryPptListByStatusAndTime(PC, cat)));
		assertEquals(Arrays.asList("6000501 null", "6000502 null", "6000503 null"),
				mine(pinpaitNewManager.queryRecommendpptListByCatIdWithStat(PC, cat)));
		// With the false flag, 6000504 joins the list and leads with its score of 20.
		assertEquals(Arrays.asList("6000504 null", "6000501 null", "6000502 null", "6000503 null"),
				mine(pinpaitNewManager.queryRecommendpptListByCatIdWithStat(PC, cat, false)));

		pinpaitScoreManager.deleteAllScore();
		assertNull(pinpaitScoreManager.getPinpaitScoreByPinpaitId(6000501L));
	}

	@Test
	public void imagesArePickedByTypeLocationAndStyle() {
		PinpaitNewImagesManager imagesManager = bean("pinpaitNewImagesManager");
		// Only 6000601 gets images, because the image helper always writes to it; 6000602 has
		// none.
		ppt(6000601L, 6000600L, 1, null, "NOW()", "NOW() + INTERVAL 3 DAY", 0, 0);
		ppt(6000602L, 6000600L, 1, null, "NOW()", "NOW() + INTERVAL 3 DAY", 0, 0);
		image(imagesManager, 1, 1, null, "logo");
		image(imagesManager, 1, 1, 1, "logo1");
		image(imagesManager, 1, 2, null, "banner");
		image(imagesManager, 2, 1, null, "mobileLogo");

		PinpaitNewImagesCacheDTO cached = imagesManager.getPinpaitNewImagesCacheDTO(6000601L);
		// Style 0 picks the image stored with a null style, while a null style argument returns
		// both logo images.
		assertEquals(Arrays.asList("logo"), urls(cached.getPinpaitNewImagesByParam(1, 1, 0)));
		assertEquals(Arrays.asList("logo", "logo1"), urls(cached.getPinpaitNewImagesByParam(1, 1, null)));
		assertEquals(Arrays.asList("mobileLogo"), urls(cached.getPinpaitNewImagesByParam(2, 1, 0)));
		PinpaitNewImages logo1 = imagesManager.getPinpaitNewImagesByStyleLocSty(6000601L, 1, 1, 1);
		assertEquals("logo1", logo1.getImageUrl());
		// Asking for style 0 gives the null-style logo, and style 1 gives the styled one.
		assertEquals("logo", imagesManager.getPinpaitNewImagesByStyleLocSty(6000601L, 1, 1, 0).getImageUrl());
		logo1.setImageUrl("logo1b");
		imagesManager.updatePinpaitNewImages(logo1);
		// Read by id after the update, which shows the new URL was stored.
		assertEquals("logo1b", imagesManager.getPinpaitNewImages(logo1.getId()).getImageUrl());

		PinpaitNewQueryParam param = new PinpaitNewQueryParam();
		param.setShowType(PC);
		param.setPage(new Pager(1, 1000));
		// Of the two picks, only 6000602, the one with no images, is returned.
		assertEquals(Arrays.asList("6000602 null"), mine(pinpaitNewManager.queryPinpaitImageCheckList(param, 4)));
	}

	@Test
	public void rebateRangeComesFromItemsThenFromTheirMemberEntries() {
		// 6000701 has two active items at rates 3.5 and 12 and one status 0 item at 50; 6000702
		// has a single item at 7.
		jdbc.update("INSERT INTO pinpait_item (pinpait_id, item_id, rate, status) VALUES (6000701, 6000711, 3.5, 1),"
				+ " (6000701, 6000712, 12, 1), (6000701, 6000713, 50, 0), (6000702, 6000714, 7, 1)");
		// Member entries exist for 6000711 and 6000712 (category 20, rates 5 and 30) and for
		// 6000714 in category 3.
		jdbc.update("INSERT INTO mms_items (tb_item_id, category_id, rate, start_time, end_time) VALUES"
				+ " (6000711, 20, 5, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " (6000712, 20, 30, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " (6000714, 3, 40, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");

		try {
			PinpaitItemSupport member = pinpaitNewManager.getPinpaitItemSupport(6000701L);
			// The range 5 to 30 comes from the member entries of the active items, not from their
			// item rates 3.5 and 12, and the status 0 item's 50 is ignored.
			assertEquals(5f, member.getLowRate(), 0.001f);
			assertEquals("30", member.getUpFanliRate());
			PinpaitItemSupport items = pinpaitNewManager.getPinpaitItemSupport(6000702L);
			// 6000714's member entry, in category 3, is not used, so the range falls back to the
			// item's own rate of 7 at both ends.
			assertEquals(7f, items.getLowRate(), 0.001f);
			assertEquals("7", items.getUpFanliRate());
			// A group-buy with no items gives null.
			assertNull(pinpaitNewManager.getPinpaitItemSupport(6000703L));
		} finally {
			// setUp also removes these rows; clearing them here as well stops them outliving the
			// test.
			jdbc.update("DELETE FROM mms_items WHERE tb_item_id BETWEEN 6000000 AND 6999999");
		}
	}

	/**
	 * start and end are SQL expressions concatenated into the statement, and property may be null.
	 */
	private void ppt(long id, long cat, int status, String property, String start, String end, int posOrder, int deleted) {
		jdbc.update("INSERT INTO pinpait_new (id, status, show_type, cat_id, property, start_time, end_time, pos_order, deleted)"
				+ " VALUES (?, ?, ?, ?, ?, " + start + ", " + end + ", ?, ?)", id, status, PC, cat, property, posOrder, deleted);
	}

	/**
	 * Always attaches the image to 6000601.
	 */
	private static void image(PinpaitNewImagesManager manager, int type, int location, Integer style, String url) {
		PinpaitNewImages image = new PinpaitNewImages();
		image.setPinpaitId(6000601L);
		image.setType(type);
		image.setLocation(location);
		image.setStyle(style);
		image.setImageUrl(url);
		manager.addPinpaitNewImages(image);
	}

	/** The brand picks of this test's id range, as "id label". */
	private static List<String> mine(List<PinpaitNew> list) {
		List<String> result = new ArrayList<String>();
		for (PinpaitNew p : list) {
			if (p.getId() >= 6000000L && p.getId() <= 6999999L) {
				result.add(p.getId() + " " + p.getLabelStr());
			}
		}
		return result;
	}

	private static List<String> urls(List<PinpaitNewImages> images) {
		List<String> result = new ArrayList<String>();
		for (PinpaitNewImages image : images) {
			result.add(image.getImageUrl());
		}
		return result;
	}
}
