/*
 * Declares storage and queries for pinpait records and their header, youhui and item rows, all
 * linked by pinpait id. It offers inserts, updates and deletes by id, update methods for order
 * fields, and list and count pairs for paging. Admin, mobile and WWW variants cover the same data
 * for different callers. Parameters passed as wildcard HashMaps are matched by key, and the list
 * and count of a pair must be given the same filters for the page numbers to agree.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.domain.pinpait.PinpaitHeader;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.domain.pinpait.PinpaitYouhui;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface PinpaitDAO {
    void addPinpait(Pinpait pinpait);
    void addPinpaitHeader(PinpaitHeader ph);
    void addPinpaitYouhui(PinpaitYouhui py);
    /**
     * Unlike the other add methods, this one returns a long to the caller.
     */
    long addPinpaitItem(PinpaitItem pi);
    /**
     * The HashMap<?, ?> parameter accepts a map of any key and value types. The implementation can
     * only read its entries as Object values.
     */
    List<Pinpait> getAllPinPaitantForAdmin(HashMap<?, ?> paraMap);

    List<Pinpait> getAllPinPaitantForMobile(HashMap<?, ?> paraMap);
    /**
     * Counts for the admin and mobile list reads take no filter map, unlike the list reads
     * themselves.
     */
    Long countAllPinPaitantForAdmin();
    public Long countAllPinPaitantForMobile();
    Pinpait getPaitantById(Long pinpaitId);
    List<PinpaitItem> getPinPaitanItemListForAdmin(HashMap<?, ?> paramMap);
    Long countPinPaitanItemListForAdmin(HashMap<?, ?> paramMap);
    PinpaitItem getPinPaitanItemByItemId(Long itemId);
    /**
     * Overload that narrows the item lookup by pinpait id as well as item id.
     */
    PinpaitItem getPinPaitanItemByItemId(Long itemId, Long pinpaitId);
    PinpaitItem getPinPaitanItemById(Long id);
    List<Pinpait> findSpecialCategory(Long catId);
    List<Pinpait> findOnePageValidPinpait(int pageNo,int pageSize);
    List<Pinpait> findAllValid();
    /**
     * A no-argument call; the interface gives no detail of what it acts on.
     */
    void flush();
    void updatePinpaitById(Pinpait pp);
    /**
     * Order-field updates exist both for pinpait rows and for pinpait items.
     */
    void updatePinpaitOrderField(Pinpait pp);
    void deletePinpaitById(Long id);
    Long countPinPaitanItemByCondition(HashMap<?, ?> para);
    void deletePinpaitItemById(Long id);
    void updatePinpaitItemById(PinpaitItem pp);
    void updatePinpaitItemOrderField(PinpaitItem pp);
    void updatePinpaitHeaderByPinpaitId(PinpaitHeader ph);
    PinpaitHeader getPaitantHeaderByPinpaitId(Long pinpaitId);
    List<PinpaitYouhui> getPaitantYouhuiByPinpaitId(Long pinpaitId);
    /**
     * Admin variant of the youhui read by pinpait id.
     */
    List<PinpaitYouhui> getPaitantYouhuiByPinpaitIdForAdmin(final Long pinpaitId);
    void updatePinpaitYouhuiByPinpaitId(PinpaitYouhui py);
    List<PinpaitItem> getPaitantItemByPinpaitId(Long pinpaitId);
    
    /**
     * Paged list matching countOnlineActivePinPaitItemList; both take the pinpait id and
     * memberLevel, so the same values must go to each. For example, a count of 45 with pageSize 20
     * gives three pages.
     */
    List<PinpaitItem> getOnlineActivePinPaitItemList(final Long pinpaitId,
    		final int pageNo, final int pageSize, final int memberLevel);
    
    int countOnlineActivePinPaitItemList(final Long pinpaitId, final int memberLevel);
    
    List<Pinpait> getPaitantListByCatIdForWWW(Long subCatId);

    /**
     * Count paired with getUsablePinpaitItemByPinpaitId for paging usable items of one pinpait.
     */
    int countUsablePinpaitItemByPinpaitId(long pinpaitId);

    List<PinpaitItem> getUsablePinpaitItemByPinpaitId(long pinpaitId,int pageNo,int pageSize);

    List<PinpaitItem> getAllPagedMemberPinpaitId();
    /**
     * Updates item end times for one pinpait and returns an int result.
     */
    int updatePinpaitItemEndtime(final Long pinpaitId);

    List<PinpaitItem> getPinPaitanItemListForExport(Map<String, Object> paramMap);
    /**
     * Batch insert that takes a whole list of items in one call.
     */
    void addPinpaitItems(final List<PinpaitItem> pinpaitItems);

    /**
     * Finds items by item id and pinpait id together.
     */
    List<PinpaitItem> getAllNewYearActPinpaitId(long itemId,long pinpaitId);

    List<PinpaitItem> getPinPaitanItemListForRose(Long pinpaitId);

    /**
     * Looks up a single youhui row by its pinpait id and an Integer index.
     */
    PinpaitYouhui getYouhuiByPinpaitIdAndIndex(Long pinpaitId, Integer index);
    int deleteYouhuiById(final Long id);

    /**
     * Narrows by pinpait id, seller type and an id.
     */
    PinpaitItem getB2CPingpaitItemByPinpaitId(Long pinpaitId, final String sellerType, final long id);
    
    /**
     * Paired with countOnlineActivePinPaitItemListWithPreAndOut on the same pinpait id and
     * memberLevel, mirroring the plain online-active pair.
     */
    List<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(final Long pinpaitId,
    		final int pageNo, final int pageSize, final int memberLevel);
    
    int countOnlineActivePinPaitItemListWithPreAndOut(final Long pinpaitId, final int memberLevel);
    
    /**
     * 根据品牌馆ID获取有效且优惠在支付前以外的品牌馆商品
     *
     * @param pinpaitId
     * @return
     */
    List<PinpaitItem> getItemByPinpaitId(final long pinpaitId);
    
    /**
     * Counts the items of one pinpait that are selected for the home page.
     */
    int countShowHomePagePinPaitItem(final long pinpaitId);

    /**
     * 获取商品全部为预售商品的品牌馆ID
     * @return
     */
	Set<Long> getPinpaitIdWithPinpaitItemsAllPresale();
}
