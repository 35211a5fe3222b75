/*
 * Declares a WeekHotSale list query over a raw HashMap of parameters and a count that takes no
 * parameters.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.master.WeekHotSale;

import java.util.HashMap;
import java.util.List;

public abstract interface WeekHotSaleDAO
{
  public abstract List<WeekHotSale> getWeekHotSaleList(HashMap params);
  
  public abstract int countWeekHotSale();
}
