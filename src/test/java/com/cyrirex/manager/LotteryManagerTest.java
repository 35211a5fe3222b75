package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.activity.ActivityLotteryRecord;
import com.cyrirex.domain.activity.Lottery;

/**
 * Job A3: lottery draws.
 */
public class LotteryManagerTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
	private final LotteryManager lotteryManager = bean("lotteryManager");

	@Test
	public void pointsDrawOfTheDay() {
		tf8.update("DELETE FROM lottery WHERE user_id = 5000601");
		Date today = new Date();

		ActivityLotteryRecord before = lotteryManager.getActivityLotteryRecordByUserId(5000601L, today);
		assertFalse(before.isHasLottery());
		Lottery draw = new Lottery();
		draw.setUserId(5000601L);
		draw.setUserNick("a2-points");
		draw.setPoint(50);
		draw.setStatus(2);
		lotteryManager.insert(draw);

		ActivityLotteryRecord after = lotteryManager.getActivityLotteryRecordByUserId(5000601L, today);
		assertTrue("today's state is not kept in the cache before the draw", after.isHasLottery());
		assertTrue(after.isHasWinning());
		assertEquals(50, after.getPoint());
		assertEquals(50, lotteryManager.getLotteryRecord(5000601L, today).get(0).getPoint());
	}
}
