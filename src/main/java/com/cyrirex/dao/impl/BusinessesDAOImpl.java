/*
 * Queries, counts, inserts and updates business records by condition map, seller nick or id,
 * through named statements on BaseDao or its SqlMapClientTemplate. checkIfKASeller turns a
 * single-row lookup into a yes-or-no answer.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BusinessesDAO;
import com.cyrirex.domain.Businesses;
import com.cyrirex.manager.ManagerException;

import java.util.List;
import java.util.Map;

public class BusinessesDAOImpl extends BaseDao implements BusinessesDAO {

	@Override
	public List<Businesses> getBusinessesByCondition(Map<String, Object> map)
			throws ManagerException {
		return getSqlMapClientTemplate().queryForList("getBusinessesByCondition", map);
	}
	


	@Override
	public int countBusinessesByCondition(Map<String, Object> map)
			throws ManagerException {
		// The Integer count is unboxed, so a null result from the statement would throw
		// NullPointerException.
		return  (Integer) getSqlMapClientTemplate().queryForObject("countBusinessesByCondition",map);
	}

	@Override
	public Long addBusinesses(Businesses business) throws ManagerException {
		// Returns the key produced by the insert, cast to Long.
		return (Long) super.insert("addBusinesses", business);
	}

	@Override
	public void updateBusinesses(Businesses business) throws ManagerException {
		super.update("updateBusinesses", business);

	}

	@Override
	public List<Businesses> getBusinessesBySellerNick(Map<String, Object> map) {
		return getSqlMapClientTemplate().queryForList("getBusinessesBySellerNick", map);
	}

	@Override
	public Businesses selectBusinessById(long id) {
		return (Businesses) getSqlMapClientTemplate().queryForObject("selectBusinessById",id);
	}

	@Override
	public boolean checkIfKASeller(String sellerNick) {
		// Any non-null row means the nick is a KA seller, and no row gives false. Under iBATIS
		// queryForObject, a nick matching several rows raises an error instead of returning true.
		Object obj =  getSqlMapClientTemplate().queryForObject("selectIfKASellerBySellerNick",sellerNick);
		if(obj != null){
			return true;
		}
		return false;
	}

	@Override
	public void updateFatiguePeriod(Businesses business) {
		super.update("updateFatiguePeriod", business);
	}
	
}
