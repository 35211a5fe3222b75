package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The Taobao buyer level of a user, read by nick.
 */
public class TbUserLevel implements Serializable {

	private static final long serialVersionUID = 1L;
}
