/*
 * Tests AdminManager's staff records, their Taobao nicks and the reviewers mapped to sign-up
 * category codes and types, along with PrivilegeManager's sign-in names. Staff are kept in
 * department DEPT and categories in codes 7000000-7000099, and clean removes both before each
 * test. addEmployee writes through the manager and reads the row back by real name. Later steps
 * use the id the database gave that row.
 */
package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.cyrirex.ContextTestBase;
import com.cyrirex.domain.admin.BmMemberReviewBy;
import com.cyrirex.domain.admin.Employee;
import com.cyrirex.domain.category.Category;

/**
 * Back-office staff, their sign-in names and the reviewers mapped to sign-up categories.
 */
public class AdminManagerTest extends ContextTestBase {

	private static final String DEPT = "O1-7000000";

	private AdminManager adminManager;
	private JdbcTemplate tf8;

	@Before
	public void clean() {
		adminManager = bean("adminManager");
		tf8 = new JdbcTemplate(ContextTestBase.<DataSource> bean("dataSource"));
		// The name pattern covers the sign-in name o1-7000001 that PrivilegeManager adds below.
		tf8.update("DELETE FROM employee WHERE department = ? OR name LIKE 'o1-70000%'", DEPT);
		// Codes are compared as text, and with seven-digit codes the range holds 7000001 through
		// 7000031 used below.
		tf8.update("DELETE FROM bm_member_review_mapping WHERE cat_code BETWEEN '7000000' AND '7000099'");
		tf8.update("DELETE FROM bm_member_review_by WHERE bm_category_code BETWEEN '7000000' AND '7000099'");
	}

	private Employee addEmployee(String realName, String tbNick) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("realName", realName);
		param.put("department", DEPT);
		param.put("tbNick", tbNick);
		param.put("mobile", "13800000000");
		adminManager.addEmployee(param);
		// Takes the first match, relying on clean to leave no other staff member with this real
		// name.
		return adminManager.getEmployeeListByRealName(realName).get(0);
	}

	@Test
	public void staffAndReviewers() throws Exception {
		Employee li = addEmployee("O1 Li", "o1-nick-7000001");
		addEmployee("O1 Wang", "o1-nick-7000002");
		assertTrue(adminManager.tbNickExistInEmployees("o1-nick-7000001"));
		assertFalse(adminManager.tbNickExistInEmployees("o1-nick-7000009"));

		// Cancelling sets status 0. The department list drops Li, while the full list keeps both
		// employees.
		adminManager.cancelEmployee(li.getId());
		assertEquals(1, adminManager.getEmployeeListBydepartment(DEPT).size());
		assertEquals(2, adminManager.getAllEmployeeListByDepartment(DEPT).size());
		assertEquals(Integer.valueOf(0), adminManager.loadEmployeeById(li.getId()).getStatus());
		adminManager.startEmployee(li.getId());
		assertEquals(2, adminManager.getEmployeeListBydepartment(DEPT).size());

		// The employee id is passed as text, and the type pinpai keys the mapping together with
		// the code.
		adminManager.saveReviewMapping("7000001", String.valueOf(li.getId()), "pinpai");
		List<Employee> reviewers = adminManager.queryBmMemberReviewMappingByCatCode("7000001", "pinpai");
		assertEquals(1, reviewers.size());
		assertEquals("O1 Li", reviewers.get(0).getRealName());
		assertEquals("o1-nick-7000001", adminManager.getEmployeeById(li.getId()).getTbNick());

		PrivilegeManager privilegeManager = bean("privilegeManager");
		com.cyrirex.domain.Employee login = new com.cyrirex.domain.Employee();
		login.setName("o1-7000001");
		// addEmployee sets the id on the object passed in, and the lookup by name returns the same
		// id.
		privilegeManager.addEmployee(login);
		assertEquals(login.getId(), privilegeManager.getEmployeeByName("o1-7000001").getId());
	}

	@Test
	public void repeatedReviewMappingIsNotAddedTwice() {
		Employee li = addEmployee("O1 Li", "o1-nick-7000001");
		String id = String.valueOf(li.getId());
		adminManager.saveReviewMapping("7000002", id, "pinpai");
		// Saving the same code, id and type twice keeps one mapping, and youhui is stored as a
		// separate type.
		adminManager.saveReviewMapping("7000002", id, "pinpai");
		adminManager.saveReviewMapping("7000002", id, "youhui");
		assertEquals(Arrays.asList(id), adminManager.getBmMemberReviewMappingByCatCode("7000002", "pinpai"));
		// Without a type, both the pinpai and the youhui mapping are returned.
		assertEquals(2, adminManager.queryBmMemberReviewMappingByCatCode("7000002").size());

		// Deleting by code and type leaves the youhui mapping in place.
		adminManager.deleteReviewMappingByCatCode("7000002", "pinpai");
		assertTrue(adminManager.getBmMemberReviewMappingByCatCode("7000002", "pinpai").isEmpty());
		assertEquals(1, adminManager.getBmMemberReviewMappingByCatCode("7000002", "youhui").size());
	}

	@Test
	public void categoryLeaderIsInsertedOrUpdatedById() {
		BmMemberReviewBy reviewBy = new BmMemberReviewBy();
		reviewBy.setBmCategoryCode("7000003");
		reviewBy.setChildCategory("7000031");
		reviewBy.setReviewer("o1-reviewer");
		reviewBy.setLeader("o1-leader");
		reviewBy.setBmType("pinpai");
		// A record with no id is inserted and gets one.
		adminManager.saveOrUpdateBmMemberReviewBy(reviewBy);
		BmMemberReviewBy saved = adminManager.getBaoMingCategoryByCode("7000003", "pinpai");
		assertTrue(saved.getId() > 0);
		assertEquals("o1-leader", adminManager.getBmMemberReviewbyByChildCategory("7000031").getLeader());

		saved.setReviewer("o1-reviewer-2");
		// The saved record carries its id, so this save updates it and the code keeps a single
		// row.
		adminManager.saveOrUpdateBmMemberReviewBy(saved);
		assertEquals(1, tf8.queryForInt("SELECT COUNT(*) FROM bm_member_review_by WHERE bm_category_code = '7000003'"));
		// Here the code is given as a number.
		assertEquals("o1-reviewer-2", adminManager.getBmMemberReviewByCatCode(7000003L, "pinpai").getReviewer());

		Category one = new Category();
		one.setCode(7000003L);
		Category other = new Category();
		other.setCode(7000004L);
		// Only 7000003 has a record, so one result comes back for the two categories.
		assertEquals(1, adminManager.getAllBaoMingCategoryByBmCatList(Arrays.asList(one, other)).size());
	}
}
