/*
 * An empty, deprecated interface that declares nothing to implement or call.
 */
package com.cyrirex.dao.mobile;

@Deprecated
public interface MobileMallAdInfoDAO {
}
