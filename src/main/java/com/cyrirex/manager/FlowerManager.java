package com.cyrirex.manager;

import com.cyrirex.domain.UserFlowerExpend;
import com.cyrirex.domain.UserFlowerTotal;
import com.cyrirex.user.domain.User;

import java.util.List;

/** User flowers: balance, presents to shows, income and lists. */
public interface FlowerManager {

	/** Outcome of the balance check made before flowers are presented to a show. */
	enum PresentFlowerResult {
		/** The balance covers the flowers to present. */
		SUCCESS,
		/** The user has no flower total row. */
		FLOWER_NONE,
		/** The balance is below the number of flowers to present. */
		FLOWER_NOT_ENOUGH
	}

	UserFlowerTotal getUserFlowerTotalByUserId(long userId);
	/**
	 * FLOWER_NONE and FLOWER_NOT_ENOUGH are distinct results, so callers can tell a missing total
	 * row from a short balance.
	 */
	PresentFlowerResult checkUserTotalFlowerForPresent(long userId, int flowerNumber);
	long presentFlowerByUser(long userId, long showId, long toUserId, int flowerNumber);
	/**
	 * Income takes a whole User, while expend takes only a user id.
	 */
	void updateUserTotalFlowerIncome(User user, int flowerIncome);
	void updateUserTotalFlowerExpend(long userId, int flowerExpend);
	List<UserFlowerExpend> getFlowerExpendByUserId(long userId, int pageNo, int pageSize);
	int countFlowerExpendByFromUserId(long userId);
	List<UserFlowerExpend> getFlowerExpendByShowId(long showId, int pageNo, int size);
	List<UserFlowerExpend> getFlowerExpendByFromUserIdAndShowIdList(long fromUserId, List<Long> showIdList);
	int countFlowerExpendByShowId(long showId);
	/**
	 * Returns a primitive int count for the sender.
	 */
	int getUserTodaySendCount(long fromUserId);
	List<UserFlowerExpend> getFlowerExpendByFromUserId(long fromUserId, int pageNo, int pageSize);

}
