/*
 * Persists and queries complaints, moves them between statuses, and finds the fanli records that a
 * complaint's user, trade and item refer to. The fanli lookups build a list of monthly
 * core.fanli_yyyyMM table names from 2015 onward plus mms.mms_fanli, and run one query per table
 * on the "core" route with the table name as a parameter. Complaint statements use BaseDao calls
 * without a route. Status changes put the target status, taken from ComplainStatus or the caller,
 * into a parameter map and return the affected row count.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ComplainDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.complain.Complain;
import com.cyrirex.domain.complain.ComplainParam;
import com.cyrirex.domain.complain.ComplainStatus;
import com.cyrirex.fanli.domain.Fanli;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ComplainDAOImpl extends BaseDao implements ComplainDAO {
	
	/**
	 * Logs per-table failures in the fanli lookups so that one bad monthly table does not stop the
	 * scan.
	 */
	private final Log log = LogFactory.getLog(ComplainDAOImpl.class);

	@Override
	public List<Complain> getComplainListByUserId(HashMap<String, Object> param) {
		return (List<Complain>) queryForList("getComplainListByUserId", param);
    }

	@Override
	public Integer countComplainListByUserId(HashMap<String, Object> param) {
		return queryForCount("countComplainListByUserId", param);
	}

	@Override
	public Integer countComplainByTradeIdAndItemId(Complain c) {
		return queryForCount("countComplainByTradeIdAndItemId", c);
	}

	/**
	 * Sums matches over every monthly core.fanli_yyyyMM table from 2015 up to the month two months
	 * back, and adds mms.mms_fanli. A table that fails to query is logged and
	 * counts as 0.
	 */
	@Override
	public Integer countFanliByTradeIdAndItemId(Complain c) {
		// Starts at 0, so a complaint with no match in any table gives 0, never null.
		Integer fanliNum = 0;
	
		//按月分表的返利表名，从2015年起
		List<String> fanliTablesList = new ArrayList<String>();
		Calendar ca = Calendar.getInstance();
		// Calendar.MONTH is 0-based, so one is added: in May the date moves to March (2 + 1) and,
		// with j > month breaking the loop, the last table is 202x03, two months before May.
		ca.add(Calendar.MONTH, -2);
		int year = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH) + 1;
		// If the cutoff year falls before 2015, this loop runs zero times and only mms.mms_fanli
		// is queried.
		for(int i = 2015; i <= year; i++){
			for(int j =1; j <=12; j++){
				if(i == year && j > month){	
					break;
				}else{
					if(j<10){				
						// Single-digit months are zero-padded so every name ends in six digits.
						// For example, year 2015 with month 3 gives core.fanli_201503, and month
						// 11 gives core.fanli_201511.
						fanliTablesList.add(new StringBuilder("core.fanli_").append(i).append("0").append(j).toString());	
					}else{
						fanliTablesList.add(new StringBuilder("core.fanli_").append(i).append(j).toString());
					}
				}
			}
		}
		//添加 mms 库的返利表
		fanliTablesList.add("mms.mms_fanli");
		// Tables are queried in list order: oldest month first, mms.mms_fanli last.
		for(int i = 0; i < fanliTablesList.size(); i++){
			HashMap<String, Object> queryMap = new HashMap<String, Object>();
		    queryMap.put("tableName", fanliTablesList.get(i));
		    queryMap.put("userId", c.getUserId());
			queryMap.put("itemId", c.getItemId());
			queryMap.put("tradeId", c.getTradeId());
			// Reset to null on each pass, so a failed query adds nothing instead of re-adding the
			// previous table's count.
			Integer num = null;
			try {
				// The table name is a map entry alongside the filters. JDBC cannot bind a table
				// name, so the statement has to splice it into the SQL text.
				num = super.queryForCount("countFanliByTradeIdAndItemId", queryMap, DbRoute
						.getRoute("core"));				
			} catch (Exception e) {
				log.error(new StringBuilder("ComplainDAOImpl:countFanliByTradeIdAndItemId:ErrorInfo:").append(e.getMessage()).toString(), e);
			}
			
			if(num != null){
				fanliNum = fanliNum + num;
			}		
		}
	
		return fanliNum;
	}
	
	/**
	 * Scans the same table list as countFanliByTradeIdAndItemId, oldest first, and returns the
	 * first Fanli found. It returns null when no table matches or every query fails.
	 */
	@Override
	public Fanli getFanliByTradeIdAndItemId(Complain c) {
		Fanli fanlli = null;
	
		//按月分表的返利表名，从2015年起
		List<String> fanliTablesList = new ArrayList<String>();
		Calendar ca = Calendar.getInstance();
		// Uses the same two-months-back cutoff as the count method, so both methods scan identical
		// tables.
		ca.add(Calendar.MONTH, -2);
		int year = ca.get(Calendar.YEAR);
		int month = ca.get(Calendar.MONTH) + 1;
		for(int i = 2015; i <= year; i++){
			for(int j =1; j <=12; j++){
				if(i == year && j > month){	
					break;
				}else{
					if(j<10){				
						fanliTablesList.add(new StringBuilder("core.fanli_").append(i).append("0").append(j).toString());	
					}else{
						fanliTablesList.add(new StringBuilder("core.fanli_").append(i).append(j).toString());
					}
				}
			}
		}
		//添加 mms 库的返利表
		fanliTablesList.add("mms.mms_fanli");
		for(int i = 0; i < fanliTablesList.size(); i++){
			HashMap<String, Object> queryMap = new HashMap<String, Object>();
		    queryMap.put("tableName", fanliTablesList.get(i));
		    queryMap.put("userId", c.getUserId());
			queryMap.put("itemId", c.getItemId());
			queryMap.put("tradeId", c.getTradeId());
			try {
				// A failed query is only logged. fanlli is still null at that point, because the
				// loop exits as soon as it becomes non-null.
				fanlli = (Fanli) super.queryForObject("getFanliByTradeIdAndItemId", queryMap, DbRoute
						.getRoute("core"));				
			} catch (Exception e) {
				log.error(new StringBuilder("ComplainDAOImpl:getFanliByTradeIdAndItemId:ErrorInfo:").append(e.getMessage()).toString(), e);
			}
			
			if(fanlli != null){
				break;
			}
		}
	
		return fanlli;
	}
	
	@Override
	public Long insertComplain(Complain complain) {
		return (Long)super.insert("insertComplain", complain);
	}

	@Override
	public List<Complain> getComplainList(ComplainParam complainParam,
			Pager pager) {
		// The filter map from complainParam passes through pager.toMap before the query runs, and
		// Tf8CollectionUtils.switchList types the raw result as List<Complain>.
		return Tf8CollectionUtils.switchList(this.queryForList("getComplainListByQueryParam", pager.toMap(complainParam
				.toMap())));
	}

	@Override
	public int countComplain(ComplainParam complainParam) {
		// Uses the same filter map as getComplainList without paging, so it counts every match for
		// those filters.
		return queryForCount("countComplainByQueryParam",
				complainParam.toMap());
	}
	
	@Override
	public int reject(long id, String operator, String rejectReason) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		param.put("operator", operator);
		param.put("rejectReason", rejectReason);
		// Sends FAIL as the new status along with the operator and reason. A return of 0 means no
		// row was updated.
		param.put("complainStatus", ComplainStatus.FAIL.getValue());
		return update("rejectComplain", param);
	}

	@Override
	public int firstPass(long id, String operator, Long outerId) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		param.put("operator", operator);
		param.put("outerId", outerId);
		// PROGESS is sent as fromStatus next to the FIRST target, so the statement can restrict
		// the change to complaints still in progress. A return of 0 shows none matched.
		param.put("fromStatus", ComplainStatus.PROGESS.getValue());
		param.put("complainStatus", ComplainStatus.FIRST.getValue());
		return update("firstPassComplain", param);
	}

	@Override
	public int updateComplainStatus(long id, Date operatorDate,
			String complainStatus, String rejectReason) {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("id", id);
		param.put("operatorDate", operatorDate);
		param.put("complainStatus", complainStatus);
		param.put("rejectReason", rejectReason);
		return update("updateComplainStatus", param);
	}

	@Override
	public Complain getComplainById(Long complainId) {
		return (Complain) queryForObject("getComplainById", complainId);
	}

	@Override
	public boolean existsComplainWithUserIdAndTradeIdOrParentId(long userId,
			long tradeId) {
		// A capacity of 2 with load factor 1.0 holds both entries without resizing.
		Map<String, Object> map = new HashMap<String, Object>(2,1.0f);
		map.put("userId", userId);
		map.put("tradeId", tradeId);
		List<Integer> list = super.queryForList("existsComplainWithUserIdAndTradeIdOrParentId", map);
		// Any returned row means a matching complaint exists; the values themselves are never
		// read.
		if(list != null && !list.isEmpty()){
			return true;
		}
		
		return false;
	}

	@Override
	public List<Complain> getComplainListByStatusAndType(String complainType,
			String complainStatus) {
		Map<String, Object> map = new HashMap<String, Object>(2,1.0f);
		map.put("complainType", complainType);
		map.put("complainStatus", complainStatus);
		// Adds the fixed operator value 系统 (system) as a third filter next to the caller's type
		// and status.
		map.put("operator", "系统");
		return super.queryForList("getComplainListByStatusAndType", map);
	}

	@Override
	public int firstPassComplainBySystem(long id, String operator,
			String complainStatus, String systemSuggestion) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("operator", operator);
		map.put("complainStatus", complainStatus);
		map.put("systemSuggestion", systemSuggestion);
		return update("firstPassComplainBySystem", map);
	}
	
	@Override
	public List<Complain> getComplainListByStatusAndTypeAndCreateTime(
			long id, Date startTime, Date endTime, String complainType,
			String[] complainStatus, int size) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("id", id);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("complainType", complainType);
		// The status values go in as an array under complainStatusArr, with size, id and the time
		// window alongside. How each one narrows the rows is up to the mapped statement.
		map.put("complainStatusArr", complainStatus);
		map.put("size", size);
		return super.queryForList("getComplainListByStatusAndTypeAndCreateTime", map);
	}

}
