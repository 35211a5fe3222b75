/*
 * Data-access contract for TaokeSellerItem records: save, update by item ID or by primary key,
 * delete by item ID, fetch one by ID, and query or count items and sellers through condition maps.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.TaokeSellerItem;
import com.cyrirex.manager.ManagerException;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TaokeSellerItemDAO {

	void saveTaokeSellerItem(TaokeSellerItem taokeSellerItem);
	
	/**
	 * 更新商品信息
	 * 
	 * @param taokeSellerItem
	 * @return
	 */
	int updateTaokeSellerItem(TaokeSellerItem taokeSellerItem);

	/**
	 * Pairs with countTaokeSellerItemsByCondition, which takes the same Map<String, Object> type,
	 * so a page of items and its total can come from one map.
	 */
	public List<TaokeSellerItem> getTaokeSellerItemByCondition(Map<String, Object> param);
	
	public int countTaokeSellerItemsByCondition(Map<String, Object> param)throws ManagerException;
	
	int deleteTaokeSellerItemByItemId(long itemId);

	/**
     * 查询商品，同时查询这个卖家的所有有效的淘宝客商品
     * 
     * @param itemId
     * @return
     */
	public TaokeSellerItem getTaokeSellerItemById(long itemId);
	
	/**
	 * 更新商品信息,根据商品的主键更新
	 * 
	 * @param taokeSellerItem
	 * @return
	 */
	int updateTaokeSellerItemById(TaokeSellerItem taokeSellerItem);
	
    /**
     * Declared to throw ManagerException, so callers must handle it even though this is a DAO
     * method.
     */
    public int countSellerByCondition(Map<String, Object> param)throws ManagerException;
	
	public List<TaokeSellerItem> getSellerItemByCondition(
			Map<String, Object> params);

	List<TaokeSellerItem> getSellerItemBySellerNick(Map<String,Object> param);
	/**
	 * 根据start_created获得7日内新增商品的店铺
	 * @param start_created
	 * @return
	 */
	List<String> getSellerNickBySaleItemInSevenDay(Date start_created);
	
}
