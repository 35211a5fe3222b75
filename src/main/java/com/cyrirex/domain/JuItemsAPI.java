package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A Juhuasuan item stored from the API.
 */
public class JuItemsAPI implements Serializable {
	private static final long serialVersionUID = 1L;
}
