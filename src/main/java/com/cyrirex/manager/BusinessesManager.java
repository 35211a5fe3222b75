/*
 * Declares operations on merchant records: condition-map queries with matching counts, inserts and
 * updates, and lookups by seller nick or id. A setter injects the seller info collaborator into an
 * implementation.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.Businesses;
import com.cyrirex.item.manager.product.ICCoreSellerInfoManager;

import java.util.List;
import java.util.Map;

/** Merchant records and seller nick lookups. */
public interface BusinessesManager {

	void setiCCoreSellerInfoManager(ICCoreSellerInfoManager iCCoreSellerInfoManager);
	/**
	 * Pairs with countBusinessesByCondition, which takes the same kind of condition map, so a
	 * caller can fetch a page and its total.
	 */
	List<Businesses> getBusinessesByCondition(Map<String, Object> map) throws ManagerException;
	int countBusinessesByCondition(Map<String, Object> map) throws ManagerException;
	/**
	 * addBusinesses returns a Long and declares plain Exception, unlike the query methods, which
	 * throw ManagerException.
	 */
	Long addBusinesses(Businesses business) throws Exception;
	void updateBusinesses(Businesses business) throws Exception;
	boolean checkSellerNick(String sellerNick, String businessId) throws ManagerException;
	List<Businesses> getBusinessesBySellerNick(String sellerNick);
	List<Businesses> getSellerInfoListByCondition(Map<String, Object> paramMap) throws ManagerException;
	boolean isTmallSeller(String sellerNick);
	Businesses getBusinessesById(long id);
	boolean isKASeller(String sellerNick);
	void updateFatiguePeriod(Businesses business);

}
