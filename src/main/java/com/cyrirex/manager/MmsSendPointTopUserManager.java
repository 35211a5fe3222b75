package com.cyrirex.manager;

import com.cyrirex.domain.activity.MmsSendPointTopUser;

/** Top users of the MMS point sending. */
public interface MmsSendPointTopUserManager {

	/**
	 * The user id is a primitive long, so a caller cannot pass null for it.
	 */
	MmsSendPointTopUser getMmsSendPointTopUserByUserId(long userId);

}
