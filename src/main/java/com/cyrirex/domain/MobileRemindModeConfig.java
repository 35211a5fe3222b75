package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The remind mode configured for a mobile activity.
 */
public class MobileRemindModeConfig implements Serializable {

	private static final long serialVersionUID = 1L;
}
