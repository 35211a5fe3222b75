/*
 * Wraps the rebate records of one shopping-cart parent order and answers lookups over them by
 * trade id, match type and item. The constructor checks that every record shares the first
 * record's parent trade id, and marks the helper empty for a null or empty list. Each query then
 * returns false or null when the helper is empty, without touching the list.
 */
package com.cyrirex.utils;

import com.cyrirex.fanli.domain.Fanli;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;

public class ShoppingCartFanliHelper {

  private boolean empty;
  private List<Fanli> fanliList;

  public ShoppingCartFanliHelper(List<Fanli> fanliList) {
    if (CollectionUtils.isNotEmpty(fanliList)) {
      Long parentTradeId = fanliList.get(0).getParentTradeId();
      for (Fanli fanli : fanliList) {
        // One mismatch rejects the whole list, so every query can assume a single parent order.
        if (!parentTradeId.equals(fanli.getParentTradeId()))
          throw new IllegalArgumentException("返利列表的父订单号必须相同");
      }
      this.fanliList = fanliList;
    } else {
      this.empty = true;
    }
  }

  public boolean isEmpty() {
    return empty;
  }

  /**
   * True as soon as one record has a null or different match type; for record types 1 and 2 and
   * matchType 1, the second record makes it true.
   */
  public boolean containsExcludMatchType(long matchType) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (fanli.getMatchType() == null
            || fanli.getMatchType() != matchType) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * A null match type never counts as a match here, while containsExcludMatchType treats it as
   * different.
   */
  public boolean containsMatchType(long matchType) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (fanli.getMatchType() != null
            && fanli.getMatchType() == matchType) {
          return true;
        }
      }
    }
    return false;
  }

  public boolean containsTrade(long tradeId) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (fanli.getTradeId() != null && fanli.getTradeId() == tradeId) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * The trade id is tested first, so matchType must be non-null once a record with that trade id
   * is reached.
   */
  public boolean containsTrade(long tradeId, Long matchType) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (fanli.getTradeId() != null && fanli.getTradeId() == tradeId
            && matchType.equals(fanli.getMatchType())) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Returns the first record with the trade id, or null when none matches or the helper is empty.
   */
  public Fanli findFanli(long tradeId) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (fanli.getTradeId() != null && fanli.getTradeId() == tradeId) {
          return fanli;
        }
      }
    }
    return null;
  }

  /**
   * True if any record for this item and match type has a blank outer code; both arguments must be
   * non-null once the list has records.
   */
  public boolean hasEmptyOutercode(Long itemId, Long matchType) {
    if (!isEmpty()) {
      for (Fanli fanli : fanliList) {
        if (itemId.equals(fanli.getItemId())
            && matchType.equals(fanli.getMatchType())) {
          if (StringUtils.isBlank(fanli.getOuterCode())) {
            return true;
          }
        }
      }
    }
    return false;
  }

  @Override
  public String toString() {
    return isEmpty() ? "[]" : fanliList.toString();
  }
}
