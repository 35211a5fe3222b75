/*
 * Picks one ShopHomePageManager from an injected list by matching the given text against each
 * implementation's fully qualified class name.
 */
package com.cyrirex.utils;

import com.cyrirex.manager.ShopHomePageManager;

import java.util.List;

public class ShopHomePageManagerHelper {

  private List<ShopHomePageManager> list;

  public void setList(List<ShopHomePageManager> list) {
    this.list = list;
  }

  public ShopHomePageManager getShopHomePageManager(String model) {
    ShopHomePageManager ret = null;
    if (null != list && list.size() > 0) {
      for (ShopHomePageManager shpm : list) {
        // Substring match: the first manager in list order whose class name contains model wins; a
        // null or empty list, or no match, gives null.
        if (shpm.getClass().getName().indexOf(model) > -1) {
          ret = shpm;
          break;
        }
      }
    }
    return ret;
  }
}
