/*
 * Member level slot with a limit (stint), the current and chief level ids and names, and a local
 * selection flag.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.google.gson.annotations.Expose;

public class LevelBean{
    /**
     * stint : 1
     * being_level_name : 城市合伙人
     * being_level : 5
     * chief_level : 10
     * chief_level_name : 区域合伙人
     */

    public int stint;
    public String being_level_name;
    public int being_level;
    public int chief_level;
    public String chief_level_name;
    @Expose(deserialize = false)
    public boolean isSelect = false;
}
