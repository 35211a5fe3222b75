/*
 * Adds and finds a seller's SEO shop item categories through named iBATIS statements. Lookups go
 * by seller nick, by nick and cid together, by shop id or by the category's own id. Single lookups
 * return null when nothing matches, and the insert returns whatever the mapped insert yields, cast
 * to Long.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SeoShopItemCategoryDAO;
import com.cyrirex.domain.seo.SeoShopItemCategory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SeoShopItemCategoryDAOImpl extends BaseDao implements SeoShopItemCategoryDAO{

	@Override
	public Long addSeoShopItemCategory(SeoShopItemCategory ssic) {
		// The cast holds only if the mapped insert yields a Long; a null result passes through as
		// null.
		return (Long)getSqlMapClientTemplate().insert("addSeoShopItemCategory",ssic);
	}

	@Override
	public List<SeoShopItemCategory> getSeoShopItemCategoryBySellerNick(String nick) {
		return getSqlMapClientTemplate().queryForList("getSeoShopItemCategoryBySellerNick",nick);
	}

	@Override
	public SeoShopItemCategory getSeoShopItemCategoryBySellerNickAndCid(
			String nick, Long cid) {
		// The nick goes under "sellerNick" and cid under "cid", the key names the statement reads;
		// either may be null.
		Map<String,Object> map = new HashMap<String, Object>();
		map.put("sellerNick", nick);
		map.put("cid", cid);
		return (SeoShopItemCategory)getSqlMapClientTemplate().queryForObject("getSeoShopItemCategoryBySellerNickAndCid",map);
		
	}

	@Override
	public List<SeoShopItemCategory> getSeoShopItemCategoryByShopId(
			Long shopId) {
		return getSqlMapClientTemplate().queryForList("getSeoShopItemCategoryByShopId",shopId);
	}

	@Override
	public SeoShopItemCategory getSeoShopItemCategoryById(Long ShopItemCatId) {
		// The id is passed as the sole parameter, and a missing row gives null.
		return (SeoShopItemCategory)super.getSqlMapClientTemplate().queryForObject("getSeoShopItemCategoryById",ShopItemCatId);
		
	}

}
