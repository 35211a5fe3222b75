/*
 * Declares storage for DMItem and DMTrade records keyed by a String trade id and a Long ads id,
 * with a separate settlement copy of trades. The count methods let a caller test whether a record
 * already exists before inserting it. getDMTradeByTfbTradeId looks a trade up by a numeric Long id
 * instead of the String trade id. The settlement-based update returns an int.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.mall.DMItem;
import com.cyrirex.domain.mall.DMTrade;

import java.util.List;

public interface DuoMaiMallDAO {

	// 插入dmItem
	public void addDMItem(DMItem dMItem);

	// 通过条件查询dmItem是否原已存在
	public int countDMItemByTradeIdAndAdsIdAndItemId(String tradeId, Long adsId, String itemId);

	// 根据tradeId和adsId查询dmItem
	public List<DMItem> getDMItemByTradeIdAndAdsId(String tradeId, Long adsId);

	// 插入dmTrade
	public void addDMTrade(DMTrade dMTrade);

	// 更新dmTrade
	public void updateDMTrade(DMTrade dMTrade);

	// 通过条件查询dmTrade是否原已存在
	public int countDMTradeByTradeIdAndAdsId(String tradeId, Long adsId);

	// 根据tradeId和adsId查询dmTrade
	public DMTrade getDMTradeByTradeIdAndAdsId(String tradeId, Long adsId);
	
	// 根据tfb_tradeId查询dmTrade
	public DMTrade getDMTradeByTfbTradeId(Long tfbTradeId);

	// 插入settlementDMTrade
	public void addSettleMentDMTrade(DMTrade dMTrade);

	// 通过条件查询settlementDMTrade是否原已存在
	public int countSettleMentDMTradeByTradeIdAndAdsId(String tradeId, Long adsId);

	// 修改dmTrade从settlementDMTrade
	public int updateDMTradeWithSettlementDMTradeByTradeId(DMTrade dMTrade);

}
