/*
 * Declares storage for MmsSellers shop rows keyed by seller nick, plus start and size paged scans
 * for rows whose title or userId is null, and reads of a seller's credit level.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.MmsSellers;

import java.util.List;

public interface SellerDAO {
    /** 更新店铺表 **/
    public void addMmsSellers(MmsSellers mmsSellers);

    public void updateMmsSellersBySellerNick(MmsSellers mmsSellers);

    /**
     * Reads one row by nick; countMmsSellersBySellerNick counts the rows with that nick.
     */
    public MmsSellers getMmsSellersBySellerNick(String sellerNick);

    /**
     * The count can tell a caller whether a nick is present before choosing addMmsSellers or
     * updateMmsSellersBySellerNick.
     */
    public int countMmsSellersBySellerNick(String sellerNick);
    
    /**获取店铺表中title为null的店铺名称 **/
    public List<MmsSellers> getMmsSellersTitleIsNull(int start ,int size);
    
    /**更新店铺表中店铺title **/
    public void updateMmsSellersTitleByNick(MmsSellers mmsSellers);
    
    /**获取店铺表中userId为null的店铺名称 **/
    public List<MmsSellers> getMmsSellersUserIdIsNull(int start ,int size);
    
    /**根据店铺名称获得店铺的信用等级id */
    public int getSellerCreditBySellerNick(String sellerNick);

}
