/*
 * Reads promotion categories through the DAO and turns a text into a numeric code by adding up the
 * values of every category whose name occurs in that text.
 */
package com.cyrirex.manager.impl;

import com.taobao.api.internal.util.StringUtils;
import com.cyrirex.dao.PromCategoryDAO;
import com.cyrirex.domain.PromCategory;
import com.cyrirex.manager.PromCategoryManager;

import java.util.List;

public class PromCategoryManagerImpl implements PromCategoryManager {

  private PromCategoryDAO promCategoryDAO;

  public List<PromCategory> findAll() {
    return promCategoryDAO.findAll();
  }


  public List<PromCategory> findByValue(List<Integer> categoryValues) {
    return promCategoryDAO.findByValue(categoryValues);
  }

  public void flush() {
    promCategoryDAO.flush();

  }

  public PromCategory findByValue(Integer categoryValue) {
    return promCategoryDAO.findByValue(categoryValue);
  }

  public void setPromCategoryDAO(PromCategoryDAO promCategoryDAO) {
    this.promCategoryDAO = promCategoryDAO;
  }

  /**
   * Reloads every category on each call. For example, with categories A=1 and B=4, "AB" gives 5,
   * and a name that occurs twice still adds its value once. Input that isEmpty reports as empty
   * gives 0.
   */
  public Integer calCodeByStr(String value) {
    if (StringUtils.isEmpty(value)) return 0;
    Integer result = 0;
    List<PromCategory> promCategories = this.findAll();
    for (PromCategory promCategory : promCategories) {
      if (value.contains(promCategory.getName())) {
        result += promCategory.getValue();
      }
    }
    return result;
  }
}
