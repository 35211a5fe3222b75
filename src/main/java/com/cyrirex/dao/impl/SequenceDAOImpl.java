/*
 * Hands out IDs per table from blocks reserved in the database and cached in memory by table ID.
 * next serves from the cached block and, when none is cached or it is used up, refresh reads the
 * sequence row and writes it back up to five times, keeping a block only when that update changes
 * exactly one row.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.SequenceDAO;
import com.cyrirex.domain.Sequence;

import java.util.HashMap;
import java.util.Map;

public class SequenceDAOImpl extends BaseDao implements SequenceDAO {
    private Map<String, Sequence> map = new HashMap<String, Sequence>();

    /**
     * 取出指定表序列的下一ID
     */
    @Override
    public synchronized long next(String tableId) {
        Sequence sequence = (Sequence) map.get(tableId);
        // A block counts as used up once current reaches start + step: with start 100 and step 20,
        // current 120 forces a refresh.
        if (sequence == null || sequence.getCurrent() >= sequence.getStart() + sequence.getStep())
            sequence = refresh(tableId);

        long newid = 0L;
        if (sequence != null) {
            newid = sequence.next();
        }
        // Stays 0 when all five refresh attempts fail, so callers get 0 rather than an exception.
        return newid;
    }

    private Sequence refresh(String tableId) {
        for (int i = 0; i < 5; i++) {
            Sequence sequence = generateSequence(tableId);
            if (sequence != null) {
                map.put(tableId, sequence);
                return sequence;
            }
        }

        return null;
    }

    private Sequence generateSequence(String tableId) {
        Sequence sequence = querySequenceByTableId(tableId);
        // The read block is kept only if the update reports exactly one changed row; any other
        // count, such as 0, discards it and refresh tries again.
        if (sequence != null && 1 == updateSequence(sequence)) {
            return sequence;
        }

        return null;
    }

    private Sequence querySequenceByTableId(String tableId) {
        Sequence sequence = (Sequence) getSqlMapClientTemplate().queryForObject("querySequenceByTableId",
                tableId);
        return sequence;
    }

    private int updateSequence(Sequence sequence) {
        return getSqlMapClientTemplate().update("updateSequence", sequence);
    }
}
