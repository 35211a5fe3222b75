package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An Alipay account entered by customer service.
 */
public class CS_Alipay implements Serializable {
	private static final long serialVersionUID = 1L;
}
