/*
 * Serializable record of one sync of a seller's mobile shop, keyed by the seller's nick rather
 * than a numeric id. Type and model are free strings with no fixed values here. The
 * synchronizedTime Date is kept by reference, so changing that Date later also changes the record.
 */
package com.cyrirex.domain.seller;

import java.io.Serializable;
import java.util.Date;

/**
 * A synchronisation of a seller's mobile shop data, with when it was made.
 */
public class MobileShopSynchronized implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nick;
	private String type;
	private String model;
	private Date synchronizedTime;

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public Date getSynchronizedTime() {
		return synchronizedTime;
	}

	public void setSynchronizedTime(Date synchronizedTime) {
		this.synchronizedTime = synchronizedTime;
	}
}
