/*
 * Declares a lookup of an operation switch record by its int type.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MobileOperationSwitch;

public interface MobileOperationSwitchDAO {
    MobileOperationSwitch selectByType(final int type);
}
