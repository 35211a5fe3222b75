/*
 * Looks up one UserTaskWhite record by user nick through a named statement, and returns null when
 * no record matches.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.UserTaskWhiteDAO;
import com.cyrirex.domain.UserTaskWhite;

public class UserTaskWhiteDAOImpl extends BaseDao implements UserTaskWhiteDAO {
    @Override
    public UserTaskWhite getUserTaskWhiteByUserNick(String userNick) {
        return (UserTaskWhite) getSqlMapClientTemplate().queryForObject("getUserTaskWhiteByUserNick", userNick);
    }
}
