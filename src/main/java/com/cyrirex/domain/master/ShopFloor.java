package com.cyrirex.domain.master;

import java.io.Serializable;
import java.util.List;

/**
 * A floor of king shops in the app, with the shops on it.
 */
public class ShopFloor implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Stored and returned as the same list, so changes made by a caller show here too; may be
	 * null.
	 */
	private List<Shop> kingShopList;
	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public List<Shop> getKingShopList() {
		return kingShopList;
	}

	public void setKingShopList(List<Shop> kingShopList) {
		this.kingShopList = kingShopList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
