package com.cyrirex.domain;

import java.io.Serializable;

/**
 * A block of ids reserved from a table's sequence row: ids start, start + 1, ... below start +
 * step.
 */
public class Sequence implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tableId;
	private long start;
	private long step;
	/**
	 * Starts at 0 in a new object; next() lifts it to start on first use.
	 */
	private long current;

	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public long getStart() {
		return start;
	}

	public void setStart(long start) {
		this.start = start;
	}

	public long getStep() {
		return step;
	}

	public void setStep(long step) {
		this.step = step;
	}

	public long getCurrent() {
		return current;
	}

	public void setCurrent(long current) {
		this.current = current;
	}

	/**
	 * Hands out the next id of the block; the block is used up when current reaches
	 * start + step.
	 */
	public synchronized long next() {
		// A new block whose current is below start, e.g. 0 with start 1000, hands out 1000 first.
		if (current < start) {
			current = start;
		}
		// Returns the value before the increment: start 1000, step 100 gives 1000 to 1099 and
		// leaves current at 1100.
		return current++;
	}
}
