/*
 * Declares adding, updating, reading and deleting a user's Alipay binding, plus getters for a
 * partner id, key and notify URL.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.UserAlipayBind;

/** Alipay bindings of users. */
public interface UserAlipayBindManager {

	void addAlipayBind(UserAlipayBind obj);
	void deleteBind(Long userId, Long alipay_user_id);
	void updateAlipayBindUserId(UserAlipayBind obj);
	UserAlipayBind getAlipayBindByUserId(Long userId);
	String getPartnerId();
	String getKey();
	String getNotifyUrl();

}
