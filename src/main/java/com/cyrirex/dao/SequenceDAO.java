/*
 * Declares a single method that returns the next long value for a named sequence.
 */
package com.cyrirex.dao;

public interface SequenceDAO {
	public long next(String sequenceName);
}
