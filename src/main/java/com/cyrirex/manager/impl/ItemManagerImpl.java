/*
 * Provides the item service layer over the item, seller, group-buy, member-item and top-1000 DAOs.
 * Many methods pack loose arguments into HashMap query parameters, and those with a try block
 * mostly turn DAO exceptions into ManagerException with DB_ERROR. State shared across calls lives
 * outside the instance: the CacheManager default cache holds group-buy category, domain, discount
 * and item-id maps, and two static maps keep the category list and the top-1000 list together with
 * their load timestamps. Member-item listing flows from a query parameter through ICItemTF8Manager
 * or TfbItemManager into handleMemberItems, which joins each ItemTF8 row with the cached item and
 * forces a reload through the Spring AOP proxy when the two disagree. Several deprecated methods
 * build HTML tables as strings and HTML-escape their dynamic values.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.CacheNamespace;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.ApplyAccount;
import com.cyrirex.common.ConfigManager;
import com.cyrirex.common.ItemCacheHelper;
import com.cyrirex.common.local.AllMmsConfig;
import com.cyrirex.common.utils.Tf8CollectionUtils;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.dao.JuItemDAO;
import com.cyrirex.dao.SellerDAO;
import com.cyrirex.dao.TfbItemDAO;
import com.cyrirex.dao.Top1000ItemsDAO;
import com.cyrirex.domain.CS_Alipay;
import com.cyrirex.domain.CS_Mobile;
import com.cyrirex.domain.Category;
import com.cyrirex.domain.CfgAdjType;
import com.cyrirex.domain.CouponTF8;
import com.cyrirex.domain.DiscountItem;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.InvitePayment;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.ItemTF8;
import com.cyrirex.domain.JuCatRate;
import com.cyrirex.domain.JuDomain;
import com.cyrirex.domain.JuItemDetail;
import com.cyrirex.domain.JuSubCategory;
import com.cyrirex.domain.LostOrder;
import com.cyrirex.domain.MMSLostOrder;
import com.cyrirex.domain.MatchOrderLog;
import com.cyrirex.domain.MealItem;
import com.cyrirex.domain.MmsSellers;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.PatchOrder;
import com.cyrirex.domain.Pay;
import com.cyrirex.domain.PayOperator;
import com.cyrirex.domain.QQgroup;
import com.cyrirex.domain.TF8ItemClickUrl;
import com.cyrirex.domain.TitleField;
import com.cyrirex.domain.TkItemClickUrl;
import com.cyrirex.domain.TkPlanItemRate;
import com.cyrirex.domain.TkPlanSeller;
import com.cyrirex.domain.Top1000Items;
import com.cyrirex.domain.TuanCity;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.domain.Widget;
import com.cyrirex.fanli.domain.Fanli;
import com.cyrirex.fanli.domain.FanliAdj;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.query.ItemTF8QueryParam;
import com.cyrirex.item.query.MmsItemQueryParam;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TF8ItemClickUrlManager;
import com.cyrirex.manager.TfbItemManager;
import com.cyrirex.model.www.ItemComm;
import com.cyrirex.model.www.ItemComponent;
import com.cyrirex.model.www.ItemTaobao;
import com.cyrirex.model.www.ItemTaoke;
import com.cyrirex.utils.ItemGetUtils;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopContext;

public class ItemManagerImpl implements ItemManager {

	/**
	 * General logger; many failures and a few traces are written at error level, so they appear
	 * even when lower levels are off.
	 */
	private static final Log log = LogFactory.getLog(ItemManagerImpl.class);
	/**
	 * Separate named logger, used only for the debug trace in getTaobaoItemById2 when an item is
	 * fetched over HTTP.
	 */
	private static final Log ItemQueryLog = LogFactory.getLog("query_item_log");

	/**
	 * All collaborators arrive through setters rather than a constructor, so each must be injected
	 * before any method that reads it; none of the methods checks for a missing one.
	 */
	private ItemDAO itemDAO;

	private TfbItemDAO tfbItemDAO;

	private SellerDAO sellerDAO;

	private Top1000ItemsDAO top1000ItemsDAO;

	private CacheManager cacheManager;

	private ConfigManager configManager;

	private TfbItemManager tfbItemManager;

	private JuItemDAO juItemDAO;

	private TF8ItemClickUrlManager tf8ItemClickUrlManager;

	private ICItemTF8Manager iCItemTF8Manager;

	private ICItemManager iCItemManager;
	/**
	 * Supplies the current common rate; every use here divides it by 10000f, so a stored 7000
	 * becomes 0.7.
	 */
	private ICTf8RateConfigManager iCTf8RateConfigManager;

	public ICTf8RateConfigManager getiCTf8RateConfigManager() {
		return iCTf8RateConfigManager;
	}

	public void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager) {
		this.iCTf8RateConfigManager = iCTf8RateConfigManager;
	}

	public void setTf8ItemClickUrlManager(TF8ItemClickUrlManager tf8ItemClickUrlManager) {
		this.tf8ItemClickUrlManager = tf8ItemClickUrlManager;
	}

	public void setiCItemManager(ICItemManager iCItemManager) {
		this.iCItemManager = iCItemManager;
	}
	public void setItemDAO(ItemDAO itemDAO) {
		this.itemDAO = itemDAO;
	}
	
	public TfbItemDAO getTfbItemDAO() {
		return tfbItemDAO;
	}

	public void setTfbItemDAO(TfbItemDAO tfbItemDAO) {
		this.tfbItemDAO = tfbItemDAO;
	}

	public void setSellerDAO(SellerDAO sellerDAO) {
		this.sellerDAO = sellerDAO;
	}

	public void setTop1000ItemsDAO(Top1000ItemsDAO top1000ItemsDAO) {
		this.top1000ItemsDAO = top1000ItemsDAO;
	}

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	public void setConfigManager(ConfigManager configManager) {
		this.configManager = configManager;
	}

	public void setJuItemDAO(JuItemDAO juItemDAO) {
		this.juItemDAO = juItemDAO;
	}

	public void setTfbItemManager(TfbItemManager tfbItemManager) {
		this.tfbItemManager = tfbItemManager;
	}

	public void setiCItemTF8Manager(ICItemTF8Manager iCItemTF8Manager) {
		this.iCItemTF8Manager = iCItemTF8Manager;
	}

	/**
	 * Replaces whatever list sits under the category key of the JUHUASUAN namespace; getJuCategory
	 * reads the same key and returns null when nothing has been stored.
	 */
	public void setJuCategory(List<String> catList) {
		cacheManager.getDefaultCache().put(
				CacheNamespace.JUHUASUAN.getNamespace(), "category", catList);
	}

	public List<String> getJuCategory() {
		return (List<String>) cacheManager.getDefaultCache().get(
				CacheNamespace.JUHUASUAN.getNamespace(), "category");
	}

	/**
	 * Stores the domain map under the www key of the JUHUASUAN namespace; getJuMap returns null
	 * when the key is absent.
	 */
	public void setJuMap(Map<String, JuDomain> juMap) {
		cacheManager.getDefaultCache().put(
				CacheNamespace.JUHUASUAN.getNamespace(), "www", juMap);
	}

	public Map<String, JuDomain> getJuMap() {
		return (Map<String, JuDomain>) cacheManager.getDefaultCache().get(
				CacheNamespace.JUHUASUAN.getNamespace(), "www");
	}

	public void setJuDiscountMap(Map<Long, DiscountItem> disctMap) {
		cacheManager.getDefaultCache().put(
				CacheNamespace.JUHUASUAN.getNamespace(), "discountlist",
				disctMap);
	}

	/**
	 * Unlike the other cache getters, this one never returns null: a missing entry yields a fresh
	 * empty HashMap that is not put back into the cache, so entries a caller adds to it are not
	 * shared.
	 */
	public Map<Long, DiscountItem> getJuDiscountMap() {
		Map<Long, DiscountItem> map = (Map<Long, DiscountItem>) cacheManager
				.getDefaultCache().get(
						CacheNamespace.JUHUASUAN.getNamespace(),
						"discountlist");
		return (map == null) ? new HashMap<Long, DiscountItem>() : map;
	}

	/**
	 * True when the id appears in either the job-filled or the manually-filled item map read by
	 * getJuItemDetailFromCache; no database lookup happens here.
	 */
	public boolean isJuhuasuan(long itemId) {
		if (getJuItemDetailFromCache(itemId) != null)
			return true;
		return false;
	}

	/**
	 * Looks up by Taobao item id and wraps any DAO failure as DB_ERROR. handleMemberItems calls
	 * this method through the AOP proxy while CacheContext.refreshFlag is set on the thread, so
	 * the CacheData handling on it sees that flag.
	 */
	@Override
	@CacheData(interval = 600)
	public ItemTF8 getItemTF8ByItemId(long itemId) throws ManagerException {
		try {
			return itemDAO.getItemTF8ByItemId(itemId);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Shared by every instance and thread. It holds categoryList and timeStamp (epoch millis of
	 * the load) and stays null until the first getCategoryList call.
	 */
	private static Map<String, Object> categoryData = null;

	private static Object categoryDataLock = new Object();

	/**
	 * The list is reloaded once it is older than 120 whole minutes. Elapsed millis are
	 * integer-divided down to minutes, so 7,260,000 ms gives 121 and reloads, while 7,200,000 ms
	 * gives 120 and does not. The first check runs without the lock, and the repeated check inside
	 * it means only the first waiting thread reloads.
	 */
	public List<Category> getCategoryList() throws ManagerException {
		try {
			if (categoryData == null
					|| (System.currentTimeMillis() - (Long) categoryData
							.get("timeStamp")) / 1000 / 60 > 120L) {
				synchronized (categoryDataLock) {
					if (categoryData == null) {
						categoryData = queryCategoryList();

					} else if ((System.currentTimeMillis() - (Long) categoryData
							.get("timeStamp")) / 1000 / 60 > 120L) {
						// Marks the current map as fresh before the query runs. Threads that check
						// outside the lock during the reload then skip the lock and keep returning
						// the old list until the new map is assigned.
						categoryData.put("timeStamp",
								System.currentTimeMillis());
						categoryData = queryCategoryList();

					}
				}
			}
			return (List<Category>) categoryData.get("categoryList");
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Builds a new ConcurrentHashMap on each load, and the caller swaps the reference, so readers
	 * never see a half-filled map. If the DAO throws, the reference is not replaced and the error
	 * surfaces as ManagerException.
	 */
	private Map<String, Object> queryCategoryList() {
		Map<String, Object> data = new ConcurrentHashMap<String, Object>();
		data.put("categoryList", itemDAO.getCategoryList());
		data.put("timeStamp", System.currentTimeMillis());
		return data;
	}

	public long saveItem(ItemTF8 item) throws ManagerException {
		try {
			// Returns whatever value the DAO's addItem yields for the inserted row.
			return itemDAO.addItem(item);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public void addQQgroup(QQgroup qq) throws ManagerException{
		try {
			itemDAO.addQQgroup(qq);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * Returns 0 when the QQ number is already registered, 1 when only the Taobao nick is, and -1
	 * when neither is. The nick is looked up only when the QQ number is not found, so a match on
	 * both still gives 0.
	 */
	public int checkQQgroup(long qq,String tb_nick) throws ManagerException{
		int  result = -1;
		try {
			QQgroup qg1 = itemDAO.getQQgroupByqq(qq);
			if(qg1!=null){
				result = 0;
			}
			else{
				QQgroup qg2 = itemDAO.getQQgroupByTbNick(tb_nick);
				if(qg2!=null){
					result = 1;
				}
			}
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		return result;
	}
	
	/**
	 * Unlike the wrapped methods, this one and the simple delegates around it let DAO exceptions
	 * reach the caller unwrapped.
	 */
	public QQgroup getQQgroupByqqNum(long qq) throws ManagerException{
		return itemDAO.getQQgroupByqq(qq);
	}
	
	public QQgroup getQQgroupByTaobaoNick(String tb_nick) throws ManagerException{
		return itemDAO.getQQgroupByTbNick(tb_nick);
	}
	
	public void updateQQgroup(QQgroup qq_group) throws ManagerException{
		itemDAO.updateQQgroup(qq_group);
	}
	public Object getTotalFanliDataByDate(String curDate,String m){
			return itemDAO.getTotalFanliDataByDate(curDate,m);
	}
	/**
	 * Passes the date and batch number in a parameter map and hands m to the DAO separately; the
	 * total variant above takes no batch.
	 */
	public Object getFanliDataByDate(String curDate,String m,int batch){
		HashMap<String,Object> map=new HashMap<String,Object>();
		map.put("curDate", curDate);
		map.put("batch", batch);
		
		return itemDAO.getFanliDataByDate(m,map);
}
	public List<UserItem> getUserItemListByUserIdAndItemId(String userId,String itemId) throws ManagerException{
		return itemDAO.getUserItemListByUserIdAndItemId(userId,itemId);
	}
    
	public void updatePay(String operatorNo,String fanliId,String statusNo) throws ManagerException{
		itemDAO.updatePay(operatorNo,fanliId,statusNo);
	}
	
	public List<PayOperator> getPayOperatorList() throws ManagerException{
		return itemDAO.getPayOperatorList();
	}
	
	public void updateAlipayStatus(String alipay,String status,String tableId) throws ManagerException{
		itemDAO.updateAlipayStatus(alipay,status,tableId);
	}
	
	/**
	 * The keys accountID, amount and tabNo are the parameter names the DAO statement reads; all
	 * three values pass through as strings.
	 */
	public void setFanliBatch(String accountID,String amount,String tabNo) throws ManagerException{
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("accountID", accountID);
		map.put("amount", amount);
		map.put("tabNo",tabNo);
		itemDAO.setFanliBatch(map);
	}
	
	/**
	 * Uses the same accountID and tabNo keys as setFanliBatch but carries no amount.
	 */
	public void confirmBatch(String accountID,String tabNo) throws ManagerException{
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("accountID", accountID);
		map.put("tabNo",tabNo);
		itemDAO.confirmBatch(map);
	}
	
	public List<Fanli> daKuan_1(Date operationDate) throws ManagerException{
		return itemDAO.daKuan_1(operationDate);
	}
	
	public List<Pay> daKuan_2(int flag) throws ManagerException{
		return itemDAO.daKuan_2(flag);
	}

	/**
	 * Logs the fanli id at error level before the DAO call, so each reset leaves a log line
	 * regardless of the configured level.
	 */
	@Deprecated
	public void reSend(Long fanliId) throws ManagerException {
		log.error("reSend, modify mms_fanli begin, fanliId="+fanliId);
		itemDAO.reSend(fanliId);
	}


	public List<?> getReSendIdList(Long userId) throws ManagerException {
		return itemDAO.getReSendIdList(userId);
	}
	
	/**
	 * Only non-null, non-empty filters become map keys, so an absent key means no filter on that
	 * field. Paging becomes an offset: pageNo 3 with count 20 gives start 40, and a pageNo below 1
	 * gives a negative start.
	 */
	public List<LostOrder> queryLostOrders(String wangwang, String tbNick,
			String startTime, String endTime, String orderId, String serviceId,int pageNo,int count)
			throws ManagerException {
		
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(wangwang!=null && !wangwang.equals("")){
			map.put("wangwang", wangwang);
		}
		if(tbNick!=null && !tbNick.equals("")){
			map.put("tbNick", tbNick);
		}
		if(startTime!=null && !startTime.equals("")){
			map.put("startTime", startTime);
		}
		if(endTime!=null && !endTime.equals("")){
			map.put("endTime",endTime);
		}
		if(orderId!=null && !orderId.equals("")){
			map.put("orderId", orderId);
		}
		if(serviceId!=null && !serviceId.equals("")){
			map.put("serviceId", serviceId);
		}
		// Offset and count are always set, even when every filter is empty, so the query is always
		// paged.
		map.put("start", (pageNo - 1) * count);
		map.put("count", count);
		
		return itemDAO.queryLostOrders(map);
	}

	public void saveLostOrder(LostOrder order) throws ManagerException{
		itemDAO.saveLostOrder(order);
	}
	
	/**
	 * Uses the same optional-key scheme as queryLostOrders. The amount is kept whenever it is
	 * non-null, including zero.
	 */
	public List<Fanli> getFanliForMMsPay(String dakuanNo,String alipay,Double amount) throws ManagerException{
		HashMap<String,Object> map = new HashMap<String,Object>();
		if(dakuanNo!=null && !dakuanNo.equals("")){
			map.put("dakuanNo", dakuanNo);
		}
		if(alipay!=null && !alipay.equals("")){
			map.put("alipay", alipay);
		}
		if(amount!=null){
			map.put("amount", amount);
		}
		return itemDAO.getFanliForMMsPay(map);
	}

	public void updateLostOrder(LostOrder order) throws ManagerException{
		itemDAO.updateLostOrder(order);
	}
	public List<CS_Mobile> getCSMobileList(String date) throws ManagerException{
		return itemDAO.getCSMobileList(date);
	}
	public List<CS_Alipay> getCSAlipayList(String date) throws ManagerException{
		return itemDAO.getCSAlipayList(date);
	}
	public List<CS_Mobile> getCSMobileByMobileNo(String mobile) throws ManagerException{
		return itemDAO.getCSMobileByMobileNo(mobile);
	}
	public List<CS_Alipay> getCSAlipayByAlipay(String alipay) throws ManagerException{
		return itemDAO.getCSAlipayByAlipay(alipay);
	}
	public void modifitCSMobile(CS_Mobile cs) throws ManagerException{
		itemDAO.modifitCSMobile(cs);
	}
	public void modifitCSAlipay(CS_Alipay cs) throws ManagerException{
		itemDAO.modifitCSAlipay(cs);
	}

	public List<ItemTF8> getItemTF8ByItemID(String itemId)
			throws ManagerException {
		return itemDAO.getItemTF8ByItemID(itemId);
	}

	@Override
	public ItemTF8 getItemByIdNo(String id) throws ManagerException {
		return itemDAO.getItemByIdNo(id);
	}

	public void updateItem(ItemTF8 item) throws ManagerException {
		itemDAO.updateItem(item);
	}
	
	/**
	 * Loads the full VIP commission map, keyed by seller nick, on every call and returns the
	 * single entry, or null for an unknown nick.
	 */
	public VipCommssion getVipCommssionBySellerNick(String sellerNick) throws ManagerException {
		try {
			Map<String,VipCommssion> vipCommssionMap = itemDAO.getAllVipCommssion();
			return vipCommssionMap.get(sellerNick);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void updateVipCommssion(VipCommssion vipCommssion) throws ManagerException {
		try {
			itemDAO.updateVipCommssion(vipCommssion);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	public List<?> getErrorPay(String operatorNo) throws ManagerException{
		try {
			return itemDAO.getErrorPay(operatorNo);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	public List<Pay> getPayByBatch(HashMap<?, ?> map) throws ManagerException{
		try {
			return itemDAO.getPayByBatch(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * String.valueOf turns null into the text null, so a missing field shows that word instead of
	 * an empty cell. The HTML builders send each dynamic value through here except dates they
	 * format themselves.
	 */
	private static String escapeHtml(Object value) {
		return StringEscapeUtils.escapeHtml(String.valueOf(value));
	}

	/**
	 * Builds one header row, then one row per pay whose checkbox carries its fanli id, then a
	 * footer. The footer holds a status input, two update buttons and hidden batch and operator
	 * fields. The buttons call JavaScript functions by name, so the page showing the table has to
	 * define them. A null or empty list yields only the header and the footer.
	 */
	@Deprecated
	public String createTable(List<Pay> payList,String batch,String operatorNo) throws ManagerException{
		StringBuffer table=new StringBuffer();
		table.append("<table border=1 cellspacing='0' cellpadding='0' class='tab_border' style='vertical-align:top'>").
		append("<tr height='50'>").
		append("<td class='tab' width='50'>选择</td>").
		append("<td class='tab_border' width='50'>batch</td>").
		append("<td class='tab_border' width='95'>fanli_id</td>").
		append("<td class='tab_border' width='325'>alipay</td>").
		append("<td class='tab_border' width='95'>amount</td>").
		append("<td class='tab_border' width='165'>mobile</td>").
		append("<td class='tab_border' width='165'>date</td>").
		append("<td class='tab_border' width='85'>status</td>").
		append("</tr>");
		
		if(payList!=null && payList.size()!=0){
			for(Pay pay:payList){
				table.append("<tr>").
				
				append("<td class='tab'><input type='checkbox' name='addToUpList'  value=\"").append(escapeHtml(pay.getFanli_id())).append("\"></td>").
				
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getBatch())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getFanli_id())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getAlipay())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getAmount())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getMobile())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getDate())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getStatus())).append("</td>").
			
				append("</tr>");
			}
		}
		table.append("<tr>").
				append("<td colspan=8>").
				append("返利状态：<input type='text' id='fanliStatus' name='fanliStatus' value=''>").
				append("<input type='button' onclick='updatePayStatusByFanliID()' value='更新状态' />").
				append("<input type='button' onclick='updateAllPayStatus()' value='全部更新' />").
				append("<input type='hidden' id='batchNum' value=\"").append(escapeHtml(batch)).append("\"></>").
				append("<input type='hidden' id='operatorNo' value=\"").append(escapeHtml(operatorNo)).append("\"></>").
				append("</td>").
		    	append("</tr>");
		table.append("</table>");
		return table.toString();
	}

	public void updatePayStatusByFanliID(HashMap<?, ?> map)
			throws ManagerException {
		try {
			itemDAO.updatePayStatusByFanliID(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void updateAllPayStatusByBatch(HashMap<?, ?> map)
			throws ManagerException {
		try {
			itemDAO.updateAllPayStatusByBatch(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countMMsPayByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.countMMsPayByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public List<Pay> getMMsPayByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.getMMsPayByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public List<Pay> getAbNomarPayWithFanli(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.getAbNomarPayWithFanli(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countAbNomarPayWithFanli(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.countAbNomarPayWithFanli(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/** 获取站内广告代码 */
	@CacheData(interval=300)
	public List<InnerAdvertising> getInnerAdItemList(String position)throws ManagerException{
		// Overwrites each ad's ad_link with its tk_link before returning. A null or empty list is
		// returned as it came.
		List<InnerAdvertising> list = itemDAO.getInnerAdItemList(position);
		if (list != null && list.size() > 0) {
			for (InnerAdvertising ad : list)
				ad.setAd_link(ad.getTk_link());
			return list;
		}
		return list;
	}
	
	/**
	 * 直接通过HTTP方式获取淘宝商品信息，出错时返回null
	 * @param iid
	 * @return
	 * @throws ManagerException
	 */
	@Override
	@Deprecated
	@CacheData
	public Item getTaobaoItemByIId2(long iid) throws ManagerException {
		Item item = null;
		try {
			item = ItemGetUtils.getItemByIid(iid);
			if (item != null)   {
				// The rate set is the configured common rate over 10000f, so 8000 gives 0.8.
				// Failures are caught below, so the method returns null when the fetch itself
				// fails; if the rate lookup throws, it returns the fetched item without this rate
				// set.
				item.setFanliRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue()/10000f);
				if(ItemQueryLog.isDebugEnabled()){
					ItemQueryLog.debug(String.format("get taobao item by http for itemId=[%d]", iid));
				}
			}
		} catch (Exception e) {
		}

		return item;
	}
	
	/**************************补单操作****************************/
	@Override
	public Long addPatchOrder(PatchOrder patchOrder) {
		// A null status defaults to 0 before the insert, which changes the caller's object. Unlike
		// the map overload, DAO exceptions here pass through unwrapped.
		if(patchOrder.getStatus() == null){
			patchOrder.setStatus(0);
		}
		return itemDAO.addPatchOrder(patchOrder);
	}
	public List<PatchOrder> getPatchOrderById(PatchOrder patchOrder) throws Exception {
		try {
			return itemDAO.getPatchOrderById(patchOrder);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public int countPatchOrderByTradeId(PatchOrder patchOrder) throws Exception {
		try {
			return itemDAO.countPatchOrderByTradeId(patchOrder);
		} catch (Exception e) {
			// Logs the failure with its stack trace before wrapping it; the other patch-order and
			// match-log wrappers below follow the same pattern.
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	public void addMatchOrderLog(MatchOrderLog matchOrderLog) throws Exception {
		try {
			itemDAO.addMatchOrderLog(matchOrderLog);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<MatchOrderLog> getMatchOrderLogById(MatchOrderLog matchOrderLog)
			throws Exception {
		try {
			return itemDAO.getMatchOrderLogById(matchOrderLog);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@CacheData
	public List<CfgAdjType> getAllCfgAdjType() throws Exception {
		try {
			return itemDAO.getAllCfgAdjType();
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * The map overload returns the DAO's value for the inserted row and wraps failures as
	 * DB_ERROR; callers supply whatever keys the statement reads.
	 */
	public Long addPatchOrder(HashMap<?, ?> map) throws ManagerException {
		try {
			return itemDAO.addPatchOrder(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public void updatePatchOrder(HashMap<?, ?> map) throws ManagerException {
		try {
			itemDAO.updatePatchOrder(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<PatchOrder> getPatchOrderByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.getPatchOrderByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countPatchOrderByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return itemDAO.countPatchOrderByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void delPatchOrderById(long id) throws ManagerException {
		try {
			itemDAO.delPatchOrderById(id);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * Follows the pay-table layout and adds created date, phase and account columns. inp must be
	 * non-null, because its alipay, date and phase fill the hidden fields the update buttons read.
	 * The status select offers 0, 6 and 8, with 8 preselected.
	 */
	@Deprecated
	public String createTable(List<InvitePayment> inpList,InvitePayment inp) throws ManagerException{
		StringBuffer table=new StringBuffer();
		// A new formatter is created on each call because SimpleDateFormat is not thread-safe.
		// Created dates print as yyyy-MM-dd, or as an empty cell when null.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		table.append("<table border=1 cellspacing='0' cellpadding='0' class='tab_border' style='vertical-align:top'>").
		append("<tr height='50'>").
		append("<td class='tab' width='50'>选择<input type='checkbox' name='checkAll' id='checkAll' onclick='checkAll()'></td>").
		append("<td class='tab' width='50'>inviteId</td>").
		append("<td class='tab_border' width='50'>alipay</td>").
		append("<td class='tab_border' width='95'>mobile</td>").
		append("<td class='tab_border' width='95'>amount</td>").
		append("<td class='tab_border' width='165'>date</td>").
		append("<td class='tab_border' width='85'>status</td>").
		append("<td class='tab_border' width='85'>created</td>").
		append("<td class='tab_border' width='85'>阶段</td>").
		append("<td class='tab_border' width='85'>打款帐号</td>").
		append("</tr>");
		
		if(inpList!=null && inpList.size()!=0){
			for(InvitePayment pay:inpList){
				Date dt = pay.getCreated();
				String createDt = "";
				if(dt != null)
				{
					createDt = dateFormat.format(pay.getCreated());
				}
				else
				{
					createDt = "";
				}
				table.append("<tr>").
				
				append("<td class='tab'><input type='checkbox' name='addToUpList'  value=\"").append(escapeHtml(pay.getId())).append("\"></td>").
				
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getInviteId())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getAlipay())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getMobile())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getAmount())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getDate())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getStatus())).append("</td>").
				append("<td class='tab_border' width='50'>").append(createDt).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getPhase())).append("</td>").
				append("<td class='tab_border' width='50'>").append(escapeHtml(pay.getAccount_id())).append("</td>").
			
				append("</tr>");
			}
		}
		table.append("<tr>").
				append("<td colspan=8>").
				append("状态：<select id='pstatus' name='pstatus'>").
				  append("<option value='0'>0</option>").
				  append("<option value='6'>6</option>").
				  append("<option value='8' selected>8</option>").
				append("</select>").
				append("<input type='button' onclick='upInvitePaymentByIds()' value='更新状态' />").
				append("<input type='button' onclick='updateAllInvitePayment()' value='全部更新' />").
				append("<input type='hidden' id='hiddenAlipay' value=\"").append(escapeHtml(inp.getAlipay())).append("\"></>").
				append("<input type='hidden' id='hiddenDate'   value=\"").append(escapeHtml(inp.getDate())).append("\"></>").
				append("<input type='hidden' id='hiddenPhase'  value=\"").append(escapeHtml(inp.getPhase())).append("\"></>").
				append("</td>").
		    	append("</tr>");
		table.append("</table>");
		return table.toString();
	}
	
	/**
	 * 保存聚划算版块的品类数据，已存在的品类不重复保存
	 */
	public void addJuSubCategory (JuSubCategory juSubCategory) throws ManagerException {
		// Inserts only when no row exists for the cid; the check and the insert are separate
		// calls. Failures are logged and not rethrown, so a caller cannot tell a skipped insert
		// from a failed one.
		try {
			if (itemDAO.getJuSubCategoryByCId(juSubCategory.getCid()) == null)
				itemDAO.addJuSubCategory(juSubCategory);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	private JuSubCategory getJuSubCategoryByCId(Long cid) throws ManagerException {
		try {
			return itemDAO.getJuSubCategoryByCId(cid);
		}
		catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Tries an insert first and, on any exception, updates the existing row matched by seller nick
	 * instead. A failure of that update reaches the caller unwrapped.
	 */
	public void addMmsSellers(MmsSellers mmsSellers) throws ManagerException {
		try {
			sellerDAO.addMmsSellers(mmsSellers);
		} catch (Exception e) {
			sellerDAO.updateMmsSellersBySellerNick(mmsSellers);
		}
	}
	
	/**
	 * insertStatementName names the DAO statement to run for each element of list.
	 */
	public void batchInsert(String insertStatementName, List<?> list) {
		itemDAO.batchInsert(insertStatementName, list);
	}

	public List<TuanCity> getAllTuanCity() throws ManagerException {
		return itemDAO.getAllTuanCity();
	}

	/**
	 * The keys tableId and alipayId are the parameter names the DAO statement reads; failures are
	 * logged and wrapped as DB_ERROR.
	 */
	public void setMMsPaySeq(String table_id, String alipayId)
			throws ManagerException {		
		try {
			Map<String,String> map=new HashMap<String, String>();
			map.put("tableId", table_id);
			map.put("alipayId", alipayId);
			itemDAO.setMMsPaySeq(map);
		}
		catch (Exception e) {	
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);			
		}		
	}

	@Deprecated
	public void BackupMMsPay(String tableName, Integer tabNo)
			throws ManagerException {
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tableName", tableName);
			map.put("tabNo", tabNo);
			itemDAO.BackupMMsPay(map);			
		}
		catch(Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);	
		}
		
	}

	public void deleteMmsPay(String tableName) throws ManagerException {
		try {
			itemDAO.deleteMmsPay(tableName);			
		}
		catch(Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);	
		}	
	}
	
	/**
	 * Builds a read-only table of adjustment records: a title cell with a close link that calls
	 * hideDiv, then one row per FanliAdj. A null pay date renders as an empty cell; other values
	 * are escaped.
	 */
	@Deprecated
	public String createFanliAdjTable(List<FanliAdj> fanliAdjList) throws ManagerException {
		StringBuffer table=new StringBuffer();		
		table.append("<table width=900 border=1 cellspacing='0' cellpadding='0' class='tab_border'  style='FONT-FAMILY:微软雅黑; font-size:14px'>" +
				"<th colspan=9 bgcolor='#CCFFCC'>调账记录<a style='cursor: pointer; text-decoration: underline; color:red' onclick=\"javascript:hideDiv('fanliAdjDiv')\">(点击这里关闭窗口)</a></th>" +
				"<tr bgcolor='#CCFFCC'>" +
				"<td class='tab_border' style='width:150px' align='center'>订单编号</td>" +
				"<td class='tab_border' style='width:100px' align='center'>调账日期</td>" +
				"<td class='tab_border' style='width:100px' align='center'>调账金额</td>" +
				"<td class='tab_border' style='width:100px' align='center'>调账类型</td>" +
				"<td class='tab_border' width='100'>调账状态</td>" +
				"<td class='tab_border' width='100'>打款账号</td>" +
				"<td class='tab_border' style='width:250px' align='center'>调账原因</td>" +
				"</tr>");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		dateFormat.setLenient(false); 

		if(fanliAdjList != null && fanliAdjList.size() > 0) { 
			for(FanliAdj flAdj:fanliAdjList){
				
				table.append("<tr>").
				append("<td class='tab'>").append(escapeHtml(flAdj.getRelativeId())).append("</td>");
				if(flAdj.getPayDate() != null){
					table.append("<td class='tab'>").append(dateFormat.format(flAdj.getPayDate())).append("</td>");
				}else{
					table.append("<td class='tab'>").append("").append("</td>");
				}
				table.append("<td class='tab'>").append(escapeHtml(flAdj.getAdjAmount())).append("</td>").
				append("<td class='tab'>").append(escapeHtml(flAdj.getAdjType())).append("</td>").
				append("<td class='tab'>").append(escapeHtml(flAdj.getStatus())).append("</td>").
				append("<td class='tab'>").append(escapeHtml(flAdj.getPayAccount())).append("</td>").
				append("<td class='tab'>").append(escapeHtml(flAdj.getAdjReason())).append("</td>").
				append("</tr>");
			}
		}
		table.append("</table>");
		return table.toString();  
	}

	@Deprecated
	public int validSetBatch(int table_id, int alipayId) throws ManagerException {
		Map<String,Integer> map=new HashMap<String, Integer>();
		map.put("tableId", table_id);
		map.put("alipayId", alipayId);
		return itemDAO.validSetBatch(map);
	}
	
	/**
	 * The ids are Integer here, so a null id goes into the map as null rather than failing on
	 * unboxing as it would in the int-typed siblings.
	 */
	public void rollbackFanliAccount(Integer table_id, Integer alipayId) throws ManagerException {
		Map<String,Integer> map=new HashMap<String, Integer>();
		map.put("tableId", table_id);
		map.put("alipayId", alipayId);
		itemDAO.rollbackFanliAccount(map);		
	}

	public int validConfirm(int table_id, int alipayId) throws ManagerException {
		Map<String,Integer> map=new HashMap<String, Integer>();
		map.put("tableId", table_id);
		map.put("alipayId", alipayId);
		return itemDAO.validConfirm(map);
	}
	
	/**判断是否已经审核通过*/
	public int hasRunMmsPay(String table_name) throws ManagerException{
		try {
			return itemDAO.hasRunMmsPay(table_name);
		} catch (Exception e) {
			// The ManagerException is built without the cause, so the stack trace is available
			// only from this log line; the next two methods do the same.
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}
	
	/**是否存在返利状态不为0的打款记录*/
	public int checkMmsPayStatusNotEqual0(String table_name) throws ManagerException{
		try {
			return itemDAO.checkMmsPayStatusNotEqual0(table_name);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	public String getCSNameByServiceId(int serviceId) throws ManagerException {
		try {
			return itemDAO.getCSNameByServiceId(serviceId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}
	

	/**
	 * Delegates to the static AllMmsConfig switch lookup; no instance state is involved.
	 */
	@Override
	public boolean	isSwitch(String name) {
		return AllMmsConfig.isSwitch(name);
	}

	/**
	 * For each item whose conversion switch is on, appends a Widget describing it to the caller's
	 * widgetList, which must therefore be non-null and mutable. The item id also goes into
	 * comma-separated chunks of 40, so 85 such items give chunks of 40, 40 and 5 ids. Items with
	 * the switch off add nothing to either list.
	 */
	@Deprecated
	public List<String> getConvertItemsFromItemList(List<Item> list, List<Widget> widgetList)
			throws ManagerException {
		List<String> convertItemList = new ArrayList<String>();
		StringBuffer convertItemIds = new StringBuffer();
		int numOfItemIds = 0;
		if (list != null && list.size() > 0) {
			for (Item item : list) {
				if (item.isSwitchConvert()) {
					Widget w = new Widget();
					w.setHomeItem(item.getItemTF8() != null);
					w.setItemId(item.getId());
					w.setJuhuasuan(item.isJuhuasuan());
					w.setTianmao(item.isTianmao());
					w.setVirtual(item.getIs_virtual());
					widgetList.add(w);
					
					++numOfItemIds;
					
					if (convertItemIds.length() > 0)
						convertItemIds.append(",");
					convertItemIds.append(item.getId());					
					// The counter counts only converted items, so a chunk closes after every 40th
					// one and a fresh buffer starts.
					if (numOfItemIds % 40 == 0) {						
						convertItemList.add( convertItemIds.toString());
						convertItemIds = new StringBuffer();
					}
				}
			}
		}
		// Flushes the partial last chunk. When the count was an exact multiple of 40 the buffer
		// was just reset and is empty, so nothing extra is added.
		if (convertItemIds.length() > 0)
			convertItemList.add( convertItemIds.toString());
		return convertItemList;
	}

	/**
	 * Uses the same chunking with a size chosen by the caller: ids 1 to 5 with pageSize 2 give
	 * "1,2", "3,4" and "5". A null or empty list gives an empty result, a pageSize of 0 throws
	 * ArithmeticException on the modulo, and a null element appends the text null.
	 */
	public List<String> splitConvertItemIdList(List<Long> list, int pageSize)
			throws ManagerException {
		List<String> convertItemList = new ArrayList<String>();
		StringBuffer convertItemIds = new StringBuffer();
		int numOfItemIds = 0;
		if (list != null && list.size() > 0) {
			for (Long itemId : list) {
				++numOfItemIds;
				if (convertItemIds.length() > 0)
					convertItemIds.append(",");
				convertItemIds.append(itemId);
				if (numOfItemIds % pageSize == 0) {
					convertItemList.add(convertItemIds.toString());
					convertItemIds = new StringBuffer();
				}
			}
		}
		if (convertItemIds.length() > 0)
			convertItemList.add(convertItemIds.toString());
		return convertItemList;
	}
	
	/**
	 * Splits one Item into Taobao, Taoke and common views held by an ItemComponent. A null item
	 * yields a component with none of the three views attached.
	 */
	public ItemComponent Item2ItemComponent(Item item) {
		// Created per call because SimpleDateFormat is not thread-safe. Start and end render as
		// month, day and hour:minute, and stay unset when null.
		Format DATE_FORMAT = new SimpleDateFormat("MM月dd日 HH:mm");
		ItemComponent itemComponent = new ItemComponent();
		
		ItemTaoke tkItem = new ItemTaoke();
		ItemTaobao tbItem = new ItemTaobao();
		ItemComm commItem = new ItemComm();
		
		if (item != null) {
			itemComponent.setTaokeSeller(item.isTaokeSeller());
			itemComponent.setHasTkReport(item.isHasTkReport());
			
			tbItem.setId(item.getId() + "");
			tbItem.setTitle(item.getTitle());
			tbItem.setNick(item.getNick());
			tbItem.setPrice(ItemComponent.CURRENCY_FORMAT.format(item.getPrice()));
			tbItem.setRealPrice(ItemComponent.CURRENCY_FORMAT.format(item.getRealPrice()));
			tbItem.setMobilePrice(ItemComponent.CURRENCY_FORMAT.format(item
					.getMobilePrice()));
			tbItem.setPic(item.getPic());
			tbItem.setCredit(item.getCredit());
			if (item.getEnd() != null)
				tbItem.setEndTime(DATE_FORMAT.format(item.getEnd()));
			if (item.getStart() != null)
				tbItem.setStartTime(DATE_FORMAT.format(item.getStart()));
			tbItem.setShopTitle(item.getShopTitle());
			tbItem.setCid(item.getCid());
			// The discount is divided by 1000f before formatting, so 8500 shows as 8.5 under
			// CURRENCY_FORMAT.
			tbItem.setDiscount(ItemComponent.CURRENCY_FORMAT.format(item
					.getDiscount() / 1000f));
			tbItem.setSellerType(item.getSellerType());
			tkItem.setId(item.getId() + "");
			String clickurl = null;
			//如果商品列表中获取的商品clickURL
			if (item != null &&StringUtils.isNotBlank(item.getClickUrl()))
			{
				// A blank click URL is stored as null rather than as empty text.
				clickurl = item.getClickUrl();
			}
			tkItem.setClickUrl(clickurl);
			tkItem.setTkRate(item.getTkRate() + "");
			tkItem.setVolume(item.getVolume()+"");
			tkItem.setVip(item.isSwitchClient());
			tkItem.setCommissionBy(item.getCommissionBy());
			// 计算普通返利金额和返利比例
			float rate = item.getTkRate() * item.getFanliRate();
			// The rate is tkRate times fanliRate, and the rebate is the real price times that
			// rate. For example, tkRate 0.05 and fanliRate 0.8 give a rate of 0.04. A real price
			// of 100 then yields fanli 4.0, point 400 and a displayed rate of 4.0.
			float fanli = item.getRealPrice() * rate;
			float point = fanli * 100;
			tkItem.setFanli(ItemComponent.CURRENCY_FORMAT.format(fanli));
			tkItem.setFanliRate(ItemComponent.CURRENCY_FORMAT.format(rate * 100f));
			tkItem.setPoint(ItemComponent.JIFENBAO_FORMAT.format(point));
			// 计算无线返利金额和返利比例
			float mobileRate = item.getTkRate() * item.getMobileFanliRate();
			// The mobile figures repeat that calculation with the mobile price and the mobile
			// fanli rate, sharing the same tkRate.
			float mobileFanli = item.getMobilePrice() * mobileRate;
			float mobilePoint = mobileFanli * 100;
			tkItem.setMobilePoint(ItemComponent.JIFENBAO_FORMAT
					.format(mobilePoint));
			tkItem.setMobileFanli(ItemComponent.CURRENCY_FORMAT
					.format(mobileFanli));
			tkItem.setMobileFanliRate(ItemComponent.CURRENCY_FORMAT
					.format(mobileRate * 100f));
			tkItem.setHasTkReport(item.isHasTkReport());
			
			commItem.setId(item.getId() + "");
			commItem.setJuhuasuan(item.isJuhuasuan());
			commItem.setMember(item.getItemTF8() != null);
			commItem.setTianmao(item.isTianmao());
			// The common rate shown is the configured value over 10000f, read fresh on each call,
			// not the item's own fanliRate.
			commItem.setTfRate(String.valueOf(iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue()/10000f));
			commItem.setTmRate(configManager.getTianmaoRate());
			commItem.setVirtual(item.getIs_virtual());
			itemComponent.setId(item.getId()+"");
			itemComponent.setTbItem(tbItem);
			itemComponent.setTkItem(tkItem);
			itemComponent.setCommItem(commItem);
			itemComponent.setTaoke(item.isSwitchConvert());		
			itemComponent.setRateFrom(item.getRateFrom());
		}
		return itemComponent;
	}
	
	/**
	 * 根据访问时间来计算返利比例
	 * @param visitTime
	 * @return
	 */
	public float caclFanliRateByVisitTime(Date visitTime) {
		// Picks a rate by comparing visitTime, newest first, against four fixed cut-over dates
		// parsed at local midnight. On or after the fourth it uses the configured rate over
		// 10000f; on or after the third, 0.7; strictly after the second, 0.75; strictly after the
		// first, 0.82; otherwise 0.8. A visit exactly at midnight of the second date therefore
		// gets 0.82.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		float fanliRate = iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue()/10000f;
		try {
			Date switchFanliRateDate = sdf.parse("2012-07-02");
			Date switchFanliRateDate2 = sdf.parse("2012-08-08");
			Date switchFanliRateDate3 = sdf.parse("2012-12-06");
			Date switchFanliRateDate4 = sdf.parse("2013-03-08");
			if (visitTime.getTime() >= switchFanliRateDate4.getTime()) {
				fanliRate = iCTf8RateConfigManager.getCurrentCommonTf8Rate().floatValue()/10000f;
			} else if (visitTime.getTime() >= switchFanliRateDate3.getTime()) {
				fanliRate = 0.7f;
			} else if (visitTime.getTime() > switchFanliRateDate2.getTime()) {
				fanliRate = 0.75f;
			} else if (visitTime.getTime() > switchFanliRateDate.getTime()) {
				fanliRate = 0.82f;
			} else {
				fanliRate = 0.8f;
			}
		} catch (Exception e) {
			// A null visitTime or a parse failure lands here, and the method returns the
			// configured rate assigned before the try.
			log.error("caclFanliRateByVisitTime error:" + e.getMessage(), e);
		}
		
		return fanliRate;
	}

	public void addMMSLostOrderDomain(MMSLostOrder lo) throws ManagerException {
		try{
			itemDAO.addMMSLostOrderDomain(lo);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	public Long addMMSLostOrder(HashMap<?, ?> map) throws ManagerException {
		try{
			return itemDAO.addMMSLostOrder(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void updateMMSLostOrder(HashMap<?, ?> map) throws ManagerException {
		try{
			itemDAO.updateMMSLostOrder(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	public List<MMSLostOrder> getMMSLostOrderByCondition(
			HashMap<?, ?> map)
			throws ManagerException {
		try{
			return itemDAO.getMMSLostOrderByCondition(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countMMSLostOrderByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try{
			return itemDAO.countMMSLostOrderByCondition(map);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countMMSLostOrderByTradeId(long tradeid)
			throws ManagerException {
		try{
			return itemDAO.countMMSLostOrderByTradeId(tradeid);
		}catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * 设置商品信息中商家品贩吧的数据
	 * */
	public void setTF8Item(Item item,List<Long>itemTf8Ids) throws ManagerException{
		// Only items whose id is in itemTf8Ids change: each gets its ItemTF8 loaded, commissionBy
		// 4 and rateFrom 5. Other items and a null or empty id list leave the item untouched.
		if (itemTf8Ids != null && itemTf8Ids.size() > 0 && itemTf8Ids.contains(item.getId())) {
			ItemTF8 itemTF8 = this.getItemTF8ByItemId(item.getId());
			item.setItemTF8(itemTF8);
			item.setCommissionBy(4);
			item.setRateFrom(5);
		}
	}

	public Long addFanliAdj(HashMap<?, ?> map) throws ManagerException{
		try {
			return itemDAO.addFanliAdj(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public void updateFanliAdj(HashMap<?, ?> map) throws ManagerException{
		try {
			itemDAO.updateFanliAdj(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public void updateFanliAdjExportStatus(long fanliAdjId) {
		itemDAO.updateFanliAdjExportStatus(fanliAdjId);
	}

	public List<FanliAdj> getFanliAdjByCondition(HashMap<?, ?> map)throws ManagerException{
		try {
			return itemDAO.getFanliAdjByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public int countFanliAdjByCondition(HashMap<?, ?> map) throws ManagerException{
		try {
			return itemDAO.countFanliAdjByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void addMealItem(Long mealId, Long itemId) {
		MealItem mealItem = new MealItem();
		mealItem.setMealId(mealId);
		mealItem.setItemId(itemId);
		itemDAO.addMealItem(mealItem);
	}


	public MealItem getMealItemByMealId(Long mealId) {
		return itemDAO.getMealItemByMealId(mealId);
	}


	/**
	 * The keys mealId and itemId are the parameter names the update statement reads.
	 */
	public void updateMealItemByMealId(Long mealId, Long itemId) {
		Map<String,Long> map =new HashMap<String,Long>();
		map.put("mealId", mealId);
		map.put("itemId", itemId);
		itemDAO.updateMealItemByMealId(map);
	}
	@CacheData(interval = 600)
	public List<Long> getItemTf8Ids() throws ManagerException{
		return itemDAO.getItemTf8Ids();
	}
	/**
	 * A null or empty map does nothing. Each entry goes through addJuItemDetail, which costs one
	 * lookup plus one write per item.
	 */
	public void addJuItemDetails(Map<Long, String> idMap) {
		if (idMap == null || idMap.size() == 0)
			return;
		for (Long itemId : idMap.keySet()) {
			addJuItemDetail(itemId, idMap.get(itemId));
		}
	}
	/**
	 * Upserts today's record. An existing record is passed back to the update statement unchanged,
	 * so catName is written only when the row is first created.
	 */
	public void addJuItemDetail(long itemId, String catName) {
		JuItemDetail juItemDetail = juItemDAO.getCurrentDateJuItemDetailByItemId(itemId);
		if (juItemDetail != null) {
			juItemDAO.updateCurrentDateJuItemDetailByItemId(juItemDetail);
		} else {
			juItemDetail = new JuItemDetail();
			juItemDetail.setItemId(itemId);
			juItemDetail.setCatName(catName);
			juItemDAO.addJuItemDetail(juItemDetail);
		}
	}
	public JuItemDetail getJuItemDetailByItemIdAndDate(long itemId, Date searchDate) {
		return juItemDAO.getJuItemDetailByIdAndDate(itemId, searchDate);
	}
	/**
	 * The job-crawled map is checked before the manually maintained one, so when both hold an id
	 * the job's category name wins.
	 */
	public JuItemDetail getJuItemDetailFromCache(long itemId) {
		JuItemDetail juItemDetail = getJuItemDetailFromCacheByJob(itemId);
		if (juItemDetail == null)
			juItemDetail = getJuItemDetailFromCacheByManual(itemId);
		return juItemDetail;
	}
	/**
	 * Reads the idlist entry, mapping item id to category name, from the JUHUASUAN_ITEM_MAP
	 * namespace. A cache error is logged and treated like an empty map. An empty map is logged at
	 * error level on every lookup and returns null.
	 */
	private JuItemDetail getJuItemDetailFromCacheByJob(long itemId) {
		Map<Long, String> juItemMap = null;
		try {
			juItemMap = (Map<Long, String>) cacheManager.getDefaultCache().get(CacheNamespace.JUHUASUAN_ITEM_MAP.getNamespace(), "idlist");
		} catch (Exception e) {
			log.error("getJuItemDetailFromCacheByJob error:" + e.getMessage(), e);
		}
		
		if (juItemMap == null || juItemMap.size() == 0) {
			log.error("聚划算商品团没有爬取到, cache is empty! itemId=" + itemId);
			return null;
		}
		if (juItemMap.containsKey(itemId)) {
			JuItemDetail juItemDetail = new JuItemDetail();
			juItemDetail.setItemId(itemId);
			juItemDetail.setCatName(juItemMap.get(itemId));
			return juItemDetail;
		}
		return null;
	}
	@Deprecated
	private JuItemDetail getJuItemDetailFromCacheByCityLife(long itemId) {
		Map<Long, String> juItemMap = null;
		try {
			juItemMap = (Map<Long, String>) cacheManager.getDefaultCache().get(CacheNamespace.JUHUASUAN_ITEM_MAP.getNamespace(), "citylifeidlist");
		} catch (Exception e) {
			log.error("getJuItemDetailFromCacheByCityLife error:" + e.getMessage(), e);
		}
		if (juItemMap == null || juItemMap.size() == 0) {
			log.error("聚划算城市生活数据没有爬取到");
			return null;
		}
		if (juItemMap.containsKey(itemId)) {
			JuItemDetail juItemDetail = new JuItemDetail();
			juItemDetail.setItemId(itemId);
			juItemDetail.setCatName(juItemMap.get(itemId));
			return juItemDetail;
		}
		return null;
	}
	/**
	 * Same pattern as the job lookup but reads the ITEMID entry of the same namespace; a missing
	 * or empty map logs the item id and returns null.
	 */
	private JuItemDetail getJuItemDetailFromCacheByManual(long itemId) {
		Map<Long, String> juItemMap = null;
		try {
			juItemMap = (Map<Long, String>) cacheManager.getDefaultCache().get(CacheNamespace.JUHUASUAN_ITEM_MAP.getNamespace(), "ITEMID");
		} catch (Exception e) {
			log.error("getJuItemDetailFromCacheByCityLife error:" + e.getMessage(), e);
		}
		if (juItemMap == null || juItemMap.size() == 0) {
			log.error("聚划算手工添加数据没有爬取到, itemid=" +  itemId);
			return null;
		}
		if (juItemMap.containsKey(itemId)) {
			JuItemDetail juItemDetail = new JuItemDetail();
			juItemDetail.setItemId(itemId);
			juItemDetail.setCatName(juItemMap.get(itemId));
			return juItemDetail;
		}
		return null;
	}
	/**
	 * A null name, or a name with no rate row, falls back to the rate stored under the default
	 * name.
	 */
	@CacheData
	public float getJuCatRateByJuCatName(String catName) {
		if (catName == null)
			catName = "default";
		JuCatRate juCatRate = juItemDAO.getJuCatRateByCatName(catName);
		if (juCatRate == null) {
			catName = "default";
			juCatRate = juItemDAO.getJuCatRateByCatName(catName);
		}
		return juCatRate.getCatTkRate();
	}

	/**
	 * Returns null for a missing URL, an all-blank one, or the text NULL in any letter case. Only
	 * the length test trims, so surrounding spaces stay in the returned value.
	 */
	@CacheData(interval = 600)
	public String getTkItemClickUrlByItemId(long itemId, String campaignId) {
		TkItemClickUrl tkItem = itemDAO.getTkItemClickUrlByItemId(itemId, campaignId);
		if (tkItem != null && tkItem.getClickUrl() != null && tkItem.getClickUrl().trim().length() > 0
				&& !tkItem.getClickUrl().toUpperCase().equals("NULL")) {
			return tkItem.getClickUrl();
		}
		return null;
	}

	@CacheData(interval = 600)
	public String getTkItemClickUrlByItemId(long itemId, boolean isSwitchClient) {
		// The apply account is chosen from isSwitchClient. The stored URL is returned without the
		// blank or NULL checks of the campaign overload.
		String applyAccount = ApplyAccount.getTaokeApplyAccount(isSwitchClient);
		TkItemClickUrl tkItem = itemDAO.getTkItemClickUrlByItemIdAndApplyAccount(itemId, applyAccount);
		if (tkItem != null) {
			return tkItem.getClickUrl();
		}
		return null;
	}

	@CacheData(interval = 600)
	public String getItemClickUrlByItemId(long itemId) {
		String url = null;
		// When several click URLs exist, only the first in the order the manager returns them is
		// used; none gives null.
		List<TF8ItemClickUrl> clickUrlList = tf8ItemClickUrlManager.getTF8ItemClickUrlByItemId(itemId);
		if (clickUrlList != null && clickUrlList.size() > 0) {
			url = clickUrlList.get(0).getClickUrl();
		}
		return url;
	}

	@CacheData(interval = 600)
	public TkPlanSeller getUsableTkPlanSellerBySellerNick(String sellerNick) {
			return itemDAO.getUsableTkPlanSellerBySellerNick(sellerNick);
	}
	@CacheData(interval = 600)
	public TkPlanSeller getTkPlanSellerBySellerNick(String sellerNick) {
		return itemDAO.getTkPlanSellerBySellerNick(sellerNick);
}

	public TkPlanItemRate getTkPlanItemRateByItemId(long itemId, String sellerNick) {
		// The rate lookup is scoped to the campaign of the seller's usable plan. With no usable
		// plan the method returns null without querying item rates.
		TkPlanSeller tkPlanSeller = itemDAO.getUsableTkPlanSellerBySellerNick(sellerNick);
		if (tkPlanSeller != null)
			return itemDAO.getTkPlanItemRateByItemId(itemId, tkPlanSeller.getCampaignId());
		return null;
	}
	
	@CacheData(interval = 600)
	public int countMemberItemsBySubCategoryId(long subCategoryId) {		
		// Subcategory 0 means the whole of category 4, counted through the long-returning DAO and
		// narrowed to int. Any other id counts that subcategory within category 4.
		if(0==subCategoryId){
			long count=itemDAO.getItemCountByCategoryId(4);
			return Long.valueOf(count).intValue();
		}else{
			return tfbItemDAO.countMmsItemsByCategoryIdAndSubCategoryId(4, subCategoryId);
		} 
	}

	public List<com.cyrirex.item.domain.Item> getPagedMemberItemsBySubCategoryId(
			long subCategoryId, int pageNo, int pageSize, boolean isMobile) throws ManagerException {
		// Calls the five-argument overload through the AOP proxy with a null prom category, so
		// that overload's advice runs; a plain this-call would bypass the proxy.
		// AopContext.currentProxy throws IllegalStateException unless the proxy is exposed.
		ItemManager itemManager = (ItemManager)
		AopContext.currentProxy();
		return itemManager.getPagedMemberItemsBySubCategoryId(null, subCategoryId, pageNo, pageSize, isMobile);
	}
	

	/**
	 * Queries active member rows in category 4, narrowing the subcategory to int and applying it
	 * only when non-zero. handleMemberItems then joins the rows with cached items. Each call logs
	 * a trace at error level, and any failure becomes DB_ERROR.
	 */
	@Override
	@CacheData(interval = 300)
	public List<com.cyrirex.item.domain.Item> getPagedMemberItemsBySubCategoryId(
			Integer promCategoryId, long subCategoryId, int pageNo, int pageSize, boolean isMobile) throws ManagerException {
		log.error("getMemberItemsBySubCategoryId was invoked");
		try {
			List<com.cyrirex.item.domain.ItemTF8> list = null;
			ItemTF8QueryParam param = new ItemTF8QueryParam();
			param.setPromCategoryCode(promCategoryId);
			param.setCategoryId(4);
			param.setPageNo(pageNo);
			param.setPageSize(pageSize);
			if(0 != subCategoryId) {
				param.setSubCategoryId((int) subCategoryId);
			}
			list = iCItemTF8Manager
			.getActiveItemTF8ByPromCategoryCode(param).getList();
			return handleMemberItems(list, isMobile);
		} catch (Exception e) {
			log.error("getMemberItems error:" + e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	//带分页的跟使用下面的方法重复
	@Override
	@CacheData(interval = 300)
	public PageBean<com.cyrirex.item.domain.Item> getPagedMmsItemsByCategoryIdAndSubCategoryIdWithPager(MmsItemQueryParam mmsQueryParam,
			boolean isMobile) throws ManagerException {
		// Fetches the full matching list and sizes the PageBean by its length. It then slices one
		// page by page size and current page, except for category codes 1 and 2, where the whole
		// list serves as the page.
		log.error("getPagedMemberItemsBySubCategoryIdWithPager was invoked");
		List<com.cyrirex.item.domain.ItemTF8> listItemTF8 = null;
		PageBean<com.cyrirex.item.domain.Item> pageBean = null;
		List<com.cyrirex.item.domain.ItemTF8> pageListItemTF8 = null;
		try {
			listItemTF8 = tfbItemManager.getMmsItemsByMmsCategoryQueryParamWithPager(mmsQueryParam);
			// The total is the fetched list's size, so a null list gives a page bean with a total
			// of 0.
			pageBean = new PageBean<com.cyrirex.item.domain.Item>(mmsQueryParam.getPageSize(), mmsQueryParam.getPageNo(), listItemTF8 == null ? 0 : listItemTF8.size());
			// 分类1和2不再分页，直接使用查询结果
			if (mmsQueryParam.getMmsCategoryCode() == 1L 
					|| mmsQueryParam.getMmsCategoryCode() == 2L) {
				pageListItemTF8 = listItemTF8;
			} else {
				pageListItemTF8 = Tf8CollectionUtils.getList(listItemTF8,
						pageBean.getPageSize(), pageBean.getCurrentPage());
			}
			if (pageListItemTF8 != null) {
				List<com.cyrirex.item.domain.Item> listItem = handleMemberItems(pageListItemTF8, isMobile);
				pageBean.setList(listItem);
			} else {
				// A null page still sets an empty list, so the bean returned here never carries a
				// null list.
				pageBean.setList(new ArrayList<com.cyrirex.item.domain.Item>(0));
			}
			return pageBean;
		} catch (Exception e) {
			// The log shows which of the three stages had produced a value before the failure,
			// followed by the query parameters.
			log.error("getPagedMemberItemsBySubCategoryIdWithPager，" +
					(listItemTF8 != null ? "true" : "false,") +
					(pageBean != null ? "true" : "false,") +
					(pageListItemTF8 != null ? "true" : "false,") +
					mmsQueryParam.toString()
					);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public PageBean<com.cyrirex.item.domain.Item> getPagedMmsItemsByCategoryIdAndSubCategoryIdForPage(
			final MmsItemQueryParam queryParam,
			final boolean isMobile) {
		// Follows the same flow as the WithPager method, but the result is held in
		// ItemCacheHelper's local page cache under the parameter's page-aware key. The initializer
		// below supplies the value for that key.
		String key = queryParam.generateTotalItemKeyWithPage();
		LocalCacheContainer.InternalCacheInitializer<PageBean<com.cyrirex.item.domain.Item>> initer = new LocalCacheContainer.InternalCacheInitializer<PageBean<com.cyrirex.item.domain.Item>>() {

			@Override
			public PageBean<com.cyrirex.item.domain.Item> getInternalCacheValue() {

				log.error("getPagedMmsItemsByCategoryIdAndSubCategoryIdForPage was invoked refresh");
				List<com.cyrirex.item.domain.ItemTF8> listItemTF8 = null;
				PageBean<com.cyrirex.item.domain.Item> pageBean = null;
				List<com.cyrirex.item.domain.ItemTF8> pageListItemTF8 = null;
				try {
					listItemTF8 = tfbItemManager.getMmsItemsByMmsCategoryQueryParamWithPager(queryParam);
					pageBean = new PageBean<com.cyrirex.item.domain.Item>(queryParam.getPageSize(), queryParam.getPageNo(), listItemTF8 == null ? 0 : listItemTF8.size());
					// 分类1和2不再分页，直接使用查询结果
					if (queryParam.getMmsCategoryCode() == 1L 
							|| queryParam.getMmsCategoryCode() == 2L) {
						pageListItemTF8 = listItemTF8;
					} else {
						pageListItemTF8 = Tf8CollectionUtils.getList(listItemTF8,
								pageBean.getPageSize(), pageBean.getCurrentPage());
					}
					if (pageListItemTF8 != null) {
						List<com.cyrirex.item.domain.Item> listItem = handleMemberItems(pageListItemTF8, isMobile);
						pageBean.setList(listItem);
					} else {
						pageBean.setList(new ArrayList<com.cyrirex.item.domain.Item>(0));
					}
					return pageBean;
				} catch (Exception e) {
					log.error("getPagedMemberItemsBySubCategoryIdWithPager，" +
							(listItemTF8 != null ? "true" : "false,") +
							(pageBean != null ? "true" : "false,") +
							(pageListItemTF8 != null ? "true" : "false,") +
							queryParam.toString()
							);
					// This path returns null instead of throwing, so the outer method can hand its
					// caller a null page bean.
					return null;
				}
			
			}
			
		};
		
		// 本地缓存2分钟
		return (PageBean<com.cyrirex.item.domain.Item>) ItemCacheHelper.mmsItemPageListLocalCache.getFromCache(key, 2, initer);
	}

	/**
	 * Joins each ItemTF8 row with the full item from ICItemManager's cache and returns the items
	 * in row order. Rows whose item cannot be found are skipped, so the result can be shorter than
	 * the input. Each returned item gets the passed row as its ItemTF8, replacing the cached one.
	 */
	public List<com.cyrirex.item.domain.Item> handleMemberItems(
			List<com.cyrirex.item.domain.ItemTF8> list, boolean isMobile) throws Exception {
		List<com.cyrirex.item.domain.Item> memberList = new ArrayList<com.cyrirex.item.domain.Item>();
		if (list != null && list.size() > 0) {
			// The proxy is taken once per call, so the refresh below calls getItemTF8ByItemId
			// through it rather than on this object directly.
			ItemManager itemManager = (ItemManager)AopContext.currentProxy();
			for (com.cyrirex.item.domain.ItemTF8 itemTf8 : list) {
				// The first lookup is cache-only: onlyReadCache is set for this thread and cleared
				// in finally, so an exception cannot leave later lookups on the thread in
				// read-only mode.
				CacheContext.onlyReadCache.set(true);
				com.cyrirex.item.domain.Item cacheItem;
				try {
					cacheItem = iCItemManager.queryItemByIdFromCache(itemTf8.getTbItemId(), isMobile);
				} finally {
					CacheContext.onlyReadCache.set(false);
				}
				boolean refresh = false;
				// A cached item counts as stale when it has no ItemTF8 or when its realprice, rate
				// or tfbRate differ from the row. ObjectUtils.equals treats two nulls as equal.
				if (cacheItem != null) {
					if (cacheItem.getItemTF8() == null) {
						log.error("ItemTF8 is null " + cacheItem.getId());
						refresh = true;
					} else if (
							   !ObjectUtils.equals(cacheItem.getItemTF8().getRealprice(), itemTf8.getRealprice())
							|| !ObjectUtils.equals(cacheItem.getItemTF8().getRate(), itemTf8.getRate())
							|| !ObjectUtils.equals(cacheItem.getItemTF8().getTfbRate(), itemTf8.getTfbRate())
							) {
						log.error("ItemTF8 data diff " + cacheItem.getId());
						refresh = true;						
					}
					if (refresh) {
						boolean refreshFlag = false;
						// Saves this thread's current refreshFlag, taking false when it is unset,
						// and restores it in finally so an outer caller's flag is not cleared.
						if (CacheContext.refreshFlag != null &&  CacheContext.refreshFlag.get() != null) refreshFlag = (Boolean) CacheContext.refreshFlag.get();
						CacheContext.refreshFlag.set(true);
						try {
							// Reloads the ItemTF8 through the proxy while refreshFlag is on, then
							// reads the item from the cache again.
							itemManager.getItemTF8ByItemId(itemTf8.getTbItemId());
							cacheItem = iCItemManager.queryItemByIdFromCache(itemTf8.getTbItemId(), isMobile);
						} finally {
							CacheContext.refreshFlag.set(refreshFlag);
						}
					}
				} else {
					// After a miss in read-only mode, the lookup is repeated with onlyReadCache
					// back at false.
					cacheItem = iCItemManager.queryItemByIdFromCache(itemTf8.getTbItemId(), isMobile);
				}

				if (cacheItem != null) {
					cacheItem.setItemTF8(itemTf8);
					memberList.add(cacheItem);
					// Items without a Taoke report are still returned; they are only logged.
					if (!cacheItem.isHasTkReport()) {
						log.error("getMemberItems error:itemId="
								+ itemTf8.getTbItemId() + " nick="
								+ cacheItem.getNick()
								+ " 没有授权或者非淘客");
					}
				} else {
					log.error("getMemberItems error:itemId="
							+ itemTf8.getTbItemId()
							+ " can not find taobao information");
				}
			}
			return memberList;
		}
		return memberList;
	}

	
	@CacheData
	public List<CouponTF8> getCouponTF8ByItemId(long itemId) {
		return itemDAO.getCouponTF8ByItemId(itemId);
	}

	/**
	 * keyword must parse as a long item id, or Long.valueOf throws NumberFormatException. The
	 * method looks back one calendar month from now for an existing record of the fixed corporate
	 * type.
	 */
	public boolean checkRepeatedApply(String keyword) {
		if (keyword == null) {
			return false;
		}
		Calendar cal = Calendar.getInstance();// 使用日历类
		cal.add(Calendar.MONTH, -1);
		return itemDAO.existsItem(Long.valueOf(keyword), cal.getTime(), "合作");
	}

	/**
	 * Uses a three-month window and counts records of any type; a count of one or more means the
	 * item was applied for again.
	 */
	public boolean checkRepeatedItemApply(String keyword) {
		if (keyword == null) {
			return false;
		}
		Calendar cal = Calendar.getInstance();// 使用日历类
		cal.add(Calendar.MONTH, -3);
		if (itemDAO.findItemCount(Long.valueOf(keyword), cal.getTime()) >= 1) {
			return true;
		} else {
			return false;
		}
	}

	public List<ItemTF8> getSpecifiedItem(Long category,
			Long subCategory,Long itemId) {
		return itemDAO.getSpecifiedItem(category, subCategory, itemId);
	}

	public List<Long> getPrevCurrentOffSaleItems() {
		return itemDAO.getPrevCurrentOffSaleItemIds();
	}

	@CacheData(interval = 600)
	public int countMemberItemsByPromCategoryId(Integer promCategoryId) {
		return tfbItemDAO.countMemberItemsByPromCategoryId(promCategoryId);
	}

	@CacheData(interval = 600)
	public List<com.cyrirex.item.domain.Item> getItemsByCategoryAndSubCategory(
			long categoryId, long subCategoryId, int pageNo, int pageSize,
			boolean isMobile) throws Exception {
		// Unlike the member overload, the subcategory is always set, so 0 goes to the query as a
		// real filter value; both ids are narrowed to int.
		ItemTF8QueryParam queryParam = new ItemTF8QueryParam();
		queryParam.setCategoryId((int)categoryId);
		queryParam.setSubCategoryId((int)subCategoryId);
		queryParam.setPageNo(pageNo);
		queryParam.setPageSize(pageSize);
		PageBean<com.cyrirex.item.domain.ItemTF8> items = iCItemTF8Manager
				.getActiveItemTF8ByPromCategoryCode(queryParam);
		return handleMemberItems(items.getList(), isMobile);
	}

	public List<TitleField> getTitleFieldList() throws ManagerException {
		try {
			return itemDAO.getTitleFieldList();
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@CacheData(interval = 600)
	public int countMemberItemsByPromSubCategoryId(Integer promCategoryId,
			long subCategoryId) {
		// Subcategory 0 counts by prom category. Any other id ignores promCategoryId and counts
		// that subcategory within category 4.
		if (0L == subCategoryId) {
			return tfbItemDAO.countMemberItemsByPromCategoryId(promCategoryId);
		} else {
			return tfbItemDAO.countMmsItemsByCategoryIdAndSubCategoryId(4,
					subCategoryId);
		}
	}

	public ItemTF8 getMmsItemByTbItemIdAndCategoryId(long categoryId,
			long itemId) {
		return itemDAO.getMmsItemByTbItemIdAndCategoryId(categoryId, itemId);
	}

	@CacheData(interval = 600)
	public ItemTF8 getMmsItemByTbItemIdAndCategoryIdInAllTime(long categoryId,
			long subCategoryId, long itemId) {
		return itemDAO.getMmsItemByTbItemIdAndCategoryIdAndSubIdInAllTime(categoryId, subCategoryId, itemId);
	}

	public ItemTF8 getItemTF8TimeLimit(long itemid, Date startTime, Date endTime) throws ManagerException {
		return itemDAO.getItemTF8TimeLimit(itemid, startTime, endTime);
	}
	//获取与给定时间段冲突的商品
	public List<ItemTF8> getTimeConflictItem(long itemid, Date startTime, Date endTime) throws ManagerException {
		return itemDAO.getTimeConflictItem(itemid, startTime, endTime);
	}
	
	public List<ItemTF8> getConflictItems() throws ManagerException {
		return itemDAO.selectCurentConflictItems();
	}

	public int countWeiquanFanliByUserId(long userId) {
		return itemDAO.countWeiquanFanliByUserId(userId);
	}

	public List<Long> getTodayJuItemIds() {
		return juItemDAO.getTodayJuItemIds();
	}

	public int countMmsItemsByCategoryIdAndItemId(Map<String,Object> map) {
		return itemDAO.countMmsItemsByCategoryIdAndItemId(map);
	}
	public List<ItemTF8> getItemsByCategoryIdAndItemId(Map<String,Object> map){
		return itemDAO.getItemsByCategoryIdAndItemId(map);
	}

	public void updateEndTime(long id) {
		itemDAO.updateEndTime(id);
	}

	@Override
	public List<ItemTF8> getItemTF8ListByCatIdAndItemIdNotEnd(Map<String,Object> params){
		return itemDAO.getItemTF8ListByCatIdAndItemIdNotEnd(params);
	}
	
	public List<ItemTF8> getItemTF8ByItemIdAndCategoryId(long itemId,long categoryId) {
		return itemDAO.getItemTF8ByItemIdAndCategoryId(itemId, categoryId);
	}

	public ItemTF8 getItemTF8ByItemIdOrderByRate(long itemId) {
		return itemDAO.getItemTF8ByItemIdOrderByRate(itemId);
	}

	/**
	 * Shared across instances like categoryData, this holds top1000List and timeStamp. It is
	 * reloaded once older than 60 whole minutes, so 3,660,000 ms (61 minutes) reloads.
	 */
	private static Map<String, Object> top1000Data = null;

	private static Object top1000DataLock = new Object();

	public List<Top1000Items> getTop1000Items() throws ManagerException {
		try {
			if (top1000Data == null
					|| (System.currentTimeMillis() - (Long) top1000Data
							.get("timeStamp")) / 1000 / 60 > 60L) {
				// The reload builds a new map and swaps the reference while holding the lock;
				// readers outside the lock keep the previous map until the swap.
				synchronized (top1000DataLock) {
					top1000Data = queryTop1000List();
				}
			}
			return (List<Top1000Items>) top1000Data.get("top1000List");
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	private Map<String, Object> queryTop1000List() {
		Map<String, Object> data = new ConcurrentHashMap<String, Object>();
		data.put("top1000List", top1000ItemsDAO.getAllTop1000Items());
		data.put("timeStamp", System.currentTimeMillis());
		return data;
	}

	public boolean checkRepeatedApplySince(String keyword, int days) {
		if (keyword == null) {
			return false;
		}
		Calendar cal = Calendar.getInstance();// 使用日历类
		// The window is the given number of days back from now, so days 7 means records created
		// since this moment a week ago; the fixed corporate type applies.
		cal.add(Calendar.DAY_OF_YEAR,-1*days);
		return itemDAO.existsItem(Long.valueOf(keyword), cal.getTime(), "合作");
	}

	public boolean checkRepeatedApplySince(String keyword, int days, String corporateType) {
		if (keyword == null) {
			return false;
		}
		Calendar cal = Calendar.getInstance();// 使用日历类
		cal.add(Calendar.DAY_OF_YEAR,-1*days);
		// Same window as the two-argument overload, but the corporate type comes from the caller.
		return itemDAO.existsItem(Long.valueOf(keyword), cal.getTime(), corporateType);
	}

	public List<PatchOrder> getPatchOrderByStatus(int status) {
		return itemDAO.getPatchOrderByStatus(status);
	}

	public ItemTF8 getCgfItemTF8ByItemId(long itemId, Date tradeCreateTime) {
		return itemDAO.getCgfItemTF8ByItemId(itemId, tradeCreateTime);
	}

	public String getSmallAccountTkItemClickUrlByItemId(long itemId) {
		// Looks up the click URL stored for the assist apply account; no row gives null.
		TkItemClickUrl url = itemDAO.getTkItemClickUrlByItemIdAndApplyAccount(itemId, ApplyAccount.Assist_Account.getApplyAccount());
		if (url == null) {
			return null;
		}
		return url.getClickUrl();
	}

	public String getActiveTF8ItemClickUrlByItemId(long itemId) {
		// Returns the cached URL when it is currently active. Otherwise it retries once with
		// refreshFlag set for this thread, restores the earlier flag, and returns the URL only if
		// the reloaded entry is active.
		TF8ItemClickUrl tF8ItemClickUrl = tf8ItemClickUrlManager.getActiveTF8ItemClickUrlByItemIdFromCache(itemId);
		if (tF8ItemClickUrl != null) {
			if (tF8ItemClickUrl.isCurrentActive()) {
				return tF8ItemClickUrl.getClickUrl();
			} else {
				boolean refreshFlag = false;
				if (CacheContext.refreshFlag.get() != null) refreshFlag = (Boolean) CacheContext.refreshFlag.get();
				CacheContext.refreshFlag.set(true);
				tF8ItemClickUrl = tf8ItemClickUrlManager.getActiveTF8ItemClickUrlByItemIdFromCache(itemId);
				CacheContext.refreshFlag.set(refreshFlag);
				if (tF8ItemClickUrl != null
						&& tF8ItemClickUrl.isCurrentActive()) {
					return tF8ItemClickUrl.getClickUrl();
				}
			}
		}
		return null;
	}
}
