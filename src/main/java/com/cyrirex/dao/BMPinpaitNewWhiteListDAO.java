/*
 * Declares insert, lookup by id and update for BMPinpaitNewWhiteList entries, with list and count
 * queries driven by the same string-keyed condition map.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.baoming.BMPinpaitNewWhiteList;

import java.util.List;
import java.util.Map;

public interface BMPinpaitNewWhiteListDAO {
	void insertBMPinpaitNewWhiteList(BMPinpaitNewWhiteList item);
	BMPinpaitNewWhiteList getBMPinpaitNewWhiteList(long id);
	void updateBMPinpaitNewWhiteList(BMPinpaitNewWhiteList item);
	List<BMPinpaitNewWhiteList> queryBMPinpaitNewWhiteListByParam(Map<String, Object> map);
	int countBMPinpaitNewWhiteListByParam(Map<String, Object> map);
}
