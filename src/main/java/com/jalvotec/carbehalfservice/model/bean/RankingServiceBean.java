package com.jalvotec.carbehalfservice.model.bean;

public class RankingServiceBean {
    /**
     * top : 1
     * head_img : /
     * id : 1
     * count : 0
     * level_name : 司机
     * nick_name : 12345678
     */

    public int top;
    public String head_img;
    public int id;
    public String real_name;
    /**
     * count is a double even though the sample sends 0.
     */
    public double count;
    public String nick_name;
}
