/*
 * Covers the seller sign-up flow of BaomingManager and two helper managers. The tests cover user
 * records saved twice, item sign-ups filtered and paged in the seller's review list, and a count
 * of today's sign-ups. They also check blacklist lookups and brand pick sign-ups with their review
 * status. clean deletes user, item and blacklist rows in this id range before each test. signUp
 * always uses seller 7000101 and item 7000500, so rows differ only by title, type, status string
 * and create time.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.baoming.ApproveData;
import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.domain.baoming.BMPinpaitNew;
import com.cyrirex.domain.baoming.BMPinpaitNewApproveDTO;
import com.cyrirex.domain.baoming.BMPinpaitNewQueryParam;
import com.cyrirex.domain.baoming.BaomingUser;
import com.cyrirex.ContextTestBase;

/**
 * Sellers sign items up, see them in their review list, and sign up for brand picks.
 */
public class BaomingManagerTest extends ContextTestBase {

	/**
	 * Inside the 7000100 to 7000199 range that clean deletes.
	 */
	private static final long SELLER = 7000101L;
	private static final String PASSED = "审核通过";

	private BaomingManager baomingManager;
	private JdbcTemplate tf8;

	@Before
	public void clean() {
		baomingManager = bean("baomingManager");
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM bm_user WHERE user_id BETWEEN 7000100 AND 7000199");
		tf8.update("DELETE FROM bm_member_items WHERE user_id BETWEEN 7000100 AND 7000199");
		tf8.update("DELETE FROM bm_blacklist WHERE user_id BETWEEN 7000100 AND 7000199");
	}

	/**
	 * Returns the new sign-up's id; with a null created time, the row counts as made today in the
	 * daily count and the time filter below.
	 */
	private long signUp(String title, String bmType, String status, Date created) throws Exception {
		HashMap<String, Object> item = new HashMap<String, Object>();
		item.put("userId", SELLER);
		item.put("itemId", 7000500L);
		item.put("title", title);
		item.put("bmType", bmType);
		item.put("approveStatus", status);
		item.put("sellerNick", "o1-seller");
		item.put("createTime", created);
		return baomingManager.addBMMemberItems(item);
	}

	/**
	 * A negative count gives a date in the future, as the brand pick test uses.
	 */
	private static Date daysAgo(int days) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -days);
		return cal.getTime();
	}

	/**
	 * First page of ten of the seller's review list, with no end time.
	 */
	private List<ApproveData> approveList(String status, String bmType, String title, Date start) throws Exception {
		return baomingManager.getUserApproveListByStatusAndType(status, bmType, SELLER, 1, 10, title, start, null).getList();
	}

	@Test
	public void sellerSignsUpAndSeesTheReview() throws Exception {
		BaomingUser user = new BaomingUser();
		user.setUserId(SELLER);
		user.setNick("o1-seller");
		user.setFirstLoginTime(1000L);
		user.setLastLoginTime(1000L);
		baomingManager.saveBaomingUser(user);
		user.setLastLoginTime(2000L);
		// Saving the same user again updates it, so the nick lookup returns the later login time.
		baomingManager.saveBaomingUser(user);
		assertEquals(2000L, baomingManager.getBaomingUserByNick("o1-seller").getLastLoginTime());

		long id = signUp("O1 dress", "youhui", "待审核", null);
		HashMap<String, Object> review = new HashMap<String, Object>();
		review.put("id", id);
		review.put("approveStatus", PASSED);
		// Setting PASSED on the sign-up is what the approve-success filter then matches.
		baomingManager.updateBMMemberItems(review);

		List<ApproveData> passed = approveList("approve-success", "all", null, null);
		assertEquals(1, passed.size());
		assertEquals(id, passed.get(0).getBmMemberItems().getId());
		assertEquals(PASSED, baomingManager.getLastBMMemberItemsByItemId(7000500L).getApproveStatus());
	}

	@Test
	public void approveListFiltersByStatusTypeTitleAndTime() throws Exception {
		signUp("O1 red dress", "youhui", "待审核", null);
		signUp("O1 blue shoes", "youhui", PASSED, null);
		signUp("O1 green hat", "mingdian", "审核不通过", daysAgo(10));
		// approving matches only the first sign-up and approving-fail only the third; an unknown
		// status string applies no status filter, a type picks two rows, the title filter finds
		// the blue shoes, and a start time one day back drops the ten-day-old row.
		assertEquals(1, approveList("approving", "all", null, null).size());
		assertEquals(1, approveList("approving-fail", null, null, null).size());
		assertEquals(3, approveList("anything", "all", null, null).size());
		assertEquals(2, approveList(null, "youhui", null, null).size());
		assertEquals("O1 blue shoes", approveList(null, "", " blue ", null).get(0).getBmMemberItems().getTitle());
		assertEquals(2, approveList(null, null, null, daysAgo(1)).size());

		// Page 2 of size 2 over 3 rows holds one row, the oldest, so the list runs newest first.
		PageBean<ApproveData> second = baomingManager.getUserApproveListByStatusAndType(null, null, SELLER, 2, 2, null, null, null);
		assertEquals(3, second.getTotalRows());
		assertEquals(1, second.getList().size());
		assertEquals("O1 green hat", second.getList().get(0).getBmMemberItems().getTitle());
	}

	@Test
	public void dailySignUpCountLeavesOutEarlierDays() throws Exception {
		signUp("O1 today", "youhui", "待审核", null);
		signUp("O1 yesterday", "youhui", "待审核", daysAgo(1));
		// Only the sign-up without an earlier create time counts as today's.
		assertEquals(1, baomingManager.countCurrentDateMemberItemsByUserId(String.valueOf(SELLER)));
	}

	@Test
	public void blacklistedSellerIsFoundByIdAndNick() throws Exception {
		BMBlacklistManager blacklistManager = bean("bMBlacklistManager");
		HashMap<String, Object> black = new HashMap<String, Object>();
		black.put("userId", 7000102L);
		black.put("tbNick", "o1-bad-seller");
		Long id = blacklistManager.addBMBlackUser(black);

		BMBlackUser found = baomingManager.getBMBlackUserByUserId(7000102L);
		// The returned id matches, and a seller not on the list gives null.
		assertEquals(id.longValue(), found.getId());
		assertEquals(Long.valueOf(7000102L), baomingManager.getBMBlackUserByTbNick("o1-bad-seller").getUserId());
		assertNull(baomingManager.getBMBlackUserByUserId(SELLER));

		found.setTbNick("o1-bad-seller-2");
		// Updating by user id renames the nick, which the other manager then finds by the new
		// nick.
		baomingManager.updateBmBlacklistByUserId(found);
		assertEquals(1, blacklistManager.getBMBlackUserByTbNick("o1-bad-seller-2").size());
		HashMap<String, Object> byUser = new HashMap<String, Object>();
		byUser.put("userId", 7000102L);
		assertEquals(1, blacklistManager.countBMBlackUserByCondition(byUser));
	}

	@Test
	public void brandPickSignUpsArePagedWithTheirReviewStatus() {
		// All brand pick sign-ups are deleted so the pages below hold only these three.
		tf8.update("DELETE FROM bm_pinpait_new");
		tf8.update("DELETE FROM pinpait_new WHERE id = 7000001");
		// The pick has status 1 and ends two days ahead.
		tf8.update("INSERT INTO pinpait_new (id, status, start_time, end_time) VALUES (7000001, 1, '2020-01-01 10:00:00', ?)", daysAgo(-2));
		BMPinpaitNewManager manager = bean("bMPinpaitNewManager");
		long first = 0;
		for (int i = 0; i < 3; i++) {
			BMPinpaitNew signUp = new BMPinpaitNew();
			// Created three, two and one days ago; only the newest is linked to pick 7000001, and
			// first keeps the oldest's id.
			signUp.setCreateTime(daysAgo(3 - i));
			signUp.setPinpaitId(i == 2 ? 7000001L : null);
			long id = manager.addBMPinpaitNew(signUp);
			first = i == 0 ? id : first;
		}
		BMPinpaitNew review = new BMPinpaitNew();
		review.setId(first);
		review.setApproveStatus(2);
		review.setApproveResult("O1 images too small");
		manager.updateBMPinpaitNew(review);

		BMPinpaitNewQueryParam param = new BMPinpaitNewQueryParam();
		// Page 3 of size 1 is the oldest of the three sign-ups, since they are listed newest
		// first.
		param.setPage(new Pager(3, 1));
		PageBean<BMPinpaitNewApproveDTO> page = manager.queryBMPinpaitNewListByParam(param);
		assertEquals(3, page.getCurrentPage());
		assertEquals(1, page.getList().size());
		BMPinpaitNewApproveDTO oldest = page.getList().get(0);
		assertEquals(Long.valueOf(first), oldest.getBmPinpaitId());
		// Approve status 2 shows the same status string the failed sign-up used above, with the
		// review text as its comments.
		assertEquals("审核不通过", oldest.getBaomingStatus());
		assertEquals("O1 images too small", oldest.getApproveComments());

		param.setPage(new Pager(1, 1));
		BMPinpaitNewApproveDTO newest = manager.queryBMPinpaitNewListByParam(param).getList().get(0);
		// The newest sign-up, linked to the running pick, shows another status string and the
		// pick's start time as text.
		assertEquals("展示中", newest.getBaomingStatus());
		assertEquals("2020-01-01 10:00:00", newest.getStartTime());
	}
}
