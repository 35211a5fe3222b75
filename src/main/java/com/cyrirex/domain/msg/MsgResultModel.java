package com.cyrirex.domain.msg;

import java.io.Serializable;
import java.util.Date;

/**
 * A message shown to a user, ordered by its creation time.
 */
public class MsgResultModel implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * May be null; code ordering messages by it has to allow for that.
	 */
	private Date created;

	public Date getCreated() {
		return created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}
}
