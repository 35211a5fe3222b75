/*
 * Serializable bean with an item id and four display flags, all primitives, so a new instance has
 * id 0 and every flag false until set.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * How one converted item is shown in the item widget.
 */
public class Widget implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so 0 rather than null marks an item id that was never set.
	 */
	private long itemId;
	/**
	 * Each flag is set on its own; nothing here stops several of them from being true at once.
	 */
	private boolean homeItem;
	private boolean juhuasuan;
	private boolean tianmao;
	private boolean virtual;

	public long getItemId() {
		return itemId;
	}

	public void setItemId(long itemId) {
		this.itemId = itemId;
	}

	public boolean isHomeItem() {
		return homeItem;
	}

	public void setHomeItem(boolean homeItem) {
		this.homeItem = homeItem;
	}

	public boolean isJuhuasuan() {
		return juhuasuan;
	}

	public void setJuhuasuan(boolean juhuasuan) {
		this.juhuasuan = juhuasuan;
	}

	public boolean isTianmao() {
		return tianmao;
	}

	public void setTianmao(boolean tianmao) {
		this.tianmao = tianmao;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}
}
