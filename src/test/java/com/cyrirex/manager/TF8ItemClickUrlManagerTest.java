package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.ItemClickUrlMaxRate;
import com.cyrirex.domain.TF8ItemClickUrl;

/**
 * The click link of an item per source (brand group or activity): the first one is added,
 * a changed link or rate replaces the old one (kept as deleted), other changes update it in place.
 */
public class TF8ItemClickUrlManagerTest extends ContextTestBase {

	@Test
	public void linkPerItemAndSource() {
		JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		tf8.update("DELETE FROM tf8_item_click_url");
		TF8ItemClickUrlManager manager = bean("tF8ItemClickUrlManager");
		// Cut to whole seconds so that times read back from the database equal these Dates.
		long now = System.currentTimeMillis() / 1000 * 1000;
		Date start = new Date(now - 3600000L);
		Date end = new Date(now + 86400000L);
		// Source type 2, source id, item id, link, rate, start, end.
		manager.updateClickUrlBySourceTypeAndSourceId(2, 14000301L, 14000311L, "http://s.click.example/a", 5f, start, end);
		TF8ItemClickUrl link = manager.getValidClickUrlBySourceTypeAndSourceId(2, 14000301L, 14000311L);
		assertEquals("http://s.click.example/a", link.getClickUrl());
		assertEquals(5f, link.getRate(), 0);

		// Same link and rate, new times: updated in place.
		Date later = new Date(now + 7200000L);
		manager.updateClickUrlBySourceTypeAndSourceId(2, 14000301L, 14000311L, "http://s.click.example/a", 5f, start, later);
		assertEquals(1, manager.getAllTF8ItemClickUrlByItemId(14000311L).size());
		assertEquals(later, manager.getClickUrlBySourceTypeAndSourceId(2, 14000301L, 14000311L).getEndTime());

		// A new rate: the old link is deleted and a new one added.
		manager.updateClickUrlBySourceTypeAndSourceId(2, 14000301L, 14000311L, "http://s.click.example/a", 8f, start, end);
		List<TF8ItemClickUrl> all = manager.getAllTF8ItemClickUrlByItemId(14000311L);
		assertEquals(2, all.size());
		// The list comes newest first: the live row, then the replaced row flagged as deleted.
		assertEquals(0, all.get(0).getDeleteFlag());
		assertEquals(8f, all.get(0).getRate(), 0);
		assertEquals(1, all.get(1).getDeleteFlag());
		// This getter leaves out rows flagged as deleted.
		assertEquals(1, manager.getTF8ItemClickUrlByItemId(14000311L).size());

		// Another source of the same item, not started yet: stored but not valid.
		manager.updateClickUrlBySourceTypeAndSourceId(1, 14000302L, 14000311L, "http://s.click.example/b", 9f, later, end);
		// Its start is two hours from now, so the link is stored but not yet valid.
		assertNull(manager.getValidClickUrlBySourceTypeAndSourceId(1, 14000302L, 14000311L));
		manager.updateClickUrlBySourceTypeAndSourceId(1, 14000303L, 14000312L, "http://s.click.example/c", 3f, start, end);

		// One row per item with a valid link, at its highest rate.
		assertEquals(2, manager.getTF8ItemClickUrlCount());
		// Pages are numbered from 1; the second argument is the page size.
		List<ItemClickUrlMaxRate> page = manager.getValidTF8ItemClickUrlListByPage(1, 1);
		assertEquals(1, page.size());
		assertEquals(14000311L, page.get(0).getItemId());
		assertEquals("http://s.click.example/a", page.get(0).getClickUrl());
		assertEquals(8f, page.get(0).getRate(), 0);
		// Items are ordered by item id: page 2 of size 1 is the second item.
		assertEquals(14000312L, manager.getValidTF8ItemClickUrlListByPage(2, 1).get(0).getItemId());

		// Moving the times starts the second source's link; deleting ends it.
		manager.updateClickUrlTimeByBySourceTypeAndSourceId(1, 14000302L, 14000311L, start, end);
		assertEquals("http://s.click.example/b", manager.getValidClickUrlBySourceTypeAndSourceId(1, 14000302L, 14000311L).getClickUrl());
		manager.deleteClickUrlBySourceTypeAndSourceId(1, 14000302L, 14000311L);
		// A deleted link is no longer found by this getter.
		assertNull(manager.getClickUrlBySourceTypeAndSourceId(1, 14000302L, 14000311L));
	}
}
