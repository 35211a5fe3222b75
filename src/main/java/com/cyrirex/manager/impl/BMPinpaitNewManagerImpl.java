/*
 * Stores, updates and pages through BMPinpaitNew sign-up records via BMPinpaitNewDAO. The paged
 * query turns each record into an approval DTO with formatted dates and a status text. For each
 * record it consults PinpaitNewManager to get the linked activity's times and status. Both the DAO
 * and the manager must be injected by their setters before use.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.pinpaitnew.BMPinpaitNewStatus;
import com.cyrirex.common.pinpaitnew.PinpaitNewStatus;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.dao.BMPinpaitNewDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.baoming.BMPinpaitNew;
import com.cyrirex.domain.baoming.BMPinpaitNewApproveDTO;
import com.cyrirex.domain.baoming.BMPinpaitNewQueryParam;
import com.cyrirex.domain.pinpait.PinpaitNew;
import com.cyrirex.manager.BMPinpaitNewManager;
import com.cyrirex.manager.PinpaitNewManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 买不白-品牌精选报名信息 管理实现类
 */
public class BMPinpaitNewManagerImpl implements BMPinpaitNewManager {
	
	private final Log log = LogFactory.getLog(BMPinpaitNewManagerImpl.class);

	private BMPinpaitNewDAO bmPinpaitNewDAO;
	private PinpaitNewManager pinpaitNewManager;

	public void setBmPinpaitNewDAO(BMPinpaitNewDAO bmPinpaitNewDAO) {
		this.bmPinpaitNewDAO = bmPinpaitNewDAO;
	}

	public void setPinpaitNewManager(PinpaitNewManager pinpaitNewManager) {
		this.pinpaitNewManager = pinpaitNewManager;
	}

	/**
	 * 新增报名
	 */
	@Override
	public long addBMPinpaitNew(BMPinpaitNew bmPinpaitNew) {
		// For null input 0 is returned and the DAO is not called.
		long id = 0;
		if (bmPinpaitNew != null) {
			id = bmPinpaitNewDAO.addBMPinpaitNew(bmPinpaitNew);
		}
		return id;
	}

	/**
	 * 根据查询条件获取报名记录
	 */
	@Override
	public PageBean<BMPinpaitNewApproveDTO> queryBMPinpaitNewListByParam(BMPinpaitNewQueryParam parm) {
		// Without a page object there is no size or number for the PageBean, so null is returned
		// instead.
		if (parm == null || parm.getPage() == null) {
			return null;
		}
		// Count and list are two separate queries on the same parameters; the count sets the
		// PageBean total and the list's initial capacity, not the number of rows converted.
		int totalCount = bmPinpaitNewDAO.countBMPinpaitNewListByParam(parm);
		List<BMPinpaitNew> bmPinpaitNewList = bmPinpaitNewDAO.queryBMPinpaitNewListByParam(parm);
		List<BMPinpaitNewApproveDTO> dtoList = new ArrayList<BMPinpaitNewApproveDTO>(totalCount);
		if (bmPinpaitNewList != null && !bmPinpaitNewList.isEmpty()) {
			for (BMPinpaitNew bmPinpaitNew : bmPinpaitNewList) {
				BMPinpaitNewApproveDTO dto = new BMPinpaitNewApproveDTO();
				dto.setBmPinpaitId(bmPinpaitNew.getId());
				//报名日期
				dto.setBaomingDate(Tf8DateUtils.getFormatForSecond(bmPinpaitNew.getCreateTime()));
				//买不白报名审核状态
				dto.setBaomingStatus(BMPinpaitNewStatus.getByStatus(bmPinpaitNew.getApproveStatus()).getDescription());
				//报名审核工作人员备注
				dto.setApproveComments(bmPinpaitNew.getApproveResult());
				//品牌精选活动开始时间、结束时间
				Long pinpaitId = bmPinpaitNew.getPinpaitId();
				// Only a positive pinpaitId triggers a lookup, one call per record; otherwise the
				// DTO gets no start or end time.
				if (pinpaitId != null && pinpaitId > 0) {
					PinpaitNew pinpaitNew = pinpaitNewManager.getPinpaitNew(pinpaitId);
					if (pinpaitNew != null) {
						dto.setStartTime(Tf8DateUtils.getFormatForSecond(pinpaitNew.getStartTime()));
						dto.setEndTime(Tf8DateUtils.getFormatForSecond(pinpaitNew.getEndTime()));
						//获取目前品牌精选活动状态
						Date now = new Date();
						// For an ONLINE activity the status text is replaced: before the end time
						// it reads 展示中, at or after it 已结束; other activity statuses keep the
						// approval text.
						if (pinpaitNew.getStatus().intValue() == PinpaitNewStatus.ONLINE.getStatus()) {
							if (now.before(pinpaitNew.getEndTime())) {
								dto.setBaomingStatus("展示中");
							} else {
								dto.setBaomingStatus("已结束");
							}
						}
					}
				}

				dtoList.add(dto);
			}
		}
		// The PageBean takes page size, page number and total count, in that order.
		PageBean<BMPinpaitNewApproveDTO> pageBean = new PageBean<BMPinpaitNewApproveDTO>(parm.getPage().getPageSize(), parm.getPage().getPageNo(), totalCount);
		pageBean.setList(dtoList);
		return pageBean;
	}

	/**
	 * 根据主键id更新买不白-品牌精选-报名记录
	 */
	@Override
	public void updateBMPinpaitNew(BMPinpaitNew bmPinpaitNew) {
		// The update runs only for a record with a positive id; otherwise nothing happens.
		if (bmPinpaitNew != null && bmPinpaitNew.getId() > 0) {
			bmPinpaitNewDAO.updateBMPinpaitNew(bmPinpaitNew);
		}
	}
	
}
