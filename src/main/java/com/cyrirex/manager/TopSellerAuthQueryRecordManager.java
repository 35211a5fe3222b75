package com.cyrirex.manager;

import com.cyrirex.domain.TopSellerAuthQueryRecord;

/** Authorisation query records of top sellers. */
public interface TopSellerAuthQueryRecordManager {

	/**
	 * One record per call, with no return value and no checked exception.
	 */
	void insertTopSellerAuthQueryRecord(TopSellerAuthQueryRecord record);

}
