package com.cyrirex.dao;

import com.cyrirex.domain.UserAlipayBind;

/**
 * Stores the link between an Alipay account and a user id, with at most one bind returned per
 * user.
 */
public interface UserAlipayBindDAO {
	/**
     * 保存支付宝账户与用户ID的绑定信息
     * 
     * @param bind
     */
	public void addAlipayBind(UserAlipayBind bind);
	
	/**
     * 删除支付宝账户与用户ID的绑定信息
     * 
     * @param bind
     */
	public void deleteBind(UserAlipayBind bind);
	
	/**
     * 更新支付宝绑定的用户ID
     * 
     * @param bind
     */
	public void updateAlipayBindUserId(UserAlipayBind bind);
	
	/**
     * 根据userId得到绑定信息
     * 
     * @param userId
     * @return UserAlipayBind
     */
	public UserAlipayBind getAlipayBindByUserId(Long userId);
}
