/*
 * Implements AdminManager, mostly by forwarding each call unchanged to AdminDAO and returning its
 * result. A few methods add logic of their own. saveReviewMapping inserts only when no matching
 * mapping exists. saveOrUpdateBmMemberReviewBy chooses update or insert by id.
 * tbNickExistInEmployees turns a lookup into a boolean. getAllBaoMingCategoryByBmCatList joins
 * category codes into one comma-separated string. saveOrUpdateTkItemClickUrlBy4Queqiao updates or
 * inserts depending on an existing lookup. No exception is caught here, so DAO failures reach the
 * caller.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.AdminDAO;
import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.admin.BmMemberReviewBy;
import com.cyrirex.domain.admin.Department;
import com.cyrirex.domain.admin.Employee;
import com.cyrirex.domain.admin.LotteryRecord;
import com.cyrirex.domain.category.Category;
import com.cyrirex.manager.AdminManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdminManagerImpl implements AdminManager {
	
	private AdminDAO adminDAO;

	/**
	 * Setter injection; every method dereferences adminDAO, so this must be called before any of
	 * them.
	 */
	public void setAdminDAO(AdminDAO adminDAO) {
		this.adminDAO = adminDAO;
	}

	@Override
	public List<Employee> getEmployeeListBydepartment(String department) {
		return adminDAO.getEmployeeListBydepartment(department);
	}

	@Override
	public List<Employee> getEmployeeListByRealName(String realName) {
		return adminDAO.getEmployeeListByRealName(realName);
	}

	@Override
	public List<Employee> getAllEmployeeList(int start, int limit) {
		return adminDAO.getAllEmployeeList(start, limit);
	}

	@Override
	public List<Department> getAllDepartmentList() {
		return adminDAO.getAllDepartmentList();
	}

	@Override
	public void addEmployee(Map<String, Object> param) {
		adminDAO.addEmployee(param);
	}

	@Override
	public void saveEmployee(Map<String, Object> param) {
		adminDAO.saveEmployee(param);
	}

	@Override
	public Employee loadEmployeeById(int id) {
		return adminDAO.loadEmployeeById(id);
	}

	@Override
	public void startEmployee(int id) {
		adminDAO.startEmployee(id);
	}

	@Override
	public void cancelEmployee(int id) {
		adminDAO.cancelEmployee(id);
	}

	@Override
	public Employee determineIsRepetition(Map<String, Object> param) {
		return adminDAO.determineIsRepetition(param);
	}

	@Override
	public int countEmployee() {
		return adminDAO.countEmployee();
	}

	@Override
	public List<Employee> getAllEmployeeListByDepartment(String departmentName) {
		return adminDAO.getAllEmployeeListByDepartment(departmentName);
	}

	@Override
	public void saveReviewMapping(String catCode, String employeeId,String bmType) {
		// A count of zero or less means no mapping exists yet for this catCode, employeeId and
		// bmType. Repeating the call with the same values therefore inserts nothing more.
		int result = adminDAO.getReviewMappingByCatCodeAndEmployee(catCode, employeeId,bmType);
		if(result <= 0){
			adminDAO.saveReviewMapping(catCode, employeeId,bmType);
		}
		
	}

	@Override
	public List<String> getBmMemberReviewMappingByCatCode(String catCode,String bmType) {
		return adminDAO.getBmMemberReviewMappingByCatCode(catCode,bmType);
	}

	@Override
	public BmMemberReviewBy getBaoMingCategoryByCode(String catCode,String bmType) {
		return adminDAO.getBaoMingCategoryByCode(catCode, bmType);
	}

	@Override
	public void saveOrUpdateBmMemberReviewBy(BmMemberReviewBy reviewBy) {
		// The id decides the path: a positive id updates the existing row, and 0 or a negative id
		// inserts a new one. For example, a freshly built object with id 0 goes to
		// saveBmMemberReviewBy.
		if(reviewBy.getId()>0) {
			adminDAO.updateBmMemberReviewBy(reviewBy);
		}else {
			adminDAO.saveBmMemberReviewBy(reviewBy);
		}
		
	}

	@Override
	public List<Employee> queryBmMemberReviewMappingByCatCode(String catCode) {
		return adminDAO.queryBmMemberReviewMappingByCatCode(catCode);
	}

	@Override
	public BmMemberReviewBy getBmMemberReviewbyByChildCategory(
			String category) {
		return adminDAO.getBmMemberReviewbyByChildCategory(category);
	}

	@Override
	public void deleteReviewMappingByCatCode(String catCode, String bmType) {
		adminDAO.deleteReviewMappingByCatCode(catCode,bmType);
	}

	@Override
	public List<LotteryRecord> getActShowRecord(String userNick) {
		return adminDAO.getActShowRecord(userNick);
	}

	@Override
	public boolean tbNickExistInEmployees(String tbNick) {
		// Returns true exactly when the DAO finds an employee with this tbNick.
		Employee emp = adminDAO.getEmployeesByTbNick(tbNick);
		if(emp != null) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public List<BmMemberReviewBy> getAllBaoMingCategoryByBmCatList(List<Category> catList) {
		// A null or empty list returns a new empty list without calling the DAO.
		if(catList == null || catList.isEmpty()){
			return new ArrayList<BmMemberReviewBy>();
		}
		
		// Joins the codes with commas and no trailing separator. For example, categories with
		// codes 12 and 34 give "12,34".
		StringBuilder catCodes = new StringBuilder();
		for(Category c : catList){
			if(catCodes.length() > 0){
				catCodes.append(",");
			}
			catCodes.append(c.getCode());
		}
		
		return adminDAO.getAllBaoMingCategoryByBmCatCodes(catCodes.toString());
	}

	@Override
	public BmMemberReviewBy getBmMemberReviewByCatCode(Long catCode,
			String bmType) {
		return adminDAO.getBmMemberReviewByCatCode(catCode,bmType);
	}

	@Override
	public Employee getEmployeeById(long reviewUserId) {
		return adminDAO.getEmployeeById(reviewUserId);
	}
	
	@Override
	public void saveOrUpdateTkItemClickUrlBy4Queqiao(TkItemClickUrl tkClickUrl){
		// The lookup uses the item id converted to a string plus the created date. An empty result
		// means the row is new and is added; otherwise the existing row is updated.
		List<TkItemClickUrl> tkClickUrlList = adminDAO.getTkItemClickUrlBy4Queqiao(tkClickUrl.getItemId()+"",tkClickUrl.getCreated());
		if(tkClickUrlList.isEmpty()){
			adminDAO.addTkItemClickUrl4Queqiao(tkClickUrl);
		} else {
			adminDAO.updateTkItemClickUrl4Queqiao(tkClickUrl);
		}
	}
	
	@Override
	public void deleteTkItemClickUrlBy4Queqiao(Long itemId, Date created){
		 // Deletes by the same item id and created date that the upsert above looks up.
		 adminDAO.deleteTkItemClickUrl4Queqiao(itemId, created);
	}

	@Override
	public List<Employee> queryBmMemberReviewMappingByCatCode(String catCode,
			String bmType) {
		return adminDAO.queryBmMemberReviewMappingByCatCode(catCode,bmType);
	}
}
