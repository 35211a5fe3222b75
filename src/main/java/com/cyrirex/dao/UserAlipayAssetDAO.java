package com.cyrirex.dao;

import com.cyrirex.domain.UserAlipayAsset;

import java.util.List;

/**
 * Stores Alipay asset records, each keyed by user id and type.
 */
public interface UserAlipayAssetDAO {
	/**
     * 得到所有支付宝资金信息
     * 
     * @return UserAlipayAsset列表
     */
	public List<UserAlipayAsset> getAlipayAssetList();
	
	/**
     * 保存支付宝资金信息
     * 
     * @param alipayAsset
     */
	public void addAlipayAsset(UserAlipayAsset alipayAsset);
	
	/**
     * 更新支付宝资金的用户ID
     * 
     * @param alipayAsset
     */
	public void updateAlipayAssetUserId(UserAlipayAsset alipayAsset);
	
	/**
     * 更新支付宝资金信息
     * 
     * @param alipayAsset
     */
	public void updateAlipayAssetByUserIdAndType(UserAlipayAsset alipayAsset);
	
	/**
     * 根据用户ID和类型得到支付宝资金信息
     * 
     * @param alipayAsset
     * @return UserAlipayAsset
     */
	public UserAlipayAsset getAlipayAssetByUserIdAndType(UserAlipayAsset alipayAsset);
}
