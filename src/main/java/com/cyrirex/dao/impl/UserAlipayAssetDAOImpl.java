/*
 * Stores and reads users' Alipay asset rows through the inherited SqlMapClientTemplate. Lookups
 * and updates take a whole UserAlipayAsset as the parameter object, and the mapped statement reads
 * the user id and type fields it needs from it. getAlipayAssetList runs its statement with no
 * parameter.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserAlipayAssetDAO;
import com.cyrirex.domain.UserAlipayAsset;

import java.util.List;

public class UserAlipayAssetDAOImpl extends BaseDao implements
		UserAlipayAssetDAO {

	@Override
	public void addAlipayAsset(UserAlipayAsset obj) {
		this.getSqlMapClientTemplate().insert("addAlipayAsset",obj);
		
	}

	@Override
	public void updateAlipayAssetUserId(UserAlipayAsset obj) {
		this.getSqlMapClientTemplate().update("updateAlipayAssetUserId",obj);
		
	}

	@Override
	public void updateAlipayAssetByUserIdAndType(UserAlipayAsset obj) {
		this.getSqlMapClientTemplate().update("updateAlipayAssetByUserIdAndType", obj);
		
	}

	@Override
	public UserAlipayAsset getAlipayAssetByUserIdAndType(UserAlipayAsset obj) {
		// Null when the statement matches no row.
		UserAlipayAsset result = (UserAlipayAsset)this.getSqlMapClientTemplate().queryForObject("getAlipayAssetByUserIdAndType", obj);
		return result;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<UserAlipayAsset> getAlipayAssetList() {
		return (List<UserAlipayAsset>)this.getSqlMapClientTemplate().queryForList("getAlipayAssetList");
	}

}
