/*
 * Checks that top sellers are read in pages keyed by the last id seen, and that saving an
 * authorisation query stores a row. The test empties the seller table, inserts three sellers, and
 * walks pages of two until it gets an empty page. It then saves one query record through its
 * manager and counts that record directly in the database.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.TopSeller;
import com.cyrirex.domain.TopSellerAuthQueryRecord;

/**
 * Top sellers read page by page from the last id seen, and the log of their authorisation
 * queries.
 */
public class TopSellerManagerTest extends ContextTestBase {

	@Test
	public void sellersPagedByIdAndQueriesLogged() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// Every seller is removed, not only this test's, so the pages hold exactly the three
		// inserted rows.
		tf8.update("DELETE FROM top_seller");
		tf8.update("DELETE FROM top_seller_auth_query_record WHERE seller_nick LIKE 'top14%'");
		tf8.update("INSERT INTO top_seller (seller_nick) VALUES ('top14a'), ('top14b'), ('top14c')");
		TopSellerManager manager = bean("topSellerManager");
		List<TopSeller> first = manager.queryTopSellerWithPage(0, 2);
		assertEquals(2, first.size());
		assertEquals("top14b", first.get(1).getSellerNick());
		// The id of the last seller on a page is the cursor for the next page: the page after it
		// holds one row, and the page after the last seller is empty.
		List<TopSeller> next = manager.queryTopSellerWithPage(first.get(1).getId(), 2);
		assertEquals(1, next.size());
		assertEquals("top14c", next.get(0).getSellerNick());
		assertEquals(0, manager.queryTopSellerWithPage(next.get(0).getId(), 2).size());

		TopSellerAuthQueryRecord record = new TopSellerAuthQueryRecord();
		record.setSellerNick("top14b");
		record.setAuthorized(true);
		ContextTestBase.<TopSellerAuthQueryRecordManager> bean("topSellerAuthQueryRecordManager").insertTopSellerAuthQueryRecord(record);
		// The record was saved with no creation time set, yet the count needs created to be filled
		// in and authorized stored as 1.
		assertEquals(1, tf8.queryForObject("SELECT COUNT(*) FROM top_seller_auth_query_record WHERE seller_nick = 'top14b'"
				+ " AND authorized = 1 AND created IS NOT NULL", Integer.class).intValue());
	}
}
