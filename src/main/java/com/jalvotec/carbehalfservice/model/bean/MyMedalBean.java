/*
 * Medal row at level 0 with item type 0, naming the medal and its module. Its expandable children
 * are PermissionItem1 rows, which report item type 1.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MyMedalBean  extends AbstractExpandableItem<PermissionItem1> implements MultiItemEntity {
    /**
     * id : 1
     * module_name : 代叫代驾
     * medal_name : 顶峰王者
     */

    public int id;
    public String module_name;
    public String medal_name;

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
