/*
 * Write-only access to seller authorization query records: each record is inserted through
 * GenericDAO with the insertTopSellerAuthQueryRecord statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.TopSellerAuthQueryRecordDAO;
import com.cyrirex.domain.TopSellerAuthQueryRecord;

public class TopSellerAuthQueryRecordDAOImpl extends GenericDAO<TopSellerAuthQueryRecord> implements
		TopSellerAuthQueryRecordDAO {

	@Override
	public void insertTopSellerAuthQueryRecord(TopSellerAuthQueryRecord queryRecord) {
		this.insert("insertTopSellerAuthQueryRecord", queryRecord);
	}

}
