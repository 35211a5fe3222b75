package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Taobao nick on the user task white list.
 */
public class UserTaskWhite implements Serializable {

	private static final long serialVersionUID = 1L;
}
