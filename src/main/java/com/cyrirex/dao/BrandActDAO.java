/*
 * Stores BrandAct records, found by their own id or by activity id, and their page groups, which
 * are listed, added, updated or deleted per brand act.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;

import java.util.List;

public interface BrandActDAO {
    BrandAct getBrandActById(long id);

    BrandAct getBrandActByActId(Long actId);

    Long addBrandAct(BrandAct brandAct);

    void updateBrandAct(BrandAct brandAct);

    void addBrandActPageGroup(BrandActPageGroup brandActPageGroup);

    /**
     * Unlike addBrandActPageGroup, this returns an int.
     */
    int updateBrandActPageGroup(BrandActPageGroup brandActPageGroup);


    List<BrandActPageGroup> getBrandActPageGroupListByBrandActId(long brandActId);

    void deleteBrandActPageGroupById(long id);
}
