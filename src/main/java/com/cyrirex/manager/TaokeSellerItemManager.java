/*
 * Declares storage of crawled Taoke seller items. A batch is saved or updated together with a
 * cached Long-to-Boolean map, which existsTaokeItem also takes with an item id. Lookups go by id,
 * item id, seller nick and condition maps, with matching counts. Compare-and-update and
 * compare-and-off-sale steps return whether they acted. xiajia and noPass each take a user name
 * and may throw any Exception.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.CacheObject;
import com.cyrirex.domain.TaokeSellerItem;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Crawled seller items and their off-sale. */
public interface TaokeSellerItemManager {

	void saveOrUpdateTaokeSellerItem(List<TaokeSellerItem> taokeSellerItems,
			CacheObject<Map<Long, Boolean>> existsTaokeItemCache);
	List<TaokeSellerItem> getTaokeSellerItemByCondition(Map<String, Object> map) throws ManagerException;
	int countTaokeSellerItemsByCondition(Map<String, Object> map) throws ManagerException;
	/**
	 * The filterResult argument is passed in with the item, and the boolean result reports the
	 * outcome of the comparison.
	 */
	boolean compareAndOffSaleSpiderSelected(TaokeSellerItem taokeSellerItem, boolean filterResult);
	int updateTaokeSellerItem(TaokeSellerItem taokeSellerItem);
	TaokeSellerItem getTaokeSellerItemByItemId(long itemId);
	boolean compareAndUpdateTaokeSellerItem(TaokeSellerItem taokeSellerItem);
	boolean existsTaokeItem(CacheObject<Map<Long, Boolean>> existsTaokeItemCache, long itemId);
	void deleteTaokeSellerItem(TaokeSellerItem taokeSellerItem);
	int compositeAndupdateTaokeSellerItem(TaokeSellerItem taokeSellerItem);
	TaokeSellerItem getTaokeSellerItemById(long id);
	int updateTaokeSellerItemById(TaokeSellerItem taokeSellerItem);
	void xiajia(long id, long itemId, String userName) throws Exception;
	void noPass(long id, String userName, int statusType) throws Exception;
	int countSellerByCondition(Map<String, Object> map) throws ManagerException;
	List<TaokeSellerItem> getSellerItemByCondition(Map<String, Object> map);
	List<TaokeSellerItem> getSellerItemBySellerNick(Map<String, Object> map);
	List<String> getSellerNickBySaleItemInSevenDay(Date startTime);

}
