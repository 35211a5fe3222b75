/*
 * Fetches crawled image records for an item from the DAO. Blank ids and any DAO exception both
 * come back as null, so callers see null rather than an exception.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.ItemSpiderImagesDAO;
import com.cyrirex.domain.ItemSpiderImages;
import com.cyrirex.manager.ItemSpiderImagesManager;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ItemSpiderImagesManagerImpl implements ItemSpiderImagesManager {
    private Log log = LogFactory.getLog(ItemSpiderImagesManagerImpl.class);
    private ItemSpiderImagesDAO itemSpiderImagesDAO;

	public void setItemSpiderImagesDAO(ItemSpiderImagesDAO itemSpiderImagesDAO) {
		this.itemSpiderImagesDAO = itemSpiderImagesDAO;
	}

	@Override
    public List<ItemSpiderImages> getItemImagesFromSpider(String itemId) {
        // Blank ids skip the DAO call entirely. Callers must treat null as meaning either "no
        // usable input" or "lookup failed".
        if (Tf8StringUtils.isBlank(itemId)) {
        	return null;
        }
        try {
        	return itemSpiderImagesDAO.getItemImagesFromSpider(itemId);
        } catch (Exception e) {
            log.error("getItemImagesFromSpider ERROR itemId="+itemId, e);
            return null;
        }
    }
}
