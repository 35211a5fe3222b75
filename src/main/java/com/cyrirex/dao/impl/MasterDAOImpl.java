/*
 * Maps each DAO method onto one named SQL-map statement, usually as a single call through
 * getSqlMapClientTemplate() or through the inherited routed helpers of BaseDao. Calls made through
 * the template use its default data source, while calls that pass DbRoute.getRoute("mobile") or
 * DbRoute.getRoute("core") go to that named route instead. Every method annotated with @CacheData
 * is a read-only lookup. A few list queries are regrouped in memory into maps keyed by category
 * id, floor id or config name. The class declares no fields of its own, and only the
 * push-registration inserts use the inherited logger.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.MasterDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.MobileAlipay;
import com.cyrirex.domain.master.MobileConfig;
import com.cyrirex.domain.master.MobileShop;
import com.cyrirex.domain.master.MobileUserExtend;
import com.cyrirex.domain.master.MobileUsers;
import com.cyrirex.domain.master.PageDetail;
import com.cyrirex.domain.master.Recommendation;
import com.cyrirex.domain.master.ShareBanner;
import com.cyrirex.domain.master.ShareFriend;
import com.cyrirex.domain.master.ShareItem;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.domain.master.ShopFloor;
import com.cyrirex.domain.master.ShortLongLink;
import com.cyrirex.domain.master.Software;
import com.cyrirex.domain.master.TBCategory;
import com.cyrirex.domain.pad.IpadHotWord;
import com.cyrirex.fanli.domain.Fanli;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements MasterDAO on top of BaseDao; apart from the grouping methods, each method passes its
 * argument straight to one statement and returns the result unchanged.
 */
public class MasterDAOImpl extends BaseDao implements MasterDAO {

	@CacheData
	@Override
	public List<PageDetail> getAllPageDetails() {
		return this.getSqlMapClientTemplate().queryForList("getAllPageDetails");
	}

	@Override
	public PageDetail getPageDetailByPageArgument(String PageArgument) {
		return (PageDetail) this.getSqlMapClientTemplate().queryForObject("getPageDetailByPageArgument", PageArgument);
	}

	@Override
	public List<Fanli> getFanliForMasterEotic(HashMap map) {
		return this.getSqlMapClientTemplate().queryForList("getFanliForMasterEotic", map);
	}

	@Override
	public void addMobileUsers(MobileUsers mobileUsers) {
		this.getSqlMapClientTemplate().insert("addMobileUsers", mobileUsers);
	}

	/**
	 * Chooses between two statements depending on whether clientId is null. The Integer cast and
	 * unboxing to int assume the chosen statement always yields a number.
	 */
	@Override
	public int isExistsUsersByUniqueID(MobileUsers mobileUsers) {
		if (mobileUsers.getClientId() != null)
			return (Integer) this.getSqlMapClientTemplate().queryForObject("isExistsUsersByUniqueID", mobileUsers);
		else
			return (Integer) this.getSqlMapClientTemplate().queryForObject("isExistsUsersByUniqueIDClientNull", mobileUsers);
	}

	@Override
	public int isExistsWithoutUsers(MobileUsers mobileUsers) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("isExistsWithoutUsers", mobileUsers);
	}

	@Override
	public void deleteUserByUniqueId(MobileUsers mobileUsers) {
		this.getSqlMapClientTemplate().delete("deleteUserByUniqueId", mobileUsers);
	}

	@Override
	public void updateMobileUserIdByUniqueId(MobileUsers mobileUsers) {
		this.getSqlMapClientTemplate().update("updateMobileUserIdByUniqueId", mobileUsers);

	}
	
	@Override
	@CacheData
	public List<Banner> getAllBanner(){
		return this.getSqlMapClientTemplate().queryForList("getAllBanner");
	}
	
	@Override
	@CacheData
	public List<TBCategory> getAllTBCategory(){
		return this.getSqlMapClientTemplate().queryForList("getAllTBCategory");
	}
	
	/**
	 * Groups the getAllContent rows, filtered by the retina argument, by category id while keeping
	 * query order within each group. For example, rows with category ids 5, 5 and 7 give
	 * {5=[first, second], 7=[third]}. An empty result gives an empty map, and a null category id
	 * becomes its own key because HashMap accepts null.
	 */
	@Override
	@CacheData
	public Map<Long, List<Content>> getAllContent(String retina){
		List<Content> contentList = this.getSqlMapClientTemplate().queryForList("getAllContent",retina);
		Map<Long, List<Content>> map = new HashMap<Long, List<Content>>();
		for(Content content:contentList){
			Long key = content.getCategoryid();
			if (map.containsKey(key)){
				map.get(key).add(content);
			}else{
				List<Content> group = new ArrayList<Content>();
				group.add(content);
				map.put(key, group);
			}
		}
		
		return map;
	}
	
	/**
	 * Uses the same grouping as getAllContent, but over king-shop rows keyed by floor id instead
	 * of category id.
	 */
	@Override
	@CacheData
	public Map<Long, List<Shop>> getAllKingShop(){
		List<Shop> shopList = this.getSqlMapClientTemplate().queryForList("getAllKingShop");
		Map<Long, List<Shop>> map = new HashMap<Long, List<Shop>>();
		for(Shop shop:shopList){
			Long key = shop.getFloorid();
			if (map.containsKey(key)){
				map.get(key).add(shop);
			}else{
				List<Shop> group = new ArrayList<Shop>();
				group.add(shop);
				map.put(key, group);
			}
		}
		
		return map;
	}
	
	@Override
	@CacheData
	public List<ShopFloor> getAllKingShopFloor(){
		return this.getSqlMapClientTemplate().queryForList("getAllKingShopFloor");
	}
	
	/**
	 * Runs the same getAllKingShop statement as getAllKingShop() but returns the flat, ungrouped
	 * list.
	 */
	@Override
	@CacheData
	public List<Shop> getSellerNicksOfKingShop(){
		return this.getSqlMapClientTemplate().queryForList("getAllKingShop");
	}
	
	/**
	 * Indexes config rows by name. If two rows share a name, the later row in query order replaces
	 * the earlier one, and no rows give an empty map.
	 */
	@Override
	@CacheData
	public Map<String,MobileConfig> getAllMobileConfig(){
		List<MobileConfig> list = this.getSqlMapClientTemplate().queryForList("getAllMobileConfig");
		Map<String,MobileConfig> map = new HashMap<String,MobileConfig>();
		for(MobileConfig mc:list){
			map.put(mc.getName(), mc);
		}
		return map;
	}
	
	@Override
	public void addRecommendation(Map<String, String> param){
		this.getSqlMapClientTemplate().insert("addRecommendation", param);
	}
	
	@Override
	public void updateKingShopById(Shop shop){
		this.getSqlMapClientTemplate().update("updateKingShopById",shop);
	}
	
	@Override
	public void updateMobileUserDeviceTokenByUniqueId(MobileUsers mobileUsers){
		this.getSqlMapClientTemplate().update("updateMobileUserDeviceTokenByUniqueId", mobileUsers);
	}
	
	/***********************************pad接口信息**************************************************/
	
	@Override
	public List<IpadHotWord> getHotWordList(){
		// Not annotated with @CacheData, unlike the pad lookups that follow.
		return this.getSqlMapClientTemplate().queryForList("getIpadHotWord");
	}
	
	/**
	 * Only the value "pad" selects a query; any other platform returns null rather than an empty
	 * map. A null platform throws NullPointerException from equals. The pad rows are grouped by
	 * floor id exactly as in getAllKingShop().
	 */
	@Override
	@CacheData
	public Map<Long, List<Shop>> getAllKingShop(String platform){
		if(platform.equals("pad")){	
			List<Shop> shopList = this.getSqlMapClientTemplate().queryForList("getAllPadKingShop");
			Map<Long, List<Shop>> map = new HashMap<Long, List<Shop>>();
			for(Shop shop:shopList){
				Long key = shop.getFloorid();
				if (map.containsKey(key)){
					map.get(key).add(shop);
				}else{
					List<Shop> group = new ArrayList<Shop>();
					group.add(shop);
					map.put(key, group);
				}
			}
			return map;
		}
		return null;		
	}
	
	/**
	 * Follows the same platform rule as getAllKingShop(String): "pad" runs the pad floor query,
	 * and anything else yields null.
	 */
	@CacheData
	@Override
	public List<ShopFloor> getAllKingShopFloor(String platform){
		if(platform.equals("pad")){	
			return this.getSqlMapClientTemplate().queryForList("getAllPadKingShopFloor");
		}
		return null;
	}
	
	@CacheData
	@Override
	public List<TBCategory> getAllTBCategoryForPad(){
		return this.getSqlMapClientTemplate().queryForList("getAllPadTBCategory");
	}
	
	/**
	 * Pad variant of getAllContent: it takes no retina filter and groups the getAllPadContent rows
	 * by category id.
	 */
	@CacheData
	@Override
	public Map<Long, List<Content>> getAllContentForPad(){
		List<Content> contentList = this.getSqlMapClientTemplate().queryForList("getAllPadContent");
		Map<Long, List<Content>> map = new HashMap<Long, List<Content>>();
		for(Content content:contentList){
			Long key = content.getCategoryid();
			if (map.containsKey(key)){
				map.get(key).add(content);
			}else{
				List<Content> group = new ArrayList<Content>();
				group.add(content);
				map.put(key, group);
			}
		}		
		return map;
	}
	
	@CacheData
	@Override
	public List<Banner> getIPadBannerList(){
		return this.getSqlMapClientTemplate().queryForList("getIPadBannerList");
	}
	
	@Override
	public void saveShareFriend(Map<String, String> shareFriendObject){
		this.getSqlMapClientTemplate().insert("saveShareFriend",shareFriendObject);
	}
	
	/**
	 * As in isExistsUsersByUniqueID, the update statement used depends on whether clientId is
	 * null.
	 */
	@Override
	public void updateMobileUserByUniqueId(MobileUsers mobileUsers){
		if (mobileUsers.getClientId() != null){
			this.getSqlMapClientTemplate().update("updateMobileUserByUniqueId", mobileUsers);
		}else{
			this.getSqlMapClientTemplate().update("updateMobileUserByUniqueIdClientNull", mobileUsers);
		}
	}
	
	/**
	 * The Integer cast and unboxing assume the count statement always returns a value.
	 */
	@Override
	public int getErnieTotalCountThreeMonthAgo(Map<String, Object> params){
		return (Integer) this.getSqlMapClientTemplate().queryForObject("getErnieTotalCountThreeMonthAgo", params);
	}
	
	/**
	 * The cast to List<MobileShop> is unchecked; the element type is whatever the statement maps
	 * rows to.
	 */
	@Override
	public List<MobileShop> getMobileShopByNick(String nick){
		return (List<MobileShop>) this.getSqlMapClientTemplate().queryForList("getMobileShopByNick", nick);
	}
	
	@Override
	public int getCountByClient(String client){
		return (Integer)this.getSqlMapClientTemplate().queryForObject("getCountByClient",client);
	}
	
	@Override
	public void saveMobileAlipay(MobileAlipay ma){
		this.getSqlMapClientTemplate().insert("saveMobileAlipay", ma);
	}
	
	@Override
	public int getShakeCountByClientIdAndResult(Map<String, String> param){
		return (Integer)this.getSqlMapClientTemplate().queryForObject("getShakeCountByClientIdAndResult",param);		
	}
	
	@Override
	public List<ShareFriend> getShareFriendByRemindDate(String remindDate){
		return this.getSqlMapClientTemplate().queryForList("getShareFriendByRemindDate",remindDate);
	}
	
	/**
	 * Packs the two arguments into one parameter map under the keys "status" and "id", with id
	 * autoboxed to Long and status to Integer.
	 */
	@Override
	public void setShareFriendStatus(long id,int status){
		Map<String,Object> param = new HashMap<String, Object>();
		param.put("status",status);
		param.put("id",id);
		this.getSqlMapClientTemplate().update("setShareFriendStatus",param);
	}
	
	@Override
	public List<String> getAllKingShopSellerNick(){
		return this.getSqlMapClientTemplate().queryForList("getAllKingShopSellerNick");
	}
	
	@Override
	public void insertReportRecord() throws Exception{
		this.getSqlMapClientTemplate().insert("insertVisitReportRecord");		
	}
	
	@Override
	public int isExistsValidUser(MobileUsers user){
		return (Integer) this.getSqlMapClientTemplate().queryForObject("isExistsValidUser", user);	
	}
	
	@Override
	public void addShareRecord(Map<String,String> map) {
		this.getSqlMapClientTemplate().insert("addShareRecord", map);	
	}
	
	@Override
	public void insertVisitUserReportRecord(){
		this.getSqlMapClientTemplate().insert("insertVisitUserReportRecord");		
	}
	
	@Override
	public void insertNewDeviceReportRecord(){
		this.getSqlMapClientTemplate().insert("insertNewDeviceReportRecord");
	}
	
	@Override
	public List<MobileUsers> getMobileUsersByClientId(String clientId){
		return this.getSqlMapClientTemplate().queryForList("getMobileUsersByClientId",clientId);		
	}
	
	@Override
	public List<TBCategory> getAllTBCategoryNoCache() {
		return this.getSqlMapClientTemplate().queryForList("getAllTBCategory");
	}
	
	@Override
	public List<TBCategory> getIPadCategoryList() {
		return this.getSqlMapClientTemplate().queryForList("getIPadCategoryList");
	}
	
	@Override
	public List<Banner> getIPadBannerForV4() {
		return this.getSqlMapClientTemplate().queryForList("getIPadBannerForV4");
	}
	
	@Override
	public List<Recommendation> getRecommendation(Recommendation re) {
		return this.getSqlMapClientTemplate().queryForList("getRecommendation",re);
	}
	
	@Override
	public Recommendation getRecommendationById(String id) {
		return (Recommendation) this.getSqlMapClientTemplate().queryForObject("getRecommendationById",id);
	}
	
	@Override
	public void saveDealById(Recommendation re) {
		this.getSqlMapClientTemplate().update("saveDealById",re);
	}
	
	@Override
	public void saveRecommendationLog(Recommendation re) {
		this.getSqlMapClientTemplate().insert("saveRecommendationLog",re);
	}
	
	@Override
	public int countRecommendation(Recommendation re) {
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countRecommendation",re);
	}
	
	@Override
	public List<ShareItem> getShareItems() {
		return this.getSqlMapClientTemplate().queryForList("getShareItems");
	}
	
	@Override
	public List<Software> getSoftwareListByType(String type) {
		return this.getSqlMapClientTemplate().queryForList("getSoftwareListByType",type);
	}
	
	/**
	 * Reads from the mobile route and returns true whenever the statement yields any non-null
	 * value, whatever its content.
	 */
	@Override
	public boolean checkUserPushByUserId(Map<String, Object> userParam) {
		if (this.queryForObject("checkUserPushByUserId", userParam, DbRoute.getRoute("mobile")) != null) {
			return true;
		}
		return false;
	}
	
	@Override
	public int getUserPushCountByUserId(Map<String, Object> userParam) {
		return (Integer) this.queryForObject("getUserPushCountByUserId", userParam, DbRoute.getRoute("mobile"));
	}
	
	/**
	 * Writes through the default template, while the push-count reads above go through the mobile
	 * route.
	 */
	@Override
	@Deprecated
	public void insertUserPush(Map<String, Object> userParam) {
		this.getSqlMapClientTemplate().insert("insertUserPush", userParam);
	}
	
	@Override
	public int getDevicePushCountByCookie(Map<String, String> deviceParam) {
		return (Integer) this.queryForObject("getDevicePushCountByCookie", deviceParam, DbRoute.getRoute("mobile"));
	}
	
	@Override
	@Deprecated
	public void insertDevicePush(Map<String, String> deviceParam) {
		this.getSqlMapClientTemplate().insert("insertDevicePush", deviceParam);
	}
	
	/**
	 * Annotated with a cache interval of 120 * 3600 = 432000 and read from the mobile route.
	 */
	@Override
	@CacheData(interval = 120 * 3600)
	public MobileUserExtend getUserExtendByUserId(long userId) {
		return (MobileUserExtend) this.queryForObject("getUserExtendByUserId", userId, DbRoute.getRoute("mobile"));
	}
	
	/**
	 * The update goes to the mobile route, whereas insertUserExtend below uses the default
	 * template; insertUserExtend_Mobile is the routed insert.
	 */
	@Override
	public void updateUserExtendByUserId(MobileUserExtend ex) {
		super.update("updateUserExtendByUserId", ex, DbRoute.getRoute("mobile"));
	}
	
	@Override
	public void insertUserExtend(MobileUserExtend ex) {
		this.getSqlMapClientTemplate().insert("insertUserExtend", ex);
	}
	
	@Override
	public void updateUserExtendFirstVisitTime2Now(Long userId) {
		super.update("updateUserExtendFirstVisitTime2Now", userId, DbRoute.getRoute("mobile"));
	}
	
	/**
	 * Converts the string id with Long.valueOf, so a null or non-numeric userId throws
	 * NumberFormatException before any query runs.
	 */
	@Override
	@CacheData(interval = 120 * 3600)
	public MobileUsers getFirstMobileUsersByUserId(String userId) {
		return (MobileUsers) this.getSqlMapClientTemplate().queryForObject("getFirstMobileUsersByUserId", Long.valueOf(userId));
	}
	
	@Override
	public ShortLongLink getLastLongLink() {
		return (ShortLongLink) this.getSqlMapClientTemplate().queryForObject("getLastLongLink");
	}
	
	@Override
	public void addLongLink(ShortLongLink shortLongLink) {
		this.getSqlMapClientTemplate().insert("addLongLink", shortLongLink);
	}
	
	@Override
	public ShortLongLink getShortLongLinkById(long id) {
		return (ShortLongLink) this.getSqlMapClientTemplate().queryForObject("getShortLongLinkById", id);
	}
	
	@Override
	public void updateShortLongLink(ShortLongLink shortLongLink) {
		this.getSqlMapClientTemplate().update("updateShortLongLink", shortLongLink);
	}
	
	@Override
	public List<ShareBanner> getShareBannerList() {
		return this.getSqlMapClientTemplate().queryForList("getShareBannerList");
	}
	
	/**
	 * Returns null without querying when clientId is null or empty.
	 */
	@Override
	public MobileUsers getFirstMobileUsersByClientId(String clientId) {
		if (clientId != null && clientId.length() > 0) {
			return (MobileUsers) this.getSqlMapClientTemplate().queryForObject("getFirstMobileUsersByClientId", clientId);
		}
		return null;
	}
	
	/**
	 * Reads from the core route; unboxing into int assumes a count is returned.
	 */
	@Override
	public int getHotSellersTotalCount() {
		return (Integer) super.queryForObject("getHotSellersTotalCount", DbRoute.getRoute("core"));
	}
	
	/**
	 * Turns a 1-based page number into a row offset. For example, pageNo 3 with pageSize 20 gives
	 * start 40 and count 20, and pageNo 1 gives start 0. pageNo must be at least 1 for a
	 * non-negative offset.
	 */
	@Override
	public List<String> getSellerNicksByPage(int pageNo, int pageSize) {
		Map<String, Object> param = new HashMap();
		param.put("start", (pageNo - 1) * pageSize);
		param.put("count", pageSize);
		return super.queryForList("getSellerNicksByPage", param, DbRoute.getRoute("core"));
	}
	
	@Override
	public void updateHotSellersBySellerNick(Map<String, Object> sellerParam) {
		super.update("updateHotSellersBySellerNick", sellerParam, DbRoute.getRoute("core"));
	}
	
	/**
	 * Returns the boxed Integer unchanged, so a missing row comes back as null instead of failing
	 * on unboxing.
	 */
	@Override
	@CacheData
	public Integer getAuthFromHotSellersByNick(String sellerNick) {
		return (Integer) super.queryForObject("getAuthFromHotSellersByNick", sellerNick, DbRoute.getRoute("core"));
	}

	@Override
	public void updateUserPushByUserId(Map<String, String> userParam) {
		this.getSqlMapClientTemplate().update("updateUserPushByUserId", userParam);
	}
	
	@Override
	public void updateDevicePushByCookie(Map<String, String> deviceParam) {
		this.getSqlMapClientTemplate().update("updateDevicePushByCookie", deviceParam);
	}
	
	@Override
	public void addTaobaoDetailImage(Map<String, Object> map) {
		this.getSqlMapClientTemplate().update("addTaobaoDetailImage", map);
	}
	
	@Override
	public void updateTaobaoDetailImage(Map<String, Object> map) {
		this.getSqlMapClientTemplate().update("updateTaobaoDetailImage", map);
	}
	
	/**
	 * Returns the row as a column-name map through an unchecked cast.
	 */
	@Override
	public Map<String, Object> getTaobaoDetailImageByItemId(String itemId) {
		return (Map<String, Object>) this.getSqlMapClientTemplate().queryForObject("getTaobaoDetailImageByItemId",itemId);
	}
	
	@Override
	public MobileUserExtend getUserExtendByFirstDeviceId(long firstDeviceId) {
		return (MobileUserExtend) this.queryForObject("getUserExtendByFirstDeviceId", firstDeviceId, DbRoute.getRoute("mobile"));
	}
	
	/**
	 * Builds a two-key map for the mobile-routed query and converts whatever single value comes
	 * back with toString. A null result is passed through as null.
	 */
	@Override
	public String getPushDeviceProdVersionByCookieAndDeviceToken(String cookie, String deviceToken) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("cookie", cookie);
		params.put("deviceToken", deviceToken);
		Object result = this.queryForObject("getPushDeviceProdVersionByCookieAndDeviceToken", params, DbRoute.getRoute("mobile"));
		return result == null ? null : result.toString();
	}
	
	@Override
	public void insertUserExtend_Mobile(MobileUserExtend ex) {
		this.insert("insertUserExtend_Mobile", ex, DbRoute.getRoute("mobile"));
	}
	
	/**
	 * Inserts only when both cookie and deviceToken are non-null; otherwise it logs an error and
	 * writes nothing. status and productVersion are passed as given, and productVersion may be
	 * null.
	 */
	@Override
	public void addPushDevice_Mobile(String cookie, String deviceToken, int status, String productVersion) {
		if (cookie != null && deviceToken != null) {
			Map<String, Object> params = new HashMap<String, Object>(8);
			params.put("cookie", cookie);
			params.put("deviceToken", deviceToken);
			params.put("status", status);
			params.put("productVersion", productVersion);
			this.insert("addPushDevice_Mobile", params, DbRoute.getRoute("mobile"));
		} else {
			logger.error("addPushDevice_Mobile失败：参数不合法。");
		}
	}
	
	/**
	 * Requires a positive userId and a non-null deviceToken. A zero or negative id, or a null
	 * token, is only logged as an error, and nothing is inserted.
	 */
	@Override
	public void addPushUser_Mobile(long userId, String deviceToken, int status, String productVersion) {
		if (userId > 0 && deviceToken != null) {
			Map<String, Object> params = new HashMap<String, Object>(8);
			params.put("userId", userId);
			params.put("deviceToken", deviceToken);
			params.put("status", status);
			params.put("productVersion", productVersion);
			this.insert("addPushUser_Mobile", params, DbRoute.getRoute("mobile"));
		} else {
			logger.error("addPushUser_Mobile失败：参数错误。");
		}
	}
	
	/**
	 * 查询新回复标识
	 * @param clientId
	 * @return
	 */
	@Override
	public boolean checkNewResponseFlag(String clientId) {
		// Starts as false, so a blank clientId reports no unread response without querying.
		// Otherwise any non-null row sets the flag to true.
		boolean hadUnreadResponse = false;
		if (!Tf8StringUtils.isBlank(clientId)) {
			Object obj = this.getSqlMapClientTemplate().queryForObject("checkNewResponseFlag", clientId);
			if (obj != null) {
				hadUnreadResponse = true;
			}
		}
		return hadUnreadResponse;
	}

	/**
	 * 取得消息
	 * @param clientId
	 * @param startId
	 * @param pageSize
	 * @return
	 */
	@Override
	public List<Recommendation> getRecommendationListForMobile(String clientId, long startId, int pageSize) {
		// startId is added only when positive, so a call with startId 0 sends no startId key at
		// all. clientId and pageSize are always passed.
		Map<String, Object> param = new HashMap<String, Object>(3);
		param.put("clientId", clientId);
		if (startId > 0) {
			param.put("startId", startId);
		}
		param.put("pageSize", pageSize);
		return this.getSqlMapClientTemplate()
				.queryForList("getRecommendationListForMobile", param);
	}

	/**
	 * 设置已读
	 * @param clientId
	 */
	@Override
	public void setReadForRecommendation(String clientId) {
		this.getSqlMapClientTemplate().update("setReadForRecommendation", clientId);
	}
	
	@Override
	public void updateMobileConfigValueByName(String name, String value){
		// Passes name and value to the statement under the keys "name" and "value".
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("name", name);
		param.put("value", value);
		this.getSqlMapClientTemplate().update("updateMobileConfigValueByName", param);
	}
	
	@Override
	public int getShakeCountByUserId(long userId, double lat) {
		// Packs userId and lat into one parameter map; the Integer cast and unboxing assume the
		// statement returns a number.
		Map<String, Object> param = new HashMap<String, Object>(4);
		param.put("userId", userId);
		param.put("lat", lat);
		return (Integer) this.getSqlMapClientTemplate().queryForObject("getShakeCountByUserId", param);
	}
}
