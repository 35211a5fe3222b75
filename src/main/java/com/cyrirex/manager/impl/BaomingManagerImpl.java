/*
 * Service layer for Baoming user, member-item, YouHui, MingDian and blacklist records. Most
 * methods forward to BaomingDAO, and many of them rethrow any DAO exception as ManagerException
 * with DB_ERROR. The paged approval listing turns its raw filters into DAO arguments, counts the
 * matches, fetches one page and wraps each row in ApproveData. The two not-on-shelf checks read
 * BaomingDAO records since a cutoff date and then query ItemDAO for each one. Both DAOs arrive
 * through setters and must be set before any method that uses them is called.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BaomingDAO;
import com.cyrirex.dao.ItemDAO;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.baoming.ApproveData;
import com.cyrirex.domain.baoming.BMBlackUser;
import com.cyrirex.domain.baoming.BMGYouHuiItem;
import com.cyrirex.domain.baoming.BMMemberItems;
import com.cyrirex.domain.baoming.BMMingDianItem;
import com.cyrirex.domain.baoming.BaomingUser;
import com.cyrirex.manager.BaomingManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BaomingManagerImpl implements BaomingManager {
	/**
	 * Used by every data method here; it is null until setBaomingDAO is called.
	 */
	private BaomingDAO baomingDAO;
	/**
	 * Only the two not-on-shelf checks read this, to count matching items for each Baoming record.
	 */
	private ItemDAO itemDAO;

	public void setItemDAO(ItemDAO itemDAO) {
		this.itemDAO = itemDAO;
	}

	public void setBaomingDAO(BaomingDAO baomingDAO) {
		this.baomingDAO = baomingDAO;
	}

	/**
	 * An insert happens only when the first and last login times compare equal under ==, which
	 * marks a first login; any other user is updated. DAO exceptions are not wrapped here.
	 */
	public void saveBaomingUser(BaomingUser bmUser) throws ManagerException{
		if(bmUser.getFirstLoginTime() == bmUser.getLastLoginTime()) { //第一次登陆时间跟最后一次登陆时间一样，也就是用户第一次登陆
			baomingDAO.insertBaomingUser(bmUser);
		} else { //不是第一次登陆就更新
			baomingDAO.updateBaomingUser(bmUser);
		}
	}

	/**
	 * Unlike the lookup by nick, DAO exceptions pass through here unwrapped.
	 */
	public BaomingUser getBaomingUserByUserId(long userId) throws ManagerException {
		return baomingDAO.getBaomingUserByUserId(userId);
	}
	
	public BaomingUser getBaomingUserByNick(String nick) throws ManagerException{
		try {
			return baomingDAO.getBaomingUserByNick(nick);
		} catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void saveBMMemberItems(BMMemberItems bmMemberItems) throws ManagerException{
		try {
			baomingDAO.saveBMMemberItems(bmMemberItems);
		} catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	//page
	public PageBean<ApproveData> getUserApproveListByStatusAndType(String status, String bmType, Long userId,int pageNo, int pageSize, String title,Date startTime,Date endTime ) throws IllegalAccessException, InvocationTargetException {

		// A non-empty title is trimmed and wrapped in % for a LIKE match, so " shoe " becomes
		// "%shoe%"; an empty title becomes null.
		title = Tf8StringUtils.isEmpty(title) ? null : new StringBuilder("%").append(title.trim()).append("%").toString();
		// The status keyword is replaced by an SQL condition on approve_status, or by null for
		// unknown keywords.
		status = convertStatus(status);
		// An empty bmType or "all" becomes null; any other value is passed on unchanged.
		bmType = !Tf8StringUtils.isEmpty(bmType) && !"all".equals(bmType) ? bmType : null;
		// The count runs first because PageBean needs the total to work out the start row for this
		// page.
		int totalRecord = baomingDAO.countBMMemberItemsByStatusAndBmtype(userId, status, bmType, startTime,endTime,title);
		PageBean<BMMemberItems>pageBean = new PageBean<BMMemberItems>(pageSize, pageNo, totalRecord);
		// The page offset and size come from pageBean, so the fetched rows match the counted
		// total.
		List<BMMemberItems>bMMemberItemsList = baomingDAO.getBMMemberItemsListByStatusAndBmtype(userId, status, bmType,startTime,endTime,title, pageBean.getStartNum(), pageBean.getPageSize());
		pageBean.setList(bMMemberItemsList);
		//转换数据
		List<ApproveData> approveDataList = new ArrayList<ApproveData>();
		// A null or empty result leaves approveDataList empty, and the returned page then has no
		// rows.
		if (bMMemberItemsList != null && bMMemberItemsList.size() > 0){
			for (BMMemberItems member:bMMemberItemsList){
				ApproveData approveData = new ApproveData();
				approveData.setBmMemberItems(member);
				approveDataList.add(approveData);
			}
		}
		// The returned page is rebuilt with the same pageSize, pageNo and total, so its paging
		// numbers match the count above.
		PageBean<ApproveData> approveBean = new PageBean<ApproveData>(pageSize,pageNo,totalRecord);
		approveBean.setList(approveDataList);
		return approveBean;
	}

	public Long addBMMemberItems(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.addBMMemberItems(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public void updateBMMemberItems(HashMap<?, ?> map) throws ManagerException {
		try {
			baomingDAO.updateBMMemberItems(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<BMMemberItems> getBMMemberItemsByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.getBMMemberItemsByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public int countBMMemberItemsByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.countBMMemberItemsByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public void saveBMGYouHuiItem(BMGYouHuiItem item) throws ManagerException{
		try {
			baomingDAO.saveBMGYouHuiItem(item);
		} catch(Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<BMGYouHuiItem> getBMGYouHuiItemByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.getBMGYouHuiItemByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public int countBMGYouHuiItemByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.countBMGYouHuiItemByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * The user id is passed to the DAO as a String.
	 */
	public int countCurrentDateMemberItemsByUserId(String userId) throws ManagerException {
		try {
			return baomingDAO.countCurrentDateMemberItemsByUserId(userId);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public int countCurrentDateGYouHuiItemsByUserId(String userId) throws ManagerException {
		try {
			return baomingDAO.countCurrentDateGYouHuiItemsByUserId(userId);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	public List<BMMingDianItem> getBMMingDianItemByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.getBMMingDianItemByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public int countBMMingDianItemByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			return baomingDAO.countBMMingDianItemByCondition(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Unlike the other save methods, this one lets DAO exceptions propagate unwrapped.
	 */
	public void saveBMMingDianItem(BMMingDianItem item) throws ManagerException {
		baomingDAO.saveBMMingDianItem(item);
	}

	public int countCurrentDateMingDianItemsByUserId(String userId) throws ManagerException {
		try {
			return baomingDAO.countCurrentDateMingDianItemsByUserId(userId);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	/**
	 * 把用户数据添加到黑名单中
	 */
	public void addBMBlackUser(BMBlackUser bmBlackUser) {

			baomingDAO.addBMBlackUser(bmBlackUser);

	}

	/**
	 * 更新黑名单
	 */
	public void updateBmBlacklistByUserId(BMBlackUser bmBlackUser) {
			baomingDAO.updateBmBlacklistByUserId(bmBlackUser);
	}

	/**
	 * 根据用户id获取黑名单用户信息
	 */
	public BMBlackUser getBMBlackUserByUserId(Long userId) {

			return baomingDAO.getBMBlackUserByUserId(userId);
	}

	public BMBlackUser getBMBlackUserByTbNick(String tbNick) {
		return baomingDAO.getBMBlackUserByTbNick(tbNick);
	}

	/**
	 * The DAO result is returned directly, without wrapping exceptions.
	 */
	public int getBMMemberTotalByCondition(HashMap<?, ?> map) throws ManagerException {

		return baomingDAO.getBMMemberTotalByCondition(map);
	}

	/**
	 * Maps "approving" to rows that are neither passed nor failed, and "approve-success" or
	 * "approving-fail" to one exact approve_status value. Any other input, including null, returns
	 * null.
	 */
	private static final String convertStatus(String status){
		if ("approving".equals(status)) {
			return "(approve_status <> '审核通过' and approve_status <> '审核不通过')";
		}
		if ("approve-success".equals(status)) {
			return "approve_status = '审核通过'";
		}
		if ("approving-fail".equals(status)) {
			return "approve_status = '审核不通过'";
		}
		
		return null;
	}

	public BMMemberItems getLastBMMemberItemsByItemId(long itemId) {
		
		return baomingDAO.getLastBMMemberItemsByItemId(itemId);
	}

	public List<BMMemberItems> getBMCampaignItemByOuterIdAndType(int outerId,String bmType,int start, int limit) throws ManagerException {
		return baomingDAO.getBMCampaignItemByOuterIdAndType(outerId,bmType,start,limit);
	}

	public int countBMCampaignItemByOuterIdAndType(int outerId,String bmType) throws ManagerException{
		return baomingDAO.countBMCampaignItemByOuterIdAndType(outerId,bmType);
	}

	public int countApprovedBMCampaignItemByOuterIdAndType(int outerId,String bmType) throws ManagerException{
		return baomingDAO.countApprovedBMCampaignItemByOuterIdAndType(outerId,bmType);
	}

	public BMMemberItems getBMMemberItemById(long id) {
		
		return baomingDAO.getBMMemberItemById(id);
	}


	public void updateBusinessIdById(long id, long businessId) {
		baomingDAO.updateBusinessIdById(id, businessId);
		
	}

	public List<BMMemberItems> queryNewest5ItemsByUserId(long userId) {
		return baomingDAO.queryNewest5ItemsByUserId(userId);
	}

	/**
	 * The cutoff is one calendar month before now. The method returns true as soon as one matching
	 * record has a null or zero "合作" item count from ItemDAO since that cutoff. It returns false
	 * when every record has a count, or when no records match.
	 */
	public boolean checkCurrentMonthNotOnShelfItem(long itemId,String approveStatus) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MONTH, -1);
		List<BMMemberItems> bmItemList = queryBMItemsByItemIdAndStatusAndDate(itemId,cal.getTime(),approveStatus);
		if(bmItemList!=null&&bmItemList.size()>0){
			for(BMMemberItems bmItem: bmItemList){
				// cal is not changed inside the loop, so every lookup uses the same cutoff as the
				// query above.
				Integer num = itemDAO.getExistsItemNum(bmItem.getItemId(),cal.getTime(),"合作");
				if(num==null||num==0){
					return true;
				}
			}
			return false;
		}else {
			return false;
		}
	}

	/**
	 * 查看是否有从days天以来没有上品的宝贝
	 */
	public boolean checkNotOnShelfItemSince(long itemId,int days,String approveStatus) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_YEAR, -1 * days);
		List<BMMemberItems> bmItemList = queryBMItemsByItemIdAndStatusAndDate(itemId,cal.getTime(),approveStatus);
		if(bmItemList!=null&&bmItemList.size()>0){
			for(BMMemberItems bmItem: bmItemList){
				Integer num = itemDAO.getExistsItemNum(bmItem.getItemId(),cal.getTime(),"合作");
				if(num==null||num==0){
					return true;
				}
			}
			return false;
		}else {
			return false;
		}
	}

	public List<BMMemberItems> queryBMItemsByItemIdAndStatusAndDate(long itemId, Date date, String approveStatus) {
		return baomingDAO.queryBMItemsByItemIdAndStatusAndDate(itemId,date,approveStatus);
	}

	/**
	 * CacheData interval is 10 * 60, that is 600, for the seller's latest Baoming time.
	 */
	@CacheData(interval = 10 * 60)
	public Date getLastestBaomingTime(String sellerNick) {
		return baomingDAO.getMaxBaomingTime(sellerNick);
	}

}
