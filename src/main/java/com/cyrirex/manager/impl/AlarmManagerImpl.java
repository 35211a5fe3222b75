/*
 * Wraps AlarmDAO calls for alarms, alarm groups, group phone numbers and caller-supplied SQL
 * scripts. Most methods convert any Exception into a ManagerException carrying ErrorCode.DB_ERROR,
 * and some log the error first. The exception is getDynamicTableInLogDb, which logs and returns
 * null instead. getAllAlarms makes one extra DAO call per alarm to attach its group.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.AlarmDAO;
import com.cyrirex.domain.Employee;
import com.cyrirex.domain.alarm.Alarm;
import com.cyrirex.domain.alarm.AlarmGroup;
import com.cyrirex.manager.AlarmManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AlarmManagerImpl implements AlarmManager {
    private static final Log log = LogFactory.getLog(AlarmManagerImpl.class);

    private AlarmDAO alarmDAO;

    public void setAlarmDAO(AlarmDAO alarmDAO) {
        this.alarmDAO = alarmDAO;
    }

    /**
     * The untyped HashMap is handed to the DAO unchanged. This method adds no validation of keys
     * or values.
     */
    public Long addAlarm(HashMap map) throws ManagerException {
        try {
            return alarmDAO.addAlarm(map);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public void updateAlarm(HashMap map) throws ManagerException {
        try {
			alarmDAO.updateAlarm(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }

    public List<Alarm> getAlarmByCondition(HashMap map) throws ManagerException {
        try {
            List<Alarm> alarmList = alarmDAO.getAlarmByCondition(map);
            return alarmList;
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public int countAlarmByCondition(HashMap map) throws ManagerException {
        try {
            return alarmDAO.countAlarmByCondition(map);
        } catch (Exception e) {
            throw new ManagerException(ErrorCode.DB_ERROR, e);
        }
    }

    public List<Alarm> getAllAlarms() throws ManagerException {
        try {
			List<Alarm> alarmList = alarmDAO.getAllAlarms();
			// Both branches return the same list. A null or empty list from the DAO is returned
			// as-is, without group lookups.
			if(alarmList!=null&&alarmList.size()>0) {
				for(Alarm alarm: alarmList) {
					// One group query per alarm. When no group is found, the alarm's group is left
					// unset rather than failing.
					AlarmGroup alarmGroup = alarmDAO.getAlarmGroupByGroupId(alarm.getGroup_id());
					if(alarmGroup!=null) {
						alarm.setAlarmGroup(alarmGroup);
					}
					
				}
				return alarmList;
			}else {
				return alarmList;
			}
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }

    /**
     * The SQL script text is passed straight to the DAO; this layer does not inspect or alter it.
     */
    public List getDynamicTable(String sqlScript) throws ManagerException {
        try {
			return alarmDAO.getDynamicTable(sqlScript);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }

    public List getDynamicTableInLogDb(String sqlScript, String dbType) throws ManagerException {
        try {
            return alarmDAO.getDynamicTableInLogDb(sqlScript, dbType);
        } catch (Exception e) {
            // Unlike the other methods, a failure returns null here, so callers must check for
            // null as well as for a thrown exception.
            log.error("ERROR IN  AlarmManagerImpl getDynamicTableInLogDb method ", e);
            return null;
        }
	}
    
    
    public List<Employee> getPhoneNumByGroupName(String groupName)   throws ManagerException{
  	     try {
			return alarmDAO.getPhoneNumByGroupName(groupName);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }
    
    
    /**
     * Same lookup that getAllAlarms performs per alarm, exposed separately with logging on
     * failure.
     */
    public AlarmGroup getAlarmGroupByGroupId(Long groupId) throws ManagerException{
    	try {
			return alarmDAO.getAlarmGroupByGroupId(groupId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }
}
