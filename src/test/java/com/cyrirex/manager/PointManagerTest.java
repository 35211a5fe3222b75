/*
 * Exercises the point queue through the pointManager bean, using db() for direct SQL. Each test
 * starts with an empty jfb_point table, adds points with add, and then reads or moves them by send
 * status, by biz id and type, or by biz number. As the queries below show, send status 0 marks a
 * point to send and 1 a point to retry.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import com.cyrirex.domain.Point;
import com.cyrirex.domain.PointStatistic;

/**
 * The point queue: points are added, fetched to send or retry, moved between send states only
 * from the state a caller names, and summed per day and hour.
 */
public class PointManagerTest extends PayoutTestBase {

	/**
	 * Fetched when JUnit builds the instance, which JUnit does anew for each test method.
	 */
	private final PointManager pointManager = bean("pointManager");

	@Before
	public void clearQueue() {
		// Every row is removed, not just a test range, so the counts below cover only the points
		// this test adds.
		db().update("DELETE FROM jfb_point");
	}

	/**
	 * All points share the same user, an amount of 150 and biz type "2". The biz number is "2"
	 * followed by the biz id, so 2000211 gives "22000211".
	 */
	private Point add(long bizId, int sendStatus, int priority) {
		Point point = new Point();
		point.setUserId(2000201L);
		point.setUserNick("nick2000201");
		point.setAlipay("p2000201@example.com");
		point.setAmount(150);
		point.setBizType("2");
		point.setBizId(bizId);
		point.setBizNo("2" + bizId);
		point.setSendStatus(sendStatus);
		point.setPriority(priority);
		pointManager.addPoint(point);
		return point;
	}

	@Test
	public void queueHandsOutNewAndRetryPoints() {
		add(2000211L, 0, 0);
		add(2000212L, 0, 1);
		add(2000213L, 1, 0);

		// Both status 0 points come back whatever their priority, with the first added first; the
		// status 1 point is left to the retry query.
		List<Point> toSend = pointManager.getPointToSend(10);
		assertEquals(2, toSend.size());
		assertEquals("22000211", toSend.get(0).getBizNo());
		assertEquals(Integer.valueOf(150), toSend.get(0).getAmount());
		assertEquals(1, pointManager.getPointToSend(1).size());
		assertEquals("22000213", pointManager.getRetryPointToSend(10).get(0).getBizNo());
		// Priority 1 with status 0 selects only 2000212.
		assertEquals("22000212", pointManager.getPointByPriorityAndStatus(1, 0).get(0).getBizNo());
		assertEquals(1, pointManager.getPointListByBizIdAndBizType("2", 2000212L).size());
	}

	@Test
	public void statusMovesOnlyFromTheNamedStatus() {
		add(2000221L, 0, 0);
		add(2000222L, 0, 0);
		add(2000223L, 1, 0);

		// The update names status 1 as the expected current status, but the point is at 0, so
		// nothing changes.
		pointManager.updatePointStatusByBizNo("22000221", 1, 20);
		assertEquals(Integer.valueOf(0), pointManager.getPointByBizIdAndBizType("2", 2000221L).getSendStatus());
		pointManager.updatePointStatusByBizNo("22000221", 0, 10);
		assertEquals(Integer.valueOf(10), pointManager.getPointByBizIdAndBizType("2", 2000221L).getSendStatus());
		// The same rule applies by biz id and type, here moving the point from 10 to 20.
		pointManager.updatePointStatusByBizIdAndBizType(2000221L, "2", 10, 20);
		assertEquals(Integer.valueOf(20), pointManager.getPointByBizIdAndBizType("2", 2000221L).getSendStatus());

		// The 1, 0 call leaves the address unchanged, while the 0, 1 call below replaces it.
		pointManager.updatePointAlipayByBizNo("new2000222@example.com", "22000222", 1, 0);
		assertEquals("p2000201@example.com", pointManager.getPointByBizIdAndBizType("2", 2000222L).getAlipay());
		pointManager.updatePointAlipayByBizNo("new2000222@example.com", "22000222", 0, 1);
		assertEquals("new2000222@example.com", pointManager.getPointByBizIdAndBizType("2", 2000222L).getAlipay());

		// Every type "2" point at status 1 returns to 0, which leaves two points to send and none
		// to retry.
		pointManager.batchUpdatePointStatusByStatus("2", 1, 0);
		assertEquals(2, pointManager.getPointToSend(10).size());
		assertEquals(0, pointManager.getRetryPointToSend(10).size());
		// An unknown biz id gives null.
		assertNull(pointManager.getPointByBizIdAndBizType("2", 2000229L));
	}

	@Test
	public void statisticsPerDayAndHour() throws Exception {
		// Two points at status 20 and one at 0, each worth 150.
		add(2000231L, 20, 0);
		add(2000232L, 20, 0);
		add(2000233L, 0, 0);
		// A fixed hour whose row is deleted first, so reruns do not add a second row.
		Date hour = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2030-01-04 10:00");
		db().update("DELETE FROM jfb_point_statistic WHERE stat_hour = ?", hour);
		db().update("INSERT INTO jfb_point_statistic (stat_hour, biz_type, point_count, amount) VALUES (?, '2', 7, 900)",
				hour);

		// One entry per send status. Entry 1 is status 20, with a count of 2 and an amount of 2 ×
		// 150 = 300.
		List<?> summary = pointManager.getSummaryOfPoint(new Date());
		assertEquals(2, summary.size());
		Map<?, ?> sent = (Map<?, ?>) summary.get(1);
		assertEquals(20, ((Number) sent.get("sendStatus")).intValue());
		assertEquals(2, ((Number) sent.get("pointCount")).intValue());
		assertEquals(300, ((Number) sent.get("amount")).intValue());
		// The hourly statistic is read back as stored: one row with amount 900.
		List<PointStatistic> statistics = pointManager.getPointStatisticByHour(hour);
		assertEquals(1, statistics.size());
		assertEquals(Integer.valueOf(900), statistics.get(0).getAmount());
	}
}
