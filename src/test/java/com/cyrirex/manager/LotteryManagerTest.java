/*
 * Runs the lottery manager against the live data source: each test first deletes the fixed-id rows
 * it owns, inserts its own activities, prizes, rules, orders or records through plain SQL, then
 * checks what the manager returns. The draw test follows the order a caller uses: open the
 * activity by code, check today's play, narrow the rule ids to drawable ones, lower stock, write
 * records, then read the counts. The other tests cover activities outside their time window, draws
 * earned from orders, and the daily points draw, which is read both before and after the insert.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.activity.ActivityLotteryRecord;
import com.cyrirex.domain.activity.Lottery;
import com.cyrirex.domain.activity.LotteryRecord;
import com.cyrirex.domain.activity.LotteryResult;
import com.cyrirex.domain.activity.LotteryRule;

/**
 * Lottery draws.
 */
public class LotteryManagerTest extends ContextTestBase {

	/**
	 * Plain SQL handle over the dataSource bean; fixture rows are written and removed through it
	 * rather than through the manager.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	private final LotteryManager lotteryManager = bean("lotteryManager");

	@Test
	public void prizeDrawLowersStock() {
		// Deleting by both id and code lets the test run again after an earlier run left rows
		// behind, and clears any other activity holding the same code.
		tf8.update("DELETE FROM activity WHERE id = 5000601 OR act_code = 'a2-draw'");
		tf8.update("DELETE FROM lottery_prize WHERE act_id = 5000601");
		tf8.update("DELETE FROM lottery_rule WHERE prize_id IN (5000611, 5000612)");
		tf8.update("DELETE FROM lottery_record WHERE act_id = 5000601");
		tf8.update("INSERT INTO activity (id, act_code, start_time, end_time) VALUES"
				+ " (5000601, 'a2-draw', NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");
		tf8.update("INSERT INTO lottery_prize (id, act_id, prize_name, is_default) VALUES"
				+ " (5000611, 5000601, 'phone', 'N'), (5000612, 5000601, 'thanks', 'Y')");
		// Of these five rules, only 5000621 (stock 3) and 5000623 (stock 100) are class 1, in
		// stock and open now; 5000622 has no stock, 5000624 opens tomorrow and 5000625 belongs to
		// class 2.
		tf8.update("INSERT INTO lottery_rule (id, prize_id, user_class, current_amount, start_time, end_time) VALUES"
				+ " (5000621, 5000611, 1, 3, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " (5000622, 5000611, 1, 0, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " (5000623, 5000612, 1, 100, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY),"
				+ " (5000624, 5000611, 1, 5, NOW() + INTERVAL 1 DAY, NOW() + INTERVAL 2 DAY),"
				+ " (5000625, 5000611, 2, 5, NOW() - INTERVAL 1 DAY, NOW() + INTERVAL 1 DAY)");

		LotteryResult open = lotteryManager.lotterByActivityCode("a2-draw");
		assertTrue(open.isSuccess());
		long actId = open.getActivity().getId();
		assertFalse(lotteryManager.hasTodayPlayed(5000602L, actId));
		// Rule ids for class 1 come back regardless of stock or time window, so 5000621 to 5000624
		// give the expected 4.
		Long[] ruleIds = lotteryManager.getLotteryRuleIds(actId, 1);
		assertEquals(4, ruleIds.length);
		// The filter drops the empty 5000622 and the future 5000624, which leaves 2, with 5000621
		// expected first.
		List<LotteryRule> drawable = lotteryManager.getValidLotteryRuleByRuleIds(ruleIds, 1);
		assertEquals(2, drawable.size());
		LotteryRule won = drawable.get(0);
		assertEquals(Long.valueOf(5000621L), won.getId());
		// A second fetch before any decrement stands for another user who drew the same rule and
		// holds a copy that still shows stock 3.
		LotteryRule wonByAnother = lotteryManager.getValidLotteryRuleByRuleIds(ruleIds, 1).get(0);

		// Both decrements must count: 3 - 2 = 1 is expected, not 2, so lowering stock cannot rest
		// on the amount held in the older copy.
		lotteryManager.decreaseAmount(won);
		lotteryManager.decreaseAmount(wonByAnother);
		LotteryRecord record = new LotteryRecord();
		record.setActId(actId);
		record.setPrizeId(won.getPrizeId());
		record.setUserId(5000602L);
		record.setUserNick("a2-drawer");
		lotteryManager.insertLotteryRecord(record);
		LotteryRecord lost = new LotteryRecord();
		lost.setActId(actId);
		lost.setPrizeId(5000612L);
		lost.setUserId(5000603L);
		// The second record carries the default prize, so it adds to the total of 2 but not to the
		// winning count of 1.
		lotteryManager.insertLotteryRecord(lost);

		assertEquals("two draws of one prize", 1, lotteryManager.getLotteryRuleById(5000621L).getCurrentAmount());
		assertTrue(lotteryManager.hasTodayPlayed(5000602L, actId));
		assertEquals(1, lotteryManager.countLotteryRecordByUserIdAndActId(5000602L, actId));
		assertEquals(2, lotteryManager.getTotalLotteryByActId(actId));
		assertEquals(1, lotteryManager.getTotalWiningLotteryByActId(actId));
		// Winning records are sorted by id descending; only the phone record qualifies, so its
		// nick comes first.
		assertEquals("a2-drawer", lotteryManager.getWiningLotteryRecordsByActId(actId, "id", "DESC", 10).get(0).getUserNick());
		assertEquals("thanks", lotteryManager.getDefaultLotteryPrizeByActId(actId).getPrizeName());
	}

	@Test
	public void activityNotOpen() {
		// One activity starts tomorrow and one ended yesterday; a third code, a2-none, has no row
		// at all and must also fail.
		tf8.update("DELETE FROM activity WHERE id IN (5000604, 5000605) OR act_code IN ('a2-soon', 'a2-over')");
		tf8.update("INSERT INTO activity (id, act_code, start_time, end_time) VALUES"
				+ " (5000604, 'a2-soon', NOW() + INTERVAL 1 DAY, NOW() + INTERVAL 2 DAY),"
				+ " (5000605, 'a2-over', NOW() - INTERVAL 2 DAY, NOW() - INTERVAL 1 DAY)");

		LotteryResult soon = lotteryManager.lotterByActivityCode("a2-soon");
		assertFalse(soon.isSuccess());
		assertEquals(LotteryResult.Message.NOSTART_FAIL.getValue(), soon.getMessage());
		LotteryResult over = lotteryManager.lotterByActivityCode("a2-over");
		assertFalse(over.isSuccess());
		assertEquals(LotteryResult.Message.HASEND_FAIL.getValue(), over.getMessage());
		assertFalse(lotteryManager.lotterByActivityCode("a2-none").isSuccess());
	}

	@Test
	public void drawsLeftFromQualifyingOrders() {
		tf8.update("DELETE FROM mms.mms_fanli WHERE user_id = 5000606");
		tf8.update("DELETE FROM lottery_record WHERE user_id = 5000606");
		tf8.update("DELETE FROM mms_items WHERE tb_item_id IN (5000631, 5000632)");
		// orders of the campaign (2015-03-01 to 03-12) on an item whose rebate share reaches the high-rebate share qualify
		tf8.update("INSERT INTO mms_items (tb_item_id, tfb_rate, start_time, end_time) VALUES"
				+ " (5000631, 10000, '2015-03-01 00:00:00', '2015-03-20 00:00:00'),"
				+ " (5000632, 1, '2015-03-01 00:00:00', '2015-03-20 00:00:00')");
		tf8.update("INSERT INTO mms.mms_fanli (trade_id, user_id, item_id, trade_create_time) VALUES"
				+ " (5000641, 5000606, 5000631, '2015-03-05 10:00:00'), (5000642, 5000606, 5000631, '2015-03-11 10:00:00'),"
				+ " (5000643, 5000606, 5000632, '2015-03-05 10:00:00'), (5000644, 5000606, 5000631, '2015-03-15 10:00:00')");

		// Of the four orders, 5000641 and 5000642 qualify; 5000643 is on the low-share item and
		// 5000644 falls after the campaign, so 2 draws are available.
		assertEquals(2, lotteryManager.getPlayedTimes(5000606L, 5000607L));
		// Each record for activity 5000607 uses up one draw, so 2 becomes 1.
		tf8.update("INSERT INTO lottery_record (act_id, prize_id, user_id, gmt_create) VALUES (5000607, 0, 5000606, NOW())");
		assertEquals(1, lotteryManager.getPlayedTimes(5000606L, 5000607L));
		assertEquals("another activity's draws do not count", 2, lotteryManager.getPlayedTimes(5000606L, 5000608L));
		tf8.update("INSERT INTO lottery_record (act_id, prize_id, user_id, gmt_create) VALUES"
				+ " (5000607, 0, 5000606, NOW()), (5000607, 0, 5000606, NOW())");
		// Three records against two qualifying orders give 0, not -1, so the remaining count does
		// not go below zero.
		assertEquals(0, lotteryManager.getPlayedTimes(5000606L, 5000607L));
	}

	@Test
	public void pointsDrawOfTheDay() {
		// Removing this user's rows makes the first read start from no draw today.
		tf8.update("DELETE FROM lottery WHERE user_id = 5000601");
		Date today = new Date();

		ActivityLotteryRecord before = lotteryManager.getActivityLotteryRecordByUserId(5000601L, today);
		assertFalse(before.isHasLottery());
		Lottery draw = new Lottery();
		draw.setUserId(5000601L);
		draw.setUserNick("a2-points");
		draw.setPoint(50);
		draw.setStatus(2);
		// With point 50 and status 2, this row is expected to read back as a winning draw worth
		// 50.
		lotteryManager.insert(draw);

		ActivityLotteryRecord after = lotteryManager.getActivityLotteryRecordByUserId(5000601L, today);
		assertTrue("today's state is not kept in the cache before the draw", after.isHasLottery());
		assertTrue(after.isHasWinning());
		assertEquals(50, after.getPoint());
		assertEquals(50, lotteryManager.getLotteryRecord(5000601L, today).get(0).getPoint());
	}
}
