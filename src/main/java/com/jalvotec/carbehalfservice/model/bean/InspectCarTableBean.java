/*
 * Top level of the inspection table. It is a class grouping whose projectList holds the level-1
 * project rows, and it reports level 0 and item type 0 to the expandable list adapter.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

@SuppressWarnings("WeakerAccess")
public class InspectCarTableBean extends AbstractExpandableItem<InspectCarTableProjectBean> implements MultiItemEntity{

    public int id;
    public String class_name;
    public List<InspectCarTableProjectBean> projectList;


    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
