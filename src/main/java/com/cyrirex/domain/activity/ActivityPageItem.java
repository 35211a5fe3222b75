package com.cyrirex.domain.activity;

import com.cyrirex.common.pager.Pager;
import com.cyrirex.item.domain.CouponItem;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An entry on an activity page: a single item, a brand group (pinpait) or a praise element,
 * placed in a page group of an activity, with the price and rebate shown for it.
 */
public class ActivityPageItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/** Type of an entry that stands for a brand group (pinpait); pageItemId is the pinpait id. */
	public static final int TYPE_PINPAIT = 1;
	/** Type of an entry that is a single item (danpin); pageItemId is the item id. */
	public static final int TYPE_DANPIN = 2;
	/** Type of a PK praise entry; pageItemId is the praise PK mapping id. */
	public static final int TYPE_PRAISE = 3;

	private long id;
	private long actId;
	private long pageGroupId;
	/**
	 * Boxed so an entry may have no target; toMap then passes null. What the id refers to depends
	 * on type, as the TYPE_ constants say.
	 */
	private Long pageItemId;
	private int idx;
	private int type;
	private Integer status;
	private String itemTitle;
	private String pageItemImageUrl;
	private String shopImageUrl;
	/**
	 * Both prices are kept as text and are neither parsed nor checked here.
	 */
	private String realPrice;
	private String mobilePrice;
	private Float rate;
	/**
	 * Boxed, so an unset value is null, distinct from 0, in both the getter and toMap.
	 */
	private Integer tfbRate;
	private String couponId;
	private String ext1;
	private String ext2;
	private String ext3;
	private String ext4;
	private Date startTime;
	private Date endTime;
	private Long volume;
	private Integer youhuiNum;

	/**
	 * The fields from here to couponItem are display values only: toMap leaves them out, so they
	 * never become query parameters.
	 */
	private boolean tmall;
	private String fanliAmount;
	private String mobileFanliAmount;
	private boolean showYouFanli;
	private List<String> tagList;
	private CouponItem couponItem;

	/** Paging of a query made with this bean as filter; never stored. */
	private transient Pager page;

	/**
	 * Type starts at 0, which matches none of the TYPE_ constants, so isDanpin, isPinpait and
	 * isPraise all return false until setType is called.
	 */
	public ActivityPageItem() {
	}

	/**
	 * Copies every property of another entry, for the page-specific kinds that extend this one.
	 */
	protected ActivityPageItem(ActivityPageItem source) {
		this.id = source.id;
		this.actId = source.actId;
		this.pageGroupId = source.pageGroupId;
		this.pageItemId = source.pageItemId;
		this.idx = source.idx;
		this.type = source.type;
		this.status = source.status;
		this.itemTitle = source.itemTitle;
		this.pageItemImageUrl = source.pageItemImageUrl;
		this.shopImageUrl = source.shopImageUrl;
		this.realPrice = source.realPrice;
		this.mobilePrice = source.mobilePrice;
		this.rate = source.rate;
		this.tfbRate = source.tfbRate;
		this.couponId = source.couponId;
		this.ext1 = source.ext1;
		this.ext2 = source.ext2;
		this.ext3 = source.ext3;
		this.ext4 = source.ext4;
		// The Date objects are shared, not copied; Date is mutable, so setTime on one entry's date
		// changes the other's.
		this.startTime = source.startTime;
		this.endTime = source.endTime;
		this.volume = source.volume;
		this.youhuiNum = source.youhuiNum;
		this.tmall = source.tmall;
		this.fanliAmount = source.fanliAmount;
		this.mobileFanliAmount = source.mobileFanliAmount;
		this.showYouFanli = source.showYouFanli;
		// The tag list and coupon are shared with the source, so changing the list through one
		// entry shows in the other.
		this.tagList = source.tagList;
		this.couponItem = source.couponItem;
		// The transient page is copied too, so a copy made from a query bean keeps its paging.
		this.page = source.page;
	}

	/**
	 * Whether this entry is a single item.
	 */
	public boolean isDanpin() {
		return type == TYPE_DANPIN;
	}

	/**
	 * Whether this entry stands for a brand group.
	 */
	public boolean isPinpait() {
		return type == TYPE_PINPAIT;
	}

	/**
	 * Whether this entry is a PK praise element.
	 */
	public boolean isPraise() {
		return type == TYPE_PRAISE;
	}

	/**
	 * Whether the entry's start time has passed; an entry without start time has not started.
	 */
	public boolean isStart() {
		// Date.after is strict, so an entry starting in this exact millisecond has not started
		// yet; endTime is not checked, so an ended entry still counts as started.
		return startTime != null && new Date().after(startTime);
	}

	/**
	 * The stored properties as query parameters, each under its own name, plus the paging keys of
	 * the page when one is set.
	 */
	public Map<String, Object> toMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Primitive fields go in boxed, as 0 when unset; boxed fields go in as null when unset.
		map.put("id", Long.valueOf(id));
		map.put("actId", Long.valueOf(actId));
		map.put("pageGroupId", Long.valueOf(pageGroupId));
		map.put("pageItemId", pageItemId);
		map.put("idx", Integer.valueOf(idx));
		map.put("type", Integer.valueOf(type));
		map.put("status", status);
		map.put("itemTitle", itemTitle);
		map.put("pageItemImageUrl", pageItemImageUrl);
		map.put("shopImageUrl", shopImageUrl);
		map.put("realPrice", realPrice);
		map.put("mobilePrice", mobilePrice);
		map.put("rate", rate);
		map.put("tfbRate", tfbRate);
		map.put("couponId", couponId);
		map.put("ext1", ext1);
		map.put("ext2", ext2);
		map.put("ext3", ext3);
		map.put("ext4", ext4);
		map.put("startTime", startTime);
		map.put("endTime", endTime);
		map.put("volume", volume);
		map.put("youhuiNum", youhuiNum);
		// Paging keys are added last and replace any property key of the same name.
		if (page != null) {
			map.putAll(page.toMap());
		}
		return map;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getActId() {
		return actId;
	}

	public void setActId(long actId) {
		this.actId = actId;
	}

	public long getPageGroupId() {
		return pageGroupId;
	}

	public void setPageGroupId(long pageGroupId) {
		this.pageGroupId = pageGroupId;
	}

	public Long getPageItemId() {
		return pageItemId;
	}

	public void setPageItemId(Long pageItemId) {
		this.pageItemId = pageItemId;
	}

	public int getIdx() {
		return idx;
	}

	public void setIdx(int idx) {
		this.idx = idx;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getItemTitle() {
		return itemTitle;
	}

	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	public String getPageItemImageUrl() {
		return pageItemImageUrl;
	}

	public void setPageItemImageUrl(String pageItemImageUrl) {
		this.pageItemImageUrl = pageItemImageUrl;
	}

	public String getShopImageUrl() {
		return shopImageUrl;
	}

	public void setShopImageUrl(String shopImageUrl) {
		this.shopImageUrl = shopImageUrl;
	}

	public String getRealPrice() {
		return realPrice;
	}

	public void setRealPrice(String realPrice) {
		this.realPrice = realPrice;
	}

	public String getMobilePrice() {
		return mobilePrice;
	}

	public void setMobilePrice(String mobilePrice) {
		this.mobilePrice = mobilePrice;
	}

	/**
	 * Taoke commission rate in percent.
	 */
	public Float getRate() {
		return rate;
	}

	public void setRate(Float rate) {
		this.rate = rate;
	}

	/**
	 * Share of the commission paid back to the user, in ten-thousandths.
	 */
	public Integer getTfbRate() {
		return tfbRate;
	}

	public void setTfbRate(Integer tfbRate) {
		this.tfbRate = tfbRate;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	public String getExt1() {
		return ext1;
	}

	public void setExt1(String ext1) {
		this.ext1 = ext1;
	}

	public String getExt2() {
		return ext2;
	}

	public void setExt2(String ext2) {
		this.ext2 = ext2;
	}

	public String getExt3() {
		return ext3;
	}

	public void setExt3(String ext3) {
		this.ext3 = ext3;
	}

	public String getExt4() {
		return ext4;
	}

	public void setExt4(String ext4) {
		this.ext4 = ext4;
	}

	public Date getStartTime() {
		return startTime;
	}

	public void setStartTime(Date startTime) {
		this.startTime = startTime;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

	public Long getVolume() {
		return volume;
	}

	public void setVolume(Long volume) {
		this.volume = volume;
	}

	public Integer getYouhuiNum() {
		return youhuiNum;
	}

	public void setYouhuiNum(Integer youhuiNum) {
		this.youhuiNum = youhuiNum;
	}

	public boolean isTmall() {
		return tmall;
	}

	public void setTmall(boolean tmall) {
		this.tmall = tmall;
	}

	public String getFanliAmount() {
		return fanliAmount;
	}

	public void setFanliAmount(String fanliAmount) {
		this.fanliAmount = fanliAmount;
	}

	public String getMobileFanliAmount() {
		return mobileFanliAmount;
	}

	public void setMobileFanliAmount(String mobileFanliAmount) {
		this.mobileFanliAmount = mobileFanliAmount;
	}

	public boolean isShowYouFanli() {
		return showYouFanli;
	}

	public void setShowYouFanli(boolean showYouFanli) {
		this.showYouFanli = showYouFanli;
	}

	public List<String> getTagList() {
		return tagList;
	}

	public void setTagList(List<String> tagList) {
		this.tagList = tagList;
	}

	public CouponItem getCouponItem() {
		return couponItem;
	}

	public void setCouponItem(CouponItem couponItem) {
		this.couponItem = couponItem;
	}

	public Pager getPage() {
		return page;
	}

	public void setPage(Pager page) {
		this.page = page;
	}
}
