/*
 * Manages mall banners for administration by passing adds, updates, counts and listings by
 * position to MallAdminDAO. Listing counts matching banners first and builds a PageBean from that
 * total to work out the row offset. The cache variant reads page one of current banners only.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.MallAdminDAO;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.mall.MallBanner;
import com.cyrirex.manager.MallAdminManager;

import java.util.List;

public class MallAdminManagerImpl implements MallAdminManager {

    private MallAdminDAO mallAdminDAO;

    public void setMallAdminDAO(MallAdminDAO mallAdminDAO) {
        this.mallAdminDAO = mallAdminDAO;
    }

    @Override
    public Long addMallBanner(MallBanner mallBanner) {
        return mallAdminDAO.addMallBanner(mallBanner);
    }

    @Override
    public Integer updateMallBanner(MallBanner mallBanner) {
        return mallAdminDAO.updateMallBanner(mallBanner);
    }

    @Override
    public List<MallBanner> getMallBannerListByPosition(String position, boolean showHistory, int pageNo, int pageSize) {
        // The total must be known before paging so PageBean can derive the start row from page
        // number, size and total. The bean's type parameter plays no part; only its start row and
        // page size go on to the DAO.
        int totalRecord = mallAdminDAO.countMallBannerByPosition(position, showHistory);
        // init page
        PageBean<InnerAdvertising> pageBean = new PageBean<InnerAdvertising>(pageSize, pageNo, totalRecord);
        // 读取记录
        return mallAdminDAO.getMallBannerListByPosition(position, showHistory, pageBean.getStartNum(),
                pageBean.getPageSize());
    }

    @Override
    public int countMallBannerByPosition(String position, boolean showHistory) {
        return mallAdminDAO.countMallBannerByPosition(position, showHistory);
    }

    @Override
    public List<MallBanner> getMallBannerListByPosition_ForCache(String position, int pageSize) {
        // Fixed to page 1 with showHistory false, so only the first pageSize banners of the
        // position come back.
        return getMallBannerListByPosition(position, false, 1, pageSize);
    }

}
