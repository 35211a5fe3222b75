package com.cyrirex.domain.activity;

import java.io.Serializable;

/**
 * Link between a sub-activity and the seckill (flash sale) activity shown on its page.
 */
public class ActSeckillRelation implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * Both ids are primitive longs, so an unset link reads 0 rather than null and nothing here
	 * checks it.
	 */
	private long subActId;
	private long seckillActId;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getSubActId() {
		return subActId;
	}

	public void setSubActId(long subActId) {
		this.subActId = subActId;
	}

	public long getSeckillActId() {
		return seckillActId;
	}

	public void setSeckillActId(long seckillActId) {
		this.seckillActId = seckillActId;
	}
}
