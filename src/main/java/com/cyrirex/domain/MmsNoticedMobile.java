package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The mobile number a user asked to be noticed on by SMS.
 */
public class MmsNoticedMobile implements Serializable {

	private static final long serialVersionUID = 1L;
}
