/*
 * Service-layer facade that mostly delegates to the user, user-task, outer-code and log DAOs,
 * turning some DAO failures into ManagerException and letting others pass or be swallowed. Visit
 * and title recording builds UserItem or UserTitle rows around a code from OuterCodeDAO, filling
 * rate, price and nick fields from an optional Item. Weibo and QQ Zone binding takes two steps: an
 * OAuth call turns a callback code into a property object holding token and expiry, which can then
 * be enriched with profile data or upserted by user id. Collaborators arrive through setters,
 * except one field autowired by Spring.
 */
package com.cyrirex.manager.impl;

import com.qq.connect.api.OpenID;
import com.qq.connect.api.qzone.UserInfo;
import com.qq.connect.javabeans.qzone.UserInfoBean;
import com.cyrirex.common.AlipaySpider;
import com.cyrirex.common.ClientType;
import com.cyrirex.common.UserTaskType;
import com.cyrirex.common.utils.Tf8NumberUtils;
import com.cyrirex.dao.LogDAO;
import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.dao.UserDAO;
import com.cyrirex.dao.UserTaskDAO;
import com.cyrirex.domain.BlackAlipay;
import com.cyrirex.domain.Comment;
import com.cyrirex.domain.MmsNoticedMobile;
import com.cyrirex.domain.UserItem;
import com.cyrirex.domain.UserQQZoneProperty;
import com.cyrirex.domain.UserTask;
import com.cyrirex.domain.UserTitle;
import com.cyrirex.domain.UserWeiboProperty;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.manager.product.ICSpiderProductManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.UserManager;
import com.cyrirex.user.domain.User;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import weibo4j.Friendships;
import weibo4j.Oauth;
import weibo4j.Users;
import weibo4j.http.AccessToken;
import weibo4j.model.WeiboException;

@Service
public class UserManagerImpl implements UserManager {

	private Log log = LogFactory.getLog(UserManagerImpl.class);

	private UserDAO userDAO;
	private UserTaskDAO userTaskDAO;
	private OuterCodeDAO outerCodeDAO;
	private LogDAO logDAO;	

	/**
	 * Supplies the common rate that visit and title recording store whenever no Item is given.
	 */
	private ICTf8RateConfigManager iCTf8RateConfigManager;	
	@Autowired	
	private ICSpiderProductManager iCSpiderProductManager;
	private AlipaySpider alipaySpider;	
	
	public void setOuterCodeDAO(OuterCodeDAO outerCodeDAO) {
		this.outerCodeDAO = outerCodeDAO;
	}

	public void setUserTaskDAO(UserTaskDAO userTaskDAO) {
		this.userTaskDAO = userTaskDAO;
	}
	
	public void setLogDAO(LogDAO logDAO) {
		this.logDAO = logDAO;
	}

	public void setiCTf8RateConfigManager(
			ICTf8RateConfigManager iCTf8RateConfigManager) {
		this.iCTf8RateConfigManager = iCTf8RateConfigManager;
	}
	
	public void setUserDAO(UserDAO userDAO) {
		this.userDAO = userDAO;
	}

	public void setAlipaySpider(AlipaySpider alipaySpider) {
		this.alipaySpider = alipaySpider;
	}

	public List<Comment> getCommentList9998() throws ManagerException {
		return userDAO.getCommentList9998();

	}

	/**
	 * Insert failures are logged and swallowed, so the caller gets no exception from them despite
	 * the declared ManagerException.
	 */
	public void addComment(String userId, String itemId, String orderId, String sellerNick,long flag)
			throws ManagerException {
		Comment c = new Comment();
			c.setUser_id(userId);
			c.setItem_id(itemId);
			c.setOrder_id(orderId);
			c.setSeller_nick(sellerNick);
			c.setFlag(flag);
			try{
				userDAO.addComment(c);
			} catch (Exception e) {
				log.error(e.getMessage(),e);
			}
		
	}

	public void updateComment9998to9999ById(String id,String flag) throws ManagerException {
		userDAO.updateComment9998to9999(id,flag);

	}

	@Override
	public String convertExceptionToString(Exception e) throws ManagerException{
		String errorStr = "";
		StackTraceElement[] messages = e.getStackTrace();
		int length = messages.length;
		for (int i = 0; i < length; i++) {
			errorStr += "<br>&nbsp;&nbsp;&nbsp;&nbsp;" + messages[i].toString();
			System.out.println(messages[i].toString());
		}
		return errorStr;
	
	}

	public void addLoginTrace(User user) {
		    logDAO.insertLoginTrace(user);
	}

	public void addNoLoginTrace(User user) {
		logDAO.insertNoLoginTrace(user);

	}

	/**
	 * DAO failures are logged and rethrown as ManagerException with DB_ERROR, without attaching
	 * the original exception as cause.
	 */
	public void updateMmsNoticedMobileByUserId(MmsNoticedMobile mmsNoticedMobile) throws ManagerException {
		try {
			userDAO.updateMmsNoticedMobileByUserId(mmsNoticedMobile);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		
	}

	public int countMmsNoticedMobileByUserId(long userId) throws ManagerException {
		try {
			return userDAO.countMmsNoticedMobileByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}


	/**
	 * Keeps the DAO exception as the cause of the DB_ERROR ManagerException but does not log it.
	 */
	public MmsNoticedMobile getMmsNoticedMobileByUserId (long userId) throws ManagerException {
		try {
			return userDAO.getMmsNoticedMobileByUserId(userId);
		} catch (Exception e) {
				throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	/**
	 * The map goes to the DAO unchanged; failures become DB_ERROR with the cause kept.
	 */
	public List<UserItem>  getUserItemList15Day(HashMap map) throws ManagerException {
		try {
			return userDAO.getUserItemList15Day(map);
		}catch (Exception e) {
				throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}
	
	public int countUserItemList15Day(Long userId) throws ManagerException {
		try {
			return userDAO.countUserItemList15Day(userId);
		}catch (Exception e) {
				throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}
	
	public List<UserItem> getUserItemListByNickAndItemIdAndTime(HashMap map) 
	throws ManagerException {
		try {
			return userDAO.getUserItemListByNickAndItemIdAndTime(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	/**
	 * Same as the two-argument overload with UserTaskType.WWW as the task type.
	 */
	public UserTask getUserTaskInfo(Long userId) {
		return userTaskDAO.getUserTaskByUserId(userId,UserTaskType.WWW);
	}
	
	public List<UserTask> getUserTaskInfoListByUserId(Long userId) {
		return userTaskDAO.getUserTaskInfoListByUserId(userId);
	}

	public UserTask getUserTaskInfo(Long userId, UserTaskType userTaskType) {
		return userTaskDAO.getUserTaskByUserId(userId,userTaskType);
	}

	/**
	 * A non-negative id updates the single task by its task id; a negative id, e.g. -1, updates by
	 * the task's user id instead, so callers without a task id must set a negative one.
	 */
	public void updateUserTaskStatus(UserTask userTask) {
		if (userTask.getId() >= 0) {// 根据 taskId更新状态
			userTaskDAO.updateUserTaskByTaskId(userTask);
		} else {// 根据 userId更新状态
			userTaskDAO.updateUserTaskByUserId(userTask);
		}
	}	
	
	public void addUserTaskInfo(UserTask userTask) {
		userTaskDAO.addUserTask(userTask);
	}

	public void deleteUserTaskInfoByUserId(Long userId) {
		userTaskDAO.deleteUserTaskInfoByUserId(userId);
	}
	
	public void addBlackAlipay(BlackAlipay blackAlipay){
		userTaskDAO.addBlackAlipay(blackAlipay);
	}

	public int countBlackAlipayByAlipay(String alipay){
		return userTaskDAO.countBlackAlipayByAlipay(alipay);
	}
	
	public List<UserTask> getUserTaskByStatus(int status){
		return userTaskDAO.getUserTaskByStatus(status);
	}
	
	public int countUserTaskAlipayUseLimit(String alipay){
		return userTaskDAO.countUserTaskAlipayUseLimit(alipay);
	}
	public List<UserTask> getUserTaskByTbNick(String tbNick){
		return userTaskDAO.getUserTaskByTbNick(tbNick);
	}
	public List<UserTask> getUserTaskByAlipayAccount(String alipayAccount){
		return userTaskDAO.getUserTaskByAlipayAccount(alipayAccount);
	}
	/**
	 * Records a visit under a caller-supplied code rather than a newly generated one. A null item
	 * is stored with an item id of "0".
	 */
	public void saveUserItemForMaster(long userId,String code,Item item,
			Date mobileTime,Integer clientType,String page) throws ManagerException{
		String userIdStr = String.valueOf(userId);
		UserItem ui = new UserItem();
		String outercode = code;
		ui.setCode(outercode);
		ui.setUser_id(userIdStr);
		ui.setItem_id(item==null?"0":item.getId()+"");
		ui.setClientType(clientType);
		// tk_rate is the Item's tkRate passed through Tf8NumberUtils.multiply1wLongValue and cast
		// to int, or 0 without an Item; a rateFrom of 6 or 3 then overrides it with -1.
		ui.setTk_rate(item==null?0:(int)(Tf8NumberUtils.multiply1wLongValue(item.getTkRate())));
		if (item !=null && item.getRateFrom()==6){
			ui.setTk_rate(-1);
		}
		if (item !=null && item.getRateFrom()==3){
			ui.setTk_rate(-1);
		}
		// Without an Item the config manager's current common rate is stored; otherwise the Item's
		// fanliRate, converted the same way as tk_rate.
		ui.setTfbRate(item==null? this.iCTf8RateConfigManager.getCurrentCommonTf8Rate() : (int)(Tf8NumberUtils.multiply1wLongValue(item.getFanliRate())));
		// This path stores the mobile price, whereas saveUserItem stores the real price.
		ui.setPrice(item==null?0.0f:item.getMobilePrice());
		// Client time stays unset when mobileTime is null.
		if (mobileTime!=null)
			ui.setClientTime(mobileTime);
		ui.setNick(item==null?"":item.getNick());
		// Pages over 90 characters keep only their first 90, e.g. a 120-character page keeps
		// characters 0 to 89, and the row is logged at error level for tracing; null and shorter
		// pages are stored as given.
		if (page!= null && page.length()>90){
			ui.setPage(page.substring(0, 90));
			log.error("saveUserItemForMaster page-too-long-debug:"+ui.toString());
		}else{
			ui.setPage(page);
		}
		ui.setRateFrom(item==null?0:item.getRateFrom());
		// There is no retry here: an insert failure is logged with the row and swallowed, and
		// saveTaobaoItem is then skipped.
		try {
			userDAO.addUserItemOutercode(ui);
			saveTaobaoItem(item);
		} catch (Exception e) {
			log.error("saveUserItemForMaster error:"+e.getMessage(), e);
			log.error("saveUserItemForMaster page-info-debug:"+ui.toString());		
		}		
	}
	
	/**
	 * Returns the outer code stored with the new visit row, or "NULLCODE" for a negative userId
	 * without touching any DAO; a userId of 0 is still recorded.
	 */
	public String saveUserItem(long userId,long itemId, int type,Item item,
			Date mobileTime,String page) throws ManagerException {
		if (userId<0) return "NULLCODE";
		String userIdStr = String.valueOf(userId);
		UserItem ui = new UserItem();
		String outercode = outerCodeDAO.generateOuterCode(userId);
		ui.setCode(outercode);
		ui.setUser_id(userIdStr);
		// The item id comes from the argument even when an Item is supplied.
		ui.setItem_id(itemId+"");
		ui.setClientType(type);
		// Same tk_rate rule as saveUserItemForMaster, except only rateFrom 6 forces -1.
		ui.setTk_rate(item==null?0:(int)(Tf8NumberUtils.multiply1wLongValue(item.getTkRate())));
		if (item !=null && item.getRateFrom()==6){
			ui.setTk_rate(-1);
		}
		ui.setTfbRate(item==null?this.iCTf8RateConfigManager.getCurrentCommonTf8Rate():(int)(Tf8NumberUtils.multiply1wLongValue(item.getFanliRate())));
		ui.setPrice(item==null?0.0f:item.getRealPrice());
		if (mobileTime!=null)
			ui.setClientTime(mobileTime);
		ui.setNick(item==null?"":item.getNick());
		// The page is stored untruncated on this path.
		ui.setPage(page);
		ui.setRateFrom(item==null?0:item.getRateFrom());
		// If the first insert fails, a fresh code is generated and the same row inserted once
		// more; a second failure throws ManagerException with DB_ERROR, so the returned code is
		// always that of a successful insert.
		try {
			userDAO.addUserItemOutercode(ui);
		} catch (Exception e) {
			log.error("saveUserItem conflict1 error:"+e.getMessage(), e);			
			outercode = outerCodeDAO.generateOuterCode(userId);
			ui.setCode(outercode);
			try {
				userDAO.addUserItemOutercode(ui);
			} catch (Exception e2) {
				log.error("saveUserItem conflict2 error:"+e.getMessage(), e);
				throw new ManagerException(ErrorCode.DB_ERROR,e2);
			}
		}
		return outercode;
	}
	
	private void saveTaobaoItem(Item item){
		if (item==null)
			return ;
		return ;
	}
	
	/**
	 * Records the visit through saveUserItem and returns its code, including the "NULLCODE"
	 * sentinel; saveUserItem's exceptions propagate.
	 */
	public String addUserVisit(long userId, long itemId, int type,Item item,
			Date mobileTime,String page) throws ManagerException {
		String outercode = saveUserItem(userId, itemId, type, item, mobileTime, page);
		saveTaobaoItem(item);
		return outercode;
	}
	
	/**
	 * Updates the stored Weibo property when one exists for the user id, otherwise inserts it.
	 */
	public void saveUserWeiboToken(UserWeiboProperty uwt){
		if (userDAO.getUserWeiboPropertyByUserId(uwt.getUserId())!=null)
			userDAO.updateUserWeiboProperty(uwt);
		else 
			userDAO.addUserWeiboProperty(uwt);
	}
	
	public UserWeiboProperty queryUserWeiboPropertyByUserId(long userId){		
		return userDAO.getUserWeiboPropertyByUserId(userId);
	}

	/**
	 * Looks up the Weibo user with the stored token and uid, then copies uwp and afterwards the
	 * returned user into a new object, so properties both share take the user's values.
	 * WeiboException becomes API_EXCEPTION.
	 */
	public UserWeiboProperty getUserWeiboProperty(
			UserWeiboProperty uwp) throws ManagerException {
		Users users = new Users();
		users.client.setToken(uwp.getToken());
		try {
			weibo4j.model.User user = users.showUserById(uwp.getWeiboUid());
			UserWeiboProperty result = new UserWeiboProperty();
			BeanUtils.copyProperties(uwp, result);
			BeanUtils.copyProperties(user, result);
			return result; 
		} catch (WeiboException e) {
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}
		
	}
	
	/**
	 * Exchanges an authorization code for a token and returns null when none comes back. The
	 * result carries no user id and is not persisted here.
	 */
	@Override
	public UserWeiboProperty oauth(String code) throws ManagerException {
		Oauth oauth = new Oauth();
		try {
			AccessToken at = oauth.getAccessTokenByCode(code);
			if(at == null){
				return null;
			}
			UserWeiboProperty uwp = new UserWeiboProperty();
			uwp.setCreatedAt(new Date());
			uwp.setAuthTime(new Date());
			// Expiry is now plus expireIn seconds, e.g. "7200" gives now + 7,200,000 ms; a
			// non-numeric expireIn throws NumberFormatException, which this catch does not handle.
			uwp.setExpireTime(new Date(System.currentTimeMillis() + 1000 * Long.parseLong(at.getExpireIn())));
			uwp.setToken(at.getAccessToken());
			uwp.setWeiboUid(at.getUid());
			return uwp;
		} catch (WeiboException e) {
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}
	}
	
	/**
	 * Makes the token's owner follow a fixed screen name through weibo4j's Friendships API; API
	 * errors become API_EXCEPTION.
	 */
	public void weiboFollowMe(String token) throws ManagerException{
		Friendships f = new Friendships();
		f.setToken(token);
		try {
			f.createFriendshipsByName("示例账号");
		} catch (WeiboException e) {
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}
	}
	
	/**
	 * Updates the stored QQ Zone property when one exists for the user id, otherwise inserts it.
	 */
	public void saveUserQQZoneToken(UserQQZoneProperty uqp){
		if (userDAO.getUserQQzonePropertyByUserId(uqp.getUserId())!=null)
			userDAO.updateUserQQzoneProperty(uqp);
		else 
			userDAO.addUserQQzoneProperty(uqp);
	}
	
	public UserQQZoneProperty queryUserQQzonePropertyByUserId(long userId){
		return userDAO.getUserQQzonePropertyByUserId(userId);
	}

	/**
	 * Fetches the QQ Zone profile with the stored token and OpenID; ret 0 yields a copy of uwp
	 * with the nickname set, any other ret yields null, and any exception becomes API_EXCEPTION.
	 */
	@Override
	public UserQQZoneProperty getUserQQzoneProperty(
			UserQQZoneProperty uwp) throws ManagerException {		
		try {
			UserInfo qzoneUserInfo = new UserInfo(uwp.getToken(), uwp.getOpenID());
			UserInfoBean userInfoBean = qzoneUserInfo.getUserInfo();
			if (userInfoBean.getRet() == 0) {
				UserQQZoneProperty result = new UserQQZoneProperty();
				BeanUtils.copyProperties(uwp, result);
				result.setNickname(userInfoBean.getNickname());
				return result;
			} else{				 
				 return null;				 
			}			
		} catch (Exception e) {
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}		
	}

	/**
	 * Reads the access token from the callback query string and state, then fetches the OpenID for
	 * it. An empty token and any exception, which is only logged, both return null.
	 */
	@Override
	public UserQQZoneProperty qqZoneOauth(String queryString, String state) throws ManagerException {		
		try {
			com.qq.connect.javabeans.AccessToken accessTokenObj = (new com.qq.connect.oauth.Oauth()).getAccessTokenByQueryString(queryString, state);				
			String accessToken   = null, openID = null; 				
			long tokenExpireIn = 0L;
			if (accessTokenObj.getAccessToken().equals("")) {
				System.out.print("没有获取到响应参数");
				return null;
			} else {
				accessToken = accessTokenObj.getAccessToken();
				tokenExpireIn = accessTokenObj.getExpireIn();				
				OpenID openIDObj = new OpenID(accessToken);
				openID = openIDObj.getUserOpenID();
				UserQQZoneProperty obj = new UserQQZoneProperty();				
				obj.setAuthTime(new Date());
				// tokenExpireIn is a long, so 1000 * tokenExpireIn is computed in long arithmetic;
				// e.g. 7776000 seconds gives now + 7,776,000,000 ms.
				obj.setExpireTime(new Date(System.currentTimeMillis() + 1000 * tokenExpireIn));
				obj.setToken(accessToken);
				obj.setQqUid(0L);
				obj.setOpenID(openID);
				return obj;
			}			
		}catch (Exception e){ 
			log.error(e.getMessage(), e);
		}		
		return null;
	}	
	
	/**
	 * Removes the user's Weibo binding; DAO failures are reported as API_EXCEPTION rather than
	 * DB_ERROR.
	 */
	@Override
	public void unBindWeibo(long userId) throws ManagerException {
		try {			
			userDAO.deleteWeiboPropertyByUserId( userId);
		} catch (Exception e) {		
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}		
	}
	
	/**
	 * Removes the user's QQ Zone binding, reporting DAO failures as API_EXCEPTION.
	 */
	@Override
	public void unBindQQ(long userId) throws ManagerException {
		try {			
			userDAO.deleteQQzonePropertyByUserId(userId);
		} catch (Exception e) {		
			log.error(e);
			throw new ManagerException(ErrorCode.API_EXCEPTION, e);
		}		
	}	
	
	public UserItem getUserItemByUserIdAndItemId(long userId,long itemId){
		return userDAO.getUserItemByUserIdAndItemId(userId, itemId);
	}
	public List<UserItem>  getUserItemByItemIdAndVisitTime(Long itemId, String tableId, Date VisitTime,String lastFourUserId){
		return userDAO.getUserItemByItemIdAndVisitTime(itemId, tableId, VisitTime, lastFourUserId);
	}

	/**
	 * Records a title visit for the WWW client at the common rate and returns its new code, or
	 * "WNULLCODE" for a userId of 0 or less without writing anything; DAO exceptions propagate.
	 */
	@Override
	public String addUserTitle(long userId) {
		if (userId<=0)	return "WNULLCODE";
		String outercode = this.outerCodeDAO.generateOuterCode(userId);
		UserTitle userTitle = new UserTitle();
		userTitle.setUserId(userId);
		userTitle.setCode(outercode);
		userTitle.setClientType(ClientType.WWW.getType());
		userTitle.setTfbRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate());
		this.userDAO.addUserTitle(userTitle);
		return outercode;
	}
	
	@Override
	public List<UserTitle> getUserTitleListByUserIdAndTime(long userId, String order, String asc, int start, int count) {
		return this.userDAO.getUserTitleListByUserIdAndTime(userId,order,asc,start,count);
	}

	/**
	 * Same as addUserTitle(long) but also stores the page.
	 */
	@Override
	public String addUserTitle(long userId, String page) {
		if (userId<=0)	return "WNULLCODE";
		String outercode = this.outerCodeDAO.generateOuterCode(userId);
		UserTitle userTitle = new UserTitle();
		userTitle.setUserId(userId);
		userTitle.setCode(outercode);
		userTitle.setClientType(ClientType.WWW.getType());
		userTitle.setTfbRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate());
		userTitle.setPage(page);
		this.userDAO.addUserTitle(userTitle);
		return outercode;
	}
	
	/**
	 * Stores the given clientType, and the sentinel embeds it, e.g. clientType 2 with userId 0
	 * gives "W2NULLCODE".
	 */
	@Override
	public String addUserTitle(long userId, String page,int clientType) {
		if (userId<=0)	return "W"+clientType+"NULLCODE";
		String outercode = this.outerCodeDAO.generateOuterCode(userId);
		UserTitle userTitle = new UserTitle();
		userTitle.setUserId(userId);
		userTitle.setCode(outercode);
		userTitle.setClientType(clientType);
		userTitle.setTfbRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate());
		userTitle.setPage(page);
		this.userDAO.addUserTitle(userTitle);
		return outercode;
	}	
}
