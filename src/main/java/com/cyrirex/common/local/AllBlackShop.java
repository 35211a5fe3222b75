/*
 * Declares an empty, deprecated class with no fields or methods.
 */
package com.cyrirex.common.local;

@Deprecated
public class AllBlackShop {
}
