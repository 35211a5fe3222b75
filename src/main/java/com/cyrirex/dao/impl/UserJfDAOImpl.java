/*
 * Deprecated empty class with no members, no base type and no interface.
 */
package com.cyrirex.dao.impl;

@Deprecated
public class UserJfDAOImpl  {


}
