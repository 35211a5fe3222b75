/*
 * Holds one shop's push settings, keyed by shop id: a path to an Apple certificate with its
 * password, and an Android app key with its master secret. All of them are plain strings passed
 * through unchanged.
 */
package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * A seller app's push settings: the Apple certificate and the Android push keys of its shop.
 */
public class MobilePushConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private String shopId;
	/**
	 * Only the path is stored, and reading the certificate file and opening it with the password
	 * happen outside this class.
	 */
	private String appleCertPath;
	private String appleCertPassword;
	private String androidAppKey;
	/**
	 * None of these fields is transient, so Java serialization writes the password and the secret
	 * along with the rest.
	 */
	private String androidMasterSecret;

	public String getShopId() {
		return shopId;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getAppleCertPath() {
		return appleCertPath;
	}

	public void setAppleCertPath(String appleCertPath) {
		this.appleCertPath = appleCertPath;
	}

	public String getAppleCertPassword() {
		return appleCertPassword;
	}

	public void setAppleCertPassword(String appleCertPassword) {
		this.appleCertPassword = appleCertPassword;
	}

	public String getAndroidAppKey() {
		return androidAppKey;
	}

	public void setAndroidAppKey(String androidAppKey) {
		this.androidAppKey = androidAppKey;
	}

	public String getAndroidMasterSecret() {
		return androidMasterSecret;
	}

	public void setAndroidMasterSecret(String androidMasterSecret) {
		this.androidMasterSecret = androidMasterSecret;
	}
}
