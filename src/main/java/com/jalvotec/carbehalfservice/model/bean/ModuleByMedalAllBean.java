/*
 * Medal group for an expandable list, reporting level 0 and item type 0. It holds the medal id and
 * name plus a moduleInfo list of ModuleInfoBean children, which report item type 1.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ModuleByMedalAllBean  extends AbstractExpandableItem<ModuleInfoBean> implements MultiItemEntity{

    /**
     * medal_id : 1
     * moduleInfo : [{"module_id":16,"module_name":"愚公移山"}]
     * medal_name : 测试1
     */

    public int medal_id;
    public String medal_name;
    public List<ModuleInfoBean> moduleInfo;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
