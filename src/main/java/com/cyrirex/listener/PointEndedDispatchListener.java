/*
 * Deprecated interface with no members, so nothing implements any behaviour through it.
 */
package com.cyrirex.listener;

@Deprecated
public interface PointEndedDispatchListener {
}
