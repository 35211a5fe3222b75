/*
 * Declares add, update, conditional query and count operations for BD seller info, seller ads,
 * seller items, MMS items and VIP commissions. It also declares rebate reports by seller nick and
 * trade time. Each group follows one pattern: conditions go in an untyped HashMap, add returns the
 * new Long id, and each query has a count method that takes the same map. Every method declares
 * ManagerException.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.BDSellerAD;
import com.cyrirex.domain.BDSellersInfo;
import com.cyrirex.domain.BDSellersItems;
import com.cyrirex.domain.BDVipCommission;
import com.cyrirex.domain.MMSItems;

import java.util.HashMap;
import java.util.List;

/** BD seller relations and their reports. */
public interface BDManager {

	Long addBDSellersInfo(HashMap map) throws ManagerException;
	void updateDSellersInfo(HashMap map) throws ManagerException;
	List<BDSellersInfo> getBDSellersInfoByCondition(HashMap map) throws ManagerException;
	int countBDSellersInfoByCondition(HashMap map) throws ManagerException;
	Long addBDSellerAD(HashMap map) throws ManagerException;
	void updateBDSellerAD(HashMap map) throws ManagerException;
	List<BDSellerAD> getBDSellerADByCondition(HashMap map) throws ManagerException;
	int countBDSellerADByCondition(HashMap map) throws ManagerException;
	/**
	 * Returns untyped rows rather than a domain type; the count method below takes the same map.
	 */
	List getBDFanliByNickAndTradeTime(HashMap map) throws ManagerException;
	int countBDFanliByNickAndTradeTime(HashMap map) throws ManagerException;
	/**
	 * A second report with its own matching count, again returning untyped rows.
	 */
	List getBDFanliByNickAndTradeTime2(HashMap map) throws ManagerException;
	int countBDFanliByNickAndTradeTime2(HashMap map) throws ManagerException;
	Long addBDSellersItems(HashMap map) throws ManagerException;
	void updateBDSellersItems(HashMap map) throws ManagerException;
	List<BDSellersItems> getBDSellersItemsByCondition(HashMap map) throws ManagerException;
	int countBDSellersItemsByCondition(HashMap map) throws ManagerException;
	Long addMMSItems(HashMap map) throws ManagerException;
	void updateMMSItems(HashMap map) throws ManagerException;
	List<MMSItems> getMMSItemsByCondition(HashMap map) throws ManagerException;
	int countMMSItemsByCondition(HashMap map) throws ManagerException;
	/**
	 * Seller items by date have their own query and count pair, separate from the condition-based
	 * pair above.
	 */
	int countBDSellersItemsByDate(HashMap map) throws ManagerException;
	List<BDSellersItems> getBDSellersItemsByDate(HashMap map) throws ManagerException;
	Long addBDVipCommission(HashMap map) throws ManagerException;
	void updateBDVipCommission(HashMap map) throws ManagerException;
	List<BDVipCommission> getBDVipCommissionByCondition(HashMap map) throws ManagerException;
	int countBDVipCommissionByCondition(HashMap map) throws ManagerException;

}
