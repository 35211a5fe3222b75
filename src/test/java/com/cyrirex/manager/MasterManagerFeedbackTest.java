/*
 * Follows one client's feedback from submission through paging, answering, logging and reading.
 * Cleanup targets rows whose client ids start with "n12-". Log rows go first because they are
 * found through their feedback rows.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.master.Recommendation;

/**
 * Feedback sent from the app, listed and answered in the back office; the client sees the
 * response as new until it reads its messages.
 */
public class MasterManagerFeedbackTest extends ContextTestBase {

	@Test
	public void feedbackAnsweredAndRead() throws Exception {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM recommendation_log WHERE recommendation_id IN (SELECT id FROM recommendation WHERE client_id LIKE 'n12-%')");
		tf8.update("DELETE FROM recommendation WHERE client_id LIKE 'n12-%'");
		MasterManager masterManager = bean("masterManager");
		masterManager.addRecommendation("12000101", "n12-c1", "too slow");
		// This overload takes an empty user id, which comes back as a null user id.
		masterManager.addRecommendation("", "n12-c1", "crashes on start", "iPhone_4.1");
		masterManager.addRecommendation("12000102", "n12-c2", "nice");

		Recommendation query = new Recommendation();
		query.setClientId("n12-c1");
		query.setPageSize(1);
		query.setPageNo(2);
		// Two entries of one client at one per page make 2 pages. Page 2 holds the older entry, so
		// newest comes first.
		assertEquals(2, masterManager.countRecommendationTotalPage(query));
		List<Recommendation> page = masterManager.getRecommendation(query);
		assertEquals("too slow", page.get(0).getContent());
		assertEquals(Long.valueOf(12000101), page.get(0).getUserId());
		long older = page.get(0).getId();
		// No response has been saved yet, so nothing is new for the client.
		assertFalse(masterManager.checkNewResponseFlag("n12-c1"));

		Recommendation deal = masterManager.getRecommendationById(String.valueOf(older));
		deal.setResponse("fixed in 4.2");
		// saveDealById stores the response and saveRecommendationLog adds one log row with it; the
		// count below checks the log.
		masterManager.saveDealById(deal);
		masterManager.saveRecommendationLog(deal);
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM recommendation_log WHERE recommendation_id = ? AND response = 'fixed in 4.2'", older));
		assertTrue(masterManager.checkNewResponseFlag("n12-c1"));
		// The flag is kept per client, so c2 stays false.
		assertFalse(masterManager.checkNewResponseFlag("n12-c2"));

		// The client's messages, newest first, and those below a given id.
		List<Recommendation> messages = masterManager.getRecommendationListForMobile("n12-c1", 0, 10);
		assertEquals(2, messages.size());
		assertEquals("crashes on start", messages.get(0).getContent());
		assertNull(messages.get(0).getUserId());
		assertEquals("fixed in 4.2", messages.get(1).getResponse());
		// An id of 0 gives no bound. Passing the newest id returns only the messages with lower
		// ids, here the older one.
		List<Recommendation> below = masterManager.getRecommendationListForMobile("n12-c1", messages.get(0).getId(), 10);
		assertEquals(1, below.size());
		assertEquals(older, below.get(0).getId().longValue());

		masterManager.setReadForRecommendation("n12-c1");
		assertFalse(masterManager.checkNewResponseFlag("n12-c1"));
	}
}
