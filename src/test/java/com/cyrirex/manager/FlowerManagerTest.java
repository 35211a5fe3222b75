/*
 * Exercises the flower manager against the database: a giver is credited income, presents flowers
 * to shows owned by a receiver, and the test reads back the balance left, the day's send count and
 * the present lists by show, receiver and giver. member() wipes a user's totals and present rows
 * first, so each test starts from no balance. The second test checks that a present returns 0 and
 * records nothing whenever the giver's balance is missing or too small.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.cyrirex.domain.UserFlowerExpend;
import com.cyrirex.manager.FlowerManager.PresentFlowerResult;
import com.cyrirex.user.domain.User;

/**
 * Flower balances, flowers presented to a show's owner out of the balance, income, and the
 * lists by giver, receiver and show.
 */
public class FlowerManagerTest extends PayoutTestBase {

	private final FlowerManager flowerManager = bean("flowerManager");

	/**
	 * Deletes each total and each present the id gave or received, then builds a User in memory
	 * only; no user row is written.
	 */
	private static User member(long id) {
		db().update("DELETE FROM user_flower_total WHERE user_id = ?", id);
		db().update("DELETE FROM user_flower_expend WHERE from_user_id = ? OR to_user_id = ?", id, id);
		User user = new User();
		user.setId(id);
		user.setTaobaoNick("tb" + id);
		return user;
	}

	@Test
	public void presentsFlowersToAShow() {
		User giver = member(2000401L);
		member(2000402L);
		// member() clears rows by user only, so presents to these two shows left by other users
		// are removed here to keep the per-show count at 1.
		db().update("DELETE FROM user_flower_expend WHERE show_id IN (2000411, 2000412)");
		// Credits add up: 6 + 4 gives a balance of 10, and after presents of 3 and 2 the balance
		// is 5 and the day's send count is 3 + 2 = 5.
		flowerManager.updateUserTotalFlowerIncome(giver, 6);
		flowerManager.updateUserTotalFlowerIncome(giver, 4);

		assertTrue(flowerManager.presentFlowerByUser(2000401L, 2000411L, 2000402L, 3) > 0);
		assertTrue(flowerManager.presentFlowerByUser(2000401L, 2000412L, 2000402L, 2) > 0);

		assertEquals(Integer.valueOf(5), flowerManager.getUserFlowerTotalByUserId(2000401L).getFlowerBalance());
		assertEquals(5, flowerManager.getUserTodaySendCount(2000401L));
		assertEquals(1, flowerManager.countFlowerExpendByShowId(2000411L));
		UserFlowerExpend toShow = flowerManager.getFlowerExpendByShowId(2000411L, 1, 10).get(0);
		assertEquals(Integer.valueOf(3), toShow.getFlower());
		assertEquals(Long.valueOf(2000402L), toShow.getToUserId());
		// Page 1 of size 1 holds the present to show 2000412, which was made second, so the
		// receiver's list comes latest first.
		List<UserFlowerExpend> received = flowerManager.getFlowerExpendByUserId(2000402L, 1, 1);
		assertEquals(Long.valueOf(2000412L), received.get(0).getShowId());
		assertEquals(1, flowerManager.getFlowerExpendByUserId(2000402L, 2, 1).size());
		assertEquals(2, flowerManager.getFlowerExpendByFromUserId(2000401L, 1, 10).size());
		// Show 2000413 has no present, so only the one to 2000411 matches.
		assertEquals(1, flowerManager.getFlowerExpendByFromUserIdAndShowIdList(2000401L, Arrays.asList(2000411L, 2000413L))
				.size());
	}

	@Test
	public void presentNeedsABalanceThatCoversTheFlowers() {
		User giver = member(2000403L);
		member(2000404L);
		// 2000404 has no total row after member(), which reads as FLOWER_NONE rather than not
		// enough.
		assertEquals(PresentFlowerResult.FLOWER_NONE, flowerManager.checkUserTotalFlowerForPresent(2000404L, 1));
		assertEquals(0, flowerManager.presentFlowerByUser(2000404L, 2000421L, 2000403L, 1));
		flowerManager.updateUserTotalFlowerIncome(giver, 2);

		assertEquals(PresentFlowerResult.FLOWER_NOT_ENOUGH, flowerManager.checkUserTotalFlowerForPresent(2000403L, 3));
		assertEquals(0, flowerManager.presentFlowerByUser(2000403L, 2000421L, 2000404L, 3));
		assertEquals(PresentFlowerResult.SUCCESS, flowerManager.checkUserTotalFlowerForPresent(2000403L, 2));
		assertTrue(flowerManager.presentFlowerByUser(2000403L, 2000421L, 2000404L, 2) > 0);
		// The present of 2 emptied the balance, so even one more flower is refused and no row is
		// added, as the count of 1 below shows.
		assertEquals(0, flowerManager.presentFlowerByUser(2000403L, 2000421L, 2000404L, 1));
		assertEquals(Integer.valueOf(0), flowerManager.getUserFlowerTotalByUserId(2000403L).getFlowerBalance());
		assertEquals(1, flowerManager.countFlowerExpendByFromUserId(2000403L));
		// Spending for a user with no total row leaves that user without one.
		flowerManager.updateUserTotalFlowerExpend(2000404L, 1);
		assertEquals(null, flowerManager.getUserFlowerTotalByUserId(2000404L));
	}
}
