/*
 * Reads, inserts and updates YQFTrade rows and inserts YQFItem rows by running named iBATIS
 * statements on the SqlMapClientTemplate inherited from BaseDao, with each method handing its
 * argument straight to the statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.YQFMallDAO;
import com.cyrirex.domain.mall.YQFItem;
import com.cyrirex.domain.mall.YQFTrade;

public class YQFMallDAOImpl extends BaseDao implements YQFMallDAO {

    @Override
    public YQFTrade getYQFTradeByUniqueId(final String uniqueId) {
        // Looks up one trade by its unique id, and queryForObject yields null when no row matches.
        return (YQFTrade) getSqlMapClientTemplate().queryForObject(
                "getYQFTradeByUniqueId", uniqueId);
    }

    @Override
    public void addYQFTrade(final YQFTrade trade) {
        getSqlMapClientTemplate().insert("addYQFTrade", trade);
    }

    @Override
    public int updateYQFTrade(final YQFTrade trade) {
        // Returns the number of rows the update changed, so 0 tells the caller that no trade
        // matched.
        return getSqlMapClientTemplate().update("updateYQFTrade", trade);
    }

    @Override
    public void addYQFItem(final YQFItem yqfItem) {
        getSqlMapClientTemplate().insert("addYQFItem", yqfItem);
    }

    @Override
    public int updateYQFTradeBackupField(final YQFTrade trade) {
        return getSqlMapClientTemplate().update("updateYQFTradeBackupField",
                trade);
    }
}
