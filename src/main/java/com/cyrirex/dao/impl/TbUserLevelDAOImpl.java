/*
 * Looks up one user level record by nick through a single named statement.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.TbUserLevelDAO;
import com.cyrirex.domain.TbUserLevel;

public class TbUserLevelDAOImpl extends BaseDao implements TbUserLevelDAO {

    @Override
    public TbUserLevel queryTbUserLevelByNick(String nick) {
        return (TbUserLevel) getSqlMapClientTemplate().queryForObject("queryTbUserLevelByNick",nick);
    }

}
