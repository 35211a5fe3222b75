package com.cyrirex.utils;

import com.cyrirex.domain.msg.MsgResultModel;

import java.util.Comparator;
import java.util.Date;

/**
 * Orders newest first. Equal times compare as equal, and a null created time throws.
 */
public class MsgResultComparator implements Comparator<MsgResultModel> {

  @Override
  public int compare(MsgResultModel resultModel,
      MsgResultModel resultTwoModel) {
    Date msgResultTime = resultModel.getCreated();
    Date msgResultTimeTwo = resultTwoModel.getCreated();
    if (msgResultTime.before(msgResultTimeTwo))
      return 1;
    else if (msgResultTimeTwo.before(msgResultTime))
      return -1;
    else
      return 0;
  }

}
