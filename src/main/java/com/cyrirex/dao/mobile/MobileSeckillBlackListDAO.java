/*
 * Declares a single yes-or-no check of a user id against the seckill blacklist.
 */
package com.cyrirex.dao.mobile;

/**
 * 
 * @Description 黑名单DAO
 */
public interface MobileSeckillBlackListDAO {
	public boolean checkMobileSeckillBlackList(long userId);
}
