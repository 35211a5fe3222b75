/*
 * Declares services for the mobile and iPad applications. These cover banners, categories, king
 * shop floors, content pages, configs, recommendations, share records, device users, report
 * records, Taobao item and seller lookups, and rebate text arrays. Many reads and writes throw
 * ManagerException, while plain helpers such as decimal and addColon declare none. Setters inject
 * the item and rate config collaborators, and the rate config one can also be read back.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.FanliTextArray;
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
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.model.ItemComponent;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** Mobile application content, configuration and Taobao helpers. */
public interface MasterManager {

	void setiCItemManager(ICItemManager iCItemManager);
	ICTf8RateConfigManager getiCTf8RateConfigManager();
	void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager);
	/**
	 * Takes the number as a String together with a scale, and returns a String.
	 */
	String decimal(String value, int scale);
	List<Banner> getBannerList() throws ManagerException;
	List<TBCategory> getItemCategoryList(String retina) throws ManagerException;
	List<PageDetail> getPageDetails() throws ManagerException;
	PageDetail getPageDetailByPageArgument(String PageArgument) throws ManagerException;
	List<Banner> getAllBanner() throws ManagerException;
	List<Content> getAllContentByCategoryId(Long categoryid, String retina) throws ManagerException;
	/**
	 * getBannerOfKingShop and getFloorOfKingShop each have an overload that takes a device type
	 * string.
	 */
	List<Shop> getBannerOfKingShop() throws ManagerException;
	List<ShopFloor> getFloorOfKingShop() throws ManagerException;
	List<Shop> getSellerNicksOfKingShop() throws ManagerException;
	/**
	 * addRecommendation is overloaded: this shorter form throws ManagerException, and the form
	 * with productVersion declares no checked exception.
	 */
	void addRecommendation(String userId, String clientID, String content) throws ManagerException;
	void addRecommendation(String userId, String clientID, String content, String productVersion);
	MobileConfig getMobileConfigByName(String name) throws ManagerException;
	/**
	 * getSellerByItemID, getMD5ByStr, getSellerNickByKeyword and getFirstMobileUsersByClientId
	 * declare plain Exception rather than ManagerException.
	 */
	String getSellerByItemID(String itemId) throws Exception;
	String getMD5ByStr(String text) throws Exception;
	void updateKingShopById(Shop shop) throws ManagerException;
	void updateMobileUserDeviceTokenByUniqueId(MobileUsers mobileUsers) throws ManagerException;
	List<IpadHotWord> getHotWordList() throws ManagerException;
	/**
	 * Page size and page number arrive as strings, and the result is an untyped map rather than a
	 * domain list.
	 */
	Map<String, Object> getSellerNickByKeyword(String keyword, String pageSize, String pageNo)
			throws Exception;
	List<ShopFloor> getFloorOfKingShop(String deviceType) throws ManagerException;
	List<TBCategory> getItemCategoryListForPad() throws ManagerException;
	List<Banner> getIPadBannerList() throws ManagerException;
	List<Shop> getBannerOfKingShop(String deviceType) throws ManagerException;
	List<Map<String, String>> getSellerInfoBySellerNick(List<String> nickList) throws ManagerException;
	List<Fanli> getFanliListByUserId(long userId) throws ManagerException;
	/**
	 * This overload adds a Date to the user id of the form above.
	 */
	List<Fanli> getFanliListByUserId(long userId, Date time) throws ManagerException;
	void saveShareFriend(Map<String, String> shareFriendObject) throws ManagerException;
	/**
	 * The two Ernie counts take the same user id string and page size; the user id is a String
	 * here, while the fanli reads take a long.
	 */
	int getErnieTotalPageByUserId(String userId, int pageSize) throws ManagerException;
	int getErnieTotalRowsByUserId(String userId, int pageSize) throws ManagerException;
	void shuaAPI(String itemId) throws ManagerException;
	String addColon(String s);
	void saveMobileAlipay(MobileAlipay ma) throws ManagerException;
	/**
	 * Takes two latitude and longitude pairs as boxed Doubles and returns a boolean.
	 */
	boolean judgedIsDouble(Double lat1, Double lng1, Double lat2, Double lng2) throws ManagerException;
	/**
	 * isExistsUsersByUniqueID and isExistsValidUser both take a MobileUsers and return an int
	 * rather than a boolean.
	 */
	int isExistsUsersByUniqueID(MobileUsers user) throws ManagerException;
	List<MobileShop> getMobileShopByNick(String sellerNick) throws ManagerException;
	List<ShareFriend> getShareFriendByRemindDate(String remindDate) throws ManagerException;
	void setShareFriendStatus(long id, int status) throws ManagerException;
	List<String> getAllKingShopSellerNick() throws ManagerException;
	/**
	 * insertReportRecord, insertVisitUserReportRecord and insertNewDeviceReportRecord take no
	 * arguments.
	 */
	void insertReportRecord() throws ManagerException;
	int isExistsValidUser(MobileUsers user) throws ManagerException;
	void addShareRecord(Map<String, String> map) throws ManagerException;
	void insertVisitUserReportRecord() throws ManagerException;
	void insertNewDeviceReportRecord() throws ManagerException;
	/**
	 * Builds an ItemComponent from a long item id, with a flag for mobile callers.
	 */
	ItemComponent getItemComponentByID(long iid, boolean isMobile) throws ManagerException;
	List<TBCategory> getIPadCategoryList() throws ManagerException;
	List<Banner> getIPadBannerForV4() throws ManagerException;
	List<Recommendation> getRecommendation(Recommendation re) throws ManagerException;
	Recommendation getRecommendationById(String id) throws ManagerException;
	void saveDealById(Recommendation re) throws ManagerException;
	void saveRecommendationLog(Recommendation re) throws ManagerException;
	/**
	 * Takes the same Recommendation filter as getRecommendation and returns a page total.
	 */
	int countRecommendationTotalPage(Recommendation re) throws ManagerException;
	List<MobileUsers> getMobileUsersByClientId(String clientId) throws ManagerException;
	List<ShareItem> getShareItems() throws ManagerException;
	List<Software> getSoftwareListByType(String type) throws ManagerException;
	void recordItemRate(com.cyrirex.domain.Item item);
	MobileUsers getFirstMobileUsersByUserId(String userId) throws ManagerException;
	List<ShareBanner> getShareBannerList() throws ManagerException;
	/**
	 * Takes a topic id and a config map of the type returned by getAllMobileConfigs.
	 */
	boolean isJumpOrNot(String topicId, Map<String, MobileConfig> cfg);
	MobileUsers getFirstMobileUsersByClientId(String clientId) throws Exception;
	void hotSellers();
	/**
	 * Taobao images come from two places: the database, as an untyped map, or the spider, as a
	 * list of strings.
	 */
	Map<String, Object> getTaobaoImageListFromDB(String itemId);
	List<String> getTaobaoImageListFromSpider(String itemId);
	/**
	 * The two string-based text array builders take the same jfb, fanli and rate strings plus an
	 * int rate source and page type; getFanliTextArray builds from a UserItem and a float rate
	 * instead.
	 */
	List<FanliTextArray> getFanliTextArrayWithFanli(String jfb, String fanli, String fanliRate, int rateFrom,
			int pageType);
	List<FanliTextArray> getFanliTextArrayWithRate(String jfb, String fanli, String fanliRate, int rateFrom,
			int pageType);
	List<FanliTextArray> getFanliTextArray(UserItem ui, float fanliRate);
	Map<String, MobileConfig> getAllMobileConfigs();
	boolean checkJFQTaskAlertEnable();
	MobileUserExtend getUserExtendByFirstDeviceId(long firstDeviceId);
	/**
	 * checkNewResponseFlag and setReadForRecommendation both work per client id string.
	 */
	boolean checkNewResponseFlag(String clientId);
	/**
	 * Pages by a start id and a page size rather than by page number.
	 */
	List<Recommendation> getRecommendationListForMobile(String clientId, long startId, int pageSize);
	void setReadForRecommendation(String clientId);
	void updateMobileConfigValueByName(String name, String value);
	ShortLongLink getShortLongLinkByIdFromCache(long id);

}
