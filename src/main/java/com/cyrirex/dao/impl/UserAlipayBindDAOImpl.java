/*
 * Maps users' Alipay bindings to rows through the inherited SqlMapClientTemplate, using the
 * statement ids insert, delete, updateByUserId and selectByUserId.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserAlipayBindDAO;
import com.cyrirex.domain.UserAlipayBind;

public class UserAlipayBindDAOImpl extends BaseDao implements UserAlipayBindDAO {

	@Override
	public void addAlipayBind(UserAlipayBind obj) {
		this.getSqlMapClientTemplate().insert("insert",obj);
		
	}

	@Override
	public void deleteBind(UserAlipayBind obj) {
		this.getSqlMapClientTemplate().insert("delete",obj);
		
	}

	@Override
	public void updateAlipayBindUserId(UserAlipayBind obj) {
		this.getSqlMapClientTemplate().update("updateByUserId",obj);	
	}

	@Override
	public UserAlipayBind getAlipayBindByUserId(Long userId) {
		// Null when the user has no binding row.
		return (UserAlipayBind)this.getSqlMapClientTemplate().queryForObject("selectByUserId",userId);
	}

}
