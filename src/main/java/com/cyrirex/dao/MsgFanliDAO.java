/*
 * Declares storage of a per-user message record, with separate increments for create and update
 * counters.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.msg.MsgFanli;

public interface MsgFanliDAO {
    void save(MsgFanli msgFanli);
    int update(MsgFanli msgFanli);
    MsgFanli getMsgFanliByUserId(Long userId);
    int increaseCreateNumByUserId(Long userId);
    int increaseUpdateNumByUserId(Long userId);
    /**
     * Sets both counters in one call, with createSize before updateSize.
     */
    int updateNumByUserId(long userId, int createSize, int updateSize);
}
