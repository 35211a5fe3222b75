/*
 * Reads and writes log data through the inherited Spring SqlMapClientTemplate, each method packing
 * its arguments into a parameter map keyed by the names its mapped statement reads. The get...Log
 * readers pass one look-back value under the key minites. The ...ByDate readers turn rows into
 * maps from date string to count string. The login-trace writers first look up a trace for the
 * user, client type and current formatted day, and insert only when none is found. Click and
 * index-pv logs go through BaseDao insert and update overloads with the route from
 * DbRoute.getRoute("log"), while the other methods use the template with no route.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.LogDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.log.CoverRatio;
import com.cyrirex.domain.log.IndexItemPv;
import com.cyrirex.domain.log.PageClickLog;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * log记录
 */
public class LogDAOImpl extends BaseDao implements LogDAO {


	/**
	 * Wraps the window value in a map under the key minites for the getLatestHomeClickLog
	 * statement; the five log readers below follow the same pattern, each with its own statement.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getLatestHomeClickLog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getLatestHomeClickLog",
						map);

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getAdvLog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getAdvLog", map);

	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getSearchLog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getSearchLog", map);

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getItemClickLog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getItemClickLog", map);

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getAPILog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getAPILog", map);

	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Map<String, Object>> getPageLog(long minites) {

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("minites", minites);
		
		return this
				.getSqlMapClientTemplate()
				.queryForList("getPageLog", map);

	}

	/**
	 * Writes at most one login trace per user, client type and formatted day: it queries for an
	 * existing trace and inserts a trimmed copy of the user only when that query yields zero or
	 * nothing.
	 */
	@Override
	public void insertLoginTrace(User user) {
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put("userId", user.getId());
		map.put("clientType",user.getClientType());
		
		
		map.put("loginTime",Tf8DateUtils.getFormatForDay(new Date()));
		
		Object obj = getSqlMapClientTemplate().queryForObject("findLoginTraceByUserIdAndClientType", map);
		
		// num stays 0 when the query returns null or a value whose string form is not an integer;
		// the second case is also logged, and both cases go on to the insert below.
		int num = 0;
		try {
			if (obj != null){
				num = Integer.parseInt(obj.toString());
			}
		} catch (NumberFormatException e) {
			if (logger.isErrorEnabled()) {
				logger.error("findLoginTraceByUserIdAndClientType执行失败，返回结果："+obj);
			}
		}
		
		if (num == 0){
			// Only id, nick, client type, ip and refer are copied to a fresh User, so no other
			// field of the caller's user reaches the insertLoginTrace statement.
			User userTmp = new User();
			userTmp.setId(user.getId());
			userTmp.setNick(user.getNick());
			userTmp.setClientType(user.getClientType());
			userTmp.setIp(user.getIp());
			if(!Tf8StringUtils.isEmpty(user.getRefer())) {
			    // A refer longer than 100 characters is cut to its first 100, so a 130-character
			    // refer is stored as characters 0 to 99; a refer that Tf8StringUtils.isEmpty
			    // accepts is left unset.
			    if (user.getRefer().length() > 100) {
    			    userTmp.setRefer(user.getRefer().substring(0, 100));
			    } else {
			        userTmp.setRefer(user.getRefer());
			    }
			}
			
			getSqlMapClientTemplate().insert("insertLoginTrace", userTmp);
		}
	}

    /**
     * Same check-then-insert flow as insertLoginTrace, but against the no-login trace statements.
     */
    @Override
    public void insertNoLoginTrace(User user) {
        Map<String, Object> map = new HashMap<String, Object>(4);
        map.put("userId", user.getId());
        map.put("clientType",user.getClientType());
        
        
        map.put("loginTime",Tf8DateUtils.getFormatForDay(new Date()));
        
        Object obj = getSqlMapClientTemplate().queryForObject("findNoLoginTraceByUserIdAndClientType", map);
        
        int num = 0;
        try {
            if (obj != null){
                num = Integer.parseInt(obj.toString());
            }
        } catch (NumberFormatException e) {
            if (logger.isErrorEnabled()) {
                logger.error("findNoLoginTraceByUserIdAndClientType执行失败，返回结果："+obj);
            }
        }
        
        if (num == 0){
            User userTmp = new User();
            userTmp.setId(user.getId());
            userTmp.setNick(user.getNick());
            userTmp.setClientType(user.getClientType());
            userTmp.setIp(user.getIp());
            if(!Tf8StringUtils.isEmpty(user.getRefer())) {
                if (user.getRefer().length() > 100) {
                    userTmp.setRefer(user.getRefer().substring(0, 100));
                } else {
                    userTmp.setRefer(user.getRefer());
                }
            }
            
            getSqlMapClientTemplate().insert("insertNoLoginTrace", userTmp);
        }
    }

    /**
     * Turns each row's downDate and downNumber columns into an entry from the date's string form
     * to the number's string form; a later row with the same date overwrites an earlier one, and a
     * null or empty result list yields null rather than an empty map.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getDownByDate(Map<String, Object> map) throws Exception{
        List<Map<String, Object>> list = getSqlMapClientTemplate().queryForList("selectDownNumberByDate", map);
        if(list != null && list.size() > 0){
            Map<String, String> returnMap = new HashMap<String, String>();
            for(Map<String, Object> lm : list){
                // downDate must come back as java.sql.Date, whose toString gives the yyyy-mm-dd
                // form; any other type throws ClassCastException, and a null downNumber throws
                // NullPointerException.
                returnMap.put(((java.sql.Date)lm.get("downDate")).toString(), lm.get("downNumber").toString());
            }
            return returnMap;
        }
        return null;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getPvByDate(Map<String, Object> map) throws Exception{
        List<Map<String, Object>> list = getSqlMapClientTemplate().queryForList("selectPvNumberByDate", map);
        if(list != null && list.size() > 0){
            Map<String, String> returnMap = new HashMap<String, String>();
            for(Map<String, Object> lm : list){
                returnMap.put(((java.sql.Date)lm.get("pvDate")).toString(), lm.get("pvNumber").toString());
            }
            return returnMap;
        }
        return null;
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getUvByDate(Map<String, Object> map) throws Exception{
        List<Map<String, Object>> list = getSqlMapClientTemplate().queryForList("selectUvNumberByDate", map);
        if(list != null && list.size() > 0){
            Map<String, String> returnMap = new HashMap<String, String>();
            for(Map<String, Object> lm : list){
                returnMap.put(((java.sql.Date)lm.get("uvDate")).toString(), lm.get("uvNumber").toString());
            }
            return returnMap;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, String> getItemByDate(Map<String, Object> map) throws Exception {
        List<Map<String, Object>> list = getSqlMapClientTemplate().queryForList("selectItemNumberByDate", map);
        if(list != null && list.size() > 0){
            Map<String, String> returnMap = new HashMap<String, String>();
            for(Map<String, Object> lm : list){
                returnMap.put(((java.sql.Date)lm.get("itemDate")).toString(), lm.get("itemNumber").toString());
            }
            return returnMap;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Map<String, String>> getTopItemByDate(Map<String, Object> map) throws Exception{
        // Returns the statement's rows unconverted; the String value type of each map is only
        // asserted by the unchecked cast.
        return getSqlMapClientTemplate().queryForList("selectTopItemByDate", map);
    }
    
    /**
     * 清理错误数据
     */
    @Override
    public void deleteWrongData() {
    	// Runs deleteWrongData with no parameter, so which rows are removed is decided entirely by
    	// that statement.
    	super.getSqlMapClientTemplate().delete("deleteWrongData");
    }

    /**
     * 统计覆盖率
     * @param startDate 开始日期
     * @param endDate 结束日期
     */
	@SuppressWarnings("unchecked")
	@Override
	public List<CoverRatio> statCoverRatio(String startDate, String endDate) {
		// Start and end dates are passed on as strings unchanged, so they must already be in the
		// format the statCoverRatio statement compares against.
		Map<String,Object> parameter = new HashMap<String,Object>();
		parameter.put("startDate", startDate);
		parameter.put("endDate", endDate);
		return super.getSqlMapClientTemplate().queryForList("statCoverRatio", parameter);
	}

	@Override
	public void addIndexItemPvLog(IndexItemPv indexItemPv) {
		// Passes DbRoute.getRoute("log") to the BaseDao insert overload, so this write takes the
		// log route instead of the plain template call used above.
		super.insert("addIndexItemIdPv", indexItemPv, DbRoute.getRoute("log"));
	}

	@Override
	public long insertPageClickLog(PageClickLog pageClickLog) {
		// The insert result is cast to Long and unboxed, so the statement must yield a Long key; a
		// null result throws NullPointerException.
		return (Long) super.insert("insertPageClickLog", pageClickLog, DbRoute.getRoute("log"));
	}

	@Override
	public int updatePageClickLog(PageClickLog pageClickLog) {
		// Returns the affected-row count from the BaseDao update overload on the log route.
		return super.update("updatePageClickLog", pageClickLog, DbRoute.getRoute("log"));
	}

	@Override
	public boolean existLoginTraceByUserIdAndLoginTime(long userId, Date startTime, Date endTime) {
		// A missing start or end bound returns false without querying.
		if(startTime == null || endTime == null) {
			return false;
		}
		Map<String, Object> map = new HashMap<String, Object>(4);
		map.put("userId", userId);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		
		Object obj = getSqlMapClientTemplate().queryForObject("existLoginTraceByUserIdAndLoginTime", map);
		
		int num = 0;
		try {
			if (obj != null){
				num = Integer.parseInt(obj.toString());
			}
		} catch (NumberFormatException e) {
			if (logger.isErrorEnabled()) {
				logger.error("existLoginTraceByUserIdAndLoginTime执行失败，返回结果："+obj);
			}
		}
		// Any parsed count above zero means a trace exists; a null or unparsable result stays 0
		// and gives false.
		return num > 0 ? true : false;
	}
}
