/*
 * Child row of MyMedalBean with item type 1 that holds only a name. The no-arg constructor leaves
 * mName null.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 当前登录用户可提供的服务和授权情况的实体，包括已拥有、未授权和未提供服务
 */

public class PermissionItem1 implements MultiItemEntity {

    public String mName;

    public PermissionItem1() {
    }

    public PermissionItem1(String title) {
        mName = title;
    }

    @Override
    public int getItemType() {
        return 1;
    }

}
