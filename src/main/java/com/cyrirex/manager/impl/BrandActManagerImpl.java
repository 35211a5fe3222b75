/*
 * Thin service layer over BrandActDAO for brand activities and their page groups. Each method
 * passes its argument straight to the DAO with no checks or exception wrapping, and returns the
 * DAO result as is. The DAO must be set through setBrandActDAO before any call.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.BrandActDAO;
import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;
import com.cyrirex.manager.BrandActManager;

import java.util.List;

public class BrandActManagerImpl implements BrandActManager {

	private BrandActDAO brandActDAO;
	
	public void setBrandActDAO(BrandActDAO brandActDAO) {
		this.brandActDAO = brandActDAO;
	}

	@Override
	public BrandAct getBrandActByActId(Long actId) {
		return brandActDAO.getBrandActByActId(actId);
	}

	public BrandAct getBrandActById(long id) {
		return brandActDAO.getBrandActById(id);
	}

	/**
	 * The Long returned is whatever the DAO reports for the insert.
	 */
	public Long addBrandAct(BrandAct brandAct) {
		return brandActDAO.addBrandAct(brandAct);
	}

	public void updateBrandAct(BrandAct brandAct) {
		brandActDAO.updateBrandAct(brandAct);
	}

	public void addBrandActPageGroup(BrandActPageGroup brandActPageGroup) {
		brandActDAO.addBrandActPageGroup(brandActPageGroup);
	}

	/**
	 * The int result from the DAO is returned unchanged.
	 */
	public int updateBrandActPageGroup(BrandActPageGroup brandActPageGroup) {
		return brandActDAO.updateBrandActPageGroup(brandActPageGroup);
	}

	@Override
	public List<BrandActPageGroup> getBrandActPageGroupListByBrandActId(
			long brandActId) {
		return brandActDAO.getBrandActPageGroupListByBrandActId(brandActId);
	}

	public void deleteBrandActPageGroupById(long id) {
		brandActDAO.deleteBrandActPageGroupById(id);
		
	}

}
