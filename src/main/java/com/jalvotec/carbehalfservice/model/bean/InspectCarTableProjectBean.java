/*
 * Middle level of the inspection table, between InspectCarTableBean and
 * InspectCarTableChildNodeBean. It reports level 1 and item type 1, and carries its answers,
 * images and childNode questions.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class InspectCarTableProjectBean extends AbstractExpandableItem<InspectCarTableChildNodeBean> implements MultiItemEntity{

    public int parent_id;
    public String column_name;
    public List<InspectCarTableAnswerBean> answerList;
    public List<InspectCarTableImageBean> imgList;
    public List<InspectCarTableChildNodeBean> childNode;
    public int column_id;

    @Override
    public int getLevel() {
        // Matches the level-1 project rows expected under InspectCarTableBean.
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }


}
