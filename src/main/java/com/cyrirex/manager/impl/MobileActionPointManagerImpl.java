/*
 * Thin layer over one action-point DAO, injected through a setter. Every method forwards its
 * arguments and returns the DAO result unchanged, with no validation or transformation. It covers
 * inserting or saving records, lookups by id, by source, and by source plus pay status and alipay
 * value, payment-info updates, and counts per user.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.MobileActionPointDAO;
import com.cyrirex.domain.master.MobileActionPoint;
import com.cyrirex.domain.master.MobileActionPointStatus;
import com.cyrirex.manager.MobileActionPointManager;

import java.util.Date;

public class MobileActionPointManagerImpl implements MobileActionPointManager {

	private MobileActionPointDAO mobileActionPointDAO;

	public void setMobileActionPointDAO(MobileActionPointDAO mobileActionPointDAO) {
		this.mobileActionPointDAO = mobileActionPointDAO;
	}

	/**
	 * insertMobileActionPoint and addMobileActionPoint both return the DAO's long result and
	 * differ only in which DAO method they call.
	 */
	@Override
	public long insertMobileActionPoint(MobileActionPoint map) {
		return mobileActionPointDAO.insertMobileActionPoint(map);
	}

	public MobileActionPoint queryMobileActionPointById(long id) {
		return mobileActionPointDAO.queryMobileActionPointById(id);
	}

	@Override
	public MobileActionPoint queryBySource(long sourceId, String sourceType) {
		return mobileActionPointDAO.queryBySource(sourceId, sourceType);
	}

	@Override
	public void updateMobileActionPointPayInfo(long mapId, MobileActionPointStatus payStatus, Date payTime) {
		mobileActionPointDAO.updateMobileActionPointPayInfo(mapId, payStatus, payTime);
	}

	/**
	 * Overload of queryBySource that also passes the user id, so the DAO query gets one more
	 * condition than the two-argument form.
	 */
	@Override
	public MobileActionPoint queryBySource(long mmsUserId, long sourceId, String sourceType) {
		return mobileActionPointDAO.queryBySource(mmsUserId, sourceId, sourceType);
	}

	@Override
	public MobileActionPoint queryBySourceAndStatus(String sourceType, int payStatus, String alipay) {
		return mobileActionPointDAO.queryBySourceAndStatus(sourceType, payStatus, alipay);
	}

	@Override
	public long addMobileActionPoint(MobileActionPoint map) {
		return mobileActionPointDAO.addMobileActionPoint(map);
	}

	/**
	 * Takes the same three arguments as queryBySourceAndStatus but calls a different DAO method.
	 */
	@Override
	public MobileActionPoint getBySourceAlipayAndReverseStatus(String sourceType, int payStatus, String alipay) {
		return mobileActionPointDAO.getBySourceAlipayAndReverseStatus(sourceType, payStatus, alipay);
	}

	/**
	 * payStatus is a boxed Integer, so callers may pass null; it reaches the DAO unchanged.
	 */
	@Override
	public int countActionPointByCondition(long mmsUserId, String actionPointSource, Integer payStatus) {
		return mobileActionPointDAO.countActionPointByCondition(mmsUserId, actionPointSource, payStatus);
	}

	@Override
	public void saveMobileActionPoint(MobileActionPoint point) {
		mobileActionPointDAO.saveMobileActionPoint(point);
	}
}
