/*
 * Declares storage of users' Alipay asset rows. Rows are added, updated by user id or by user id
 * and type, listed in full and looked up by user and type, plus a notify call.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.UserAlipayAsset;

import java.util.List;

/** Alipay asset rows of users. */
public interface UserAlipayAssetManager {

	void addAlipayAsset(UserAlipayAsset obj);
	void updateAlipayAssetUserId(UserAlipayAsset obj);
	void updateAlipayAssetByUserIdAndType(UserAlipayAsset obj);
	List<UserAlipayAsset> getAlipayAssetList();
	UserAlipayAsset getAlipayAssetByUserId(Long userId, String type);
	void notify(Long userId, Object content, String type);

}
