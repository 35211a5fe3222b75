/*
 * Reads and writes employee records through named SQL map statements: one looks an employee up by
 * name and the other inserts one, both through the template that BaseDao provides.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PrivilegeDAO;
import com.cyrirex.domain.Employee;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PrivilegeDAOImpl extends BaseDao implements PrivilegeDAO {
	private final static Log log = LogFactory.getLog(PrivilegeDAOImpl.class);

	@Override
	public Employee getEmployeeByName(String employeeName) {
		// The template's queryForObject gives null when no employee has this name.
		return (Employee) getSqlMapClientTemplate()
				.queryForObject("getEmployeeByName",
						employeeName);
	}

	@Override
	public void addEmployee(Employee employee) {
		getSqlMapClientTemplate().insert("addEmployee", employee);
	}
}
