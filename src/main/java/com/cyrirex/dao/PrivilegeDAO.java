/*
 * Declares looking up an Employee by name and adding a new Employee.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Employee;

public interface PrivilegeDAO {
	public Employee getEmployeeByName(String name);
	public void addEmployee(Employee employee);
}
