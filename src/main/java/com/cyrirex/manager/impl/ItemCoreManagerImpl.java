/*
 * Builds a category page result by wrapping ItemManager's paged item query in a CategoryItem. For
 * mobile requests with promotion category code 4 that returned at least one item, it fetches a
 * second list from TfbItemManager. It then sets a fixed title and a subtitle formatted from the
 * first entry's start time. Both managers arrive through setters and must be set before the query
 * method is called.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.CategoryItem;
import com.cyrirex.item.domain.ItemTF8;
import com.cyrirex.item.query.MmsItemQueryParam;
import com.cyrirex.manager.ItemCoreManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TfbItemManager;

import java.util.List;

public class ItemCoreManagerImpl implements ItemCoreManager {

    private ItemManager itemManager;
    private TfbItemManager tfbItemManager;

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }
    public void setTfbItemManager(TfbItemManager tfbItemManager) {
        this.tfbItemManager = tfbItemManager;
    }

    @Override
    public CategoryItem getItemListByCategoryParamWithPager(MmsItemQueryParam mmsQueryParam, boolean isMobile) throws ManagerException {
        CategoryItem categoryItem = new CategoryItem(itemManager.getPagedMmsItemsByCategoryIdAndSubCategoryIdWithPager(mmsQueryParam, isMobile));
        //处理超高返精选
        if (isMobile && mmsQueryParam.getPromCategoryCode() == 4 && categoryItem.getPageBean().getList().size() > 0) {
            // This is reached only when isMobile is true, the code is 4 and the first page is
            // non-empty. If this second list is null or empty, the title and subtitle stay as the
            // CategoryItem constructor left them.
            List<ItemTF8> newlyItemTF8List = tfbItemManager.getMmsItemsByMmsCategoryQueryParamWithPager(mmsQueryParam);
            if(newlyItemTF8List != null && newlyItemTF8List.size() > 0) {
                categoryItem.setTitle("超高返精选");
                // Only element 0's start time is shown, so the subtitle depends on the order in
                // which TfbItemManager returns the list.
                categoryItem.setSubTitle(Tf8DateUtils.getFormatForSecond(newlyItemTF8List.get(0).getStart()));
            }
        }
        return categoryItem;
    }
}
