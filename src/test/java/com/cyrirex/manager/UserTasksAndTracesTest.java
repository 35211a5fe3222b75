/*
 * Exercises the user manager against the shared data source: member tasks and their status moves,
 * the Alipay blacklist, the mobile a member is noticed on, login traces and comments waiting to be
 * handled. Each test first deletes the rows it depends on through raw JDBC, then writes through
 * the manager and reads back through the manager or through direct SQL counts. Tasks are compared
 * by the ids the manager assigns on insert, so list order and membership are checked in one
 * assertion.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.common.UserTaskType;
import com.cyrirex.dao.UserTaskWhiteDAO;
import com.cyrirex.domain.BlackAlipay;
import com.cyrirex.domain.Comment;
import com.cyrirex.domain.MmsNoticedMobile;
import com.cyrirex.domain.UserTask;
import com.cyrirex.user.domain.User;

/**
 * Members' tasks and their status moves, the Alipay blacklist, the mobile a member is noticed
 * on, login traces once a day, comments waiting to be handled.
 */
public class UserTasksAndTracesTest extends ContextTestBase {

	/**
	 * Raw JDBC on the same data source the managers use, for clearing tables and counting rows
	 * outside the manager API.
	 */
	private final JdbcTemplate tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));

	private final UserManager userManager = bean("userManager");

	/**
	 * Always inserts with status 0 through the manager, and relies on the manager filling in the
	 * task's id, which ids() later compares with query results.
	 */
	private UserTask task(long userId, int source, String nick, String alipay) {
		UserTask task = new UserTask();
		task.setUserId(userId);
		task.setSource(source);
		task.setStatus(0);
		task.setTbNick(nick);
		task.setAlipayAccount(alipay);
		userManager.addUserTaskInfo(task);
		return task;
	}

	/**
	 * Keeps list order, so the comparisons also check the order in which queries return tasks.
	 */
	private static List<Long> ids(List<UserTask> tasks) {
		List<Long> ids = new ArrayList<Long>();
		for (UserTask task : tasks) {
			ids.add(task.getId());
		}
		return ids;
	}

	@Test
	public void tasksByMemberAndStatusMovedByTaskOrByMember() throws Exception {
		// Empties the whole table, because lookups such as countUserTaskAlipayUseLimit and
		// getUserTaskByStatus are not limited to the test members.
		tf8.update("DELETE FROM user_task");
		UserTask web = task(10000401L, UserTaskType.WWW.getValue(), "nick-u3a", "u3@pay.example");
		UserTask app = task(10000401L, 1, "nick-u3a", "u3@pay.example");
		UserTask other = task(10000402L, UserTaskType.WWW.getValue(), "nick-u3b", "u3@pay.example");

		// Member 10000401 has two tasks; the single lookup is expected to return the first one
		// inserted, the web task.
		assertEquals(web.getId(), userManager.getUserTaskInfo(10000401L).getId());
		assertEquals(ids(Arrays.asList(web, app)), ids(userManager.getUserTaskInfoListByUserId(10000401L)));
		// The count runs across members: two tasks of 10000401 plus one of 10000402 share the
		// account, giving 3.
		assertEquals(3, userManager.countUserTaskAlipayUseLimit("u3@pay.example"));
		assertEquals(ids(Arrays.asList(other)), ids(userManager.getUserTaskByTbNick("nick-u3b")));
		assertEquals(3, userManager.getUserTaskByAlipayAccount("u3@pay.example").size());

		// An update by id: only the web task changes, while the app task of the same member stays
		// at 0.
		web.setStatus(1);
		userManager.updateUserTaskStatus(web);
		UserTask byMember = new UserTask();
		// Id -1 matches no task, yet the status-2 check below expects member 10000402's task to
		// move, so with id -1 the update goes by member id.
		byMember.setId(-1);
		byMember.setUserId(10000402L);
		byMember.setStatus(2);
		userManager.updateUserTaskStatus(byMember);
		// No id is set here; the status-0 check below expects the app task of 10000401 to stay
		// unchanged.
		UserTask noTask = new UserTask();
		noTask.setUserId(10000401L);
		noTask.setStatus(2);
		userManager.updateUserTaskStatus(noTask);

		assertEquals(ids(Arrays.asList(web)), ids(userManager.getUserTaskByStatus(1)));
		assertEquals(ids(Arrays.asList(other)), ids(userManager.getUserTaskByStatus(2)));
		assertEquals("id 0 names a task, not the member", ids(Arrays.asList(app)), ids(userManager.getUserTaskByStatus(0)));

		// Removes every task of the member; the single lookup afterwards yields null rather than
		// throwing.
		userManager.deleteUserTaskInfoByUserId(10000401L);
		assertTrue(userManager.getUserTaskInfoListByUserId(10000401L).isEmpty());
		assertNull(userManager.getUserTaskInfo(10000401L));

		// The delete before the insert leaves exactly one row for the nick, even if an earlier run
		// left one behind.
		tf8.update("DELETE FROM user_task_white WHERE user_nick = 'nick-u3w'");
		tf8.update("INSERT INTO user_task_white (user_nick) VALUES ('nick-u3w')");
		UserTaskWhiteDAO whiteDAO = bean("userTaskWhiteDAO");
		assertEquals("nick-u3w", whiteDAO.getUserTaskWhiteByUserNick("nick-u3w").getUserNick());
		// A nick that has tasks but no white-list row gives null.
		assertNull(whiteDAO.getUserTaskWhiteByUserNick("nick-u3b"));
	}

	@Test
	public void blacklistedAlipayAndNoticedMobile() throws Exception {
		// Only rows with the u3- prefix are removed, so other blacklist data is untouched.
		tf8.update("DELETE FROM black_alipay WHERE alipay LIKE 'u3-%'");
		BlackAlipay black = new BlackAlipay();
		black.setAlipay("u3-black@pay.example");
		black.setReason("shared by many members");
		userManager.addBlackAlipay(black);
		assertEquals(1, userManager.countBlackAlipayByAlipay("u3-black@pay.example"));
		assertEquals(0, userManager.countBlackAlipayByAlipay("u3-clean@pay.example"));

		tf8.update("DELETE FROM mms_noticed_mobile WHERE user_id BETWEEN 10000000 AND 10999999");
		// Seeds a row directly, so the manager call below updates an existing row; the count stays
		// 1 and the mobile becomes the new one.
		tf8.update("INSERT INTO mms_noticed_mobile (user_id, mobile) VALUES (10000403, '13800000001')");
		MmsNoticedMobile mobile = new MmsNoticedMobile();
		mobile.setUserId(10000403L);
		mobile.setMobile("13900000002");
		userManager.updateMmsNoticedMobileByUserId(mobile);
		assertEquals(1, userManager.countMmsNoticedMobileByUserId(10000403L));
		assertEquals("13900000002", userManager.getMmsNoticedMobileByUserId(10000403L).getMobile());
		// A member with no row: the count is 0 and the lookup returns null.
		assertEquals(0, userManager.countMmsNoticedMobileByUserId(10000404L));
		assertNull(userManager.getMmsNoticedMobileByUserId(10000404L));
	}

	@Test
	public void loginTracedOncePerDayAndClient() throws Exception {
		tf8.update("DELETE FROM login_trace WHERE user_id BETWEEN 10000000 AND 10999999");
		tf8.update("DELETE FROM no_login_trace WHERE user_id BETWEEN 10000000 AND 10999999");
		// Builds a refer longer than 150 characters; the stored value is expected to be its first
		// 100 characters, while the User object keeps the full string.
		StringBuilder refer = new StringBuilder();
		while (refer.length() < 150) {
			refer.append("http://r.example/");
		}
		User user = new User();
		user.setId(10000405L);
		user.setNick("nick-u3c");
		user.setClientType(1);
		user.setIp("127.0.0.9");
		user.setRefer(refer.toString());
		// One second either side of the writes gives the lookup window some slack.
		Date before = new Date(System.currentTimeMillis() - 1000);
		// Five login calls: two with client 1, one with client 2, two with no client. The expected
		// 3 rows mean a repeated call with the same client adds no row, and null counts as its own
		// client.
		userManager.addLoginTrace(user);
		userManager.addLoginTrace(user);
		user.setClientType(2);
		userManager.addLoginTrace(user);
		user.setClientType(null);
		userManager.addLoginTrace(user);
		userManager.addLoginTrace(user);
		userManager.addNoLoginTrace(user);

		assertEquals(3, tf8.queryForInt("SELECT COUNT(*) FROM login_trace WHERE user_id = 10000405"));
		// DISTINCT gives one value only if all three rows hold the same shortened refer;
		// queryForObject fails when there are several.
		assertEquals(refer.substring(0, 100), tf8.queryForObject("SELECT DISTINCT refer FROM login_trace WHERE user_id = 10000405", String.class));
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM no_login_trace WHERE user_id = 10000405"));
		assertEquals(refer.toString(), user.getRefer());

		LogManager logManager = bean("logManager");
		Date after = new Date(System.currentTimeMillis() + 1000);
		assertTrue(logManager.existLoginTraceByUserIdAndLoginTime(10000405L, before, after));
		// The hour ending at before lies wholly before the writes, so no trace falls into it.
		assertFalse(logManager.existLoginTraceByUserIdAndLoginTime(10000405L, new Date(before.getTime() - 3600000), before));
		assertFalse(logManager.existLoginTraceByUserIdAndLoginTime(10000406L, before, after));
	}

	@Test
	public void commentsWaitingAreHandledOnce() throws Exception {
		// Empties the whole table, since the waiting list is not filtered to test rows.
		tf8.update("DELETE FROM mms_comment");
		userManager.addComment("10000407", "10000801", "10000901", "seller-u3", 9998);
		userManager.addComment("10000407", "10000802", "10000902", "seller-u3", 9998);
		// Flag 0 keeps this comment out of the waiting list, so only two are expected.
		userManager.addComment("10000408", "10000801", "10000903", "seller-u3", 0);
		List<Comment> waiting = userManager.getCommentList9998();
		assertEquals(2, waiting.size());
		// The first waiting comment is expected to be the first one added.
		assertEquals("10000801", waiting.get(0).getItem_id());
		assertEquals("10000901", waiting.get(0).getOrder_id());

		// Once it is flagged 9999, only the second comment still waits, and exactly one row
		// carries 9999.
		userManager.updateComment9998to9999ById(waiting.get(0).getId(), "9999");
		waiting = userManager.getCommentList9998();
		assertEquals(1, waiting.size());
		assertEquals("10000802", waiting.get(0).getItem_id());
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM mms_comment WHERE flag = 9999"));
	}
}
