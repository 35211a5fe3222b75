/*
 * Passes a seller authorization query record straight to the Spring-injected DAO for insertion,
 * with no checks or changes in between.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.TopSellerAuthQueryRecordDAO;
import com.cyrirex.domain.TopSellerAuthQueryRecord;
import com.cyrirex.manager.TopSellerAuthQueryRecordManager;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 掌柜授权查询记录Manager实现
 */
public class TopSellerAuthQueryRecordManagerImpl
    implements TopSellerAuthQueryRecordManager{
	/**
	 * 掌柜授权查询记录DAO
	 */
	@Autowired
	private TopSellerAuthQueryRecordDAO topSellerAuthQueryRecordDAO;
	
	/**
	 * 插入掌柜授权查询记录
	 * @param record 掌柜授权查询记录
	 */
	public void insertTopSellerAuthQueryRecord(
			final TopSellerAuthQueryRecord record) {
		// A null record, or any exception the DAO throws, reaches the caller unchanged.
		topSellerAuthQueryRecordDAO.insertTopSellerAuthQueryRecord(record);
	}
}
