/*
 * Declares a single boolean blacklist check keyed by a user id.
 */
package com.cyrirex.manager;

/** Mobile flash-sale blacklist. */
public interface MobileSeckillBlackListManager {

	boolean checkMobileSeckillBlackList(long userId);

}
