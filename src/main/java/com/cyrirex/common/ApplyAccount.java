package com.cyrirex.common;

/**
 * Taoke accounts that click URLs are applied under (tk_item_click_url.apply_account): the main
 * account, and the assist (small) account used when the client is switched.
 */
public enum ApplyAccount {
	/**
	 * The strings are the stored apply_account codes; changing one orphans rows already saved.
	 */
	Main_Account("MAIN"),
	Assist_Account("ASSIST");

	private final String applyAccount;

	private ApplyAccount(String applyAccount) {
		this.applyAccount = applyAccount;
	}

	public String getApplyAccount() {
		return applyAccount;
	}

	/**
	 * The account whose click URL a request should use: the assist account for a switched
	 * client, the main account otherwise.
	 */
	public static String getTaokeApplyAccount(boolean isSwitchClient) {
		return isSwitchClient ? Assist_Account.getApplyAccount() : Main_Account.getApplyAccount();
	}
}
