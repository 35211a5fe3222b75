package com.cyrirex.utils;

/**
 * Builds one log line from column values in order, separated by tabs. Tabs and line breaks inside
 * a value become spaces so every value stays one column, and a null value is an empty column.
 */
public class LogBuilder {

	/** Column separator. */
	public static final char SEPARATOR = '\t';

	private final StringBuilder text = new StringBuilder(256);

	private boolean empty = true;

	/**
	 * Appends the next column.
	 */
	public LogBuilder appendLogText(String value) {
		if (!empty) {
			text.append(SEPARATOR);
		}
		empty = false;
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				text.append(c == '\t' || c == '\r' || c == '\n' ? ' ' : c);
			}
		}
		return this;
	}

	/**
	 * The line built so far, without a line break at the end.
	 */
	public String getLogText() {
		return text.toString();
	}
}
