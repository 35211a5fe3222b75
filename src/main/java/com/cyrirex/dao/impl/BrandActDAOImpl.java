/*
 * Reads and writes brand activities and their page groups through named statements on BaseDao.
 * Activities can be fetched by row id or by actId. Page groups are listed, updated and deleted by
 * a brand activity id or by their own id.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.BrandActDAO;
import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;

import java.util.List;

public class BrandActDAOImpl extends BaseDao implements BrandActDAO {
	@Override
	public BrandAct getBrandActById(long id) {
		return (BrandAct) queryForObject("getBrandActById", id);
	}

	@Override
	public BrandAct getBrandActByActId(Long actId) {
		return (BrandAct) queryForObject("getBrandActByActId", actId);
	}

	@Override
	public Long addBrandAct(BrandAct brandAct) {
		// Calls the template directly so the key returned by the insert can be cast to Long. A
		// null result stays null. A key of another type throws ClassCastException.
		return (Long) this.getSqlMapClientTemplate().insert("addBrandAct", brandAct);
	}

	@Override
	public void updateBrandAct(BrandAct brandAct) {
		this.update("updateBrandAct", brandAct);
	}

	@Override
	public void addBrandActPageGroup(BrandActPageGroup brandActPageGroup) {
		this.insert("addBrandActPageGroup", brandActPageGroup);	
	}

	@Override
	public int updateBrandActPageGroup(BrandActPageGroup brandActPageGroup) {
		// Returns the affected row count, so 0 means no page group matched.
		return this.update("updateBrandActPageGroup", brandActPageGroup);
	}

	@Override
	public List<BrandActPageGroup> getBrandActPageGroupListByBrandActId(
			long brandActId) {
		return this.queryForList("getBrandActPageGroupListByBrandActId", brandActId);
	}

	@Override
	public void deleteBrandActPageGroupById(long id) {
		this.delete("deleteBrandActPageGroupById", id);
	}
	
	

}
