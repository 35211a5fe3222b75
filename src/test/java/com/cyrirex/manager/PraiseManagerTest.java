/*
 * Drives praiseManager against database rows and Redis through jedisUtil. The clean step removes
 * the votes, pairs and page items of the test activities and recreates praise elements
 * 4000201-4000204, leaving 4000209 absent. Each test saves pairs with savePraisePkMappeds and
 * builds the page DTOs to learn the pair ids. It then votes with insertAndGetPraiseNum and
 * compares the returned counts with the Redis values under "getPraiseNum" plus the pair id.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.activity.ActivityPageItem;
import com.cyrirex.domain.activity.PkPageItemDTO;
import com.cyrirex.domain.activity.PkPageItemDTO.PkItem;
import com.cyrirex.utils.JedisUtil;

/**
 * PK votes: pairs of praise elements on an activity page, one vote per user per pair, the count
 * kept in Redis. Activities 4000011-4000019, praises 4000201-4000209, users 4000001-4000009.
 */
public class PraiseManagerTest extends ContextTestBase {

	private static final long ACT = 4000011L;
	private static final long GROUP = 4000301L;
	private static final long USER = 4000001L;

	private JdbcTemplate jdbc;
	private PraiseManager praiseManager;
	private JedisUtil jedisUtil;

	@Before
	public void clean() {
		jdbc = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		praiseManager = bean("praiseManager");
		jedisUtil = bean("jedisUtil");
		String pairs = "SELECT id FROM praise_pk_mapped WHERE act_id BETWEEN 4000000 AND 4999999";
		// Votes are found through the subquery on praise_pk_mapped, so they must be deleted before
		// the pairs they point to.
		jdbc.update("DELETE FROM user_praise WHERE praise_pm_id IN (" + pairs + ")");
		jdbc.update("DELETE FROM praise_pk_mapped WHERE act_id BETWEEN 4000000 AND 4999999");
		jdbc.update("DELETE FROM activity_page_item WHERE act_id BETWEEN 4000011 AND 4000019");
		jdbc.update("DELETE FROM praise WHERE id BETWEEN 4000000 AND 4999999");
		for (long id = 4000201L; id <= 4000204L; id++) {
			jdbc.update("INSERT INTO praise (id, title, item_id) VALUES (?, ?, ?)", id, "praise " + id, id);
		}
	}

	@Test
	public void oneVotePerUserPerPkCountedInRedis() {
		// The starting counts are 10 and 20; 4000202 gets idx 1 and so leads the pair.
		praiseManager.savePraisePkMappeds(ACT, new long[] { 4000201L, 4000202L }, new int[] { 10, 20 },
				new ActivityPageItem[] { pkEntry(2), pkEntry(1) });

		List<PkItem> sides = praiseManager.createPkPageItemDTO(ACT, GROUP).getPkItemList();
		assertEquals(4000202L, sides.get(0).getPraise().getId());
		assertEquals(20, sides.get(0).getUserPraise().getNum());
		long pm1 = sides.get(1).getPraisePkMapped().getId();
		long pm2 = sides.get(0).getPraisePkMapped().getId();
		assertEquals(4000201L, sides.get(1).getPraisePkMapped().getPraiseId());
		// Any count cached by an earlier run is dropped, so the first read comes from the stored
		// 10.
		jedisUtil.del(("getPraiseNum" + pm1).getBytes());
		jedisUtil.del(("getPraiseNum" + pm2).getBytes());

		assertEquals(10, praiseManager.getPraiseNum(pm1));
		// Voting for pm1 raises its count to 11 and writes "11" to Redis.
		assertEquals(11L, praiseManager.insertAndGetPraiseNum(USER, pm1, pm2));
		assertEquals("11", jedisUtil.get("getPraiseNum" + pm1));
		// When the same user votes for the other side of the same pair, the count stays at 20. A
		// repeat vote for pm1 also stays at 11, and only one vote row exists.
		assertEquals(20L, praiseManager.insertAndGetPraiseNum(USER, pm2, pm1));
		assertEquals(11L, praiseManager.insertAndGetPraiseNum(USER, pm1, pm2));
		assertEquals(Integer.valueOf(1), jdbc.queryForObject("SELECT COUNT(*) FROM user_praise WHERE user_id = ?",
				Integer.class, USER));
		assertTrue(praiseManager.hasPraise(USER, pm1));
		assertFalse(praiseManager.hasPraise(USER, pm2));
	}

	@Test
	public void scenesPairsAndCountsRebuiltFromDatabase() {
		praiseManager.savePraisePkMappeds(ACT, new long[] { 4000201L, 4000202L }, new int[] { 1, 2 },
				new ActivityPageItem[] { pkEntry(1), pkEntry(2) });
		praiseManager.savePraisePkMappeds(ACT, new long[] { 4000203L, 4000204L }, new int[] { 3, 4 },
				new ActivityPageItem[] { pkEntry(2), pkEntry(1) });
		try {
			// 4000209 has no praise row, so saving this pair throws. The count of 4 below shows
			// that no row of the failed pair stays, not even 4000203's side.
			praiseManager.savePraisePkMappeds(ACT, new long[] { 4000203L, 4000209L }, new int[] { 5, 6 },
					new ActivityPageItem[] { pkEntry(1), pkEntry(2) });
			fail("a missing praise element");
		} catch (RuntimeException expected) {
		}
		assertEquals(Integer.valueOf(4), jdbc.queryForObject(
				"SELECT COUNT(*) FROM praise_pk_mapped WHERE act_id = ?", Integer.class, ACT));

		// The last pair comes first; within a pair the lower idx leads.
		List<PkPageItemDTO> pairs = praiseManager.createPkPageItemDTOList(ACT, GROUP);
		assertEquals(2, pairs.size());
		PkItem first = pairs.get(0).getPkItemList().get(0);
		assertEquals(4000204L, first.getPraise().getId());
		// This pair was saved second, so it is scene 2, and its page item carries "2" in ext1.
		assertEquals(2, first.getPraisePkMapped().getSceneNum());
		assertEquals("2", first.getPageItem().getExt1());
		assertEquals(4000201L, pairs.get(1).getPkItemList().get(0).getPraise().getId());

		long pm = first.getPraisePkMapped().getId();
		// A non-numeric cached value is ignored, and the stored count of 4 is read instead.
		jedisUtil.setEx("getPraiseNum" + pm, 600, "many");
		assertEquals(4, praiseManager.getPraiseNum(pm));
		// Even with 99 cached, the vote returns the stored 4 plus one, which is 5, and overwrites
		// the cache with "5".
		jedisUtil.setEx("getPraiseNum" + pm, 5, "99");
		assertEquals(5L, praiseManager.insertAndGetPraiseNum(USER, pm, pairs.get(0).getPkItemList().get(1)
				.getPraisePkMapped().getId()));
		assertEquals("5", jedisUtil.get("getPraiseNum" + pm));
	}

	/**
	 * Builds a praise-type page item for the test activity and group at the given idx, which
	 * orders the two sides of a pair.
	 */
	private static ActivityPageItem pkEntry(int idx) {
		ActivityPageItem item = new ActivityPageItem();
		item.setActId(ACT);
		item.setPageGroupId(GROUP);
		item.setType(ActivityPageItem.TYPE_PRAISE);
		item.setIdx(idx);
		return item;
	}
}
