/*
 * Loads the stored spider images of one item, querying through the data route looked up for misc.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.ItemSpiderImagesDAO;
import com.cyrirex.db.DbRoute;
import com.cyrirex.domain.ItemSpiderImages;

import java.util.List;

/**
 * 爬虫自动抓取下载的图片
 */
public class ItemSpiderImagesDAOImpl extends BaseDao implements ItemSpiderImagesDAO {

    public List<ItemSpiderImages> getItemImagesFromSpider(String itemId) {
        return super.queryForList("getItemImagesFromSpider", itemId, DbRoute.getRoute("misc"));
    }
}
