package com.cyrirex.domain;

import java.io.Serializable;

/**
 * Activity product information of an MMS item, read by Taobao item id.
 */
public class MmsActivityProductInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
