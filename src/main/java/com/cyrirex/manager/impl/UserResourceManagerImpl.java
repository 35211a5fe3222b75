/*
 * Deprecated empty class with no members, fields or behavior.
 */
package com.cyrirex.manager.impl;

@Deprecated
public class UserResourceManagerImpl 
{
}
