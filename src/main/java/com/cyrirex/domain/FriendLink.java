package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A friend link shown at a position of the site.
 */
public class FriendLink implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The places friend links are shown; the position value is what the table stores.
	 */
	public enum FriendLinkPosition {
		/** The home page. */
		INDEX(1);

		private final int position;

		private FriendLinkPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}
}
