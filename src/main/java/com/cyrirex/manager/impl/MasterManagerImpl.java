/*
 * Implements the MasterManager service and mostly hands each call to the DAOs it is given through
 * setters: masterDAO, tradeDAO, sellerDAO, itemRatesDAO, the item and rate-config managers, and
 * the operation-switch DAO. Many delegations catch any exception and rethrow it as a
 * ManagerException with ErrorCode.DB_ERROR. A few methods build more than a passthrough: category
 * lists with their content attached, shop floors filled from a map keyed by floor id, and coloured
 * text segments for rebate labels. Some methods call remote HTTP endpoints and parse the responses
 * with string searches and regexes. Every injected field must be set before the method that reads
 * it runs, because the code never checks them for null.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.LocalCacheContainer;
import com.cyrirex.common.local.AllMobileConfig;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.ItemRatesDAO;
import com.cyrirex.dao.MasterDAO;
import com.cyrirex.dao.MobileOperationSwitchDAO;
import com.cyrirex.dao.SellerDAO;
import com.cyrirex.dao.TradeDAO;
import com.cyrirex.domain.ItemRates;
import com.cyrirex.domain.MmsSellers;
import com.cyrirex.domain.MobileOperationSwitch;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.FanliTextArray;
import com.cyrirex.domain.master.FanliTextArrayType;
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
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.model.ItemComponent;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MasterManager;
import com.cyrirex.utils.HttpClientHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MasterManagerImpl implements MasterManager,Serializable
{
	private static final long serialVersionUID = 8563771368216361603L;
	private static final Log log = LogFactory.getLog(MasterManagerImpl.class);
    private static final Date shakePrizeTypeChange = Tf8DateUtils.mutiPatternParse("2014-06-27 00:00:00");
	
    /**
     * Per-instance local cache for short links, used only by getShortLongLinkByIdFromCache. Its
     * keys are "shortLinkLocalCache_" followed by the numeric id.
     */
    LocalCacheContainer<ShortLongLink> shortLinkLocalCache = new LocalCacheContainer<ShortLongLink>("shortLinkLocalCache");
    
	public void setMobileOperationSwitchDAO(
			MobileOperationSwitchDAO mobileOperationSwitchDAO) {
		this.mobileOperationSwitchDAO = mobileOperationSwitchDAO;
	}

	public void setiCItemManager(ICItemManager iCItemManager) {
		this.iCItemManager = iCItemManager;
	}

	public void setItemRatesDAO(ItemRatesDAO itemRatesDAO) {
		this.itemRatesDAO = itemRatesDAO;
	}
	/**
	 * Static, so all instances share it through the static getter and setter. The setter swaps in
	 * the whole map rather than merging into it, and the map is a plain HashMap with no
	 * synchronisation.
	 */
	private static Map<String,Map<String,Object>> shopCategoryListMap = new HashMap<String,Map<String,Object>>();
	
	
	public static Map<String, Map<String, Object>> getShopCategoryListMap() {
		return shopCategoryListMap;
	}

	public static void setShopCategoryListMap(
			Map<String, Map<String, Object>> shopCategoryListMap) {
		MasterManagerImpl.shopCategoryListMap = shopCategoryListMap;
	}
	/**
	 * Static and shared in the same way as shopCategoryListMap. The setter replaces the map
	 * reference.
	 */
	private static Map<String,Map<String,Object>> shopItemListMap = new HashMap<String,Map<String,Object>>();
	
	
	public static Map<String, Map<String, Object>> getShopItemListMap() {
		return shopItemListMap;
	}

	public static void setShopItemListMap(Map<String, Map<String, Object>> shopItemListMap) {
		MasterManagerImpl.shopItemListMap = shopItemListMap;
	}

	private ICTf8RateConfigManager iCTf8RateConfigManager;
	
	private MasterDAO masterDAO;
	
	private TradeDAO tradeDAO;
	
	private SellerDAO sellerDAO;
	
	private ItemRatesDAO itemRatesDAO;
	
	private ICItemManager iCItemManager;
	
	private MobileOperationSwitchDAO mobileOperationSwitchDAO;
	
	public void setMasterDAO(MasterDAO masterDAO) 
	{
		this.masterDAO = masterDAO;
	}
		
	public void setTradeDAO(TradeDAO tradeDAO)
	{
		this.tradeDAO = tradeDAO;
	}

	public void setSellerDAO(SellerDAO sellerDAO)
	{
		this.sellerDAO = sellerDAO;
	}
	
	public ICTf8RateConfigManager getiCTf8RateConfigManager() {
		return iCTf8RateConfigManager;
	}

	public void setiCTf8RateConfigManager(
			ICTf8RateConfigManager iCTf8RateConfigManager) {
		this.iCTf8RateConfigManager = iCTf8RateConfigManager;
	}

	/**
	 * 等级映射
	 */
	private static Map<Integer, String> CREDIT = new HashMap<Integer, String>();
	/**
	 * Fills the level table once at class load. The levels run in blocks of five per tier (heart,
	 * diamond, crown, goldencrown), and the number in each label is the position within its block.
	 * For example, level 7 is the second entry of the 6–10 block, so it maps to "2diamond". Levels
	 * outside 1–20 have no entry, and get returns null for them.
	 */
	static 
	{
		CREDIT.put(1, "1heart");
		CREDIT.put(2, "2heart");
		CREDIT.put(3, "3heart");
		CREDIT.put(4, "4heart");
		CREDIT.put(5, "5heart");
		CREDIT.put(6, "1diamond");
		CREDIT.put(7, "2diamond");
		CREDIT.put(8, "3diamond");
		CREDIT.put(9, "4diamond");
		CREDIT.put(10, "5diamond");
		CREDIT.put(11, "1crown");
		CREDIT.put(12, "2crown");
		CREDIT.put(13, "3crown");
		CREDIT.put(14, "4crown");
		CREDIT.put(15, "5crown");
		CREDIT.put(16, "1goldencrown");
		CREDIT.put(17, "2goldencrown");
		CREDIT.put(18, "3goldencrown");
		CREDIT.put(19, "4goldencrown");
		CREDIT.put(20, "5goldencrown");
	}


	/**
	 * Parses value as a double, wraps it in a BigDecimal and rounds it half-up to scale places,
	 * then returns the double's string form. For example, "3.14159" with scale 2 gives "3.14".
	 * Input that is not numeric throws NumberFormatException, and null also throws.
	 */
	public String decimal(String value,int scale){
		double s = Double.valueOf(value);
		BigDecimal bigd = new BigDecimal(s);
		double st = bigd.setScale(scale,BigDecimal.ROUND_HALF_UP).doubleValue();
		return String.valueOf(st);
	}
	
	/**
	 * 获取Banner 列表
	 */	
	@Override
	public List<Banner> getBannerList() throws ManagerException
	{
		return masterDAO.getAllBanner();
	}
	
	/**
	 * 获取商品分类 列表
	 */	
	@Override
	public List<TBCategory> getItemCategoryList(String retina) throws ManagerException
	{
		// Attaches content to each category by calling getAllContentByCategoryId, which reloads
		// the whole content map from the DAO for every category. A category with no entry in that
		// map gets null content.
		List<TBCategory> tBCategoryList = masterDAO.getAllTBCategory();
		for (TBCategory tBCategory : tBCategoryList)
		{
			List<Content> contentList = this.getAllContentByCategoryId(tBCategory.getId(), retina);

			tBCategory.setContent(contentList);
		}
		return tBCategoryList;
	}
	@Override
	public List<PageDetail> getPageDetails() throws ManagerException
	{
		try
		{
			return this.masterDAO.getAllPageDetails();
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public PageDetail getPageDetailByPageArgument(String PageArgument) throws ManagerException 
	{
		try
		{
			return this.masterDAO.getPageDetailByPageArgument(PageArgument);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<Banner> getAllBanner() throws ManagerException
	{
		try
		{
			return masterDAO.getAllBanner();
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<Content> getAllContentByCategoryId(Long categoryid, String retina) throws ManagerException
	{
		try
		{
			// The DAO returns content for every category, grouped by category id. Only the list
			// for the requested id is returned, and null comes back when that id has no entry.
			Map<Long, List<Content>> map = masterDAO.getAllContent(retina);
			return map.get(categoryid);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<Shop> getBannerOfKingShop() throws ManagerException
	{
		try
		{
			Map<Long, List<Shop>> map = masterDAO.getAllKingShop();
			// Banner shops are stored in the king-shop map under the key -1, separate from the
			// real floor ids.
			return map.get(-1l);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<ShopFloor> getFloorOfKingShop() throws ManagerException
	{
		try
		{
			// Loads every king shop once, grouped by floor id, then joins them to the floors. Each
			// shop that gets attached has its mobile page set to "queryKingShop". A floor with no
			// shops, or an empty list, is left untouched, so its kingShopList keeps whatever the
			// DAO gave it.
			Map<Long, List<Shop>> map = masterDAO.getAllKingShop();
			List<ShopFloor> floorList = masterDAO.getAllKingShopFloor();
			for(ShopFloor shopFloor : floorList)
			{
				List<Shop> shopList = map.get(shopFloor.getId());
				if(shopList != null && shopList.size() > 0)
				{
					for (Shop shop : shopList)
					{
						shop.setMobilePage("queryKingShop");
					}
					shopFloor.setKingShopList(shopList);
				}
			}
			return floorList;
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<Shop> getSellerNicksOfKingShop() throws ManagerException
	{
		try
		{
			return masterDAO.getSellerNicksOfKingShop();
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public void addRecommendation(
	        String userId, String clientID,  String content) throws ManagerException
    {
        // Forwards to the four-argument overload with an empty product version, so both overloads
        // write the same four keys.
        this.addRecommendation(userId, clientID, content, "");
    }
	
	public void addRecommendation(String userId, String clientID,  String content, String productVersion)
	{
		Map<String, String> param = new HashMap<String, String>();
		param.put("userId", userId);
		param.put("clientID", clientID);
		param.put("content", content);
		param.put("productVersion", productVersion);
		masterDAO.addRecommendation(param);
	}
	
	/**
	 * 按名称获取config
	 */	
	@Override
	public MobileConfig getMobileConfigByName(String name) throws ManagerException
	{
		// Looks the name up in the shared AllMobileConfig map and returns null for an unknown
		// name.
		Map<String,MobileConfig> map = getAllMobileConfigs();
		return map.get(name);
	}
	
	@CacheData
	@Override
	public String getSellerByItemID(String itemId) throws Exception
	{
		// Builds the form fields for a POST to the remote item-detail API. The request timestamp t
		// comes from the current time in yyyyMMddHHmmss format, and itemId is inserted directly
		// into the data JSON without quoting.
		String url = "http://api.m.taobao.com/rest/api2.do";
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		String t = myFmt.format(new java.util.Date());
		
		Map<String,String> map = new HashMap<String,String>();
		map.put("api", "mtop.wdetail.getItemDetail");
		map.put("ttid", "201200@taobao_iphone_2.0.0");
		map.put("authType", "md5");
		map.put("data", "{'item_num_id':"+itemId+"}");
		map.put("t", t);
		String html  = HttpClientHelper.postDataByUrl(url, true, "UTF-8", map);
		// When the deliveryFeeType key appears anywhere past index 0, replace inserts a
		// placeholder "title" field before every occurrence of it. A null response is returned
		// unchanged.
		if(html != null && html.indexOf("\"deliveryFeeType\"") > 0)
		{
			html = html.replace("\"deliveryFeeType\"", "\"title\":\"未知\",\"deliveryFeeType\"");
		}

		return html;
	}
	
	public String getMD5ByStr(String text) throws Exception{
	    MessageDigest messageDigest = null;
	    try{
	       // Any failure while getting the digest or encoding the text, including a null text, is
	       // rethrown as a plain Exception. The original cause is not kept.
	       messageDigest = MessageDigest.getInstance("MD5");
	       messageDigest.reset();
	       messageDigest.update(text.getBytes("UTF-8"));
	   }catch (Exception e) {
	       throw new Exception("Md5加密失败");
	   }
	       
	   byte[] byteArray = messageDigest.digest();
	       
	   StringBuffer md5Buff = new StringBuffer();
	       
	   // Builds lowercase hex, two characters per byte. A single-digit hex value gets a leading
	   // zero, so the byte 0x0a becomes "0a" rather than "a". The 16-byte MD5 digest therefore
	   // always gives 32 characters.
	   for (int i = 0; i < byteArray.length; i++) {
	       if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
	          md5Buff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
	       else
	          md5Buff.append(Integer.toHexString(0xFF & byteArray[i]));
	         }
	   return md5Buff.toString();
	}
	
	public void updateKingShopById(Shop shop) throws ManagerException
	{
		try
		{
			masterDAO.updateKingShopById(shop);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	public void updateMobileUserDeviceTokenByUniqueId(MobileUsers mobileUsers) throws ManagerException
	{
		try
		{
			masterDAO.updateMobileUserDeviceTokenByUniqueId(mobileUsers);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public List<IpadHotWord> getHotWordList() throws ManagerException {

		return masterDAO.getHotWordList();
	}
	
	@CacheData
	@Override
	public Map<String, Object> getSellerNickByKeyword(String keyword,String pageSize,String pageNo) throws Exception
	{
		Map<String, Object> map = new HashMap<String, Object>();
		
		SimpleDateFormat myFmt = new SimpleDateFormat("yyyyMMddHHmmss");
		String t = myFmt.format(new java.util.Date());
	
		// pagesize is the page size actually sent in the request. It is doubled once the current
		// time reaches the date parsed on the next lines, and the total-page calculation below
		// divides by this same value.
		int pagesize = Integer.valueOf(pageSize);
		
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date day = sdf.parse("2013-01-01");

		Date today = new Date();
		if(today.getTime() >= day.getTime())
		{
			pagesize = Integer.valueOf(pageSize) * 2;
		}
		String url = "http://api.m.taobao.com/rest/api2.do?api=com.taobao.search.api.getShopList&ttid=201200%40taobao_iphone_2.0.0&authType=md5&data=";
		// The JSON query is URL-encoded in UTF-8 and sent in the query string of a POST. The
		// keyword and page number go into it as raw text.
		url += URLEncoder.encode("{\"sort\":\"coefp\",\"pageSize\":\""+pagesize+"\",\"currentPage\":\""+pageNo+"\",\"type\":\"all\",\"q\":\""+
				keyword+"\"}","UTF-8");
		url += "&v=%2A&t=" + t;
		HttpClient httpClient = new HttpClient();
		httpClient.getHostConfiguration().setHost("http://api.m.taobao.com", 80);	
		PostMethod postMethod = new PostMethod(url);	
		int statusCode = httpClient.executeMethod(postMethod);
		// A non-200 status is only printed to stderr. The body is still read and parsed after it.
		if (statusCode != 200)
		{
			System.err.println("Method failed: "	+ postMethod.getStatusLine());
		}
					
		// Read the response body.
		byte[] responseBody = postMethod.getResponseBody();
		String html = new String(responseBody,"UTF-8");
		// Splitting on the "nick": key puts the text before the first match in arr[0], so the loop
		// skips index 0. In each later segment, substring(1) drops the opening quote and the nick
		// runs up to the next quote. For example, the segment "abc","x" yields abc. Empty nicks
		// are not added.
		String[] arr = html.split("\"nick\":");
		List<String> nickList = new ArrayList<String>();
		for(int i =0; i<arr.length;i++)
		{
			if(i > 0)
			{
				String nickSegment = arr[i].substring(1);
				String nick = nickSegment.substring(0,nickSegment.indexOf("\""));
				if(nick != null && nick.length() > 0)
				{
					nickList.add(nick);
				}
			}
		}
		
		//total page
		String num0 = html.substring(html.indexOf("\"num\":")+7);
		String num = num0.substring(0,num0.indexOf("\""));
		// If the num value is empty, the method returns a single page.
		int totalPage = 1;
		if(num != null && !num.equals(""))
		{
			// Ceiling division by the page size sent in the request (doubled from the fixed date
			// on). For example, num 45 with 20 sent per page gives 3.
			if(Integer.valueOf(num)%pagesize == 0)
			{
				totalPage = Integer.valueOf(num)/pagesize;
			}
			else
			{
				totalPage = Integer.valueOf(num)/pagesize+1;
			}
		}
		
		map.put("nickList", nickList);
		map.put("totalpage", totalPage+"");
		
		return map;
	}
	@Override
	public List<ShopFloor> getFloorOfKingShop(String deviceType)
			throws ManagerException {
		// Only the "pad" device type is served, using the device-specific DAO queries and the same
		// floor-to-shop join as the no-argument version. Any other type returns null, and a null
		// deviceType throws NullPointerException.
		if(deviceType.equals("pad")){
			try
			{
				Map<Long, List<Shop>> map = masterDAO.getAllKingShop(deviceType);
				List<ShopFloor> floorList = masterDAO.getAllKingShopFloor(deviceType);
				for(ShopFloor shopFloor : floorList)
				{
					List<Shop> shopList = map.get(shopFloor.getId());
					if(shopList != null && shopList.size() > 0)
					{
						for (Shop shop : shopList)
						{
							shop.setMobilePage("queryKingShop");
						}
						shopFloor.setKingShopList(shopList);
					}
				}
				return floorList;
			}
			catch (Exception e)
			{
				throw new ManagerException(ErrorCode.DB_ERROR, e);}}
		else{
		return null;}
	}
	@Override
	public List<TBCategory> getItemCategoryListForPad() throws ManagerException {
		// Same join as getItemCategoryList, but for the pad tables. The content map is fetched
		// again for each category.
		List<TBCategory> tBCategoryList = masterDAO.getAllTBCategoryForPad();
		for (TBCategory tBCategory : tBCategoryList)
		{
			List<Content> contentList = this.getAllContentByCategoryIdForPad(tBCategory.getId());

			tBCategory.setContent(contentList);
		}
		return tBCategoryList;
	}
    private List<Content> getAllContentByCategoryIdForPad(Long valueOf) throws ManagerException {
    	try
		{
			Map<Long, List<Content>> map = masterDAO.getAllContentForPad();
			return map.get(valueOf);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
    }
	@Override
	public List<Banner> getIPadBannerList() throws ManagerException {
		return masterDAO.getIPadBannerList();
	}
	@Override
	public List<Shop> getBannerOfKingShop(String deviceType) throws ManagerException {
		try
		{
			// Uses the same -1 key for banner shops as the no-argument version, but in the
			// device-specific king-shop map.
			Map<Long, List<Shop>> map = masterDAO.getAllKingShop(deviceType);
			return map.get(-1l);
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public List<Map<String, String>> getSellerInfoBySellerNick(List<String> nickList)
			throws ManagerException {
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		for (String sellerNick : nickList)
		{
			// If the lookup throws, s stays as this fresh instance. It is then skipped unless its
			// userId is non-null and non-zero.
			MmsSellers s = new MmsSellers();
			try
			{
				s = sellerDAO.getMmsSellersBySellerNick(sellerNick);
			}
			catch (Exception e)
			{
				log.error("getSellerInfoBySellerNick getMmsSellers Error:" + e.getMessage());
			}
			// Nicks with no seller or a zero userId are left out, so the result can be shorter
			// than nickList. Each entry holds the nick and the userId as a string.
			if(s == null || s.getUserId() == null || s.getUserId() == 0)
			{
				continue;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("sellerNick", sellerNick);
			map.put("userId", s.getUserId() + "");
			list.add(map);
		}
		return list;
	}
	@Override
	public List<Fanli> getFanliListByUserId(long userId) throws ManagerException {
		try
		{
			List<Fanli> fanlis = tradeDAO.getFanliListByUserId(userId);
			return fanlis;
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public List<Fanli> getFanliListByUserId(long userId, Date time) throws ManagerException {
		try
		{
			List<Fanli> fanlis = tradeDAO.getFanliListByUserId(userId, time);
			return fanlis;
		}
		catch (Exception e)
		{
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	@Override
	public void saveShareFriend(Map<String, String> shareFriendObject)
			throws ManagerException {
		masterDAO.saveShareFriend(shareFriendObject);
	}
	@Override
	public int getErnieTotalPageByUserId(String userId, int pageSize)
			throws ManagerException {
		// Counts only records from three months before now onward. The total is rounded up to
		// whole pages, so 25 records with pageSize 10 give 3 pages and 0 records give 0. A
		// pageSize of 0 throws ArithmeticException.
		Calendar threeMonthAgo = Calendar.getInstance();
		threeMonthAgo.add(Calendar.MONTH, -3);
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("time", threeMonthAgo.getTime());
		int totalCount = masterDAO.getErnieTotalCountThreeMonthAgo(params);
		int totalPage = 0;
		if( totalCount % pageSize == 0)
		{
			totalPage = totalCount / pageSize;
		}
		else
		{
			totalPage = totalCount / pageSize +1;
		}
		return totalPage;
	}
	@Override
	public int getErnieTotalRowsByUserId(String userId, int pageSize)
			throws ManagerException {
		// Uses the same three-month window and DAO count as getErnieTotalPageByUserId, but returns
		// the raw row count.
		Calendar threeMonthAgo = Calendar.getInstance();
		threeMonthAgo.add(Calendar.MONTH, -3);
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("userId", userId);
		params.put("time", threeMonthAgo.getTime());
		int totalCount = masterDAO.getErnieTotalCountThreeMonthAgo(params); 
		return totalCount;
	}
	
	public void shuaAPI(String itemId) throws ManagerException
	{
	}
	
	public String addColon(String s)
	{
		String split = ":";
		String client = s;
		try
		{
			// Inserts a colon after every two characters of the first twelve. For example,
			// "001122334455" becomes "00:11:22:33:44:55". Characters past the twelfth are dropped.
			// Input shorter than twelve characters, or null, throws inside the try and is returned
			// unchanged.
			client = s.substring(0, 2)+split+s.substring(2, 4)+split+
					s.substring(4, 6)+split+s.substring(6, 8)+split+s.substring(8, 10)+split+s.substring(10, 12);
		}catch (Exception e) {}
		return client;
		
	}
	public void saveMobileAlipay(MobileAlipay ma) throws ManagerException {
		masterDAO.saveMobileAlipay(ma);	
	}

	/**
	 * Converts degrees to radians.
	 */
	private double rad(double d)
	{
		return d * Math.PI / 180.0;
	}

	/**
	 * Computes the great-circle (haversine) distance between two latitude/longitude points in
	 * degrees, using an earth radius of 6378.137 km, then converts it to metres. It returns true
	 * only when the points are less than 10 metres apart, so identical coordinates give 0 m and
	 * true. A null argument fails when it is unboxed for rad.
	 */
	public boolean judgedIsDouble(Double lat1, Double lng1, Double lat2, Double lng2) throws ManagerException
	{
		double kEARTH_RADIUS = 6378.137;
		boolean result = false;
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);
		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a/2),2) +
				Math.cos(radLat1)*Math.cos(radLat2)*Math.pow(Math.sin(b/2),2)));
		s = s * kEARTH_RADIUS;
		s = s * 1000;
		if(s < 10){
			result = true;
		}
		return result;
	}

	@Override
	public int isExistsUsersByUniqueID(MobileUsers user) throws ManagerException {
		return masterDAO.isExistsUsersByUniqueID(user);
	}

	@CacheData
	@Override
	public List<MobileShop> getMobileShopByNick(String sellerNick)
			throws ManagerException {
		return masterDAO.getMobileShopByNick(sellerNick);
	}
	
	@Override
	public List<ShareFriend> getShareFriendByRemindDate(String remindDate) throws ManagerException {
		
		return masterDAO.getShareFriendByRemindDate(remindDate);
	}
	
	@Override
	public void setShareFriendStatus(long id, int status)
			throws ManagerException {
		masterDAO.setShareFriendStatus(id, status);
		
	}
	
	@Override
	public List<String> getAllKingShopSellerNick() throws ManagerException {
		List<String> list = null;
		try
		{
			list = masterDAO.getAllKingShopSellerNick();
		}
		catch (Exception e)
		{
			// This wrapper and the report-record and share-record wrappers below throw DB_ERROR
			// without attaching the original exception as the cause.
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		return list;
	}
	@Override
	public void insertReportRecord() throws ManagerException {
		try{
			masterDAO.insertReportRecord();
		}catch(Exception e){
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		
	}

	@Override
	public int isExistsValidUser(MobileUsers user) throws ManagerException {
		return masterDAO.isExistsValidUser(user);
	}
	
	@Override
	public void addShareRecord(Map<String, String> map) throws ManagerException {
		try{
			masterDAO.addShareRecord(map);
		}catch(Exception e){
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void insertVisitUserReportRecord() throws ManagerException {
		try{
			masterDAO.insertVisitUserReportRecord();
		}catch(Exception e){
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void insertNewDeviceReportRecord() throws ManagerException {
		try{
			masterDAO.insertNewDeviceReportRecord();
		}catch(Exception e){
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public ItemComponent getItemComponentByID(long iid, boolean isMobile)
			throws ManagerException {
		
			// Returns null when the item is not found in the item manager's cache. Otherwise it
			// converts the item with Item2ItemComponent.
			Item item = iCItemManager.queryItemByIdFromCache(iid,isMobile);
			ItemComponent itemComponent = null;
			if(item != null){
			itemComponent = iCItemManager.Item2ItemComponent(item);
			// Components whose tkRate is zero or negative, or whose commissionBy is 2, are flagged
			// as not cacheable. Every other component keeps the cacheable value set during
			// conversion.
			if(item.getTkRate() <= 0 || item.getCommissionBy() == 2){
				itemComponent.setCacheable(false);
			}
			}
			return itemComponent;
	}

	@CacheData
	@Override
	public List<TBCategory> getIPadCategoryList() throws ManagerException {
		List<TBCategory> tBCategoryList = masterDAO.getIPadCategoryList();
		for (TBCategory tBCategory : tBCategoryList)
		{
			List<Content> contentList = this.getAllContentByCategoryIdForPad(tBCategory.getId());
			tBCategory.setContent(contentList);
		}
		return tBCategoryList;
	}

	@CacheData
	@Override
	public List<Banner> getIPadBannerForV4() throws ManagerException {
		return masterDAO.getIPadBannerForV4();
	}

	@Override
	public List<Recommendation> getRecommendation(Recommendation re)
			throws ManagerException {
		return masterDAO.getRecommendation(re);
	}

	@Override
	public Recommendation getRecommendationById(String id)
			throws ManagerException {
		return masterDAO.getRecommendationById(id);
	}

	@Override
	public void saveDealById(Recommendation re) throws ManagerException {
		masterDAO.saveDealById(re);
		
	}

	@Override
	public void saveRecommendationLog(Recommendation re)
			throws ManagerException {
		masterDAO.saveRecommendationLog(re);
	}

	@Override
	public int countRecommendationTotalPage(Recommendation re)
			throws ManagerException {
		int totalCount = masterDAO.countRecommendation(re);
		// Integer division rounded up when there is a remainder. For example, 21 rows with a page
		// size of 10 give 3 pages, and 0 rows give 0.
		int totalPage = totalCount / re.getPageSize();
		if(totalCount % re.getPageSize() > 0)
		{
			totalPage = totalCount / re.getPageSize() + 1;
		}
		return totalPage;
	}

	@Override
	public List<MobileUsers> getMobileUsersByClientId(String clientId)
			throws ManagerException {
		return masterDAO.getMobileUsersByClientId(clientId);
	}
	
	@CacheData(interval=3600)
	@Override
	public List<ShareItem> getShareItems() throws ManagerException
	{
		try
		{
			return masterDAO.getShareItems();
		}
		catch (Exception e)
		{
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@CacheData
	@Override
	public List<Software> getSoftwareListByType(String type)
			throws ManagerException
	{
		return masterDAO.getSoftwareListByType(type);
	}

	@Override
	public void recordItemRate(com.cyrirex.domain.Item item) {
		// The stored tk rate is the item's rate run through Tf8NumberUtils.multiply1wLongValue and
		// cut to int. The tfb rate is the current common rate from the rate-config manager.
		ItemRates itemRate = new ItemRates();
		itemRate.setItemId(item.getId());
		itemRate.setTkRate((int)Tf8NumberUtils.multiply1wLongValue(item.getTkRate()));
		itemRate.setTfbRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate());
		try{
		// If the insert fails for any reason, the code falls back to updating the max and min rate
		// columns for that item id, using the values the ItemRates object reports. Exceptions from
		// those updates are not caught.
		this.itemRatesDAO.addItemRates(itemRate);
		}catch (Exception e) {
			this.itemRatesDAO.updateMaxRates(itemRate.getItemId(), itemRate.getTkRateMax());
			this.itemRatesDAO.updateMinRates(itemRate.getItemId(), itemRate.getTkRateMin());
		}
	}

	@Override
	public MobileUsers getFirstMobileUsersByUserId(String userId)
			throws ManagerException {
		return masterDAO.getFirstMobileUsersByUserId(userId);
	}

	@Override
	public List<ShareBanner> getShareBannerList() throws ManagerException {
		return masterDAO.getShareBannerList();
	}

	@Override
	public boolean isJumpOrNot(String topicId, Map<String, MobileConfig> cfg) {
		boolean isJump = false;
		try
		{
			// The "jump" config value is either "ALL", in any letter case, which means every topic
			// jumps, or a comma-separated list of topic ids compared exactly without trimming. For
			// example, "12,15" matches topicId "15" but not " 15". A missing "jump" entry makes
			// get return null, and the resulting exception is logged and returns false.
			String mc = cfg.get("jump").getValue();
			if(mc != null && mc.length() > 0)
			{
				if(mc.equalsIgnoreCase("ALL"))
				{
					isJump = true;
				}
				else
				{
					String[] mcArr = mc.split(",");
					for(int i = 0; i < mcArr.length;i++)
					{
						if(mcArr[i].equals(topicId))
						{
							isJump = true;
							return isJump;
						}
					}
				}
			}
		}
		catch (Exception e) {
			log.error("isJumpOrNot error:"+e.getMessage(),e);
		}
		return isJump;
	}

	@Override
	public MobileUsers getFirstMobileUsersByClientId(String clientId) throws Exception {
		return masterDAO.getFirstMobileUsersByClientId(clientId);
	}
	
	@Override
	public void hotSellers() {
	}
	@CacheData(interval = 86400 * 2)
	@Override
	public Map<String, Object> getTaobaoImageListFromDB(String itemId) {
	    return this.masterDAO.getTaobaoDetailImageByItemId(itemId);
	}
	
	@Override
	public List<String> getTaobaoImageListFromSpider(String itemId) {
		List<String> returnList = new ArrayList<String>();
		String detail = "";
		String url = "http://item.taobao.com/item.htm?id=" + itemId;
		try {
			// Fetches the item page as GBK text. The replaceAll removes whitespace runs and line
			// breaks so the JSON-like fields can be matched on one line.
			String html  = HttpClientHelper.getStringByUrl(url, true, "gbk");
			html = html.replaceAll("\\s*\r?\n?","");
			
			String regex = "\"descUrl\":\"(.*?)\"";
			//find descurl
			if(html.indexOf("descUrl") > 0)
			{
				regex = "\"descUrl\":\"(.*?)\"";
			}
			else
			{
				regex = "\"apiItemDesc\":\"(.*?)\"";
			}
			
			Matcher matcher = getMatcher(regex, html);
			if (matcher.find()) 
			{
				String api = matcher.group(1);
				detail = HttpClientHelper.getStringByUrl(api, true);
				
				regex = "<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>";
				matcher = getMatcher(regex, detail);
				// The img tags are filtered in order. A tag with any double-quoted style attribute
				// is skipped. A double-quoted width below 500 is skipped. A src that is empty,
				// missing or contains ".gif" in any letter case is skipped. The attribute lookups
				// only match double quotes, so a tag whose src is single-quoted gives a null src
				// and is dropped. A width that is not a number throws, which ends the scan and
				// also skips the database write below.
				while(matcher.find()){
					String img = matcher.group();
					String width = getValue("width=\"(.*?)\"", img);
					String style = getValue("style=\"(.*?)\"", img);
					String src = getValue("src=\"(.*?)\"", img);
					if (!Tf8StringUtils.isEmpty(style))
					{
						continue;
					}
					else if(!Tf8StringUtils.isEmpty(width))
					{
						int w = Integer.valueOf(width);
						if(w < 500)
						{//process only image size bigger than 500  
							continue;
						}
					}
					
					//处理image
					if(!Tf8StringUtils.isEmpty(src) && !src.toLowerCase().contains(".gif"))
					{
						returnList.add(src);
					}
				}
			}
			// The found images are joined with "(%)" between entries, with no separator after the
			// last one, and stored with status 0. A failure here is only logged, and the list is
			// still returned.
			try
			{
				//store detail images into db
				if(returnList != null && returnList.size() != 0)
				{
					//使用（%）作为图片之间的分隔符
					String SEP = "(%)";
					StringBuffer sb = new StringBuffer(1024 * 10);//10K
					for(int i=0; i < returnList.size(); i++)
					{
						sb.append(returnList.get(i));
						if(i != (returnList.size()-1))
						{
							sb.append(SEP);//split by tf8 separator
						}
					}
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("itemId", itemId);
					map.put("status", 0);
					map.put("imageList", sb.toString());
					this.masterDAO.addTaobaoDetailImage(map);
				}
			}
			catch(Exception e)
			{
				log.error("ERROR addTaobaoDetailImage" + e.getMessage());
			}
			
		} catch (Exception e) {
			// Any fetch or parse failure is logged, and the method returns whatever images were
			// collected before it.
			log.error(" ERROR getTaobaoImageListFromSpider "+e.getMessage());
		}
		
		return returnList;
	}
	
	public static Matcher getMatcher(String regex, String input) 
	{
	    // Compiles the pattern on every call and returns a matcher that has not yet been searched.
	    return Pattern.compile(regex).matcher(input);
	}
	
	/**
	 * Returns group 1 of the first match, or null when the pattern does not match. Every call
	 * recompiles the regex, and the regex must contain a capture group.
	 */
	public static String getValue(String regex, String input) 
	{
		String rslt = null;
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		if (matcher.find())
		{
			rslt = matcher.group(1);
		}
	    return rslt;
	}

	@Override
	public List<FanliTextArray> getFanliTextArrayWithFanli(String jfb,
			String fanli, String fanliRate,int rateFrom, int pageType) {
		// rateFrom picks the label shape. A value of 6 gives a single grey "unknown" text chosen
		// by pageType: 3 for search goods, 2 for SHOU_CANG, 4 for user item, 5 for list page, and
		// anything else for item detail. A value of 2 gives the rate segments "返 ", rate, "%". A
		// value of 3 gives the single subsidy text. Any other value gives the two-segment form
		// with the fanli amount.
		if(rateFrom == 6)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			String text = FanliTextArrayType.ITEM_DETAIL.getFanliUnknowText();
			String color = "#6e6e6e";
			if(3 == pageType){
				text = FanliTextArrayType.SEARCH_GOODS.getFanliUnknowText();
			}else if(2 == pageType){
				text = FanliTextArrayType.SHOU_CANG.getFanliUnknowText();
			}else if(4 == pageType){
				text = FanliTextArrayType.USER_ITEM.getFanliUnknowText();
			}else if(5 == pageType){
				text = FanliTextArrayType.LIST_PAGE.getFanliUnknowText();
			}
			FanliTextArray arr = new FanliTextArray();
			arr.setText(text);
			arr.setColor(color);
			textArr.add(arr);
			return textArr;
		}
		else if(rateFrom == 2)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			textArr = fanliTextForListPageWithRate(fanliRate);
			if(1 != pageType){
				textArr = fanliTextForListPageWithRate(fanliRate);
			}
			return textArr;
		}else if(rateFrom == 3)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			FanliTextArray subsidyText = new FanliTextArray();
			subsidyText.setText(FanliTextArrayType.TMALL_SUBSIDY.getFanliUnknowText());
			subsidyText.setColor("#6e6e6e");
			textArr.add(subsidyText);
			return textArr;
		}else{
			List<FanliTextArray> textArr = fanliTextWithFanli(fanli, fanliRate);
			return textArr;
		}
		
	}

	@Override
	public List<FanliTextArray> getFanliTextArrayWithRate(String jfb,
			String fanli, String fanliRate, int rateFrom,
			int pageType) {
		// Same branches as getFanliTextArrayWithFanli except the last one. Here any unmatched
		// rateFrom also produces the rate segments instead of the amount.
		if(rateFrom == 6)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			String text = FanliTextArrayType.ITEM_DETAIL.getFanliUnknowText();
			String color = "#6e6e6e";
			if(3 == pageType){
				text = FanliTextArrayType.SEARCH_GOODS.getFanliUnknowText();
			}else if(2 == pageType){
				text = FanliTextArrayType.SHOU_CANG.getFanliUnknowText();
			}else if(4 == pageType){
				text = FanliTextArrayType.USER_ITEM.getFanliUnknowText();
			}else if(5 == pageType){
				text = FanliTextArrayType.LIST_PAGE.getFanliUnknowText();
			}
			FanliTextArray arr = new FanliTextArray();
			arr.setText(text);
			arr.setColor(color);
			textArr.add(arr);
			return textArr;
		}
		else if(rateFrom == 2)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			textArr = fanliTextForListPageWithRate(fanliRate);
			if(1 != pageType){
				textArr = fanliTextForListPageWithRate(fanliRate);
			}
			return textArr;
		}else if(rateFrom == 3)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			FanliTextArray subsidyText = new FanliTextArray();
			subsidyText.setText(FanliTextArrayType.TMALL_SUBSIDY.getFanliUnknowText());
			subsidyText.setColor("#6e6e6e");
			textArr.add(subsidyText);
			return textArr;
		}else{
			List<FanliTextArray> textArr = fanliTextForListPageWithRate(fanliRate);
			return textArr;
		}
	}
	
	@Override
	public List<FanliTextArray> getFanliTextArray(UserItem ui,float fanliRate) {
		// A tk_rate of -1 means the rate is unknown, so a single grey user-item "unknown" text is
		// shown instead of numbers.
		if(ui.getTk_rate() == -1)
		{
			List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
			String text = FanliTextArrayType.USER_ITEM.getFanliUnknowText();
			String color = "#6e6e6e";
			FanliTextArray arr = new FanliTextArray();
			arr.setText(text);
			arr.setColor(color);
			textArr.add(arr);
			return textArr;
		}
		// The amount is fanliRate × realPrice × tk_rate / 100, formatted with JIFENBAO_FORMAT. The
		// shown rate is fanliRate × tk_rate / 100, formatted with CURRENCY_FORMAT. For example,
		// fanliRate 0.5, price 100 and tk_rate 10 give raw values 5 and 0.05 before formatting.
		return fanliTextForListPage(com.cyrirex.model.www.ItemComponent.JIFENBAO_FORMAT.format(fanliRate * ui.getItem().getRealPrice() *ui.getTk_rate() / 100), com.cyrirex.model.www.ItemComponent.CURRENCY_FORMAT.format(fanliRate * ui.getTk_rate() / 100));
	}
	
	/**
	 * Builds five segments in display order. Fixed label text is in #6e6e6e, and the two values
	 * (amount, then rate) are in #e03d6f, so the client can render each one in its own colour.
	 */
	private List<FanliTextArray> fanliTextForListPage(String jib, String fanliRate)
	{
		String fanlicolor = "#e03d6f";
		String textcolor = "#6e6e6e";
		List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
		FanliTextArray arr1 = new FanliTextArray();
		arr1.setText("返");
		arr1.setColor(textcolor);
		textArr.add(arr1);
		FanliTextArray arr2 = new FanliTextArray();
		arr2.setText(jib);
		arr2.setColor(fanlicolor);
		textArr.add(arr2);
		FanliTextArray arr3 = new FanliTextArray();
		arr3.setText("集分宝（比例");
		arr3.setColor(textcolor);
		textArr.add(arr3);
		FanliTextArray arr4 = new FanliTextArray();
		arr4.setText(fanliRate);
		arr4.setColor(fanlicolor);
		textArr.add(arr4);
		FanliTextArray arr5 = new FanliTextArray();
		arr5.setText("%）");
		arr5.setColor(textcolor);
		textArr.add(arr5);
		return textArr;
	}
	/**
	 * Two-segment form: the grey rebate prefix followed by the amount in the highlight colour.
	 */
	private List<FanliTextArray> fanliTextWithFanli(String jib, String fanliRate)
	{
		String fanlicolor = "#e03d6f";
		String textcolor = "#6e6e6e";
		List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
		FanliTextArray arr1 = new FanliTextArray();
		arr1.setText("返");
		arr1.setColor(textcolor);
		textArr.add(arr1);
		FanliTextArray arr2 = new FanliTextArray();
		arr2.setText(jib);
		arr2.setColor(fanlicolor);
		textArr.add(arr2);
		return textArr;
	}
	/**
	 * Three-segment form: the prefix with a trailing space, the rate in the highlight colour, then
	 * a grey percent sign.
	 */
	private List<FanliTextArray> fanliTextForListPageWithRate(String fanliRate)
	{
		String fanlicolor = "#e03d6f";
		String textcolor = "#6e6e6e";
		List<FanliTextArray> textArr = new ArrayList<FanliTextArray>();
		FanliTextArray arr1 = new FanliTextArray();
		arr1.setText("返 ");
		arr1.setColor(textcolor);
		textArr.add(arr1);
		FanliTextArray arr2 = new FanliTextArray();
		arr2.setText(fanliRate);
		arr2.setColor(fanlicolor);
		textArr.add(arr2);
		FanliTextArray arr3 = new FanliTextArray();
		arr3.setText("%");
		arr3.setColor(textcolor);
		textArr.add(arr3);
		return textArr;
	}

	@Override
	public Map<String, MobileConfig> getAllMobileConfigs() {
		// Returns the shared static map itself, so callers that change it change it for every user
		// of AllMobileConfig.
		return AllMobileConfig.allMobileConfigMap;
	}

	@CacheData
	@Override
	public boolean checkJFQTaskAlertEnable() {
		// Reads the operation switch of type 0. The result is true only when a row exists and its
		// switch is on.
		MobileOperationSwitch m = mobileOperationSwitchDAO.selectByType(0);
		if(m != null && m.isSwitchOn()){
			return true;
		}
		return false;
	}
	@Override
	public MobileUserExtend getUserExtendByFirstDeviceId(long firstDeviceId)
	{
		return masterDAO.getUserExtendByFirstDeviceId(firstDeviceId);
	}

	@Override
	public boolean checkNewResponseFlag(String clientId) {
		return masterDAO.checkNewResponseFlag(clientId);
	}

	@Override
	public List<Recommendation> getRecommendationListForMobile(String clientId,
			long startId, int pageSize) {
		return masterDAO.getRecommendationListForMobile(clientId, startId, pageSize);
	}

	@Override
	public void setReadForRecommendation(String clientId) {
		// Blank or null client ids are ignored and do not reach the DAO.
		if(!Tf8StringUtils.isBlank(clientId))
		{
			masterDAO.setReadForRecommendation(clientId);
		}
	}
	
	@Override
	public void updateMobileConfigValueByName(String name,String value)
	{
		masterDAO.updateMobileConfigValueByName(name,value);
	}

	/**
	 * 从缓存中获取短链接
	 */
	@Override
	public ShortLongLink getShortLongLinkByIdFromCache(final long id) {
		// The initializer loads the link from the DAO only when the container asks for a value.
		// The id is captured as a final parameter so the anonymous class can read it.
		LocalCacheContainer.InternalCacheInitializer<ShortLongLink> internalCacheInitializer = new LocalCacheContainer.InternalCacheInitializer<ShortLongLink>()
				{
					@Override
					public ShortLongLink getInternalCacheValue()
					{
						return masterDAO.getShortLongLinkById(id);
					}
				};
		// The key is the cache name plus the id, so each id is cached separately. The value 60 is
		// passed as the container's interval argument for that entry.
		return this.shortLinkLocalCache.getFromCache("shortLinkLocalCache_" + id, 60, internalCacheInitializer);
	}
}
