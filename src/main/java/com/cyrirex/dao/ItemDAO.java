/*
 * Declares the persistence operations for ItemTF8 records and many neighbouring tables:
 * categories, QQ groups, customer-service alipay and mobile entries, Pay and Fanli batches, patch
 * and lost orders, Tk rate and click-url lookups, meal items and coupons. Many methods take a raw
 * HashMap or an untyped Map instead of typed arguments. The compiler does not check the keys or
 * value types in these maps, so the key names the caller fills in must match the ones the
 * implementation reads. Several inserts come as overload pairs, one taking a domain object and one
 * taking a HashMap. The interface holds no state, and each method stands as one call to the
 * backing store.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.CS_Alipay;
import com.cyrirex.domain.CS_Mobile;
import com.cyrirex.domain.Category;
import com.cyrirex.domain.CfgAdjType;
import com.cyrirex.domain.CouponTF8;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.JuCategory;
import com.cyrirex.domain.JuSubCategory;
import com.cyrirex.domain.LostOrder;
import com.cyrirex.domain.MMSLostOrder;
import com.cyrirex.domain.MatchOrderLog;
import com.cyrirex.domain.MealItem;
import com.cyrirex.domain.PatchOrder;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.PayOperator;
import com.cyrirex.domain.QQgroup;
import com.cyrirex.domain.TitleField;
import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.TkItemRate;
import com.cyrirex.domain.TkItemRateDetail;
import com.cyrirex.domain.TkPlanItemRate;
import com.cyrirex.domain.TkPlanSeller;
import com.cyrirex.domain.TuanCity;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ItemDAO {
	
	/**
	 * The id comes back as a primitive long, so it can never be null. addPatchOrder and
	 * addMMSLostOrder return a boxed Long instead.
	 */
	long addItem(ItemTF8 item);	
	
	/**
	 * Takes an item id plus a from and to Date and yields one ItemTF8. getTimeConflictItem below
	 * takes the same three arguments but yields a list, so the caller must handle zero or several
	 * matches.
	 */
	public ItemTF8 getItemTF8TimeLimit(Long itemId, Date from, Date to);
	
	public List<ItemTF8> getTimeConflictItem(Long itemId, Date from, Date to);
	
	public List<ItemTF8> getSpecifiedItem(Long category, Long subCategory, Long promId);
	
	public List<ItemTF8> getVIPItems(int limit);
	
	public List<Category> getCategoryList();
	
	public ItemTF8 getItemTF8ByItemId(long itemId);
	
	/**
	 * This overload adds a leading boxed Integer subPromId, which a caller may pass as null.
	 * Paging here uses long from and limit, while the Mms paged queries further down use int.
	 */
	public List<ItemTF8> getPagedItemListByCategoryId(Integer subPromId, long categoryId,long from,long limit);
	
	public List<ItemTF8> getPagedItemListByCategoryId(long categoryId, long from, long limit);
	
	/**
	 * Count counterpart of the category-paged query, returned as a primitive long.
	 */
	public long getItemCountByCategoryId(long categoryId);
	
	public void addQQgroup(QQgroup queue);
	public QQgroup getQQgroupByqq(long qq);
	public QQgroup getQQgroupByTbNick(String tbNick);
	
	public void updateQQgroup(QQgroup qqgroup);
	
	/**
	 * Takes the dates as Strings and returns a bare Object, so callers must cast the result.
	 * getFanliDataByDate below takes a raw java.util.Map, so its entries are unchecked too.
	 */
	public Object getTotalFanliDataByDate(String from, String to);
	public Object getFanliDataByDate(String category, java.util.Map param);
	
	public List<UserItem> getUserItemListByUserIdAndItemId(String userId, String itemId);
	
	/**
	 * Returns ids only, as List<Long>. createTime is passed as a String and the threshold as a
	 * primitive long.
	 */
	public List<Long> findUserItemFrom(String createTime, String userId, long userItemThreshold);
	
	public void updatePay(String payOid, String payStatus, String alipayNo);
	
	public List<PayOperator> getPayOperatorList();
	
	public void updateAlipayStatus(String tradeNo, String status,String alipayNo);
	
	/**
	 * setFanliBatch and confirmBatch both take a raw HashMap, so key names and value types are
	 * checked only at run time.
	 */
	public void setFanliBatch(HashMap params);
	
	public void confirmBatch(HashMap params);
	
	/**
	 * daKuan_1 is keyed by a batch Date and yields Fanli rows. daKuan_2 is keyed by an int status
	 * and yields Pay rows.
	 */
	public List<Fanli> daKuan_1(Date batchTime);
	
	public List<Pay> daKuan_2(int status);
	
	/**
	 * 检查重复数据以批量生成mms正常返利数据
	 * 
	 * @param id 3个表的id
	 */
	@Deprecated
	public void reSend(Long id);
	
	/**
	 * Returns List<?>, so callers must cast each element to whatever type the implementation puts
	 * in.
	 */
	public List<?> getReSendIdList(Long batchId);
	
	public List<LostOrder> queryLostOrders(HashMap queryParams);
	
	/**
	 * 新增单条mms交易无法记录
	 * 
	 * @param order
	 */
	public void saveLostOrder(LostOrder order);
	
	public List<Fanli> getFanliForMMsPay(HashMap conditions);
	
	public void updateLostOrder(LostOrder lostOrder);
	/**
	 * 导入支付宝客户信息
	 * @param queue
	 */
	public void enterAlipay(CS_Alipay queue);
	/**
	 * 导入手机号客户信息
	 * @param queue
	 */
	public void enterMobile(CS_Mobile queue);
	
	/**
	 * The customer-service lookups here, by service name, mobile number or alipay account, all
	 * return lists, so one key may give zero or several entries.
	 */
	public List<CS_Mobile> getCSMobileList(String customerService); 
	
	public List<CS_Alipay> getCSAlipayList(String customerService);
	
	public List<CS_Mobile> getCSMobileByMobileNo(String mobileNo);
	
	public List<CS_Alipay> getCSAlipayByAlipay(String alipay);
	
	/**
	 * Both modifit methods take the whole domain object rather than separate fields.
	 */
	public void modifitCSMobile(CS_Mobile queue);
	public void modifitCSAlipay(CS_Alipay queue);
	
	/**
	 * 根据itemid 获取所以ItemTF8
	 * @param id
	 * @return
	 */
	public List<ItemTF8> getItemTF8ByItemID(String id);
	
	/**
	 * Takes a String id and returns one ItemTF8. getItemTF8ByItemID above also takes a String but
	 * returns a list, and getItemTF8ByItemId takes a long; these names differ only in the case of
	 * "Id".
	 */
	public ItemTF8 getItemByIdNo(String id);
	
	public void updateItem(ItemTF8 itemTF8);
	
	public VipCommssion getVipCommssionBySellerNick(String sellerNick);
	
	public void saveVipCommssion(VipCommssion vipCommssion);
	
	public void updateVipCommssion(VipCommssion vipCommssion);
	
	/**
	 * The result is keyed by String, so callers look up a VipCommssion by key instead of scanning
	 * a list.
	 */
	public Map<String,VipCommssion> getAllVipCommssion();
	
	/**
	 * 12点前刚生成的待支付的信息
	 * @param time
	 * @return
	 */
	public List<?> getErrorPay(String time);
	
	/**
	 * 根据 参数获取pay
	 * @param params
	 * @return
	 */
	public List<Pay> getPayByBatch(HashMap<?, ?> params);
	
	/**
	 * 根据fanli_id 更新pay status
	 * @param params
	 */
	public void updatePayStatusByFanliID(HashMap<?, ?> params);
	
	/**
	 * 根据batch_id  更新pay status
	 * @param params
	 */
	public void updateAllPayStatusByBatch(HashMap<?, ?> params);
	
	/**
	 * Count and page pair that take the same kind of params map, so a caller can reuse one map for
	 * both calls.
	 */
	public int countMMsPayByCondition(HashMap<?, ?> params);
	
	public List<Pay> getMMsPayByCondition(HashMap<?, ?> params);
	
	/**
	 * 补打：获得异常和正常返利的pay，
	 * @param params
	 * @return
	 */
	public List<Pay> getAbNomarPayWithFanli(HashMap<?, ?> params);
	
	/**
	 * Count counterpart of getAbNomarPayWithFanli, taking the same map shape.
	 */
	public int countAbNomarPayWithFanli(HashMap<?, ?> params);
	
	/**
	 * Has the same signature as getInnerAdItemListByPosition further down.
	 */
	public List<InnerAdvertising> getInnerAdItemList(String position);
	
	/**
	 * Domain-object form of the insert. The HashMap overload below also returns a boxed Long.
	 */
	public Long addPatchOrder(PatchOrder order);
	
	/**
	 * The query takes a whole PatchOrder as its argument, and countPatchOrderByTradeId below does
	 * too.
	 */
	public List<PatchOrder> getPatchOrderById(PatchOrder order);
	
	public List<PatchOrder> getPatchOrderByStatus(Integer status);
	
	public int countPatchOrderByTradeId(PatchOrder order);
	
	public void addMatchOrderLog(MatchOrderLog order);
	
	public List<MatchOrderLog> getMatchOrderLogById(MatchOrderLog order);
	
	public List<CfgAdjType> getAllCfgAdjType();
	
	public Long addPatchOrder(HashMap<?, ?> param);
	
	public void updatePatchOrder(HashMap<?, ?> param);
	
	/**
	 * Paged listing and count pair that share a HashMap of conditions.
	 */
	public List<PatchOrder> getPatchOrderByCondition(HashMap<?, ?> params);
	
	public int countPatchOrderByCondition(HashMap<?, ?> params);
	
	public void delPatchOrderById(long id);
	
	public JuCategory getJuCategoryByRootCId(Long categoryId);
	
	public List<JuCategory> getAllJuCategory();
	
	public void addJuSubCategory(JuSubCategory category);
	
	public JuSubCategory getJuSubCategoryByCId(Long categoryId);
	
	/**
	 * Takes no arguments, so which rows it touches is fixed entirely by the implementation.
	 */
	public void setTuanCategoryInvalid();
	
	/**
	 * Takes raw SQL text plus a List<?> of rows, so the statement and the element type must agree
	 * at run time.
	 */
	public void batchInsert(String sql, List<?> category);
	
	public List<TuanCity> getAllTuanCity();
	
	/**
	 * Takes a single String rather than a List of ids.
	 */
	public List<ItemTF8> getItemTF8ByItemIdList(String param);
	
	/**
	 * setMMsPaySeq and BackupMMsPay take a Map named batchId, while deleteMmsPay below takes the
	 * batch id as a plain String.
	 */
	public void setMMsPaySeq(Map<?, ?> batchId);
	
	public void BackupMMsPay(Map<?, ?> batchId);
	
	public void deleteMmsPay(String batchId);
	
	/**
	 *  根据batchid获取paId
	 * @param batchId
	 * @return
	 */
	public int validSetBatch(Map<?, ?> batchId);
	
	/**
	 * 根据 批号回滚SETBATCHID 
	 * @param batchId
	 */
	public void rollbackFanliAccount(Map<?, ?> batchId);
	
	/**
	 * 根据batchid获取paId
	 * @param batchId
	 * @return
	 */
	public int validConfirm(Map<?, ?> batchId);
	
	/**
	 *  获取mms batch 最小值
	 * @param batchId
	 * @return
	 */
	public int hasRunMmsPay(String batchId);
	
	/**
	 * Takes the pay batch id as a String and returns a primitive int.
	 */
	public int checkMmsPayStatusNotEqual0(String payBatchId);
	
	public String getCSNameByServiceId(int id);
	
	public void addMMSLostOrderDomain(MMSLostOrder order);
	
	/**
	 * HashMap form of the MMSLostOrder insert, returning a boxed Long. The domain form above
	 * returns nothing.
	 */
	public Long addMMSLostOrder(HashMap<?, ?> param);
	
	public void updateMMSLostOrder(HashMap<?, ?> param);
	
	/**
	 * Listing and count pair over the same params map. countMMSLostOrderByTradeId instead takes a
	 * primitive trade id.
	 */
	public List<MMSLostOrder> getMMSLostOrderByCondition(HashMap<?, ?> params);
	
	public int countMMSLostOrderByCondition(HashMap<?, ?> params);
	
	public int countMMSLostOrderByTradeId(long tradeId);
	
	public Long addFanliAdj(HashMap<?, ?> param);
	
	public void updateFanliAdj(HashMap<?, ?> param);
	
	/**
	 * Needs only the primitive id, not a FanliAdj or a map.
	 */
	public void updateFanliAdjExportStatus(long id);
	
	public List<FanliAdj> getFanliAdjByCondition(HashMap<?, ?> params);
	
	public int countFanliAdjByCondition(HashMap<?, ?> params);
	
	public void addMealItem(MealItem item);
	
	public MealItem getMealItemByMealId(Long id);
	
	/**
	 * The map's values are typed Long, so every entry the implementation reads must be a Long.
	 */
	public void updateMealItemByMealId(Map<String, Long> param);
	
	/**
	 * 如果今天有多条记录，取其一
	 * @param itemId
	 * @param date
	 * @return
	 */
	public ItemTF8 getHomeItemByIdAndTradeCreatedTime(Long itemId, Date date);
	
	public List<Long> getItemTf8Ids();
	
	public List<Long> getPrevCurrentOffSaleItemIds();
	
	public void addTkItemRate(TkItemRate tkItemRate);
	
	public void updateTkItemRateByItemId(TkItemRate tkItemRate);
	
	public TkItemRate getTkItemRateByItemId(Long itemId);
	
	public void addTkItemRateDetail(TkItemRateDetail detail);
	
	/**
	 * The three TkItemRateDetail lookups all take an itemId and a Date and each returns at most
	 * one record.
	 */
	public TkItemRateDetail getTkItemRateDetailByItemIdAndUpdated(Long itemId, Date updated);
	
	public TkItemRateDetail getLatestTkItemRateDetailBeforeDateByItemId(Long itemId, Date updated);
	
	public TkItemRateDetail getLatestTkItemRateDetailAfterDateByItemId(Long itemId, Date updated);
	
	/**
	 * Keyed by item id plus a String adzone id. getTkItemClickUrlByItemIdAndApplyAccount has the
	 * same shape.
	 */
	public TkItemClickUrl getTkItemClickUrlByItemId(long itemId, String adzoneId);
	
	public TkPlanItemRate getTkPlanItemRateByItemId(long itemId, long itemIdNumber);
	
	/**
	 * Has the same signature shape as getTkPlanSellerBySellerNick at the end of the interface.
	 */
	public TkPlanSeller getUsableTkPlanSellerBySellerNick(String sellerNick);
	
	public List<ItemTF8> getPagedMmsItemsByCategoryIdAndSubCategoryId(long categoryId, long subCategoryId,  int from, int limit);
	
	/**
	 * This overload adds a leading boxed Integer subPromId; paging here is int based.
	 */
	public List<ItemTF8> getPagedMmsItemsByCategoryIdAndSubCategoryId(Integer subPromId, long categoryId, long subCategoryId, int from, int limit);
	
	public List<CouponTF8> getCouponTF8ByItemId(long itemId);
	
	/**
	 * existsItem returns a boolean, while getExistsItemNum below takes the same arguments but
	 * returns a boxed Integer that can be null.
	 */
	public boolean existsItem(Long itemId, Date createdTime, String sellerNick);

	public int findItemCount(Long itemId, Date timeAtMorning);
	
	public List<TitleField> getTitleFieldList();
	
	public ItemTF8 getMmsItemByTbItemIdAndCategoryId(long itemId, long categoryId);
	
	public ItemTF8 getMmsItemByTbItemIdAndCategoryIdAndSubIdInAllTime(long itemId, long categoryId,
			long subCategoryId);
	
	public TkItemClickUrl getTkItemClickUrlByItemIdAndApplyAccount(long itemId, String syncAdzoneId);
	
	/**
	 * Returns at most a caller-given int limit of items; getItems4FreeExcludeIds also takes a list
	 * of ids to leave out.
	 */
	public List<ItemTF8> getItemsByCategorySubPromId4Free(Integer subPromId, long categoryId, long subCategoryId, int limit);
	
	/**
	 * 取值时排除已取到的
	 * @param limit
	 * @param catId
	 * @param subPromId
	 * @param existIds
	 * @return
	 */
	public List<ItemTF8> getItems4FreeExcludeIds(int limit, long catId, int subPromId, List<Long> existIds);
	
	/**
	 * xiajiaById takes a row id, while xiajiaAllByItemId below takes an item id.
	 */
	public void xiajiaById(long id);
	
	public void xiajiaAllByItemId(long itemId);
	
	public List<ItemTF8> getSalingItemTF8ByItemId(long itemId);
	
	/**
	 * Takes no arguments, so its selection is fixed by the implementation.
	 */
	public List<ItemTF8> selectCurentConflictItems();
	
	public int countWeiquanFanliByUserId(long userId);
	/**
	 * Count and list pair that take the same Map<String,Object>.
	 */
	public int countMmsItemsByCategoryIdAndItemId(Map<String, Object> param);
	public List<ItemTF8> getItemsByCategoryIdAndItemId(Map<String, Object> param);
	public void updateEndTime(long itemId);

	public List<ItemTF8> getItemTF8ListByCatIdAndItemIdNotEnd(Map<String, Object> param);

	public Integer getExistsItemNum(Long itemId, Date date, String sellerNick);
    public List<ItemTF8> getItemTF8ByItemIdAndCategoryId(long itemId, long categoryId);
    /**
     * Takes a boxed Long id and returns a primitive int.
     */
    public int offSaleSpiderSelected(Long id);
    public ItemTF8 getItemByCategoryIdAndSubcategoryIdAndId(long categoryId,long subCategoryId,long itemId);
    public ItemTF8 getItemTF8ByItemIdOrderByRate(long itemId);
    
    
    public List<InnerAdvertising> getInnerAdItemListByPosition(String position);

	
	public List<ItemTF8> getItemTF8ByItemIdCatIdSubCatId(long itemId, long categoryId,long subCategoryId);

	public List<ItemTF8> getMmsItemByTbItemIdAndCategoryIdInAllTime(long itemId, long categoryId);

	public ItemTF8 getCgfItemTF8ByItemId(long itemId, Date yesterday);

	public TkPlanSeller getTkPlanSellerBySellerNick(String sellerName);
}
