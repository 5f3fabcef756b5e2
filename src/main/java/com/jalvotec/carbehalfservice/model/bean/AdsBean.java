/*
 * Deserialized advertisement page with a totalCount and a list of entries. Each entry gives a
 * description, a title, a type name, an image path and a link.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

public class AdsBean {
    /**
     * totalCount : 12
     * advertisementInfo : [{"description":"打色饼","title":"今日热门打击方案","type_name":"代代代老","img_path":"/assets/images/advertisement/2.jpg","url":"www.baidu.com"},{"description":"打色饼","title":"今日热门打击方案","type_name":"代驾-(小轿车)","img_path":"/assets/images/advertisement/2.jpg","url":"www.baidu.com"},{"description":"打色饼","title":"今日热门打击方案","type_name":"代驾-(小轿车)","img_path":"/assets/images/advertisement/2.jpg","url":"www.baidu.com"},{"description":"打色饼","title":"今日热门打击方案","type_name":"代代代代","img_path":"/assets/images/advertisement/2.jpg","url":"www.baidu.com"},{"description":"打色饼","title":"今日热门打击方案","type_name":"代卡瑞娜给他","img_path":"/assets/images/advertisement/2.jpg","url":"www.baidu.com"}]
     */

    public int totalCount;
    /**
     * This list need not match totalCount in size. The sample shows a total of 12 but only five
     * entries, so use the list's own size when iterating.
     */
    public List<AdvertisementInfoBean> advertisementInfo;

    public static class AdvertisementInfoBean {
        /**
         * description : 打色饼
         * title : 今日热门打击方案
         * type_name : 代代代老
         * img_path : /assets/images/advertisement/2.jpg
         * url : www.baidu.com
         */

        public String description;
        public String title;
        public String type_name;
        /**
         * In the sample this is a path from the server root rather than a full URL.
         */
        public String img_path;
        /**
         * The sample link has no scheme.
         */
        public String url;
    }
}
