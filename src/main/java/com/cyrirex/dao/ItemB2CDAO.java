/*
 * Declares reads of B2C item records by a raw HashMap of parameters, by item id and nick, or by
 * item id and a check time.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.ItemB2C;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public interface ItemB2CDAO {

	List<ItemB2C> queryItemB2CList(HashMap paramMap);

    ItemB2C getItemB2C(String itemId,String nick);

	List<ItemB2C> getItemB2CByIdAndTime(String itemId,Date checkTime);
}
