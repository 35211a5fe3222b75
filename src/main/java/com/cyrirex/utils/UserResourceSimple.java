/*
 * Deprecated class that declares no fields or methods.
 */
package com.cyrirex.utils;

@Deprecated
public class UserResourceSimple {
}
