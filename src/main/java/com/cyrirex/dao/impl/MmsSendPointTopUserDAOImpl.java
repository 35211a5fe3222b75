/*
 * Fetches the top-user send-point record for a user id through GenericDAO.selectOne and casts the
 * result to MmsSendPointTopUser.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.GenericDAO;
import com.cyrirex.dao.MmsSendPointTopUserDAO;
import com.cyrirex.domain.activity.MmsSendPointTopUser;

public class MmsSendPointTopUserDAOImpl extends GenericDAO<MmsSendPointTopUser> implements
        MmsSendPointTopUserDAO {

    @Override
    public MmsSendPointTopUser getMmsSendPointTopUserByUserId(long userId) {
        return (MmsSendPointTopUser) selectOne("getMmsSendPointTopUserByUserId", userId);
    }

}
