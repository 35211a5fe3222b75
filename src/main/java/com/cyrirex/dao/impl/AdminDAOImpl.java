/*
 * Gives the admin side its database access: employees, departments, category review mappings keyed
 * by category code and type, lottery records and item click-URL rows, each read or written through
 * a named iBATIS statement on the Spring SqlMapClientTemplate inherited from BaseDao. Each method
 * either passes one value straight through or packs its arguments into a String-keyed map whose
 * keys must match the parameter names the mapped SQL reads. Results come back cast to the declared
 * type. The class holds no fields, so calls share no state and each call runs exactly one
 * statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.AdminDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.admin.BmMemberReviewBy;
import com.cyrirex.domain.admin.Department;
import com.cyrirex.domain.admin.Employee;
import com.cyrirex.domain.admin.LotteryRecord;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminDAOImpl extends BaseDao implements AdminDAO {

	public List<Employee> getEmployeeListBydepartment(String department) {
		return this.getSqlMapClientTemplate().queryForList(
				"getEmployeeListBydepartment",department);
	}

	public List<Employee> getEmployeeListByRealName(String realName) {
		return this.getSqlMapClientTemplate().queryForList(
				"getEmployeeListByRealName", realName);
	}

	/**
	 * The two bounds go into the map unchanged under "start" and "end"; whether they are offsets,
	 * a count or row numbers is decided by the mapped SQL, not here.
	 */
	public List<Employee> getAllEmployeeList(int start, int end) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("start", start);
		param.put("end", end);
		return this.getSqlMapClientTemplate().queryForList(
				"getAllEmployeeList", param);
	}

	public List<Department> getAllDepartmentList() {
		return this
				.getSqlMapClientTemplate().queryForList("getAllDepartmentList");
	}

	public void addEmployee(Map<String, Object> param) {
		// The statement id carries a "1" suffix the method name lacks, so keys put into param must
		// match the parameters of "addEmployee1".
		this.getSqlMapClientTemplate().insert("addEmployee1", param);
	}

	public void saveEmployee(Map<String, Object> param) {
		this.getSqlMapClientTemplate().update("updateEmployee", param);
	}

	/**
	 * queryForObject returns null when no row matches and throws when more than one does, so an
	 * unknown id yields null rather than an exception.
	 */
	public Employee loadEmployeeById(int id) {
		return (Employee) this.getSqlMapClientTemplate().queryForObject(
				"loadEmployeeById", id);
	}

	public void startEmployee(int id) {
		this.getSqlMapClientTemplate().update("updateEnable", id);
	}

	public void cancelEmployee(int id) {
		this.getSqlMapClientTemplate().update("cancelEmployee", id);
	}

	/**
	 * Returns null when nothing matches, so a caller can treat any non-null Employee as an
	 * existing match; two or more matching rows make the template throw instead.
	 */
	public Employee determineIsRepetition(Map<String, Object> param) {
		return (Employee) this.getSqlMapClientTemplate().queryForObject(
				"determineIsRepetition", param);
	}

	public List<Employee> getAllEmployeeListByDepartment(String departmentName) {
		return this.getSqlMapClientTemplate().queryForList("getAllEmployeeListByDepartment",departmentName);
	}

	/**
	 * The Integer result is auto-unboxed to int, so if the statement returns no row the null
	 * result throws a NullPointerException instead of giving 0.
	 */
	public int getReviewMappingByCatCodeAndEmployee(String catCode,
			String employeeId,String bmType) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("catCode", catCode);
		param.put("employeeId", employeeId);
		param.put("bmType", bmType);
		return (Integer) this.getSqlMapClientTemplate().queryForObject(
				"getReviewMappingByCatCodeAndEmployee", param);
	}

	/**
	 * Same unboxing as above: a count statement that returns no row would throw here rather than
	 * return zero.
	 */
	public int countEmployee() {
		return (Integer) super.getSqlMapClientTemplate().queryForObject("countEmployee");
	}

	/**
	 * Unlike the other review-mapping lookups, this returns plain strings, one per row the
	 * statement selects for the code and type pair.
	 */
	public List<String> getBmMemberReviewMappingByCatCode(String catCode,String bmType){
	    Map<String, String> param = new HashMap<String, String>();
        param.put("catCode", catCode);
        param.put("bmType", bmType);
		return this.getSqlMapClientTemplate().queryForList("getBmMemberReviewMappingByCatCode",param);
	}
        
        @Override
	public BmMemberReviewBy getBaoMingCategoryByCode(String catCode, String bmType) {
		HashMap<String, Object> params=new HashMap<String, Object>();
		params.put("catCode", catCode);
		params.put("bmType", bmType);
		return (BmMemberReviewBy) super.getSqlMapClientTemplate().queryForObject("getBaoMingCategoryByCode",params);
	}

	public void saveBmMemberReviewBy(BmMemberReviewBy br) {
		this.getSqlMapClientTemplate().insert("saveBaoMingCategoryLeader", br);
	}

	/**
	 * This overload leaves the "bmType" key out of the map entirely and shares its statement id
	 * with the two-argument form; how the statement behaves when the key is absent is set in its
	 * mapping.
	 */
	public List<Employee> queryBmMemberReviewMappingByCatCode(String catCode) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("catCode", catCode);
		return this.getSqlMapClientTemplate().queryForList(
				"queryBmMemberReviewMappingByCatCode", params);
	}

	public List<Employee> queryBmMemberReviewMappingByCatCode(String catCode,
			String bmType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("catCode", catCode);
		params.put("bmType", bmType);
		return this.getSqlMapClientTemplate().queryForList(
				"queryBmMemberReviewMappingByCatCode", params);
	}

	/**
	 * The category string is passed bare as the sole parameter, not wrapped in a map, so the
	 * statement refers to it as a single value.
	 */
	public BmMemberReviewBy getBmMemberReviewbyByChildCategory(String category) {
		return (BmMemberReviewBy) this.getSqlMapClientTemplate().queryForObject("getBmMemberReviewbyByCategory", category);
	}

	/**
	 * Removes every mapping row the statement matches on both keys, not just one.
	 */
	public void deleteReviewMappingByCatCode(String catCode,String bmType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("catCode", catCode);
		params.put("bmType", bmType);
		this.getSqlMapClientTemplate().delete("deleteReviewMappingByCatCode",params);
	}

	public List<LotteryRecord> getActShowRecord(String userNick) {
		return this.getSqlMapClientTemplate().queryForList("getActShowRecord",userNick);
	}
	
	public Employee getEmployeesByTbNick(String tbNick){
		Map<String, String> param = new HashMap<String, String>();
        param.put("tbNick", tbNick);
		return (Employee) this.getSqlMapClientTemplate().queryForObject("getEmployeesByTbNick", param);
	}

	/**
	 * All codes travel as one string under "catCodes"; any splitting or list syntax is left to the
	 * mapped SQL.
	 */
	public List<BmMemberReviewBy> getAllBaoMingCategoryByBmCatCodes(String catCodes) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("catCodes", catCodes);
		return this.getSqlMapClientTemplate().queryForList("getAllBaoMingCategoryByBmCatCodes", param);
	}
	
        /**
         * The Long uid is stored under the key "catCode", so the statement reads it as the
         * category code alongside "bmType".
         */
        public BmMemberReviewBy getBmMemberReviewByCatCode(Long uid,String bmType) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("catCode", uid);
		params.put("bmType", bmType);
		return (BmMemberReviewBy) this.getSqlMapClientTemplate().queryForObject("getBmMemberReviewByCatCode", params);
	}
	
	/**
	 * Flattens the entity into a map, so only these five properties reach the update statement,
	 * with the category code under "catCode".
	 */
	public void updateBmMemberReviewBy(BmMemberReviewBy rb){
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("catCode", rb.getBmCategoryCode());
		param.put("childCategory", rb.getChildCategory());
		param.put("reviewer", rb.getReviewer());
		param.put("leader", rb.getLeader());
		param.put("bmType", rb.getBmType());
		this.getSqlMapClientTemplate().update("updateBaoMingCategoryLeader", param);
	}

	@Override
	public Employee getEmployeeById(long id) {
		return (Employee) this.getSqlMapClientTemplate().queryForObject("getEmployeeById", id);
	}

	/**
	 * "applyAccount" is fixed to the same literal that the insert below writes, so this lookup
	 * sees rows added through addTkItemClickUrl4Queqiao.
	 */
	public List<TkItemClickUrl> getTkItemClickUrlBy4Queqiao(String itemId, Date created) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", itemId);
		param.put("created", created);
		param.put("applyAccount", "WANPAO");
		return this.getSqlMapClientTemplate().queryForList("getTkItemClickUrlBy4Queqiao", param);
	}
	
	/**
	 * Copies seven values from the entity into the map, including the fixed account literal; the
	 * entity object itself is never handed to iBATIS.
	 */
	public void addTkItemClickUrl4Queqiao(TkItemClickUrl updateTkItemClickUrl) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", updateTkItemClickUrl.getItemId());
		param.put("campaignId", updateTkItemClickUrl.getCampaignId());
		param.put("clickUrl", updateTkItemClickUrl.getClickUrl());
		param.put("applyAccount", "WANPAO");
		param.put("created", updateTkItemClickUrl.getCreated());
		param.put("updated", updateTkItemClickUrl.getUpdated());
		param.put("rate", updateTkItemClickUrl.getRate());
		  this.getSqlMapClientTemplate().insert("addTkItemClickUrl4Queqiao", param);
	}

	/**
	 * Only itemId, clickUrl and created are passed, so the statement cannot change campaignId,
	 * rate or the updated time through this call.
	 */
	public void updateTkItemClickUrl4Queqiao(TkItemClickUrl tkClickUrl) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", tkClickUrl.getItemId());
		param.put("clickUrl", tkClickUrl.getClickUrl());
		param.put("created", tkClickUrl.getCreated());
		  this.getSqlMapClientTemplate().update("updateTkItemClickUrl4Queqiao", param);
	}

	/**
	 * itemId is a Long here but a String in the lookup above; map values are untyped, so both
	 * reach the statement, and conversion to the column type happens in the JDBC layer.
	 */
	public void deleteTkItemClickUrl4Queqiao(Long itemId, Date created) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("itemId", itemId);
		param.put("created", created);
		  this.getSqlMapClientTemplate().delete("deleteTkItemClickUrl4Queqiao", param);
	}

	/**
	 * Each call runs one insert with the three keys; whether a repeated catCode, employeeId and
	 * bmType triple is rejected depends on the table, not this code.
	 */
	public void saveReviewMapping(String catCode, String employeeId,
			String bmType) {
	    Map<String, Object> param = new HashMap<String, Object>();
            param.put("catCode", catCode);
	    param.put("employeeId", employeeId);
	    param.put("bmType", bmType);
	    this.getSqlMapClientTemplate().insert("saveReviewMapping",param);
	}
}
