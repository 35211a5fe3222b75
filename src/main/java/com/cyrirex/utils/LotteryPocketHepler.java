/*
 * Decides whether an order, described by a LotteryPocketComCondition, qualifies for a lottery
 * pocket under an activity config. isMatchComPocket first validates the config. It then requires
 * the order's high-rebate flag to agree with the config's scope and its real pay fee to reach the
 * configured threshold. Finally, a time chosen by the config (trade creation or payment) must fall
 * within the pocket record's start and end times.
 */
package com.cyrirex.utils;

import com.cyrirex.common.LotteryPocketComCondition;
import com.cyrirex.domain.activity.LotteryPocketRecordModel;
import com.cyrirex.domain.activity.SaleActivityConfigModel;

import java.util.Date;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class LotteryPocketHepler {
  /**
   * Values accepted for the config's rebate type: 0 compares the trade creation time and 1 the
   * payment time; isValid rejects null and any other number.
   */
  private static enum FanliType {
    CREATE_TIME(0), TRADE_TIME(1);

    private int value;

    FanliType(int value) {
      this.value = value;
    }

    public static boolean isValid(Integer value) {
      if (value == null)
        return false;
      for (FanliType type : values()) {
        if (value == type.value)
          return true;
      }
      return false;
    }
  }

  /**
   * Values accepted for the config's pocket scope: 1 marks high-rebate goods and 2 common goods;
   * the description argument is not stored.
   */
  private static enum PocketScope {
    SUPER(1, "高返商品"), COMMON(2, "普返商品");
    private int value;

    PocketScope(int value, String desc) {
      this.value = value;
    }

    public static boolean isValid(Integer value) {
      if (value == null)
        return false;
      for (PocketScope scope : values()) {
        if (value == scope.value)
          return true;
      }
      return false;
    }
  }


  public static boolean isMatchComPocket(SaleActivityConfigModel config,
      LotteryPocketRecordModel pocketModel,
      LotteryPocketComCondition pocketComCondition) {
    // Validation runs first so the unboxing of scope and rebate type below never meets a null or
    // unknown value, and findValidCompareTime cannot reach its throw.
    if (!isValidComConfig(config))
      return false;
    // A scope of 1 matches only orders flagged high-rebate, and 2 only orders that are not.
    if (isSuperScope(config.getPocketScope()) != pocketComCondition
        .isGaofan())
      return false;
    float compareValue = resolveRealPayFeeCompareValue(config);
    // Example: with checking on and compare value "50", a fee of 49.9 is rejected and 50 passes;
    // with checking off the threshold is 0.
    if (pocketComCondition.getRealPayFee() < compareValue)
      return false;
    Date fanliCompareTime = findValidCompareTime(config,
        pocketComCondition);
    // Both ends are inclusive, so a time equal to the start or end time still matches.
    if (!fanliCompareTime.before(pocketModel.getStartTime()) && !fanliCompareTime.after(pocketModel.getEndTime()))
      return true;
    return false;
  }

  public static float resolveRealPayFeeCompareValue(
      SaleActivityConfigModel config) {
    // NumberUtils.toFloat turns a blank or non-numeric value into 0, the same way
    // isValidComConfig reads it, so a config that passes validation does not throw here.
    return isCheckOpen(config.getPocketCheckType()) ? NumberUtils
        .toFloat(config.getPocketCompareValue()) : (float) 0;
  }

  private static boolean isCheckOpen(Integer checkType) {
    // Only a check type of exactly 1 turns the fee threshold on; null or any other value leaves it
    // off.
    return checkType != null && checkType == 1 ? true : false;
  }

  private static boolean isSuperScope(int scope) {
    return scope == PocketScope.SUPER.value ? true : false;
  }

  private static Date findValidCompareTime(
      SaleActivityConfigModel config, LotteryPocketComCondition condition) {
    int fanliTime = config.getFanliType();
    if (fanliTime == FanliType.CREATE_TIME.value)
      return condition.getTradeCreateTime();

    if (fanliTime == FanliType.TRADE_TIME.value)
      return condition.getPaymentTime();

    throw new IllegalStateException("获取有效期比较时间异常，config: " + config
        + ", condition: " + condition);
  }


  public static boolean isValidComConfig(SaleActivityConfigModel config) {
    if (config == null)
      return false;

    if (!PocketScope.isValid(config.getPocketScope()))
      return false;

    if (!FanliType.isValid(config.getFanliType()))
      return false;

    // With the check on, either the compare type and value are both blank, or the type is
    // "payment" and the value reads as a non-negative number.
    if (isCheckOpen(config.getPocketCheckType())) {
      String compareType = config.getPocketCompareType();
      String compareValue = config.getPocketCompareValue();
      if (StringUtils.isBlank(compareType)) {
        if (!StringUtils.isBlank(compareValue))
          return false;
      } else {
        if (!"payment".equals(compareType))
          return false;
        if (NumberUtils.toFloat(compareValue) < 0.0)
          return false;
      }
    }

    return true;
  }


}
