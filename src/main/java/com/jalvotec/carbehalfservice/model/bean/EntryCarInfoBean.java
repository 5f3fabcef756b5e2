/*
 * Vehicle details returned together with msg and statusCode. img_list holds the image paths for
 * the vehicle.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

public class EntryCarInfoBean{
    /**
     * id : 23
     * brand : 奔驰E680
     * car_type : 高端轿车
     * colors : 黑色
     * first_on_date : 2019-05-07 12:13:00
     * oil_box_capacity : 200
     * car_state : 90新，去雨刷器
     * kilometer : 100
     * emissions : 6
     * img_list : []
     * statusCode : 200
     */

    public String msg;
    public int id;
    public String brand;
    public String car_type;
    public String colors;
    public String first_on_date;
    public int oil_box_capacity;
    public String car_state;
    public int kilometer;
    /**
     * emissions is a double even though the sample value is a whole number.
     */
    public double emissions;
    public String engine_no;
    public int statusCode;
    /**
     * The sample shows an empty array here, so readers must handle zero images.
     */
    public List<ImgListBean> img_list;

    public static class ImgListBean {
        public String img_path;
    }
}
