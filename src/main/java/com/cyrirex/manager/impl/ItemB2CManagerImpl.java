/*
 * Looks up B2C item records through the injected DAO. A direct fetch goes by source and item id. A
 * time-based fetch asks the DAO by item id and trade time only, then picks the matching source in
 * memory.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.ItemB2CDAO;
import com.cyrirex.domain.ItemB2C;
import com.cyrirex.manager.ItemB2CManager;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class ItemB2CManagerImpl implements ItemB2CManager {

	@Autowired
	private ItemB2CDAO itemB2CDAO;

	@Override
	public ItemB2C getItemB2C(String sourceId, String b2cItemId) {
		return itemB2CDAO.getItemB2C(sourceId, b2cItemId);
	}


	

	@Override
	public ItemB2C getItemB2CByIdAndTime(String sourceId, String itemId,
			Date tradeCreatedTime) {
				List<ItemB2C> itemList = itemB2CDAO.getItemB2CByIdAndTime(itemId, tradeCreatedTime);
			if( !CollectionUtils.isEmpty(itemList) ){
				for( ItemB2C itemB2C : itemList ){
					// The DAO query ignores sourceId, so the first row whose source equals it
					// wins. A null sourceId throws NullPointerException here, and an empty list or
					// no match returns null.
					if( sourceId.equals(itemB2C.getSource()) )
						return itemB2C;
				}
			}
	
			return null;
	}


}
