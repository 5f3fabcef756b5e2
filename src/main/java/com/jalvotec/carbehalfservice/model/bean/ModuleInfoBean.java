/*
 * Child row under ModuleByMedalAllBean with item type 1. It names one module by id and name.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ModuleInfoBean  implements MultiItemEntity{

    /**
     * module_id : 16
     * module_name : 愚公移山
     */

    public int module_id;
    public String module_name;


    @Override
    public int getItemType() {
        return 1;
    }
}
