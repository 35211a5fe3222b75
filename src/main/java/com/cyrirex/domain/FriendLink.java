package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A friend link shown at a position of the site.
 */
public class FriendLink implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an unset id reads null rather than 0.
	 */
	private Long id;
	private String name;
	private String url;

	/**
	 * The places friend links are shown; the position value is what the table stores.
	 */
	public enum FriendLinkPosition {
		/** The home page. */
		INDEX(1);

		/**
		 * The stored value, not the ordinal, so reordering the constants keeps stored rows valid.
		 */
		private final int position;

		private FriendLinkPosition(int position) {
			this.position = position;
		}

		public int getPosition() {
			return position;
		}
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
