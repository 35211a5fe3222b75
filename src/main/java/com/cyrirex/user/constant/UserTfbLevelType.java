package com.cyrirex.user.constant;

import com.cyrirex.user.domain.UserTfbLevel;

/**
 * The achievement levels of a member, from the lowest (0) up.
 */
public enum UserTfbLevelType {

	/**
	 * Declare the levels in ascending order, because getLevelType relies on values() being in that
	 * order.
	 */
	LEVEL_0(0),
	LEVEL_1(1),
	LEVEL_2(2),
	LEVEL_3(3),
	LEVEL_4(4);

	private final int level;

	private UserTfbLevelType(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}

	/**
	 * The level type of a member's level row. A member with no row, or no level, is at the lowest
	 * level; a level above the highest known one counts as the highest.
	 */
	public static UserTfbLevelType getLevelType(UserTfbLevel userTfbLevel) {
		if (userTfbLevel == null || userTfbLevel.getLevel() == null) {
			return LEVEL_0;
		}
		int level = userTfbLevel.getLevel().intValue();
		UserTfbLevelType found = LEVEL_0;
		// The last type at or below the member's level wins: 7 gives LEVEL_4, and a negative level
		// gives LEVEL_0.
		for (UserTfbLevelType type : values()) {
			if (type.level <= level) {
				found = type;
			}
		}
		return found;
	}
}
