/*
 * Manages a seller's home page layout of 19 numbered zones, stored as IndexResource rows with a
 * draft version "0" and a published version "1". getIndexResource reads the rows for a nick and
 * version, and creates 19 empty draft rows the first time a draft is read. publishResource checks
 * the draft, replaces the published rows with copies of it, resets the per-zone images and records
 * a sync entry. The banner and normal getters split the published rows at zone 6 and may swap each
 * image for a sized variant picked through getSize. isQualified checks upload dimensions against
 * the same zone bands.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.CustomDAO;
import com.cyrirex.domain.IndexResource;
import com.cyrirex.manager.CustomManager;
import com.cyrirex.manager.ShopHomePageManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ModelAShopHomePageManagerImpl implements ShopHomePageManager {

	private CustomDAO customDAO;
	private CustomManager customManager;

	/**
	 * Comma-separated size lists, one per zone band: A for zones up to 6, B for 7 to 10, C for 11
	 * and up. Callers take entry 0 unless the product is Android, which takes entry 1, so each
	 * string needs at least two entries.
	 */
	private String sizeA;
	private String sizeB;
	private String sizeC;

	public void setSizeA(String sizeA) {
		this.sizeA = sizeA;
	}

	public void setSizeB(String sizeB) {
		this.sizeB = sizeB;
	}

	public void setSizeC(String sizeC) {
		this.sizeC = sizeC;
	}

	public void setCustomManager(CustomManager customManager) {
		this.customManager = customManager;
	}
	
	public void setCustomDAO(CustomDAO customDAO) {
		this.customDAO = customDAO;
	}

	public List<IndexResource> getIndexResource(String nick, String version) {
		HashMap<String, String> param = new HashMap<String, String>();
		param.put("nick", nick);
		param.put("version", version);
		List<IndexResource> list = customDAO.getIndexResource(param);

		// 当获取草稿时且为空,自动初始化
		if ("0".equals(version) && (list == null || list.size() == 0)) {

			// When a draft read finds no rows, one row per zone 1 to 19 is saved with only nick,
			// zone and version set. The list is then read again with the same map, so callers get
			// the stored rows. A missing published version is returned as the DAO gave it.
			for (int i = 1; i <= 19; i++) {
				IndexResource is = new IndexResource();
				is.setNick(nick);
				is.setZone(String.valueOf(i));
				is.setVersion("0");
				customDAO.saveIndexResource(is);
			}

			list = customDAO.getIndexResource(param);
		}

		if ("0".equals(version) && list != null && list.size() > 0) {
			for (IndexResource ir : list) {
				if ("2".equals(ir.getTarget())) {
					Tf8StringUtils.isEmpty(ir.getTargetId());
				}

			}
			return list;
		}

		return list;
	}

	public void updateIndexResource(IndexResource indexResource) {
		customDAO.updateIndexResource(indexResource);
	}

	public List<IndexResource> getBanIndexResource(String nick, String productId, String retina) {
		// Works on published rows. sizeIndex stays 0 unless productId contains ANDROID, ignoring
		// case and without IPHONE, so any other product uses entry 0 too. Zone strings must parse
		// as integers or parseInt throws.
		List<IndexResource> list = this.getIndexResource(nick, "1");
		List<IndexResource> result = new ArrayList<IndexResource>();
		int sizeIndex = 0;
		if (productId.toUpperCase().indexOf("IPHONE") >= 0) {
			sizeIndex = 0;
		} else if (productId.toUpperCase().indexOf("ANDROID") >= 0) {
			sizeIndex = 1;
		}

		// An iPhone with retina "YES" gets zones 1 to 6 with their stored images unchanged.
		// Otherwise each row with a non-empty image has that image replaced by a DAO lookup. For
		// example, nick "shop", zone "3", Android and sizeA "s1,s2" look up model "ModelAshop3"
		// with size "s2".
		if (sizeIndex == 0 && "YES".equalsIgnoreCase(retina)) {
			if (list != null && list.size() > 0) {
				for (IndexResource ir : list) {
					if (Integer.parseInt(ir.getZone()) <= 6) {
						result.add(ir);
					}
				}
			}
		} else {
			if (list != null && list.size() > 0) {
				for (IndexResource ir : list) {
					if (Integer.parseInt(ir.getZone()) <= 6) {
						if (!Tf8StringUtils.isEmpty(ir.getImage())) {
							String zone = ir.getZone();
							String size = this.getSize(zone).split(",")[sizeIndex];
							HashMap<String, String> param = new HashMap<String, String>();
							param.put("modelId", "ModelA" + nick + zone);
							param.put("size", size);
							String image = customDAO
									.getImageByModelAndSize(param);
							// The replacement is written into the row objects that came from
							// getIndexResource, not into copies.
							ir.setImage(image);
						}
						result.add(ir);
					}
				}
			}
		}

		return result;
	}

	public List<IndexResource> getNormalIndexResource(String nick, String productId, String retina) {
		// Mirrors getBanIndexResource but keeps zones above 6, that is 7 to 19 after draft
		// initialization.
		List<IndexResource> list = this.getIndexResource(nick, "1");
		List<IndexResource> result = new ArrayList<IndexResource>();
		int sizeIndex = 0;
		if (productId.toUpperCase().indexOf("IPHONE") >= 0) {
			sizeIndex = 0;
		} else if (productId.toUpperCase().indexOf("ANDROID") >= 0) {
			sizeIndex = 1;
		}

		if (sizeIndex == 0 && "YES".equalsIgnoreCase(retina)) {
			if (list != null && list.size() > 0) {
				for (IndexResource ir : list) {
					if (Integer.parseInt(ir.getZone()) > 6) {
						result.add(ir);
					}
				}
			}
		} else {
			if (list != null && list.size() > 0) {
				for (IndexResource ir : list) {
					if (Integer.parseInt(ir.getZone()) > 6) {
						if (!Tf8StringUtils.isEmpty(ir.getImage())) {
							String zone = ir.getZone();
							String size = this.getSize(zone).split(",")[sizeIndex];
							HashMap<String, String> param = new HashMap<String, String>();
							param.put("modelId", "ModelA" + nick + zone);
							param.put("size", size);
							String image = customDAO
									.getImageByModelAndSize(param);
							ir.setImage(image);
						}
						result.add(ir);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Zone "8" returns sizeB and "12" returns sizeC. Zero or negative zones fall into band A.
	 */
	private String getSize(String zone) {
		int z = Integer.parseInt(zone);

		if (z <= 6) {
			return sizeA;
		} else if (z <= 10) {
			return sizeB;
		} else {
			return sizeC;
		}
	}

	/**
	 * The steps run in order: validate, delete the published rows, save the draft objects as
	 * version "1", delete each zone's images, copy the temporary images, then insert the sync
	 * record. The map starts with only version "1" and nick, so the delete matches published rows.
	 * sellerNick, type and model are added afterwards for insertSynchronized, which always records
	 * "ModelA" whatever modelName is.
	 */
	public String publishResource(String nick, String modelName) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		map.put("version", "1");
		map.put("nick", nick);
		List<IndexResource> list = this.getIndexResource(nick, "0");
		if (list != null && list.size() > 0) {
			boolean valid = true;
			String error = "很抱歉，出错了，错误信息：第";
			// A zone fails if it has an image but lacks target or targetId, or if it is above 6
			// and has no image. Zones 1 to 6 may stay empty. Failing zones 3 and 8 produce
			// "…第3,8,块数据不完整".
			for (IndexResource ir : list) {
				if (!Tf8StringUtils.isEmpty(ir.getImage())
						&& (Tf8StringUtils.isEmpty(ir.getTargetId()) || Tf8StringUtils
								.isEmpty(ir.getTarget()))) {
					error = error + ir.getZone() + ",";
					valid = false;
				} else {
					if (Integer.parseInt(ir.getZone()) > 6
							&& Tf8StringUtils.isEmpty(ir.getImage())) {
						error = error + ir.getZone() + ",";
						valid = false;
					}
				}
			}
			if (!valid) {
				return error + "块数据不完整";
			}

			// 只是清除原有的Model 不清除草稿的
			customDAO.deleteIndexResource(map);
			// 改为可用
			for (IndexResource ir : list) {
				ir.setVersion("1");
				customDAO.saveIndexResource(ir);
			}

			// 清除原有的model
			for (int i = 1; i <= 19; i++) {
				// Model ids join modelName, nick and the zone number: "ModelA", "shop" and 5 give
				// "ModelAshop5". This matches the ids the sized-image lookup builds when modelName
				// is "ModelA".
				customManager.deleteImageByModel(modelName + nick + i);
			}

			// Copies temporary images whose model id is modelName + nick + zone, for each zone.
			for (int i = 1; i <= 19; i++) {
				customManager.insertImageTmpLikeModelId(modelName + nick + i);
			}

			map.put("sellerNick", nick);
			map.put("type", "1");
			map.put("model", "ModelA");
			customDAO.insertSynchronized(map);
			return "发布成功！";
		}
		return "很抱歉，出错了，错误信息：没有找到草稿数据";
	}

	public void deleteBannerById(String id) {
		customDAO.deleteBannerByIdUseUpdateSQL(id);
	}

	/**
	 * Requires exact pixel sizes: 640×240 for zones below 7, 318×140 for 7 to 10, and 212×186 from
	 * 11 up. The stream is closed in finally even if reading throws.
	 */
	public boolean isQualified(File tempFile, String zone) throws Exception {

		InputStream in = new FileInputStream(tempFile);
		BufferedImage srcImage;
		try {
			srcImage = ImageIO.read(in);
		} finally {
			in.close();
		}

		int width = srcImage.getWidth();
		int height = srcImage.getHeight();
		int index = Integer.parseInt(zone);
		if (index < 7) {
			if (width != 640 || height != 240) {
				return false;
			}
		} else if (index < 11) {
			if (width != 318 || height != 140) {
				return false;
			}
		} else {
			if (width != 212 || height != 186) {
				return false;
			}
		}
		return true;
	}

}
