package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An Alipay account put on the blacklist.
 */
public class BlackAlipay implements Serializable {
	private static final long serialVersionUID = 1L;
}
