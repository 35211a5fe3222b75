/*
 * Maps business-development data, namely seller info, seller ads, seller items, rebate records by
 * nick and trade time, MMS items and VIP commissions, onto named iBATIS statements. Each entity
 * follows the same pattern: an add returning the generated key, an update, a list query and a
 * matching count, all fed the caller's raw HashMap. The map keys double as filter and paging
 * criteria for the paired list and count statements, so a caller should pass the same map to both
 * for the count to describe that list.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BDDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.BDSellerAD;
import com.cyrirex.domain.BDSellersInfo;
import com.cyrirex.domain.BDSellersItems;
import com.cyrirex.domain.BDVipCommission;
import com.cyrirex.domain.MMSItems;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BDDAOImpl extends BaseDao implements BDDAO {
	private Log log = LogFactory.getLog(BDDAOImpl.class);

	/**
	 * Returns the key produced by the insert statement cast to Long, or null if the mapping
	 * generates none.
	 */
	public Long addBDSellersInfo(HashMap map) {
		return (Long) this.getSqlMapClientTemplate().insert("addBDSellersInfo", map);
	}

	public void updateDSellersInfo(HashMap map) {
		this.getSqlMapClientTemplate().update("updateDSellersInfo", map);
	}

	public List<BDSellersInfo> getBDSellersInfoByCondition(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDSellersInfoByCondition", map);
	}

	public int countBDSellersInfoByCondition(HashMap map) {
		// The Integer is unboxed to int, so a count statement returning no row throws a
		// NullPointerException instead of yielding 0.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDSellersInfoByCondition", map);
	}
	
	public Long addBDSellerAD(HashMap map){
		return (Long) this.getSqlMapClientTemplate().insert("addBDSellerAD", map);
	}
	
	public void updateBDSellerAD(HashMap map){
		this.getSqlMapClientTemplate().update("updateBDSellerAD", map);
	}
	
	public List<BDSellerAD> getBDSellerADByCondition(HashMap map){
		return this.getSqlMapClientTemplate().queryForList("getBDSellerADByCondition", map);
	}
	
	public int countBDSellerADByCondition(HashMap map){
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDSellerADByCondition", map);
	}

	/**
	 * Returns a raw List; the element type is whatever result map the statement declares.
	 */
	public List getBDFanliByNickAndTradeTime(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDFanliByNickAndTradeTime", map);
	}
	
	public int countBDFanliByNickAndTradeTime(HashMap map) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDFanliByNickAndTradeTime", map);
	}

	/**
	 * A second statement over the same nick and trade-time criteria, with its own count below; the
	 * two variants differ only in their mapped SQL.
	 */
	public List getBDFanliByNickAndTradeTime2(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDFanliByNickAndTradeTime2", map);
	}
	
	public int countBDFanliByNickAndTradeTime2(HashMap map) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDFanliByNickAndTradeTime2", map);
	}

	public Long addBDSellersItems(HashMap map) {
		return (Long) this.getSqlMapClientTemplate().insert("addBDSellersItems", map);
	}
	
	public void updateBDSellersItems(HashMap map) {
	    this.getSqlMapClientTemplate().insert("updateBDSellersItems", map);
	}
	
	public List<BDSellersItems> getBDSellersItemsByCondition(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDSellersItemsByCondition", map);
	}
	
	public int countBDSellersItemsByCondition(HashMap map) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDSellersItemsByCondition", map);
	}
	
	@Deprecated
    public Long addMMSItems(HashMap map) {
        return (Long) this.getSqlMapClientTemplate().insert("addMMSItems", map);
    }
	  
	public void updateMMSItems(HashMap map) {
        this.getSqlMapClientTemplate().insert("updateMMSItems", map);
	}

	public List<MMSItems> getMMSItemsByCondition(HashMap map) {
        return this.getSqlMapClientTemplate().queryForList("getMMSItemsByCondition", map);
    }
    
    public int countMMSItemsByCondition(HashMap map) {
	return (Integer) this.getSqlMapClientTemplate().queryForObject("countMMSItemsByCondition", map);
    }

    /**
     * Counts seller items by date; paired with getBDSellersItemsByDate below, which takes the same
     * map.
     */
    public int countBDSellersItemsByDate(HashMap map) {
	return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDSellersItemsByDate", map);
    }

	public List<BDSellersItems> getBDSellersItemsByDate(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDSellersItemsByDate", map);
	}

	public Long addBDVipCommission(HashMap map) {
		return (Long) this.getSqlMapClientTemplate().insert("addBDVipCommission", map);
	}

	public void updateBDVipCommission(HashMap map) {
		this.getSqlMapClientTemplate().insert("updateBDVipCommission", map);
	}

	public List<BDVipCommission> getBDVipCommissionByCondition(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getBDVipCommissionByCondition", map);
	}

	public int countBDVipCommissionByCondition(HashMap map) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countBDVipCommissionByCondition", map);
	}
}
