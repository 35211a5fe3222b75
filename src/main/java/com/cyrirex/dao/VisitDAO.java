/*
 * Declares the persistence operations for visit records (VisitUsers and their VisitUsersDetail
 * rows), InnerAdvertising slots, Shop banners, category Content, ShareItem entries and Banner
 * rows. Implementations receive either domain objects or loosely typed maps whose keys are set by
 * the implementing queries, not by these signatures. Several lookups come as an int count paired
 * with a List that takes the same kind of criteria map. Banners and shop banners have separate
 * mobile and iPad variants. Only the two position-based inner-ad queries declare ManagerException.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.VisitUsers;
import com.cyrirex.domain.VisitUsersDetail;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.ShareItem;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract interface VisitDAO
{
  public abstract void saveVisit(VisitUsers visitUsers);
  
  /**
   * Answers with an int rather than a boolean; the implementation sets what its values mean, so
   * callers should not assume it is only 0 or 1.
   */
  public abstract int hasExistsVist(VisitUsers visitUsers);
  
  public abstract VisitUsers getVisitByUserID(Long userId);
  
  public abstract void updateVisit(VisitUsers visitUsers);
  
  /**
   * Takes the user id as a String, whereas getVisitByUserID takes a Long, so callers holding one
   * form must convert to the other.
   */
  public abstract int countMyVistUsers(String userId);
  
  public abstract List<VisitUsers> getMyVistUsers(HashMap<?, ?> params);
  
  public abstract void saveVisitUsersDetail(VisitUsersDetail visitUsersDetail);
  
  public abstract List<VisitUsersDetail> getVisitUsersDetailListByVisitID(Long visitId);
  
  public abstract int countVisitByCondition(HashMap<?, ?> condition);
  
  public abstract List<VisitUsers> getVisitByCondition(HashMap<?, ?> condition);
  
  /**
   * The List<?> return leaves the row type to the implementation's query, so callers must cast the
   * elements themselves.
   */
  public abstract List<?> getAllVisitReport(HashMap<?, ?> params);
  
  public abstract List<?> getMyVisitReport(HashMap<?, ?> params);
  
  public abstract void saveInnerAdvertising(InnerAdvertising innerAdvertising);
  
  public abstract void setInnerAdFailure(InnerAdvertising innerAdvertising);
  
  public abstract void updateInnerAdEndTime(InnerAdvertising innerAdvertising);
  
  public abstract void changeAdSubPositionById(InnerAdvertising innerAdvertising);
  
  public abstract void changeAdSubPositionByIdNew(InnerAdvertising innerAdvertising);
  
  public abstract void updateMobileKingShopBanner(Shop shop);
  
  public abstract void updateIPadKingShopBanner(Shop shop);
  
  public abstract List<Shop> getKingShopByFloorId(String floorId);
  
  public abstract void updateMobileKingShopById(Shop shop);
  
  public abstract void deleteMobileKingShopById(String id);
  
  public abstract void addMobileKingShop(Shop shop);
  
  public abstract List<Content> getMobileContenListtByCatId(String catId);
  
  public abstract void addCatContent(Content content);
  
  public abstract void deleteCatContentById(String id);
  
  public abstract void updateCatContentById(Content content);
  
  public abstract void updateShareItem(String shareItem);
  
  public abstract List<Banner> getAllBannerNoCache();
  
  public abstract List<Shop> getKingShopBannerNoCache();
  
  public abstract void deleteShareItemById(String id);
  
  public abstract void addShareItem(ShareItem shareItem);
  
  public abstract List<ShareItem> getShareItemsAll();
  
  /**
   * Returns an int from the delete, while the matching save methods return nothing.
   */
  public abstract int deleteMobileBannerById(Long id);
  
  public abstract void saveMobileBanner(Banner banner);
  
  public abstract List<Banner> getIPadBannerNoCache();
  
  public abstract int deleteIPadBannerById(Long id);
  
  public abstract void saveIPadBanner(Banner banner);
  
  public abstract void updateBannerCooperationById(Map<String, String> params);
  
  public abstract void updateIpadBannerCooperationById(Map<String, String> params);
  
  /**
   * ManagerException is checked here, so callers of this count and of
   * getInnerAdItemListByPositions must catch it or declare it.
   */
  public abstract Integer countInnerAdByPositions(Map<String, Object> params)
    throws ManagerException;
  
  public abstract List<InnerAdvertising> getInnerAdItemListByPositions(Map<String, Object> params)
    throws ManagerException;
  
  public abstract void updateBannerNew(InnerAdvertising innerAdvertising);
  
  /**
   * The id is a primitive long, so null cannot be passed, unlike the Long ids taken elsewhere in
   * this interface.
   */
  public abstract void updateBannerBackgroundColor(long id, String backgroundColor);
}
