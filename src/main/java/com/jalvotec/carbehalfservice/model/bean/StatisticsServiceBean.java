/*
 * Per-module order count with its share. proportion is 23.07 in the sample, a percentage-style
 * value rather than a 0–1 fraction.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class StatisticsServiceBean {
    /**
     * service_module_name : 五菱宏光
     * service_module_id : 5
     * sum : 3
     * proportion : 23.07
     * default_module_id : 3
     */

    public String service_module_name;
    public int service_module_id;
    public int sum;
    public double proportion;
    public int default_module_id;
}
