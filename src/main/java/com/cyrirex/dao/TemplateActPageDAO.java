/*
 * Data-access contract for template activity pages and their groups. Pages and groups each have
 * get-by-ID, add and update, and groups can also be listed by their page ID.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.activity.TemplateActPage;
import com.cyrirex.domain.activity.TemplateActPageGroup;

import java.util.List;

public interface TemplateActPageDAO {

    TemplateActPage getTemPlateActPageById(long actPageId);
    
    Long addTemPlateActPage(TemplateActPage templateActPage);
    
    void updateTemPlateActPage(TemplateActPage templateActPage);
    
    TemplateActPageGroup getTemPlateActPageGroupById(long groupId);
    
    List<TemplateActPageGroup> getTemPlateActPageGroupListByActPageId(long actPageId);
    
    Long addTemPlateActPageGroup(TemplateActPageGroup templateActPageGroup);
    
    void updateTemPlateActPageGroup(TemplateActPageGroup templateActPageGroup);
}
