/*
 * Pages through paid item order detail rows and keeps a stored cursor of the last processed id. A
 * caller reads the cursor, fetches up to size rows starting from that id, and then writes the new
 * cursor back through the update method.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.MmsItemOrderDetailPayedDAO;
import com.cyrirex.fanli.domain.MmsItemOrderDetail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MmsItemOrderDetailPayedDAOImpl extends GenericDAO<MmsItemOrderDetail> implements
		MmsItemOrderDetailPayedDAO {

	@Override
	public List<MmsItemOrderDetail> selectMmsItemOrderDetailPayed(long startId,
			int size) {
		Map<String, Object> params = new HashMap<>(4);
		params.put("startId", startId);
		params.put("size", size);
		return super.selectList("selectMmsItemOrderDetailPayed", params);
	}

	@Override
	public long selectLastResolvedMmsItemOrderDetailPayedId() {
		// The result is cast to Long and auto-unboxed to long, so a null result throws
		// NullPointerException. The statement id goes through getWholeSqlId because the raw
		// template is called here instead of a GenericDAO helper.
		return (Long) super.getSqlMapClientTemplate().queryForObject(super.getWholeSqlId("selectLastResolvedMmsItemOrderDetailPayedId"));
	}

	@Override
	public void updateLastResolvedMmsItemOrderDetailPayedId(long id) {
		super.update("updateLastResolvedMmsItemOrderDetailPayedId", id);
	}

}
