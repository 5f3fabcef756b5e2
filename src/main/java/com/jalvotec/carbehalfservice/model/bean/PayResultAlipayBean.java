package com.jalvotec.carbehalfservice.model.bean;

public class PayResultAlipayBean {

    /**
     * data : {"result":"1"}
     * msg : success
     * success : true
     */

    public DataBean data;
    public String msg;
    public boolean success;

    /**
     * result is a string, "1" in the sample, not an int.
     */
    public static class DataBean {
        /**
         * result : 1
         */

        public String result;
    }
}
