package com.cyrirex.domain;

import java.io.Serializable;

/**
 * The commission rate of an item in a seller's Taoke plan.
 */
public class TkPlanItemRate implements Serializable {

	private static final long serialVersionUID = 1L;
}
