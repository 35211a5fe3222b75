/*
 * Reads, updates and inserts top-1000 item records through BaseDao's statement helpers. The insert
 * hands back the result of insert cast to Long.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.Top1000ItemsDAO;
import com.cyrirex.domain.Top1000Items;

import java.util.List;

public class Top1000ItemsDAOImpl extends BaseDao implements Top1000ItemsDAO {

	@SuppressWarnings("unchecked")
	@Override
	public List<Top1000Items> getAllTop1000Items() {
		 List<Top1000Items> AllTop1000Item = super.queryForList("getAllTop1000Items");
		 return AllTop1000Item;
	}

	@Override
	public long deleteTop1000ItemByItemId(long id) {
		
		return 0;
	}

	@Override
	public void updateTop1000Items(Top1000Items bean) {
		
		this.update("updateTop1000Items", bean);
		
	}

	@Override
	public long insertTop1000Items(Top1000Items bean) {
		// The insert result is cast to Long and unboxed to long, so a null result throws
		// NullPointerException here.
		return (Long)this.insert("insertTop1000Items", bean);
		
	}

	
}
