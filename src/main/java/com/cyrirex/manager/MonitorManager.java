/*
 * Declares six log queries that all take a span in minutes, return rows as string-keyed maps and
 * declare ManagerException.
 */
package com.cyrirex.manager;

import java.util.List;
import java.util.Map;

/** Traffic monitor figures from the logs. */
public interface MonitorManager {

	/**
	 * Rows come back as untyped maps, so callers read each column by key and cast its Object
	 * value.
	 */
	List<Map<String, Object>> getLatestHomeClickLog(long minites) throws ManagerException;
	List<Map<String, Object>> getAdvLog(long minites) throws ManagerException;
	List<Map<String, Object>> getSearchLog(long minites) throws ManagerException;
	List<Map<String, Object>> getItemClickLog(long minites) throws ManagerException;
	List<Map<String, Object>> getAPILog(long minites) throws ManagerException;
	List<Map<String, Object>> getPageLog(long minites) throws ManagerException;

}
