/*
 * Declares merchant lookups by condition map, seller nick or id, along with insert and update, a
 * KA-seller check by nick and a fatigue-period update.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Businesses;
import com.cyrirex.manager.ManagerException;

import java.util.List;
import java.util.Map;

public interface BusinessesDAO {
	
	//根据条件获取商家的所有信息
	public java.util.List<com.cyrirex.domain.Businesses> getBusinessesByCondition(Map<String, Object> map)throws ManagerException;
	
	//根据条件获取商家的条数 
	public int countBusinessesByCondition(Map<String, Object> map)throws ManagerException;
	
	/**
	 * Condition query, count, add and update declare ManagerException, while the nick, id, KA and
	 * fatigue methods do not.
	 */
	public Long addBusinesses(Businesses Businesses)throws ManagerException;
	
	public void updateBusinesses(Businesses Businesses)throws ManagerException;
	
	//根据卖家昵称获取商家信息
	public List<Businesses> getBusinessesBySellerNick(Map<String,Object> map);

	Businesses selectBusinessById(long businessId);

	boolean checkIfKASeller(String sellerNick);

	void updateFatiguePeriod(Businesses businesses);

}
