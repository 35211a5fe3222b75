package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A user's entry in the site's QQ group, found by QQ number or Taobao nick.
 */
public class QQgroup implements Serializable {

	private static final long serialVersionUID = 1L;
}
