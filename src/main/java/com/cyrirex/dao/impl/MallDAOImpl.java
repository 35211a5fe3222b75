/*
 * Deprecated MallDAO implementation with no members or behavior.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.MallDAO;

@Deprecated
public class MallDAOImpl implements MallDAO {

}
