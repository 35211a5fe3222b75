/*
 * Declares storage and lookup of brand activities and of the page groups under each activity.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.activity.BrandAct;
import com.cyrirex.domain.activity.BrandActPageGroup;

import java.util.List;

public interface BrandActManager {

	/**
	 * There are two lookups: this one by actId as a boxed Long, the next by row id as a primitive
	 * long.
	 */
	BrandAct getBrandActByActId(Long actId);
	BrandAct getBrandActById(long id);
	Long addBrandAct(BrandAct brandAct);
	void updateBrandAct(BrandAct brandAct);
	void addBrandActPageGroup(BrandActPageGroup brandActPageGroup);
	/**
	 * Returns an int, while addBrandActPageGroup returns nothing.
	 */
	int updateBrandActPageGroup(BrandActPageGroup brandActPageGroup);
	List<BrandActPageGroup> getBrandActPageGroupListByBrandActId(long brandActId);
	void deleteBrandActPageGroupById(long id);

}
