/*
 * Serializable holder with a field, a getter and a setter for each value and no logic, so any rule
 * about who reviews which category lies with the code that fills it.
 */
package com.cyrirex.domain.admin;

import java.io.Serializable;

/**
 * Reviewers of one sign-up category: its child category, the reviewer and the leader, per sign-up type.
 */
public class BmMemberReviewBy implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so an unsaved row reads as 0 rather than null; the string fields stay null
	 * until set.
	 */
	private long id;
	private String bmCategoryCode;
	private String childCategory;
	private String reviewer;
	private String leader;
	private String bmType;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getBmCategoryCode() {
		return bmCategoryCode;
	}

	public void setBmCategoryCode(String bmCategoryCode) {
		this.bmCategoryCode = bmCategoryCode;
	}

	public String getChildCategory() {
		return childCategory;
	}

	public void setChildCategory(String childCategory) {
		this.childCategory = childCategory;
	}

	public String getReviewer() {
		return reviewer;
	}

	public void setReviewer(String reviewer) {
		this.reviewer = reviewer;
	}

	public String getLeader() {
		return leader;
	}

	public void setLeader(String leader) {
		this.leader = leader;
	}

	public String getBmType() {
		return bmType;
	}

	public void setBmType(String bmType) {
		this.bmType = bmType;
	}
}
