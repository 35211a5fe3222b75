/*
 * Declares a single lookup of a UserTaskWhite record by Taobao nick.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.UserTaskWhite;

public interface UserTaskWhiteDAO {

    public UserTaskWhite getUserTaskWhiteByUserNick(String taobaoNick);
}
