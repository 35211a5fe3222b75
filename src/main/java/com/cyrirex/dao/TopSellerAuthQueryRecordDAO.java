/*
 * Write-only access: records can be inserted but not read through it.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.TopSellerAuthQueryRecord;

public interface TopSellerAuthQueryRecordDAO {
	public void insertTopSellerAuthQueryRecord(TopSellerAuthQueryRecord record) ;
}
