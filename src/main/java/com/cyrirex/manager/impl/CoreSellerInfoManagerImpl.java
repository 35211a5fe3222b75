/*
 * Deprecated, empty implementation of CoreSellerInfoManager that declares no members.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.manager.CoreSellerInfoManager;

@Deprecated
public class CoreSellerInfoManagerImpl implements CoreSellerInfoManager {
}
