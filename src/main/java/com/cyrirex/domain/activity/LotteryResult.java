package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Whether a lottery activity can be played now: success with the activity, or a failure message.
 */
public class LotteryResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to false, so a result built without setSuccess reads as a failure.
	 */
	private boolean success;
	private String message;
	/**
	 * Stays null unless set; on failure the message is expected to carry one of the Message
	 * values.
	 */
	private Activity activity;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public Activity getActivity() {
		return activity;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Failure messages shown to the user.
	 */
	public static enum Message {
		/** The activity has not started yet. */
		NOSTART_FAIL("活动尚未开始"),
		/** The activity has ended. */
		HASEND_FAIL("活动已经结束");

		private final String value;

		private Message(String value) {
			this.value = value;
		}

		public String getValue() {
			return value;
		}
	}
}
