package com.cyrirex.kwsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.KeywordRecord;
import com.cyrirex.domain.KeyWords;
import com.cyrirex.manager.KeyWordsManager;

/**
 * Searches counted in memory are written to the keyword table by the sync task the context
 * started: added to a keyword's row when it has one, a new row otherwise.
 */
public class KeywordRecordTaskTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private String counts() {
		// Each row becomes one "keyword/type=snum" string, sorted, so the whole set compares as a
		// single string.
		return tf8.queryForList("SELECT CONCAT(keyword, '/', type, '=', snum) FROM key_words WHERE keyword LIKE 'n12-%' ORDER BY keyword, type",
				String.class).toString();
	}

	@Test
	public void countsAddedByTheSyncTask() throws Exception {
		tf8.update("DELETE FROM key_words WHERE keyword LIKE 'n12-%'");
		// This row already holds 5 searches; the three recorded below make 8.
		tf8.update("INSERT INTO key_words (keyword, type, snum) VALUES ('n12-shoes', 1, 5)");
		for (int i = 0; i < 3; i++) {
			KeywordRecord.record(1, "n12-shoes");
		}
		// Surrounding spaces are trimmed, so this counts for n12-shoes under type 2, which makes a
		// new row.
		KeywordRecord.record(2, " n12-shoes ");
		KeywordRecord.record(1, "n12-bag");
		KeywordRecord.record(1, "n12-bag");
		KeywordRecord.record(1, " ");

		// The task drains the counts each round, then waits (a minute at first); shorter rounds
		// from now on.
		ContextTestBase.<KeywordRecordTask> bean("keywordRecordTask").setSyncTime(200);
		String expected = "[n12-bag/1=2, n12-shoes/1=8, n12-shoes/2=1]";
		// The 90-second limit covers the first minute-long wait before the shorter rounds apply.
		long end = System.currentTimeMillis() + 90000;
		while (!expected.equals(counts()) && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertEquals(expected, counts());

		List<String> all = new ArrayList<String>();
		for (KeyWords keyWords : ContextTestBase.<KeyWordsManager> bean("keyWordsManager").getAllKeyWords()) {
			all.add(keyWords.getKeyword() + "/" + keyWords.getType() + "=" + keyWords.getSnum());
		}
		// containsAll is used because the full list also holds other keywords.
		assertTrue(all.toString(), all.containsAll(Arrays.asList("n12-shoes/1=8", "n12-bag/1=2", "n12-shoes/2=1")));
	}
}
