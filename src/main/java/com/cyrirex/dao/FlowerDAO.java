/*
 * Declares storage for user flower totals and flower expend records. Totals are inserted as
 * objects but queried, counted and updated through Object-valued condition maps, with income and
 * expend updated by separate calls. Expend records are inserted with a long id returned and
 * confirmed through from-side and to-side status-and-date updates. They are listed by sender, show
 * or recipient, with from and limit paging.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.UserFlowerExpend;
import com.cyrirex.domain.UserFlowerTotal;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface FlowerDAO {
	
	public void addUserFlowerTotal(UserFlowerTotal userFlowerTotal);
	
	public List<UserFlowerTotal> getUserFlowerTotalListByCondition(Map<String, Object> map);
	
	/**
	 * Takes the same map form as the list query above, so one map can drive both a page and its
	 * total.
	 */
	public int countUserFlowerTotalByCondition(Map<String, Object> map);

    //更新用户花朵统计
    public void updateUserFlowerTotalIncome(Map<String, Object> map);

    public void updateUserFlowerTotalExpend(Map<String, Object> map);

	/** 添加用户花朵支出*/
	public long addUserFlowerExpend(UserFlowerExpend userFlowerExpend);
	/** 通过用户id和商品id获取花朵支出*/
	public List<UserFlowerExpend> getUserFlowerExpendByUserAndShowId(Long userId, Long showId);

	/** 用户花朵支出获取信息 */
	public UserFlowerExpend getUserFlowerExpendById(Long id);

	/** 用户花朵对账确认*/
	public int updateUserFlowerExpendFromPayStatusAndDateById(Long id, float amount, int payStatus, Date date);

	/**
	 * Takes the same arguments as the from-side update above. The amount is a float, so values
	 * carry binary floating-point rounding.
	 */
	public int updateUserFlowerExpendToPayStatusAndDateById(Long id, float amount, int payStatus, Date date);

	/** 获取用户花朵捐赠明细*/
	public List<UserFlowerExpend> getFlowerExpendByUserId(long userId, int from, int limit);

	/** 获取返花链接列表内用户捐赠的个数*/
	public int countFlowerExpendByFromUserId(long userId);

	/** 返花链接列表内获取用户捐赠明细*/
	public List<UserFlowerExpend> getFlowerExpendByFromUserId(long userId, int from, int limit);

	/** 返花链接列表内获取用户捐赠的明细*/
	public List<UserFlowerExpend> getFlowerExpendByShowId(long showId, int from, int limit);

	/** 捐赠给达人的不含返花的列表*/
	public List<UserFlowerExpend> getFlowerExpendByFromUserIdAndShowIdList(long userId, List<Long> showIdList);

	/** 按showId统计花朵支出次数*/
	public int countFlowerExpendByShowId(long showId);

	/** 获取用户花朵支出次数*/
	public int countFlowerExpendByFromUserIdAndFlowerDetail(long userId, String flowerDetail);

	/** 不含返花的鲜花总次数 */
	int countFlowerExpendByToUserId(long userId);
	/** 用户当天已送出的朵数 */
	int getUserTodaySendCount(long userId);
}
