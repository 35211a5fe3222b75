/*
 * Deprecated interface with no methods, so implementers provide nothing.
 */
package com.cyrirex.dao;

@Deprecated
public interface ItemStatDAO {
}
