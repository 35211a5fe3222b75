/*
 * Exercises DailyManager on the daily_uv rows for January 2011, which it clears first. It adds
 * three days with 100, 200 and 300 views and rewrites the second day's count by its date. It then
 * counts and pages a date range through the same map of conditions.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.DailyUV;

/**
 * The daily UV figures: added per day, updated as the day goes on, listed and counted by range.
 */
public class DailyManagerTest extends ContextTestBase {

	@Test
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void dailyUVByDay() throws Exception {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Only January 2011 is cleared, so rows outside that month are left alone.
		tf8.update("DELETE FROM daily_uv WHERE uv_date BETWEEN '2011-01-01' AND '2011-01-31'");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		DailyManager dailyManager = bean("dailyManager");
		for (int d = 1; d <= 3; d++) {
			HashMap uv = new HashMap();
			uv.put("uvDate", day.parse("2011-01-0" + d));
			uv.put("uv", 100 * d);
			// addDailyUV writes the generated id back into the map under "id" as well as returning
			// it.
			Long id = dailyManager.addDailyUV(uv);
			assertEquals(id, uv.get("id"));
		}
		HashMap update = new HashMap();
		update.put("uvDate", day.parse("2011-01-02"));
		update.put("uv", 250);
		// The update finds the row by uvDate, so the second day's 200 becomes 250.
		dailyManager.updateDailyUV(update);

		HashMap range = new HashMap();
		range.put("startDate", day.parse("2011-01-02"));
		range.put("endDate", day.parse("2011-02-01"));
		// The range from the second day up to February 1 holds days 2 and 3, so the count is 2.
		assertEquals(2, dailyManager.countDailyUVByCondition(range));
		// start 1 skips the first row; the one left is the second day, so the rows come newest
		// first.
		range.put("start", 1);
		range.put("rows", 5);
		List<DailyUV> page = dailyManager.getDailyUVByCondition(range);
		assertEquals(1, page.size());
		assertEquals("2011-01-02", day.format(page.get(0).getUvDate()));
		assertEquals(Integer.valueOf(250), page.get(0).getUv());
	}
}
