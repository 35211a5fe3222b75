/*
 * Checked exception for the data-access layer, created either empty or wrapping another Exception
 * as its cause.
 */
package com.cyrirex.dao;

public class DAOException extends Exception {

	private static final long serialVersionUID = 7297058060938996187L;

	public DAOException() {
	}

	public DAOException(Exception ex) {
		super(ex);
	}
}
