/*
 * Ranking entry with an id, a phone, a total, names, a level and rownum. head_img is Object, so
 * Gson fills it with whatever JSON type arrives, such as a String or a Double.
 */
package com.jalvotec.carbehalfservice.model.bean;

@SuppressWarnings("WeakerAccess")
public class RankingRecommendBean {
    /**
     * id : 1
     * total : 6
     * real_name :
     * head_img :
     * level_name : 代驾
     * nick_name : 12345678
     */

    public int id;
    public String moblie_no;
    public int total;
    public String real_name;
    public Object head_img;
    public String level_name;
    public int rownum;
    public String nick_name;
}
