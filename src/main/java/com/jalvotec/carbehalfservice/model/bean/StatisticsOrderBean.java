/*
 * Order counts grouped by year and then by month, given twice: once for all orders and once for
 * completed ones.
 */
package com.jalvotec.carbehalfservice.model.bean;

import java.util.List;

/**
 * 当月订单统计
 */

@SuppressWarnings("WeakerAccess")
public class StatisticsOrderBean {

    public List<AllBean> all;
    public List<AllBean> complete;

    public static class SumInfoBean {
        /**
         * The count for the month given in months.
         */
        public int sum;
        public int months;
    }

    public static class AllBean {

        public List<SumInfoBean> sumInfo;
        public int years;
    }
}
