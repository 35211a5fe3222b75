/*
 * Saves a push message once, then sends it to every device token registered for a shop, one device
 * type at a time, in pages of 500. The stored message id and the shop's push config are fetched
 * once and shared by all pages and types. Apple sends get one log row per delivered token; Android
 * sends get none. The DAO, custom manager and push client must all be set before pushMessage runs.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.PushDAO;
import com.cyrirex.domain.AppleMessage;
import com.cyrirex.domain.AppplePushLog;
import com.cyrirex.domain.master.MobilePushConfig;
import com.cyrirex.manager.CustomManager;
import com.cyrirex.manager.SellerPushManager;
import com.cyrirex.push.AppPushClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SellerPushManagerImpl
	implements SellerPushManager
{
    static final Log log = LogFactory.getLog(SellerPushManagerImpl.class);
	
	private PushDAO pushDAO;
	
    private CustomManager customManager;	
	public void setCustomManager(CustomManager customManager)
	{
		this.customManager = customManager;
	}
	
	public void setPushDAO(PushDAO pushDAO)
	{
		this.pushDAO = pushDAO;
	}

	private AppPushClient appPushClient;
	public void setAppPushClient(AppPushClient appPushClient)
	{
		this.appPushClient = appPushClient;
	}

	@Override
	public void pushMessage(String message, String title, String[] type, String shopId) throws Exception
	{
	    log.error("start to pushMessage. meesage=" + message+ ",title=" + title + ",shopId=" + shopId);
	    
	    AppleMessage appMessage = new AppleMessage();
	    appMessage.setCreatedBy(shopId);
	    appMessage.setMessage(message);
	    // The id is created before any sending, so every page and both platforms refer to the same
	    // stored message.
	    long messageId = pushDAO.addMessages(appMessage);
		
		int pageSize = 500;
		MobilePushConfig mpc = customManager.getMobilePushConfigByShopId(shopId);

		for (String deviceType : type)
		{
		    // Tokens are keyed by shop and type; for example, shopId 42 with type iPhone queries
		    // productId "42_iPhone".
		    String productId = shopId+"_"+deviceType;
		    int index = 0;
		    Map<String,Object> map = new HashMap<String,Object>();
		    map.put("productId", productId);
		    while(true)
		    {
		        // "start" is a row offset and "end" carries the page length, not an end row: page
		        // index 2 asks for 500 rows from offset 1000.
		        map.put("start", index*pageSize);
		        map.put("end", pageSize);
		        List<String> list = pushDAO.getTokenListByProductId(map);
                // A null or empty page ends this type's loop, so a type with no tokens sends
                // nothing.
                if (list == null || list.size() == 0)
                    break;
		        log.error("待发送条数：" + list.size());
		        //push
		        if ("Android".equalsIgnoreCase(deviceType))
		        {//android
		            pushAndroid(message, messageId, list, title, mpc);
		        }else{//apple
                    pushApple(message, messageId, list, mpc);		        	
		        }
		        
		        index++;
		    }
		}
	}
	
    /**
     * Sends one page with the shop's Apple certificate and password, and logs only the tokens that
     * the client returns in its list.
     */
    private void pushApple(String message, long messageId, List<String> deviceTokenList, MobilePushConfig mpc) throws Exception
    {
        List<String> sent = appPushClient.pushApple(mpc.getAppleCertPath(), mpc.getAppleCertPassword(), messageId, message, deviceTokenList);
        for (String deviceToken : sent)
        {
            AppplePushLog appplePushLog = new AppplePushLog();
            appplePushLog.setMessageId(messageId);
            appplePushLog.setDeviceToken(deviceToken);
            pushDAO.savePushLog(appplePushLog);
        }
    }    
    
    /**
     * Uses the shop's app key and master secret plus the title, which the Apple path does not use,
     * and writes no log rows.
     */
    private void pushAndroid(String message, long messageId, List<String> deviceTokenList, String title, MobilePushConfig mpc) throws Exception
    {
        appPushClient.pushAndroid(mpc.getAndroidAppKey(), mpc.getAndroidMasterSecret(), messageId, title, message, deviceTokenList);
    }
}
