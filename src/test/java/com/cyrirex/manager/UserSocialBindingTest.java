/*
 * Binds Weibo and QQ accounts through a SocialSignInServer started before each test, then checks
 * UserManager's code exchange, token saving, profile lookup, follow and unbind. Before each test
 * an accounts.txt file is written into the server's folder. Each line gives the network, a sign-in
 * code, the account id or openid, and a display name. Binding rows of members 10000000–10999999
 * are cleared first.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.UserQQZoneProperty;
import com.cyrirex.domain.UserWeiboProperty;
import com.cyrirex.stub.SocialSignInServer;

/**
 * A member binds Weibo or QQ through the sign-in servers (the stand-in here), the binding is
 * saved, shown with the account's name, and unbound.
 */
public class UserSocialBindingTest extends ContextTestBase {

	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final UserManager userManager = bean("userManager");

	private SocialSignInServer server;

	/** Codes are good once, so each test gets its own. */
	private final String n = String.valueOf(System.nanoTime());

	@Before
	public void accounts() throws Exception {
		server = SocialSignInServer.start();
		Writer out = new OutputStreamWriter(new FileOutputStream(new File(server.getFolder(), "accounts.txt")), "UTF-8");
		// The "-" line has no sign-in code; its account 10000299 is the one the member is expected
		// to follow.
		out.write("weibo wb1" + n + " 10000201 小明\nweibo wb2" + n + " 10000202 小红\nweibo - 10000299 示例账号\n"
				+ "qq qq1" + n + " OPENID10000301 阿强\n");
		out.close();
		tf8.update("DELETE FROM user_weibo_property WHERE user_id BETWEEN 10000000 AND 10999999");
		tf8.update("DELETE FROM user_qqzone_property WHERE user_id BETWEEN 10000000 AND 10999999");
	}

	@Test
	public void weiboBoundShownFollowedAndUnbound() throws Exception {
		if (userManager.queryUserWeiboPropertyByUserId(10000101L) != null) {
			fail("no binding yet");
		}
		// Exchanging the code gives uid 10000201 and an expiry between 29 and 30 days from now.
		UserWeiboProperty token = userManager.oauth("wb1" + n);
		assertEquals("10000201", token.getWeiboUid());
		long lifetime = token.getExpireTime().getTime() - System.currentTimeMillis();
		assertTrue(lifetime > 29L * 24 * 3600 * 1000 && lifetime <= 30L * 24 * 3600 * 1000);
		token.setUserId(10000101L);
		userManager.saveUserWeiboToken(token);

		UserWeiboProperty saved = userManager.queryUserWeiboPropertyByUserId(10000101L);
		assertEquals(token.getToken(), saved.getToken());
		assertEquals("小明", userManager.getUserWeiboProperty(saved).getScreenName());

		// A second sign-in of the member replaces the token of the binding.
		UserWeiboProperty again = userManager.oauth("wb2" + n);
		// Saving under the same member id replaces the binding: the row count stays at 1 and the
		// new uid and token are stored.
		again.setUserId(10000101L);
		userManager.saveUserWeiboToken(again);
		saved = userManager.queryUserWeiboPropertyByUserId(10000101L);
		assertEquals("10000202", saved.getWeiboUid());
		assertEquals(again.getToken(), saved.getToken());
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM user_weibo_property WHERE user_id = 10000101"));

		// Following with the member's token makes account 10000202 follow 10000299.
		userManager.weiboFollowMe(saved.getToken());
		assertEquals(Arrays.asList("10000299"), server.getFollowed("10000202"));

		userManager.unBindWeibo(10000101L);
		assertNull(userManager.queryUserWeiboPropertyByUserId(10000101L));
	}

	@Test
	public void weiboRefusesAUsedCodeAndAStrangersToken() throws Exception {
		userManager.oauth("wb1" + n);
		try {
			// The second use of the same code throws API_EXCEPTION.
			userManager.oauth("wb1" + n);
			fail("a code is good once");
		} catch (ManagerException e) {
			assertEquals(ErrorCode.API_EXCEPTION, e.getErrorCode());
		}
		UserWeiboProperty forged = new UserWeiboProperty();
		forged.setToken("not-issued");
		forged.setWeiboUid("10000201");
		try {
			// A token the server never issued also ends in API_EXCEPTION.
			userManager.getUserWeiboProperty(forged);
			fail("an unknown token opens nothing");
		} catch (ManagerException e) {
			assertEquals(ErrorCode.API_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void qqBoundShownAndUnbound() throws Exception {
		// The code and state come as a query string, and the state is compared with the second
		// argument. A mismatch returns null, and the code stays usable, since the next call with
		// it succeeds.
		assertNull("state differs from the one sent", userManager.qqZoneOauth("code=qq1" + n + "&state=s1", "s2"));
		UserQQZoneProperty token = userManager.qqZoneOauth("code=qq1" + n + "&state=s1", "s1");
		assertEquals("OPENID10000301", token.getOpenID());
		token.setUserId(10000102L);
		userManager.saveUserQQZoneToken(token);

		UserQQZoneProperty saved = userManager.queryUserQQzonePropertyByUserId(10000102L);
		assertEquals(token.getToken(), saved.getToken());
		assertEquals("阿强", userManager.getUserQQzoneProperty(saved).getNickname());
		// With another openid, the saved token yields null.
		saved.setOpenID("OPENID10000399");
		assertNull("the token opens only its own openid", userManager.getUserQQzoneProperty(saved));
		// For QQ, a used code returns null, whereas for Weibo the same case throws.
		assertNull("a code is good once", userManager.qqZoneOauth("code=qq1" + n + "&state=s1", "s1"));

		userManager.unBindQQ(10000102L);
		assertNull(userManager.queryUserQQzonePropertyByUserId(10000102L));
	}
}
