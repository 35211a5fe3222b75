/*
 * Declares storage for seller info, seller ads, seller items, MMS items and VIP commissions, each
 * with add, update, filtered list and count methods that take a raw HashMap of conditions. It also
 * declares two variants of BDFanli queries by nick and trade time. The add methods return Long.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BDSellerAD;
import com.cyrirex.domain.BDSellersInfo;
import com.cyrirex.domain.BDSellersItems;
import com.cyrirex.domain.BDVipCommission;
import com.cyrirex.domain.MMSItems;

import java.util.HashMap;
import java.util.List;

public interface BDDAO {
	public Long addBDSellersInfo(HashMap map);
	public void updateDSellersInfo(HashMap map);
	public List<BDSellersInfo> getBDSellersInfoByCondition(HashMap map);
	public int countBDSellersInfoByCondition(HashMap map);
	
	public Long addBDSellerAD(HashMap map);
	public void updateBDSellerAD(HashMap map);
	public List<BDSellerAD> getBDSellerADByCondition(HashMap map);
	public int countBDSellerADByCondition(HashMap map);
	
	
	/**
	 * Returns an untyped List; countBDFanliByNickAndTradeTime takes the same map.
	 */
	public List getBDFanliByNickAndTradeTime(HashMap map);
	public int countBDFanliByNickAndTradeTime(HashMap map);
	
	/**
	 * The second variant has its own list and count pair, with the same map argument.
	 */
	public List getBDFanliByNickAndTradeTime2(HashMap map);
	public int countBDFanliByNickAndTradeTime2(HashMap map);
	
	public Long addBDSellersItems(HashMap map);
	public void updateBDSellersItems(HashMap map);
	public List<BDSellersItems> getBDSellersItemsByCondition(HashMap map);
	public int countBDSellersItemsByCondition(HashMap map);
	
	public Long addMMSItems(HashMap map);
	public void updateMMSItems(HashMap map);
	public List<MMSItems> getMMSItemsByCondition(HashMap map);
	public int countMMSItemsByCondition(HashMap map);
	
	/**
	 * A date-keyed count and list for seller items, beside the condition-based pair.
	 */
	public int countBDSellersItemsByDate(HashMap map);
	public List<BDSellersItems> getBDSellersItemsByDate(HashMap map);
	
	 Long addBDVipCommission(HashMap map);
	 void updateBDVipCommission(HashMap map);
	 List<BDVipCommission> getBDVipCommissionByCondition(HashMap map);
	 int countBDVipCommissionByCondition(HashMap map);
}
