/*
 * Declares the back-office operations for employees and departments, and for the sign-up review
 * mappings that tie category codes and sign-up types to reviewers. It also declares a few side
 * lookups, such as lottery records, and saving and deleting of click-URL rows. Employee creation,
 * update and the repeat check take loose parameter maps instead of typed arguments.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.admin.BmMemberReviewBy;
import com.cyrirex.domain.admin.Department;
import com.cyrirex.domain.admin.Employee;
import com.cyrirex.domain.admin.LotteryRecord;
import com.cyrirex.domain.category.Category;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Back-office staff and their review mappings. */
public interface AdminManager {

	List<Employee> getEmployeeListBydepartment(String department);
	List<Employee> getEmployeeListByRealName(String realName);
	/**
	 * Takes a start offset and a row limit instead of returning every employee.
	 */
	List<Employee> getAllEmployeeList(int start, int limit);
	List<Department> getAllDepartmentList();
	void addEmployee(Map<String, Object> param);
	void saveEmployee(Map<String, Object> param);
	Employee loadEmployeeById(int id);
	void startEmployee(int id);
	void cancelEmployee(int id);
	/**
	 * Takes the same kind of parameter map as addEmployee and saveEmployee and returns an
	 * Employee.
	 */
	Employee determineIsRepetition(Map<String, Object> param);
	int countEmployee();
	List<Employee> getAllEmployeeListByDepartment(String departmentName);
	/**
	 * Review mappings are keyed by a category code together with a sign-up type (bmType). The
	 * lookup and delete methods below use the same pair.
	 */
	void saveReviewMapping(String catCode, String employeeId, String bmType);
	List<String> getBmMemberReviewMappingByCatCode(String catCode, String bmType);
	BmMemberReviewBy getBaoMingCategoryByCode(String catCode, String bmType);
	void saveOrUpdateBmMemberReviewBy(BmMemberReviewBy reviewBy);
	/**
	 * There are two overloads: this one takes only the category code, and the last method of the
	 * interface also takes bmType.
	 */
	List<Employee> queryBmMemberReviewMappingByCatCode(String catCode);
	BmMemberReviewBy getBmMemberReviewbyByChildCategory(String category);
	void deleteReviewMappingByCatCode(String catCode, String bmType);
	List<LotteryRecord> getActShowRecord(String userNick);
	boolean tbNickExistInEmployees(String tbNick);
	List<BmMemberReviewBy> getAllBaoMingCategoryByBmCatList(List<Category> catList);
	/**
	 * Unlike the String variants above, this lookup takes the category code as a Long.
	 */
	BmMemberReviewBy getBmMemberReviewByCatCode(Long catCode, String bmType);
	Employee getEmployeeById(long reviewUserId);
	void saveOrUpdateTkItemClickUrlBy4Queqiao(TkItemClickUrl tkClickUrl);
	/**
	 * A row is identified by item id together with a creation date.
	 */
	void deleteTkItemClickUrlBy4Queqiao(Long itemId, Date created);
	List<Employee> queryBmMemberReviewMappingByCatCode(String catCode, String bmType);

}
