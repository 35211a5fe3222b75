package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A seller record of the business development (BD) team's CRM.
 */
public class BDSellersInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
