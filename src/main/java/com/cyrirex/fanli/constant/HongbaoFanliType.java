package com.cyrirex.fanli.constant;

/**
 * The kind of rebate order a red packet is restricted to, as stored in the packet record's
 * fanli type column (by constant name).
 */
public enum HongbaoFanliType {

	/** Only high-rebate (gaofan) orders. */
	GF
}
