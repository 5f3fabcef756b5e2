/*
 * City tree node whose childNode list nests the same type, so each level can feed a picker that
 * shows the node's name.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

import com.bigkoo.pickerview.model.IPickerViewData;

/**
 * 基础城市列表接口返回的实体类
 */

public class CityBean implements IPickerViewData{

    /**
     * id : 2
     * pid : 1
     * name : 密云区
     * childNode : []
     */

    public int id;
    public int pid;
    public String name;
    public List<CityBean> childNode;


    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
