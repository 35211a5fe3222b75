/*
 * Declares admin data access: departments and employees, the mapping from bm category codes to
 * reviewing employees and nicks, lottery records per activity code, and click URLs per item code.
 * Employee add and save take untyped string-keyed maps, while review settings travel as
 * BmMemberReviewBy objects.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.admin.BmMemberReviewBy;
import com.cyrirex.domain.admin.Department;
import com.cyrirex.domain.admin.Employee;
import com.cyrirex.domain.admin.LotteryRecord;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface AdminDAO {
	
	List<Department> getAllDepartmentList(); 
	
	List<Employee> getEmployeeListBydepartment(String department);
	
	List<Employee> getEmployeeListByRealName(String department);
	
	/**
	 * Paged by start and end; countEmployee gives the total to page against.
	 */
	List<Employee> getAllEmployeeList(int start, int end); 
	
	int countEmployee(); 
	
	void addEmployee(Map<String, Object> map);
	
	void saveEmployee(Map<String, Object> map);
	
	Employee loadEmployeeById(int id);
	
	void startEmployee(int id);
	
	void cancelEmployee(int id);
	
	Employee determineIsRepetition(Map<String, Object> map);
	
	List<Employee> getAllEmployeeListByDepartment(String department);
	
	void saveReviewMapping(String bm_catCode,String employeeCode,String operater);
	
	int getReviewMappingByCatCodeAndEmployee(String bm_catCode,String employeeCode,String tbNick);
	
	List<String> getBmMemberReviewMappingByCatCode(String bm_catCode,String catCode);
	
	BmMemberReviewBy getBaoMingCategoryByCode(String bm_catCode,String catCode);
	
	void saveBmMemberReviewBy(BmMemberReviewBy bmMemr);
	
	/**
	 * Overloaded: this form also narrows by catCode, and the next one takes only bmCatCode.
	 */
	List<Employee> queryBmMemberReviewMappingByCatCode(String bmCatCode,String catCode);
	
	List<Employee> queryBmMemberReviewMappingByCatCode(String bmCatCode);
	
	//根据提供的子LEI,取得所属的V1,V2和当前需要审核人员
	BmMemberReviewBy getBmMemberReviewbyByChildCategory(String chiCatCode);
	
	void deleteReviewMappingByCatCode(String bmCatCode,String catCode);
	
	List<LotteryRecord> getActShowRecord(String huoDongdaiMa);

	Employee getEmployeesByTbNick(String reviewBy);

	/**
	 * Takes all the codes in one string rather than a list.
	 */
	List<BmMemberReviewBy> getAllBaoMingCategoryByBmCatCodes(String bmCatCodes);
	
	BmMemberReviewBy getBmMemberReviewByCatCode(Long id, String bmCatCode);

	void updateBmMemberReviewBy(BmMemberReviewBy bmMemr);

	Employee getEmployeeById(long id);

	/**
	 * The get and delete methods for Queqiao click URLs take the time from the caller as
	 * systemTime.
	 */
	List<TkItemClickUrl> getTkItemClickUrlBy4Queqiao(String itemCode, Date systemTime);
	
	void addTkItemClickUrl4Queqiao(TkItemClickUrl tkItemClickUrl);

	void updateTkItemClickUrl4Queqiao(TkItemClickUrl tkItemClickUrl);

	void deleteTkItemClickUrl4Queqiao(Long id, Date systemTime);

}
