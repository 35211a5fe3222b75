/*
 * Tests the Alipay binding and asset managers using PayoutTestBase's bean and db() helpers. One
 * test takes a binding through add, replace and delete. The other binds a member, gives it a score
 * and notifies grade and score changes. It reads the asset cards with awaitRow, which waits for
 * the row rather than reading right after notify.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Map;

import org.junit.Test;

import com.cyrirex.domain.UserAlipayAsset;
import com.cyrirex.domain.UserAlipayBind;
import com.cyrirex.user.domain.User;

/**
 * Members bind an Alipay user; a bound member's asset cards (grade, score balance) follow
 * changes and are marked not pushed when their content changes.
 */
public class UserAlipayAssetManagerTest extends PayoutTestBase {

	private final UserAlipayBindManager bindManager = bean("userAlipayBindManager");
	private final UserAlipayAssetManager assetManager = bean("userAlipayAssetManager");

	/**
	 * Removes the member's binding, asset cards and score total so that reruns start empty.
	 */
	private static void clear(long userId) {
		db().update("DELETE FROM user_alipay_bind WHERE user_id = ?", userId);
		db().update("DELETE FROM user_alipay_asset WHERE user_id = ?", userId);
		db().update("DELETE FROM user_score_total WHERE user_id = ?", userId);
	}

	private static UserAlipayBind bind(long userId, long alipayId) {
		UserAlipayBind bind = new UserAlipayBind();
		bind.setUserId(userId);
		bind.setAlipayId(alipayId);
		return bind;
	}

	@Test
	public void bindsAnAlipayUser() {
		clear(2000501L);
		bindManager.addAlipayBind(bind(2000501L, 2088000000000501L));
		assertEquals(Long.valueOf(2088000000000501L), bindManager.getAlipayBindByUserId(2000501L).getAlipayId());
		// The update moves the member to the new Alipay id; deleting the old pair afterwards
		// leaves the new binding in place.
		bindManager.updateAlipayBindUserId(bind(2000501L, 2088000000000502L));
		bindManager.deleteBind(2000501L, 2088000000000501L);
		assertEquals(Long.valueOf(2088000000000502L), bindManager.getAlipayBindByUserId(2000501L).getAlipayId());
		bindManager.deleteBind(2000501L, 2088000000000502L);
		assertNull(bindManager.getAlipayBindByUserId(2000501L));
	}

	@Test
	public void assetCardsOfBoundMembersFollowChanges() throws Exception {
		clear(2000502L);
		clear(2000503L);
		bindManager.addAlipayBind(bind(2000502L, 2088000000000503L));
		User user = new User();
		user.setId(2000502L);
		// A score income of 1200 becomes the content of the "user_fyb" card, which is notified
		// with a null value.
		PayoutTestBase.<ScoreManager> bean("scoreManager").updateUserTotalScoreIncome(user, 1200);

		assetManager.notify(2000502L, Integer.valueOf(2), "user_grade");
		assetManager.notify(2000502L, null, "user_fyb");
		// Member 2000503 has no binding, and no card is expected for it.
		assetManager.notify(2000503L, Integer.valueOf(2), "user_grade");
		String card = "SELECT content, status FROM user_alipay_asset WHERE user_id = ? AND type = ?";
		// Grade 2 is stored as the content "VIP2".
		assertEquals("VIP2", awaitRow(card, 2000502L, "user_grade").get("content"));
		assertEquals("1200", awaitRow(card, 2000502L, "user_fyb").get("content"));

		UserAlipayAsset pushed = assetManager.getAlipayAssetByUserId(2000502L, "user_grade");
		// Status 1 marks the card as pushed. The new grade then changes the content to VIP3 and
		// sets the status back to 0.
		pushed.setStatus(1);
		assetManager.updateAlipayAssetUserId(pushed);
		assetManager.notify(2000502L, Integer.valueOf(3), "user_grade");
		// The wait is for VIP3 specifically, because the earlier VIP2 row already matches the
		// plain query.
		Map<String, Object> changed = awaitRow(card + " AND content = 'VIP3'", 2000502L, "user_grade");
		assertEquals(0, changed.get("status"));
		assertEquals(1, db().queryForInt("SELECT status FROM user_alipay_asset WHERE user_id = 2000502 AND type = 'user_fyb'"));
		assertNull(assetManager.getAlipayAssetByUserId(2000503L, "user_grade"));
	}
}
