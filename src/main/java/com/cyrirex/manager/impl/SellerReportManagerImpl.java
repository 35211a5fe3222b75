/*
 * Builds report data for a date range by running one shared parameter map through a series of DAO
 * queries and packing the results under fixed keys. The map is changed between queries, so each
 * query sees whatever filter values were set before it. Null query results are swapped for empty
 * maps, so callers can read every map key.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.LogDAO;
import com.cyrirex.dao.SellerReportDAO;
import com.cyrirex.manager.SellerReportManager;

import java.util.HashMap;
import java.util.Map;

public class SellerReportManagerImpl implements SellerReportManager {
	private SellerReportDAO sellerReportDAO;
	private LogDAO logDAO;

	public void setSellerReportDAO(SellerReportDAO sellerReportDAO) {
		this.sellerReportDAO = sellerReportDAO;
	}

	public void setLogDAO(LogDAO logDAO) {
		this.logDAO = logDAO;
	}

	public Map<String, Object> getReportData(String firstDate, String lastDate,
			String productId, String productVersion) throws Exception {
		Map<String, Object> returnMap = new HashMap<String, Object>();

		Map<String, Object> param = new HashMap<String, Object>();
		param.put("firstDate", firstDate);
		param.put("lastDate", lastDate);

		// A given version is wrapped in % for a substring match and also picks a type: "2" when it
		// contains "android" in any case, else "1"; for example, "V2_Android" gives "2".
		if (!Tf8StringUtils.isEmpty(productVersion)) {
			param.put("productVersion", "%" + productVersion + "%");
			if (productVersion.toLowerCase().indexOf("android") >= 0)
				param.put("type", "2");
			else
				param.put("type", "1");
		}
		// app
		if (Tf8StringUtils.isEmpty(productId)) {
			// With no product id, messages are matched on "cyrirex" and no productId filter is
			// set.
			param.put("messageType", "%taofen8%");
		} else {
			// The same id becomes a substring pattern for both the message type and the product id
			// filters.
			param.put("messageType", "%" + productId + "%");
			param.put("productId", "%" + productId + "%");
		}

		// 下载
		Map<String, String> downMap = logDAO.getDownByDate(param);
		// 天鹅蛋
		Map<String, String> ernieMap = sellerReportDAO.getErnieByDate(param);
		// 商品
		Map<String, String> itemMap = logDAO.getItemByDate(param);
		// 信息
		Map<String, String> messageMap = sellerReportDAO.getMessageByDate(param);
		// pv
		Map<String, String> pvMap = logDAO.getPvByDate(param);
		// uv
		Map<String, String> uvMap = logDAO.getUvByDate(param);
		// 成交
		Map<String, String> tradeMap = new HashMap<String, String>();
		// 跳转
		param.put("type", "visit");
		// From here on, "type" is overwritten before each call, so the visit, new-device and user
		// queries no longer carry the 1/2 platform type that the earlier queries ran with.
		Map<String, String> visitMap = sellerReportDAO
				.getReportRecordByDate(param);
		// 新增设备
		param.put("type", "newDevice");
		Map<String, String> newDeviceMap = sellerReportDAO
				.getReportRecordByDate(param);
		// 新增用户
		param.put("type", "user");
		Map<String, String> userMap = sellerReportDAO
				.getReportRecordByDate(param);
		// ios
		param.put("productVersion", "%IP%");
		// productVersion is replaced with fixed patterns for the two device counts, so a
		// caller-given version does not apply to them, and type is still "user" from the step
		// before.
		int ios = sellerReportDAO.getCountDevice(param);
		// android
		param.put("productVersion", "%Android%");
		int android = sellerReportDAO.getCountDevice(param);

		// Missing results become empty maps so that every map value in the returned map is
		// non-null.
		newDeviceMap = newDeviceMap == null ? new HashMap<String, String>()
				: newDeviceMap;
		downMap = downMap == null ? new HashMap<String, String>() : downMap;
		ernieMap = ernieMap == null ? new HashMap<String, String>() : ernieMap;
		itemMap = itemMap == null ? new HashMap<String, String>() : itemMap;
		messageMap = messageMap == null ? new HashMap<String, String>()
				: messageMap;
		pvMap = pvMap == null ? new HashMap<String, String>() : pvMap;
		uvMap = uvMap == null ? new HashMap<String, String>() : uvMap;
		visitMap = visitMap == null ? new HashMap<String, String>() : visitMap;
		userMap = userMap == null ? new HashMap<String, String>() : userMap;

		returnMap.put("newDeviceMap", newDeviceMap);
		returnMap.put("downMap", downMap);
		returnMap.put("ernieMap", ernieMap);
		returnMap.put("itemMap", itemMap);
		returnMap.put("messageMap", messageMap);
		returnMap.put("pvMap", pvMap);
		// tradeMap is never filled by any query and is always returned empty.
		returnMap.put("tradeMap", tradeMap);
		returnMap.put("uvMap", uvMap);
		returnMap.put("visitMap", visitMap);
		returnMap.put("userMap", userMap);

		// The device counts are stored as Integer values next to the maps.
		returnMap.put("ios", ios);
		returnMap.put("android", android);
		return returnMap;
	}
}
