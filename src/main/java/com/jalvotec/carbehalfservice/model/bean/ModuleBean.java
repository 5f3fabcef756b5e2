/*
 * Service module stored in Realm with id as its primary key. isAuth is @Ignore, so Realm never
 * persists it, and when @Expose is honoured Gson neither reads nor writes it. It therefore only
 * holds authorisation state in memory.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.google.gson.annotations.Expose;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class ModuleBean extends RealmObject {

    /**
     * default_module_id : 1
     * id : 27
     * module_icon : /assets/images/module/14f68183e7726df8790b184c9279fb68.png
     * module_type : 1
     * module_name : 代叫代驾
     * reserve_price : 200
     */
    @PrimaryKey
    public int id;
    public int default_module_id;
    public String module_icon;
    public int module_type;
    public String module_name;
    public int reserve_price;
    @Ignore
    @Expose(serialize = false,deserialize = false)
    public boolean isAuth;
}
