/*
 * Wraps the bind DAO and the Alipay configuration. The write methods log and swallow DAO
 * exceptions, and the read method returns null both when no bind exists and when the lookup fails.
 * The partner id, key and notify URL are passed straight through from the injected AlipayConfig,
 * so setAlipayConfig must run before they are called.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.AlipayConfig;
import com.cyrirex.dao.UserAlipayBindDAO;
import com.cyrirex.domain.UserAlipayBind;
import com.cyrirex.manager.UserAlipayBindManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserAlipayBindManagerImpl implements UserAlipayBindManager {
	private Log log = LogFactory.getLog(UserAlipayBindManagerImpl.class);
	private UserAlipayBindDAO userAlipayBindDAO;
	
	private AlipayConfig  alipayConfig;
	public void setAlipayConfig(AlipayConfig alipayConfig) {
		this.alipayConfig = alipayConfig;
	}
	public void setUserAlipayBindDAO(UserAlipayBindDAO userAlipayBindDAO) {
		this.userAlipayBindDAO = userAlipayBindDAO;
	}
	public void addAlipayBind(UserAlipayBind obj) {
		try {
			userAlipayBindDAO.addAlipayBind(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}	
	}
	/**
	 * Builds the delete criteria from both the platform user id and the Alipay user id.
	 */
	public void deleteBind(Long userId, Long alipay_user_id)  {
		try {
			UserAlipayBind obj = new UserAlipayBind();
			obj.setUserId(userId);
			obj.setAlipayId(alipay_user_id);
			userAlipayBindDAO.deleteBind(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	public void updateAlipayBindUserId(UserAlipayBind obj) {
		try {
			userAlipayBindDAO.updateAlipayBindUserId(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}	
	}
	/**
	 * Only the exception message is logged here, without the stack trace.
	 */
	public UserAlipayBind getAlipayBindByUserId(Long userId){
		try {
			return userAlipayBindDAO.getAlipayBindByUserId(userId);
		} catch (Exception e) {
			log.error(e.getMessage());
			return null;
		}	
	}
	public String getPartnerId() {
		return alipayConfig.getPartner();
	}
	public String getKey() {
		return alipayConfig.getKey();
	}
	public String getNotifyUrl() {
		return alipayConfig.getNotifyurl();
	}		
}
