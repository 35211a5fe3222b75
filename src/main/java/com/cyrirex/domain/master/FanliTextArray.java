package com.cyrirex.domain.master;

import java.io.Serializable;

/**
 * One coloured piece of the rebate text shown for an item in the app.
 */
public class FanliTextArray implements Serializable {

	private static final long serialVersionUID = 1L;

	private String text;
	/**
	 * Stored as given; nothing here checks that it is a valid colour value.
	 */
	private String color;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
