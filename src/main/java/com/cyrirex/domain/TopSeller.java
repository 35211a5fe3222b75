package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A top seller read page by page from a starting id.
 */
public class TopSeller implements Serializable {

	private static final long serialVersionUID = 1L;
}
