package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A VIP commission row of the business development (BD) reports.
 */
public class BDVipCommission implements Serializable {
	private static final long serialVersionUID = 1L;
}
