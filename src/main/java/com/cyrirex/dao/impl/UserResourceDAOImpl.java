/*
 * Deprecated placeholder class with no fields, no methods and no supertype.
 */
package com.cyrirex.dao.impl;

@Deprecated
public class UserResourceDAOImpl  {

	
	
}
