package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A click on an item from the iPad app.
 */
public class IpadItemClickLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
