/*
 * Serializable bean pairing a keyword string with an integer weight; the weight is an Integer, so
 * it is null until set, and nothing here checks its range.
 */
package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A keyword of the WanPao promotion with its weight.
 */
public class WanPaoKeyWord implements Serializable {

	private static final long serialVersionUID = 1L;

	private String keyWord;
	private Integer weight;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public Integer getWeight() {
		return weight;
	}

	public void setWeight(Integer weight) {
		this.weight = weight;
	}
}
