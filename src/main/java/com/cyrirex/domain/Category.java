package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item category of the site, listed by the item DAO.
 */
public class Category implements Serializable {
	/**
	 * Fixed version id, so instances serialized before a compatible change still deserialize.
	 */
	private static final long serialVersionUID = 1L;
}
