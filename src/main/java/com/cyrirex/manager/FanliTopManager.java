/*
 * Declares a lookup of a user's top rebate entry for a given type.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.FanliTop;

/** Top rebate lists. */
public interface FanliTopManager {

	FanliTop getUserFanliTop(long userId, Integer type);

}
