/*
 * Declares create, read, update and delete for BMPinpaitNew records by id, plus list and count
 * queries that take the same query param object.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMPinpaitNew;
import com.cyrirex.domain.baoming.BMPinpaitNewQueryParam;

import java.util.List;

public interface BMPinpaitNewDAO {
	long addBMPinpaitNew(BMPinpaitNew bmPinpaitNew);

	BMPinpaitNew getBMPinpaitNew(long id);

	void updateBMPinpaitNew(BMPinpaitNew bmPinpaitNew);

	void deleteBMPinpaitNew(long id);
	
	List<BMPinpaitNew> queryBMPinpaitNewListByParam(
			BMPinpaitNewQueryParam bmPinpaitNewQueryParam);

	int countBMPinpaitNewListByParam(
			BMPinpaitNewQueryParam bmPinpaitNewQueryParam);
}
