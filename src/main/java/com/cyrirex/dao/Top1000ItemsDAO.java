/*
 * Declares read-all, update, insert and delete-by-item-ID access to Top1000Items records; insert
 * and delete return a long.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.Top1000Items;

import java.util.List;

public interface Top1000ItemsDAO {
    public List<Top1000Items> getAllTop1000Items();

    public void updateTop1000Items(Top1000Items item);

    public long insertTop1000Items(Top1000Items item);

    public long deleteTop1000ItemByItemId(long itemId);
}
