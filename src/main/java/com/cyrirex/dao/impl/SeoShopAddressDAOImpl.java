/*
 * Looks up shop addresses by shop id and SEO product lists by item id, by id or without a filter,
 * and updates product status by item id. Each method runs one named iBATIS statement, with the id
 * boxed to a Long as the sole parameter where there is one.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeoShopAddressDAO;
import com.cyrirex.domain.seo.SeoProducts;
import com.cyrirex.domain.seo.SeoShopAddress;

import java.util.List;

public class SeoShopAddressDAOImpl extends BaseDao implements SeoShopAddressDAO{

	@Override
	public List<SeoShopAddress> getShopAddressByShopId(long shopId) {
		return getSqlMapClientTemplate().queryForList("getShopAddressByShopId",shopId);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public List<SeoProducts> getSeoProductsListByItemId(long itemId) {
		return super.getSqlMapClientTemplate().queryForList("getSeoProductsListByItemId",itemId);
	}
	
	@SuppressWarnings("unchecked")
	public List<SeoProducts> getSeoProductsListById(long id) {
		return super.getSqlMapClientTemplate().queryForList("getSeoProductsListById",id);
	}
	
	@SuppressWarnings("unchecked")
	public List<SeoProducts> getSeoProductsListByStatus() {
		// Runs with no parameter object, so any status filter has to come from the statement
		// itself.
		return super.getSqlMapClientTemplate().queryForList("getSeoProductsListByStatus");
	}
	
	public void updateProductStatusByItemId(long itemId){
		// The row count that update returns is discarded.
		super.getSqlMapClientTemplate().update("updateProductStatusByItemId",itemId);
	}

	
}
