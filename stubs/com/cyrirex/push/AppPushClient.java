// Stands in for the Apple (APNs) and Android push services the seller app pushes through; written from this project's callers.
package com.cyrirex.push;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Pushes a message to app devices. This stand-in keeps every push it accepts in memory instead of
 * calling the push services, and decides from the request alone: without the shop's credential
 * (Apple certificate, Android app key) nothing is sent, and a blank device token is not accepted.
 */
public class AppPushClient {

	/** One message delivered to one device. */
	public static class Push {
		private final String platform;
		private final long messageId;
		private final String title;
		private final String message;
		private final String deviceToken;

		Push(String platform, long messageId, String title, String message, String deviceToken) {
			this.platform = platform;
			this.messageId = messageId;
			this.title = title;
			this.message = message;
			this.deviceToken = deviceToken;
		}

		public String getPlatform() {
			return platform;
		}

		public long getMessageId() {
			return messageId;
		}

		public String getTitle() {
			return title;
		}

		public String getMessage() {
			return message;
		}

		public String getDeviceToken() {
			return deviceToken;
		}
	}

	private final List<Push> pushes = new ArrayList<Push>();

	/**
	 * Sends the message to Apple devices with the shop's certificate.
	 *
	 * @return the tokens the message was delivered to
	 * @throws IllegalArgumentException without a certificate
	 */
	public List<String> pushApple(String certPath, String certPassword, long messageId, String message,
			List<String> deviceTokens) {
		// Only the certificate path is checked here; the password is never read and no certificate
		// is opened, whereas a real Apple push must load the certificate with it.
		if (isBlank(certPath)) {
			throw new IllegalArgumentException("no Apple push certificate");
		}
		return deliver("apple", messageId, null, message, deviceTokens);
	}

	/**
	 * Sends the titled message to Android devices with the shop's app key.
	 *
	 * @return the tokens the message was delivered to
	 * @throws IllegalArgumentException without an app key or master secret
	 */
	public List<String> pushAndroid(String appKey, String masterSecret, long messageId, String title,
			String message, List<String> deviceTokens) {
		if (isBlank(appKey) || isBlank(masterSecret)) {
			throw new IllegalArgumentException("no Android push app key or master secret");
		}
		return deliver("android", messageId, title, message, deviceTokens);
	}

	/** The pushes delivered so far, oldest first. */
	public synchronized List<Push> getPushes() {
		return Collections.unmodifiableList(new ArrayList<Push>(pushes));
	}

	private synchronized List<String> deliver(String platform, long messageId, String title, String message,
			List<String> deviceTokens) {
		List<String> delivered = new ArrayList<String>();
		for (String token : deviceTokens) {
			if (!isBlank(token)) {
				pushes.add(new Push(platform, messageId, title, message, token));
				delivered.add(token);
			}
		}
		return delivered;
	}

	private static boolean isBlank(String value) {
		return value == null || value.trim().length() == 0;
	}
}
