/*
 * Inserts BMPinpaitNewItem rows and lists them by their parent bmPinpaitId through BaseDao
 * statements.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BMPinpaitNewItemDAO;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.domain.baoming.BMPinpaitNewItem;

import java.util.List;

public class BMPinpaitNewItemDAOImpl extends BaseDao implements BMPinpaitNewItemDAO {

    @Override
    public void insertBMPinpaitNewItem(BMPinpaitNewItem bmPinpaitNewItem) {
        if (bmPinpaitNewItem != null) {
            super.insert("insertBMPinpaitNewItem", bmPinpaitNewItem);
        }
    }

    @Override
    public List<BMPinpaitNewItem> getBMPinpaitNewItemByBmPinpaitId(long bmPinpaitId) {
        // A parent id of zero or below skips the query and returns null, not an empty list, so
        // callers must check for null.
        if (bmPinpaitId > 0) {
            return super.queryForList("getBMPinpaitNewItemByBmPinpaitId", bmPinpaitId);
        }
        return null;
    }

}
