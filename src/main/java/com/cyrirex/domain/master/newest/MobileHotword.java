package com.cyrirex.domain.master.newest;

import java.io.Serializable;

/**
 * A hot search word shown in the mobile app.
 */
public class MobileHotword implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * The search word as shown; duplicates and empty words are not rejected here.
	 */
	private String word;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}
}
