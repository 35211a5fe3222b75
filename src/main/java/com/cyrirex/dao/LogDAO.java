/*
 * Declares user activity log access: per-user log listings, login traces, date statistics, cover
 * ratios, index pv logs and page click logs.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.log.CoverRatio;
import com.cyrirex.domain.log.IndexItemPv;
import com.cyrirex.domain.log.PageClickLog;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 日志操作
 *
 */
public interface LogDAO {
	
	/**
	 * Each per-user listing returns rows as Map<String,Object>, so column names and value types
	 * are set by the implementation.
	 */
	public List<Map<String,Object>> getLatestHomeClickLog(long user_id);
	
	public List<Map<String,Object>> getAdvLog(long user_id);
	
	public List<Map<String,Object>> getSearchLog(long user_id);
	
	public List<Map<String,Object>> getItemClickLog(long user_id);
	
	public List<Map<String,Object>> getAPILog(long user_id);
	
	public List<Map<String,Object>> getPageLog(long user_id);
	
	public void insertLoginTrace(User loginTrace);
	public void insertNoLoginTrace(User loginTrace);
	
	/**
	 * These four statistics declare a checked Exception, so callers must catch or rethrow it. Each
	 * takes a map whose keys the implementation defines and returns String-to-String maps.
	 */
	public Map<String,String> getDownByDate(Map<String,Object> param) throws Exception;
	public Map<String,String> getPvByDate(Map<String,Object> param) throws Exception;
	public Map<String,String> getUvByDate(Map<String,Object> param) throws Exception;
	public Map<String,String> getItemByDate(Map<String,Object> param) throws Exception;
	public List<Map<String,String>> getTopItemByDate(Map<String,Object> param) throws Exception;
	
	public void deleteWrongData();
	public List<CoverRatio> statCoverRatio(String userId, String date);

	public void addIndexItemPvLog(IndexItemPv indexItemPv);
	
	/**
	 * The insert returns a long and the update returns an int.
	 */
	public long insertPageClickLog(PageClickLog pageClickLog);
	
	public int updatePageClickLog(PageClickLog pageClickLog);
    
    /**
     * Takes a user id plus two Date arguments and returns a primitive boolean.
     */
    public boolean existLoginTraceByUserIdAndLoginTime(long userId, Date date, Date datetime);

	
}
