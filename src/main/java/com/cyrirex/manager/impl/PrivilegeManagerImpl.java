/*
 * Fetches and adds employee records through the privilege DAO. Any exception from the DAO is
 * wrapped in a ManagerException with ErrorCode.DB_ERROR, so callers deal with a single checked
 * type.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.PrivilegeDAO;
import com.cyrirex.domain.Employee;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.PrivilegeManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrivilegeManagerImpl implements PrivilegeManager {

	private static final Log log = LogFactory
			.getLog(PrivilegeManagerImpl.class);

	private PrivilegeDAO privilegeDAO;

	public void setPrivilegeDAO(PrivilegeDAO privilegeDAO) {
		this.privilegeDAO = privilegeDAO;
	}

	public Employee getEmployeeByName(String name) throws ManagerException {
		try {
			return privilegeDAO.getEmployeeByName(name);
		} catch (Exception e) {
			// Unlike addEmployee, this rethrows without logging, so the failure shows up only
			// through the exception.
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void addEmployee(Employee employee) throws ManagerException {
		try {
			privilegeDAO.addEmployee(employee);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
}
