/*
 * Stores and reads alarms and alarm groups, looks up employee phone data by group name, and runs a
 * caller-supplied script through a generic "getDynamicTable" statement, either on the default
 * template or on a database routed by environment name. Most methods hand their map or value
 * straight to the inherited SqlMapClientTemplate; the routed variant goes through BaseDao's
 * three-argument queryForList with a route from DbRoute.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.AlarmDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.Employee;
import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.domain.alarm.AlarmGroup;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmDAOImpl extends BaseDao implements AlarmDAO {
    private Log log = LogFactory.getLog(AlarmDAOImpl.class);

    /**
     * The template's insert returns whatever key the mapped statement generates, cast to Long; it
     * is null if the statement declares none.
     */
    public Long addAlarm(HashMap map) {
        return (Long) this.getSqlMapClientTemplate().insert("addAlarm", map);
    }
    
	public void updateAlarm(HashMap map) {
        this.getSqlMapClientTemplate().insert("updateAlarm", map);
	}

    public List<Alarm> getAlarmByCondition(HashMap map) {
        return this.getSqlMapClientTemplate().queryForList("getAlarmByCondition", map);
    }
    
    public int countAlarmByCondition(HashMap map) {
	return (Integer) this.getSqlMapClientTemplate().queryForObject("countAlarmByCondition", map);
    }
    
    public List<Alarm> getAllAlarms(){
    	return this.getSqlMapClientTemplate().queryForList("getAllAlarms");
	}
    
    /**
     * The script string is handed unchanged as the sole parameter; its shape must suit what the
     * "getDynamicTable" mapping does with it.
     */
    public List getDynamicTable(String sqlScript) {
        return this.getSqlMapClientTemplate().queryForList("getDynamicTable", sqlScript);
    }
    
    /**
     * Any exception is logged and swallowed, so callers get null on failure and must check for it
     * before iterating.
     */
    public List getDynamicTableInLogDb(String sqlScript, String env) {
        try {
            return queryForList("getDynamicTable", sqlScript, DbRoute.getRoute(env));
        } catch (Exception ex) {
            log.error("ERROR IN AlarmDAOImpl ===> getDynamicTableInLogDb method  ", ex);
        }
        return null;
    }

	public List<Employee> getPhoneNumByGroupName(String groupName) {
			return this.getSqlMapClientTemplate().queryForList("getPhoneNumByGroupName", groupName);
	}
	
	public AlarmGroup getAlarmGroupByGroupId(Long groupId){
		return (AlarmGroup) this.getSqlMapClientTemplate().queryForObject("getAlarmGroupByGroupId", groupId);
	}

}
