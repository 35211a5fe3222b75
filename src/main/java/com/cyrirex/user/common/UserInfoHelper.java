package com.cyrirex.user.common;

/**
 * Helpers for showing member details without exposing them in full.
 */
public final class UserInfoHelper {

	private UserInfoHelper() {
	}

	/**
	 * Masks an Alipay account for display: an e-mail keeps the first three characters of its name
	 * and the domain ("abc***@mail.com"), an 11-digit mobile keeps its first three and last four
	 * digits ("138****5678"), anything else keeps its first and last character. null gives "".
	 */
	public static String dealAlipay(String alipay) {
		if (alipay == null) {
			return "";
		}
		// The account is trimmed first, so surrounding spaces affect neither the checks nor the
		// output.
		String account = alipay.trim();
		int at = account.indexOf('@');
		if (at >= 0) {
			String name = account.substring(0, at);
			// A name of three or fewer characters keeps only its first character, and an empty
			// name keeps none.
			String kept = name.length() > 3 ? name.substring(0, 3) : name.substring(0, Math.min(1, name.length()));
			return kept + "***" + account.substring(at);
		}
		if (account.length() == 11 && account.matches("[0-9]+")) {
			return account.substring(0, 3) + "****" + account.substring(7);
		}
		if (account.length() <= 2) {
			// One or two characters keep the first, plus a single star.
			return account.length() == 0 ? "" : account.charAt(0) + "*";
		}
		// For example, "abcdef" becomes "a***f".
		return account.charAt(0) + "***" + account.charAt(account.length() - 1);
	}
}
