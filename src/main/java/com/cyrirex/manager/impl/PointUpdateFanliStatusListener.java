/*
 * Deprecated listener with no body that declares both the prepared and ended point-dispatch
 * interfaces.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.listener.PointEndedDispatchListener;
import com.cyrirex.listener.PointPreparedDispatchListener;

@Deprecated
public class PointUpdateFanliStatusListener implements PointPreparedDispatchListener, PointEndedDispatchListener {
}
