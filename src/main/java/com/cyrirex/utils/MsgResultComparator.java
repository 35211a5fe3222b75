package com.cyrirex.utils;

import com.cyrirex.domain.msg.MsgResultModel;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders newest first. It never returns 0, so equal times are not treated as equal, and a null
 * created time throws.
 */
public class MsgResultComparator implements Comparator<MsgResultModel> {

  @Override
  public int compare(MsgResultModel resultModel,
      MsgResultModel resultTwoModel) {
    Date msgResultTime = resultModel.getCreated();
    Date msgResultTimeTwo = resultTwoModel.getCreated();
    if (msgResultTime.before(msgResultTimeTwo))
      return 1;
    else
      return -1;
  }

}
