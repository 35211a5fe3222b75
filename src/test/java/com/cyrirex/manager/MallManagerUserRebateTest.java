/*
 * Tests the mall manager's per-user rebate queries and updates against the database. Every rebate
 * is saved through the manager itself, so each assertion reads rows the manager wrote and
 * numbered. The first test gives one user six rebates, each with a different status and an amount
 * from 1 to 6. It then traces counting, paging, sums, advancing a status, batch export and bill
 * write-back over them. The second test hands a rebate with no user to a user. All ids fall in the
 * range the base class clears before each test.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.cyrirex.fanli.domain.MallFanli;
import com.cyrirex.user.domain.User;

/**
 * A user's mall rebates: list, count, the paid-or-sure sum, level count, existence; the bill
 * export by status and batch, the bill write-back, advancing a confirmed rebate and matching a user.
 */
public class MallManagerUserRebateTest extends MallRebateTestBase {

	/**
	 * Inside the cleared id range, so each run starts with no rebates for this user.
	 */
	private static final long USER = 13000050L;

	/**
	 * Saves the rebate through the manager and returns the same object, which the tests then read
	 * the generated fanli id from. The trade id must parse as a long because it also becomes the
	 * tfb trade id. A positive user id gives match type 1; user id 0 gives 3.
	 */
	private static MallFanli row(long userId, String tradeId, long status, float amount, String day) throws Exception {
		MallFanli fanli = new MallFanli();
		fanli.setChannel(1);
		fanli.setOuterId("0");
		fanli.setAdsId(13000003L);
		fanli.setTradeId(tradeId);
		fanli.setTfbTradeId(Long.valueOf(tradeId));
		fanli.setTradeTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
		fanli.setFanliAmount(amount);
		// Points are the amount in hundredths, rounded: an amount of 3 gives 300.
		fanli.setFanliPoint(Math.round(amount * 100));
		fanli.setStatus(status);
		fanli.setUserId(userId);
		fanli.setMatchType(userId > 0 ? 1L : 3L);
		MallManager mallManager = bean("mallManager");
		mallManager.saveMallFanli(fanli);
		return fanli;
	}

	/**
	 * Keeps list order, so the order and paging of a query can be compared as one string.
	 */
	private static List<String> tradeIds(List<MallFanli> rebates) {
		List<String> ids = new ArrayList<String>();
		for (MallFanli rebate : rebates) {
			ids.add(rebate.getTradeId());
		}
		return ids;
	}

	@Test
	public void userRebatesListedSummedAndBilled() throws Exception {
		MallManager mallManager = bean("mallManager");
		// The sum is expected as 0 rather than null for a user with no rows; a null here would
		// fail on floatValue.
		assertFalse(mallManager.existMallFanliByUserId(USER));
		assertEquals(0F, mallManager.getMallFanliAmountByUserId(USER).floatValue(), 0F);
		// Statuses 31, 33, 1, 2, 30 and 32 carry amounts 1 to 6 on six consecutive days.
		row(USER, "13000501", 31L, 1F, "2014-08-01");
		MallFanli calculated = row(USER, "13000502", 33L, 2F, "2014-08-02");
		MallFanli billed = row(USER, "13000503", 1L, 3F, "2014-08-03");
		row(USER, "13000504", 2L, 4F, "2014-08-04");
		row(USER, "13000505", 30L, 5F, "2014-08-05");
		MallFanli confirmed = row(USER, "13000506", 32L, 6F, "2014-08-06");

		assertTrue(mallManager.existMallFanliByUserId(USER));
		assertEquals(6, mallManager.countAllStatusMallFanliListByUserId(USER));
		// The latest rows come first. Offset 0 with size 2 gives the sixth and fifth rows, and
		// offset 2 gives the fourth and third.
		assertEquals("[13000506, 13000505]", tradeIds(mallManager.getAllStatusMallFanliListByUserId(USER, 0, 2)).toString());
		assertEquals("[13000504, 13000503]", tradeIds(mallManager.getAllStatusMallFanliListByUserId(USER, 2, 2)).toString());
		// Four rows are expected: the third through sixth, which are those on or after the given
		// day.
		assertEquals(4, mallManager.getMallFanliListByUserIdAndTime(USER, new SimpleDateFormat("yyyy-MM-dd").parse(
				"2014-08-03")).size());
		// calculated, billed and paid only
		assertEquals(9F, mallManager.getMallFanliAmountByUserId(USER).floatValue(), 0.001F);
		// Of the three rows up to the end of the third day, two are expected to count for the
		// level.
		assertEquals(2, mallManager.countMallFanliForCalcLevel(USER, new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(
				"2014-08-03 23:59")));
		// row() set the tfb trade id from the same digits, so this lookup finds the second row.
		assertEquals("13000502", mallManager.getMallFanliByTfbTradeId(13000502L).getTradeId());

		// confirmed by the mall: advanced to calculated once
		assertEquals(Integer.valueOf(1), mallManager.advanceMallFanli(confirmed.getFanliId()));
		// Only a row still at status 32 moves. Once it is at 33, a second call updates nothing and
		// returns 0.
		assertEquals(Integer.valueOf(0), mallManager.advanceMallFanli(confirmed.getFanliId()));
		assertEquals(Long.valueOf(33L), mallManager.getMallFanliByFanliId(confirmed.getFanliId()).getStatus());

		// exported to a bill batch: no longer among those without a batch
		assertTrue(tradeIds(mallManager.getMallFanliToExportBillList(33, "1", 0, 1000)).contains("13000502"));
		// Status 33 with flag "1" lists rows without a batch. After the batch number is set, the
		// row leaves that list and is found under flag "0".
		mallManager.updateMallBatchNo(calculated.getFanliId(), 33, 13000001);
		assertFalse(tradeIds(mallManager.getMallFanliToExportBillList(33, "1", 0, 1000)).contains("13000502"));
		assertTrue(tradeIds(mallManager.getMallFanliToExportBillList(33, "0", 0, 1000)).contains("13000502"));

		// the bill paid to another Alipay account
		Date paidOn = new Date();
		// Sets status 2 and the account on the billed row. The raw columns are then read by SQL to
		// check both.
		mallManager.updateMallFanliForBillWriteBack(billed.getFanliId(), "paid13@pay.example", 2L, paidOn);
		Map<String, Object> paid = db().queryForMap("SELECT status, user_alipay FROM mall_fanli WHERE fanli_id = ?",
				billed.getFanliId());
		assertEquals(2, ((Number) paid.get("status")).intValue());
		assertEquals("paid13@pay.example", paid.get("user_alipay"));
		// 15 is the 9 from before plus the advanced row's 6. The billed row moved from status 1 to
		// 2 and stays in the sum.
		assertEquals(15F, mallManager.getMallFanliAmountByUserId(USER).floatValue(), 0.001F);
	}

	@Test
	public void unmatchedRebateGivenToUser() throws Exception {
		MallManager mallManager = bean("mallManager");
		// User id 0 saves the row with match type 3.
		MallFanli stranger = row(0L, "13000511", 31L, 1F, "2014-08-01");
		User user = new User();
		user.setId(13000051L);
		user.setTaobaoNick("tb13000051");
		user.setAlipay("u51@pay.example");
		// One row is expected to change: it takes the user's id and Alipay account, and its match
		// type becomes 1.
		assertEquals(1, mallManager.updateFanliUserInfo(stranger.getFanliId(), user));
		MallFanli matched = mallManager.getMallFanliByFanliId(stranger.getFanliId());
		assertEquals(Long.valueOf(13000051L), matched.getUserId());
		assertEquals(Long.valueOf(1L), matched.getMatchType());
		assertEquals("u51@pay.example", matched.getUserAlipay());
		try {
			// A null user must throw NullPointerException and leave the earlier user on the row,
			// which the catch block checks by trade id.
			mallManager.updateFanliUserInfo(stranger.getFanliId(), null);
			fail("a rebate is given to no user");
		} catch (NullPointerException expected) {
			assertEquals(Long.valueOf(13000051L), mallManager.getMallFanliByTradeId("13000511").get(0).getUserId());
		}
	}
}
