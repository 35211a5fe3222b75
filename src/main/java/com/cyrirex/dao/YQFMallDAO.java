/*
 * Declares storage for YQFTrade records, which are looked up by a unique id, and for their YQFItem
 * rows; both trade updates return an int from the write.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.mall.YQFItem;
import com.cyrirex.domain.mall.YQFTrade;

public abstract interface YQFMallDAO
{
  public abstract YQFTrade getYQFTradeByUniqueId(String uniqueId);
  
  public abstract void addYQFTrade(YQFTrade trade);
  
  public abstract int updateYQFTrade(YQFTrade trade);
  
  public abstract void addYQFItem(YQFItem item);
  
  public abstract int updateYQFTradeBackupField(YQFTrade trade);
}
