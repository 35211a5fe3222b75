package com.cyrirex.fanli.domain.mall;

import java.io.Serializable;

/**
 * A mall of a CPS channel, known by its ads id there.
 */
public class Mall implements Serializable {

	/**
	 * Mall is Serializable; change this value only when its serialized form changes incompatibly.
	 */
	private static final long serialVersionUID = 1L;

	private String mallName;

	public String getMallName() {
		return mallName;
	}

	public void setMallName(String mallName) {
		this.mallName = mallName;
	}
}
