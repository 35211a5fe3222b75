package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An item of a seller followed by the business development (BD) team.
 */
public class BDSellersItems implements Serializable {
	private static final long serialVersionUID = 1L;
}
