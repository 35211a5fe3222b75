package com.cyrirex.common;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The lottery prizes that can be exchanged for points (jifen) and the points each costs: prize 1
 * costs 100 points, 2 costs 200, 3 costs 500, 4 costs 1000 and 5 costs 2000.
 */
public class JifenLotteryPrizeMap {

	private static final Map<Long, Integer> PRIZE_POINTS;

	static {
		Map<Long, Integer> map = new HashMap<Long, Integer>();
		map.put(1L, 100);
		map.put(2L, 200);
		map.put(3L, 500);
		map.put(4L, 1000);
		map.put(5L, 2000);
		// Read-only after class loading, so threads share it without locking.
		PRIZE_POINTS = Collections.unmodifiableMap(map);
	}

	private JifenLotteryPrizeMap() {
	}

	public static boolean containsPrizeId(long prizeId) {
		return PRIZE_POINTS.containsKey(prizeId);
	}

	/**
	 * The points the prize costs; 0 for a prize that cannot be exchanged for points.
	 */
	public static int getJifenNum(long prizeId) {
		Integer points = PRIZE_POINTS.get(prizeId);
		// An unknown prize gives 0, so check containsPrizeId before reading 0 as a price.
		return points == null ? 0 : points.intValue();
	}
}
