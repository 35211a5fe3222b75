package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A view of an advert, written to the log through the user DAO.
 */
public class AdvViewLog implements Serializable {
	private static final long serialVersionUID = 1L;
}
