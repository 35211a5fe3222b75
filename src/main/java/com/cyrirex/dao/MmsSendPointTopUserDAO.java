/*
 * Declares one lookup of a send-point top-user record by user id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.MmsSendPointTopUser;

public interface MmsSendPointTopUserDAO {
    MmsSendPointTopUser getMmsSendPointTopUserByUserId(long userId);
}
