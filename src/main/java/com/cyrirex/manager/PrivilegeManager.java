/*
 * Declares employee lookup by name and employee addition, both declaring ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Employee;

/** Back-office privileges. */
public interface PrivilegeManager {

	Employee getEmployeeByName(String name) throws ManagerException;
	void addEmployee(Employee employee) throws ManagerException;

}
