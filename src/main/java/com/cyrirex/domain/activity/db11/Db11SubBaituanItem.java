/*
 * Extends an activity page item with up to three rebate tiers, which the constructor parses once
 * from the item's ext1, plus display fields that the caller fills in afterwards. Each tier is a
 * rate and a participant cap, stored as separate boxed fields so that any part can be null. The
 * setters can overwrite what the constructor parsed, and nothing ties the participant count or the
 * price strings back to the tiers.
 */
package com.cyrirex.domain.activity.db11;

import com.cyrirex.domain.activity.ActivityPageItem;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

/**
 * An item of the Double-11 baituan (hundred group-buys) page: an activity page item with rebate
 * tiers that rise with the number of participants.
 * <p>
 * The tiers are read from the page item's ext1 as {@code rate1:max1;rate2:max2;rate3:max3}, each
 * rate in ten-thousandths of the commission and each max the participant count below which that
 * tier applies; for example {@code 5000:100;7000:500;9000:0}. A missing or unreadable tier is null.
 */
public class Db11SubBaituanItem extends ActivityPageItem {

	private static final long serialVersionUID = 1L;

	private Integer baiTuanTf8Rate1;
	private Long baiTuanTf8Rate1MaxValue;
	private Integer baiTuanTf8Rate2;
	private Long baiTuanTf8Rate2MaxValue;
	private Integer baiTuanTf8Rate3;
	private Long baiTuanTf8Rate3MaxValue;

	/**
	 * The caller sets this; the constructor leaves it at 0 and does not pick a tier from it.
	 */
	private int participateNumInt;
	private boolean duplicateItem;
	private String frontFanliRate;
	private String daoshoujiaString1;
	private String daoshoujiaString2;
	private String daoshoujiaString3;
	private boolean begin;

	public Db11SubBaituanItem(ActivityPageItem pageItem) {
		super(pageItem);
		// A null ext1 becomes an empty string, which splits into no tiers, so every tier stays
		// null. StringUtils.split drops empty tokens, so "5000:100;;7000:500" gives two tiers and
		// 7000 lands in tier 2, not tier 3.
		String[] tiers = StringUtils.split(StringUtils.defaultString(pageItem.getExt1()), ';');
		// Only the first three tiers are read; any later tier is ignored.
		for (int i = 0; i < tiers.length && i < 3; i++) {
			String[] parts = StringUtils.split(tiers[i], ':');
			// A tier with no colon, such as "5000", gets rate 5000 and a null max.
			Integer rate = parts.length > 0 ? toInteger(parts[0]) : null;
			Long max = parts.length > 1 ? toLong(parts[1]) : null;
			// Tracing "5000:100;7000:500;9000:0" gives rate 5000 with max 100, then 7000 with max
			// 500, then 9000 with max 0.
			if (i == 0) {
				baiTuanTf8Rate1 = rate;
				baiTuanTf8Rate1MaxValue = max;
			} else if (i == 1) {
				baiTuanTf8Rate2 = rate;
				baiTuanTf8Rate2MaxValue = max;
			} else {
				baiTuanTf8Rate3 = rate;
				baiTuanTf8Rate3MaxValue = max;
			}
		}
	}

	/**
	 * Trims the text and accepts only plain decimal digits, so null, blank, signed or decimal text
	 * gives null. Digits beyond the int range pass the check, but NumberUtils.toInt then returns
	 * its default 0, so "3000000000" yields 0, not null.
	 */
	private static Integer toInteger(String text) {
		String value = StringUtils.trimToEmpty(text);
		return NumberUtils.isDigits(value) ? Integer.valueOf(NumberUtils.toInt(value)) : null;
	}

	/**
	 * Follows the same rules with long, so digits beyond the long range give 0, not null.
	 */
	private static Long toLong(String text) {
		String value = StringUtils.trimToEmpty(text);
		return NumberUtils.isDigits(value) ? Long.valueOf(NumberUtils.toLong(value)) : null;
	}

	public Integer getBaiTuanTf8Rate1() {
		return baiTuanTf8Rate1;
	}

	public void setBaiTuanTf8Rate1(Integer baiTuanTf8Rate1) {
		this.baiTuanTf8Rate1 = baiTuanTf8Rate1;
	}

	public Long getBaiTuanTf8Rate1MaxValue() {
		return baiTuanTf8Rate1MaxValue;
	}

	public void setBaiTuanTf8Rate1MaxValue(Long baiTuanTf8Rate1MaxValue) {
		this.baiTuanTf8Rate1MaxValue = baiTuanTf8Rate1MaxValue;
	}

	public Integer getBaiTuanTf8Rate2() {
		return baiTuanTf8Rate2;
	}

	public void setBaiTuanTf8Rate2(Integer baiTuanTf8Rate2) {
		this.baiTuanTf8Rate2 = baiTuanTf8Rate2;
	}

	public Long getBaiTuanTf8Rate2MaxValue() {
		return baiTuanTf8Rate2MaxValue;
	}

	public void setBaiTuanTf8Rate2MaxValue(Long baiTuanTf8Rate2MaxValue) {
		this.baiTuanTf8Rate2MaxValue = baiTuanTf8Rate2MaxValue;
	}

	public Integer getBaiTuanTf8Rate3() {
		return baiTuanTf8Rate3;
	}

	public void setBaiTuanTf8Rate3(Integer baiTuanTf8Rate3) {
		this.baiTuanTf8Rate3 = baiTuanTf8Rate3;
	}

	public Long getBaiTuanTf8Rate3MaxValue() {
		return baiTuanTf8Rate3MaxValue;
	}

	public void setBaiTuanTf8Rate3MaxValue(Long baiTuanTf8Rate3MaxValue) {
		this.baiTuanTf8Rate3MaxValue = baiTuanTf8Rate3MaxValue;
	}

	public int getParticipateNumInt() {
		return participateNumInt;
	}

	public void setParticipateNumInt(int participateNumInt) {
		this.participateNumInt = participateNumInt;
	}

	/**
	 * Whether the item is also listed among the hot items.
	 */
	public boolean isDuplicateItem() {
		return duplicateItem;
	}

	public void setDuplicateItem(boolean duplicateItem) {
		this.duplicateItem = duplicateItem;
	}

	public String getFrontFanliRate() {
		return frontFanliRate;
	}

	public void setFrontFanliRate(String frontFanliRate) {
		this.frontFanliRate = frontFanliRate;
	}

	/**
	 * Price after the tier-1 rebate.
	 */
	public String getDaoshoujiaString1() {
		return daoshoujiaString1;
	}

	public void setDaoshoujiaString1(String daoshoujiaString1) {
		this.daoshoujiaString1 = daoshoujiaString1;
	}

	public String getDaoshoujiaString2() {
		return daoshoujiaString2;
	}

	public void setDaoshoujiaString2(String daoshoujiaString2) {
		this.daoshoujiaString2 = daoshoujiaString2;
	}

	public String getDaoshoujiaString3() {
		return daoshoujiaString3;
	}

	public void setDaoshoujiaString3(String daoshoujiaString3) {
		this.daoshoujiaString3 = daoshoujiaString3;
	}

	public boolean isBegin() {
		return begin;
	}

	public void setBegin(boolean begin) {
		this.begin = begin;
	}
}
