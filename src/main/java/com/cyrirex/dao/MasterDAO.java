/*
 * Declares the data-access contract for master data used by the mobile and iPad clients. This data
 * includes page details, banners, categories, shops and floors, mobile users and their extended
 * records, push registrations, recommendations, share records, short and long links, hot sellers
 * and item detail images. It is an interface only, so all behaviour lies in implementing classes.
 * Some reads come in several forms: plain, with a NoCache or ForPad suffix, or with a siteVersion
 * argument. The interface does not say how these forms differ. Many methods pass values in maps,
 * so the caller and the implementation must agree on the key names.
 */
package com.cyrirex.dao;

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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface MasterDAO {
    List<PageDetail> getAllPageDetails();

    PageDetail getPageDetailByPageArgument(String pagePageArgument);

    void addMobileUsers(MobileUsers mobileUsers);

    /**
     * Existence is answered as an int rather than a boolean, so the caller does the comparison
     * itself, for example treating 0 as absent. isExistsWithoutUsers and isExistsValidUser have
     * the same shape.
     */
    int isExistsUsersByUniqueID(MobileUsers mobileUsers);

    int isExistsWithoutUsers(MobileUsers mobileUsers);

    void deleteUserByUniqueId(MobileUsers mobileUsers);

    /**
     * Takes a raw HashMap, so the query keys and values are untyped. A misspelled key or wrong
     * value type is not caught at compile time.
     */
    List<Fanli> getFanliForMasterEotic(HashMap paramMap);

    void updateMobileUserIdByUniqueId(MobileUsers mobileUsers);

    List<Banner> getAllBanner();

    List<TBCategory> getAllTBCategory();

    List<TBCategory> getAllTBCategoryNoCache();

    /**
     * Results come back grouped: each Long key maps to its own list of Content, so callers look
     * content up by key rather than filtering one flat list.
     */
    Map<Long, List<com.cyrirex.domain.master.Content>> getAllContentForPad();

    Map<Long, List<Shop>> getAllKingShop();
    
    List<ShopFloor> getAllKingShopFloor();
    
    List<Shop> getSellerNicksOfKingShop();

    Map<String, MobileConfig> getAllMobileConfig();

    void addRecommendation(Map<String, String> params);
    
    void updateKingShopById(Shop shop);

    void updateMobileUserDeviceTokenByUniqueId(MobileUsers mobileUsers);

    List<IpadHotWord> getHotWordList();

    /**
     * Overload of the no-argument getAllKingShop that also takes a siteVersion. The floor and
     * content reads have matching versioned forms.
     */
    Map<Long, List<Shop>> getAllKingShop(String siteVersion);

    List<ShopFloor> getAllKingShopFloor(String siteVersion);

    List<TBCategory> getAllTBCategoryForPad();

    Map<Long, List<com.cyrirex.domain.master.Content>> getAllContent(String siteVersion);

    List<Banner> getIPadBannerList();

    void saveShareFriend(Map<String,String> paramMap);

    void updateMobileUserByUniqueId(MobileUsers mobileUsers);

    /**
     * Parameters travel in a Map of String to Object, so values of mixed types share one argument
     * and are matched only by key name.
     */
    int getErnieTotalCountThreeMonthAgo(Map<String, Object> params);

    List<MobileShop> getMobileShopByNick(String sellerNick);

    int getCountByClient(String clientId);

    void saveMobileAlipay(MobileAlipay mobileAlipay);

    int getShakeCountByClientIdAndResult(Map<String, String> params);

    int getShakeCountByUserId(long userId,double amount);

    List<ShareFriend> getShareFriendByRemindDate(String toDate);

    void setShareFriendStatus(long id,int status);

    List<String> getAllKingShopSellerNick();

    /**
     * Declares a checked Exception, so every caller must catch it or declare it. The two other
     * insert...ReportRecord methods declare none.
     */
    void insertReportRecord() throws Exception;

    int isExistsValidUser(MobileUsers mobileUsers);

    void addShareRecord(Map<String, String> paramMap);

    void insertVisitUserReportRecord();

    void insertNewDeviceReportRecord();

    List<MobileUsers> getMobileUsersByClientId(String clientId);

    List<TBCategory> getIPadCategoryList();

    List<Banner> getIPadBannerForV4();

    List<Recommendation> getRecommendation(Recommendation recommendation);

    Recommendation getRecommendationById(String id);

    void saveDealById(Recommendation recommendation);

    void saveRecommendationLog(Recommendation recommendation);

    int countRecommendation(Recommendation recommendation);

    List<ShareItem> getShareItems();

    List<Software> getSoftwareListByType(String accessWebsite);

    /**
     * Push bookkeeping comes in two parallel sets, one keyed by user id and one by device cookie.
     * Each set has a count, an update and a deprecated insert; the user set also has a boolean
     * check.
     */
    boolean checkUserPushByUserId(Map<String, Object> paramMap);
    int getUserPushCountByUserId(Map<String, Object> paramMap);
	void updateUserPushByUserId(Map<String, String> paramMap);
	@Deprecated
	void insertUserPush(Map<String, Object> paramMap);
	int getDevicePushCountByCookie(Map<String, String> paramMap);
	void updateDevicePushByCookie(Map<String, String> paramMap);
	@Deprecated
	void insertDevicePush(Map<String, String> paramMap);

    /**
     * Extended user records are read and updated by user id, with a separate insert.
     * updateUserExtendFirstVisitTime2Now takes a boxed Long, so null is accepted by type.
     */
    MobileUserExtend getUserExtendByUserId(final long userId);
    void updateUserExtendByUserId(final MobileUserExtend userExtend);
    void insertUserExtend(final MobileUserExtend userExtend);
    void updateUserExtendFirstVisitTime2Now(final Long userId);
    MobileUsers getFirstMobileUsersByUserId(final String userId);

    /**
     * Short/long link records can be fetched as the last one or by numeric id, and are added and
     * updated as whole objects.
     */
    ShortLongLink getLastLongLink();
    void addLongLink(final ShortLongLink shortLongLink);
    ShortLongLink getShortLongLinkById(long id);

    void updateShortLongLink(final ShortLongLink shortLongLink);

    List<ShareBanner> getShareBannerList();
    MobileUsers getFirstMobileUsersByClientId(final String clientId);
    
    int getHotSellersTotalCount();
    /**
     * Together with getHotSellersTotalCount, this pages through seller nicks. For example, with
     * 250 sellers and pageSize 100, three pages are needed and the last holds 50.
     */
    List<String> getSellerNicksByPage(final int pageNo,final int pageSize);
    void updateHotSellersBySellerNick(Map<String, Object> paramMap);
    /**
     * The boxed Integer return type admits null, so unboxing it straight into an int would throw a
     * NullPointerException if null came back.
     */
    Integer getAuthFromHotSellersByNick(final String sellerNick);
    
    /**
     * Detail images are exchanged as maps both ways: the lookup returns a Map keyed by String, and
     * the add and update each take one.
     */
    Map<String, Object> getTaobaoDetailImageByItemId(final String itemId);
    void addTaobaoDetailImage(Map<String, Object> paramMap);
    void updateTaobaoDetailImage(Map<String, Object> paramMap);


    MobileUserExtend getUserExtendByFirstDeviceId(long firstDeviceId);

    /**
     * Looks up the product version stored for one cookie and device-token pair, returned as a
     * String.
     */
    String getPushDeviceProdVersionByCookieAndDeviceToken(String cookieId, String deviceToken);

    void insertUserExtend_Mobile(MobileUserExtend userExtend);

    /**
     * Device and user push rows carry the same token, product type and version fields. The device
     * form is keyed by cookie id, the user form by user id.
     */
    void addPushDevice_Mobile(String cookieId, String deviceToken, int prodType, String prodVersion);

    void addPushUser_Mobile(long userId, String deviceToken, int prodType, String prodVersion);
    
    boolean checkNewResponseFlag(String clientId);

    List<Recommendation> getRecommendationListForMobile(String clientId, long userId, int flag);

    void setReadForRecommendation(String id);
    
    /**
     * Writes one config value by its name, while getAllMobileConfig returns the whole set keyed by
     * String.
     */
    void updateMobileConfigValueByName(String configName, String configValue);
}
