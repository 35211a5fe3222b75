/*
 * Fills friend_link with four rows and checks that the manager returns only the enabled links of
 * the index position, in sort order.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.FriendLink;

/**
 * The friend links shown at a position.
 */
public class FriendLinkManagerTest extends ContextTestBase {

	@Test
	public void usableLinksOfThePosition() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM friend_link");
		// Only o2-a and o2-b are enabled at position 1: o2-off has status N and o2-other sits at
		// position 2, so the test expects INDEX to select position 1 and sort order 1 to come
		// before 2.
		tf8.update("INSERT INTO friend_link (name, url, position, status, sort_order) VALUES "
				+ "('o2-b', 'http://b.o2.example/', 1, 'Y', 2), ('o2-a', 'http://a.o2.example/', 1, 'Y', 1), "
				+ "('o2-off', 'http://off.o2.example/', 1, 'N', 0), ('o2-other', 'http://other.o2.example/', 2, 'Y', 0)");
		FriendLinkManager friendLinkManager = bean("friendLinkManager");
		List<FriendLink> links = friendLinkManager.getUsableFriendLinksByPosition(FriendLink.FriendLinkPosition.INDEX);
		assertEquals(2, links.size());
		assertEquals("o2-a", links.get(0).getName());
		assertEquals("http://b.o2.example/", links.get(1).getUrl());
	}
}
