/*
 * Data-access contract for task records of four kinds: JuItems and JuItemsAPI rows checked by item
 * ID and creation time, BannerShop rows counted by name and given a status, and
 * TaskSpiderAlimamaItem rows read by item ID for the current date.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BannerShop;
import com.cyrirex.domain.JuItems;
import com.cyrirex.domain.JuItemsAPI;
import com.cyrirex.domain.task.TaskSpiderAlimamaItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface TaskDAO {
	
	public void addJuItems(JuItems juItems);
	
	/**
	 * Takes a raw HashMap, so parameter keys and value types are not checked at compile time.
	 */
	public int countJuItemsByItemIdAndCreated(HashMap param);
	
	public Map<Long, JuItems> getAllJuItems();
	
	public void updateJuItemByItemIdAndCreated(HashMap param);
	
	public void addJuItemsAPI(JuItemsAPI juItemsAPI);
	
	public int countJuItemsAPIByItemIdAndCreated(HashMap param);

	public void addBannerShop(BannerShop bannerShop);

	public void updateBannerShopStatusByName(HashMap param);

	public Integer countBannerShopByName(String name);

	public List<BannerShop> getUnProcessBannerShop();
	
	public void addTaskSpiderAlimamaItem(TaskSpiderAlimamaItem taskSpiderAlimamaItem);
	
	public TaskSpiderAlimamaItem getCurrentDateTaskSpiderAlimamaItemByItemId(Long itemId);
	

}
