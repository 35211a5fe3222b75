package com.cyrirex.item.manager.impl;

import com.cyrirex.cache.Cache;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.item.common.TkItemRateSource;
import com.cyrirex.item.dao.ICItemDAO;
import com.cyrirex.item.dao.ICTkItemRateDAO;
import com.cyrirex.item.domain.Item;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.domain.TkItemRate;
import com.cyrirex.item.manager.ICItemManager;
import com.cyrirex.item.manager.ICItemTF8Manager;
import com.cyrirex.item.manager.ICTf8RateConfigManager;
import com.cyrirex.item.model.ItemComponent;

import java.util.Date;

/**
 * The item centre. An item is its stored row completed with its rates: a high-rebate (TF8) entry
 * active now gives the rate and the share; otherwise the latest Taoke rate row gives the rate
 * and the common share applies. Items are cached in the default cache under the namespace
 * "queryItemByIdFromCache" by item id (the rate sync refreshes them there), for the same item
 * on the web and in the app, since an item carries both prices. CacheContext.onlyReadCache
 * answers from the cache alone and CacheContext.refreshFlag reloads the item.
 */
public class ICItemManagerImpl implements ICItemManager {

	private static final String CACHE_NAMESPACE = "queryItemByIdFromCache";

	private static final int CACHE_SECONDS = 600;

	/** Rate sources, as the rest of the program reads Item.rateFrom. */
	private static final int RATE_FROM_TK = 1;
	private static final int RATE_FROM_TF8 = 5;
	private static final int RATE_FROM_UNKNOWN = 6;
	private static final int RATE_FROM_NO_TK = 10;
	private static final int RATE_FROM_ORDER = 12;

	/** Rates and shares are stored scaled by 10000. */
	private static final float SCALE = 10000F;

	private ICItemDAO iCItemDAO;

	private ICTkItemRateDAO iCTkItemRateDAO;

	private ICItemTF8Manager iCItemTF8Manager;

	private ICTf8RateConfigManager iCTf8RateConfigManager;

	private CacheManager cacheManager;

	public void setiCItemDAO(ICItemDAO iCItemDAO) {
		this.iCItemDAO = iCItemDAO;
	}

	public void setiCTkItemRateDAO(ICTkItemRateDAO iCTkItemRateDAO) {
		this.iCTkItemRateDAO = iCTkItemRateDAO;
	}

	public void setiCItemTF8Manager(ICItemTF8Manager iCItemTF8Manager) {
		this.iCItemTF8Manager = iCItemTF8Manager;
	}

	public void setiCTf8RateConfigManager(ICTf8RateConfigManager iCTf8RateConfigManager) {
		this.iCTf8RateConfigManager = iCTf8RateConfigManager;
	}

	public void setCacheManager(CacheManager cacheManager) {
		this.cacheManager = cacheManager;
	}

	/**
	 * The cache key is the item id alone.
	 */
	public Item queryItemByIdFromCache(long itemId, boolean isMobile) {
		if (itemId <= 0) {
			return null;
		}
		Cache cache = cacheManager.getDefaultCache();
		String key = String.valueOf(itemId);
		// With refreshFlag set, the cache read is skipped and the item is reloaded and written
		// back.
		if (!Boolean.TRUE.equals(CacheContext.refreshFlag.get())) {
			Object cached = cache.get(CACHE_NAMESPACE, key);
			// With onlyReadCache set, a cache miss returns null instead of loading.
			if (cached != null || Boolean.TRUE.equals(CacheContext.onlyReadCache.get())) {
				return (Item) cached;
			}
		}
		Item item = loadItem(itemId);
		// Unknown items are not cached, so every lookup of one queries again.
		if (item != null) {
			cache.put(CACHE_NAMESPACE, key, item, CACHE_SECONDS);
		}
		return item;
	}

	/**
	 * The rebate on the item is its price times the Taoke rate times the share passed on; points
	 * are the rebate in cents.
	 */
	public ItemComponent Item2ItemComponent(Item item) {
		ItemComponent component = new ItemComponent();
		component.setCacheable(true);
		if (item == null) {
			return component;
		}
		// Worked example: a stored rate of 550 gives 0.055, and with share 0.7 the rate is 0.0385.
		// A price of 100 then gives fanli 3.85 and 385 points.
		float rate = item.getTkRate() * item.getFanliRate();
		float fanli = item.getRealPrice() * rate;
		float mobileFanli = item.getMobilePrice() * rate;
		component.setId(item.getId());
		component.setItem(item);
		// Shown as a percentage, so 0.0385 becomes 3.85.
		component.setFanliRate(com.cyrirex.model.www.ItemComponent.CURRENCY_FORMAT.format(rate * 100F));
		component.setFanli(com.cyrirex.model.www.ItemComponent.CURRENCY_FORMAT.format(fanli));
		component.setPoint(com.cyrirex.model.www.ItemComponent.JIFENBAO_FORMAT.format(fanli * 100F));
		component.setMobileFanli(com.cyrirex.model.www.ItemComponent.CURRENCY_FORMAT.format(mobileFanli));
		return component;
	}

	private Item loadItem(long itemId) {
		Item item = iCItemDAO.getItemById(itemId);
		if (item == null) {
			return null;
		}
		// An entry active now overrides the Taoke rate row.
		ItemTF8 itemTF8 = iCItemTF8Manager.getItemTF8ByItemIdWithTime(Long.valueOf(itemId), new Date());
		item.setItemTF8(itemTF8);
		if (itemTF8 != null && itemTF8.getRate() != null) {
			// A TF8 rate is a percentage: 5.5 means 5.5% (550 on the 10000 scale).
			item.setTkRate(itemTF8.getRate().floatValue() * 100F);
			// The entry's own share wins. Otherwise the configured high-rebate share applies, and
			// that falls back to the common share.
			int share = itemTF8.getTfbRate() != null ? itemTF8.getTfbRate().intValue()
					: iCTf8RateConfigManager.getCurrentGaoFanTf8Rate().intValue();
			item.setFanliRate(share / SCALE);
			item.setRateFrom(RATE_FROM_TF8);
			item.setHasTkReport(true);
			return item;
		}
		// Set before the rate lookup, so every non-TF8 path carries the common share, even when
		// there is no rebate.
		item.setFanliRate(iCTf8RateConfigManager.getCurrentCommonTf8Rate().intValue() / SCALE);
		TkItemRate tkItemRate = iCTkItemRateDAO.getTkItemRateByItemId(itemId);
		// A missing row and a null rate both count as 0.
		long rate = tkItemRate == null || tkItemRate.getRate() == null ? 0L : tkItemRate.getRate().longValue();
		if (tkItemRate == null || rate <= 0) {
			// No Taoke rate known: no rebate on the item.
			item.setTkRate(0F);
			item.setRateFrom(RATE_FROM_NO_TK);
			item.setHasTkReport(false);
		} else if (rate == 1) {
			// A rate of 1 marks an item whose Taoke rate could not be read.
			item.setTkRate(0F);
			item.setRateFrom(RATE_FROM_UNKNOWN);
			item.setHasTkReport(true);
		} else {
			// Already on the 10000 scale, unlike the TF8 percentage, so there is no conversion.
			item.setTkRate(rate);
			item.setRateFrom(TkItemRateSource.ORDER.equals(tkItemRate.getSource()) ? RATE_FROM_ORDER : RATE_FROM_TK);
			item.setHasTkReport(true);
		}
		return item;
	}
}
