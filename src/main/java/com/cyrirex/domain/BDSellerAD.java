package com.cyrirex.domain;

import java.io.Serializable;

/**
 * An advert row of a seller followed by the business development (BD) team.
 */
public class BDSellerAD implements Serializable {
	private static final long serialVersionUID = 1L;
}
