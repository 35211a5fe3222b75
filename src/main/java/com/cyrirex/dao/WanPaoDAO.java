/*
 * Declares lookups and updates for WanPaoItem goods and WanPaoKeyWord entries, a read of the
 * single WanPaoImportStatus, and an int-valued user existence check.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.WanPaoImportStatus;
import com.cyrirex.domain.WanPaoItem;
import com.cyrirex.domain.WanPaoKeyWord;

import java.util.List;

public abstract interface WanPaoDAO
{
  public abstract List<WanPaoItem> getAllGoods();
  
  public abstract List<WanPaoItem> getExpiredGoods();
  
  public abstract List<WanPaoItem> getGoodsList(Long[] ids);
  
  /**
   * Takes a primitive long, unlike the Long[] ids of getGoodsList.
   */
  public abstract WanPaoItem getItemById(long id);
  
  public abstract List<WanPaoKeyWord> getAllKeyWords();
  
  public abstract WanPaoImportStatus getImportStatus();
  
  public abstract void updateKeyWordWeight(String keyWord);
  
  public abstract void updateGoodStatus(WanPaoItem item);
  
  public abstract int existsWanpaoUser(String userId);
}
