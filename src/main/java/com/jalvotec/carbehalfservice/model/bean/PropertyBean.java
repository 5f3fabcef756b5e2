/*
 * One dynamic order property. dymc_category stays 0 when the JSON omits it.
 */
package com.jalvotec.carbehalfservice.model.bean;

@SuppressWarnings("WeakerAccess")
public class PropertyBean{
    /**
     * dymc_key : 车辆类型
     * dymc_value : 轿车
     * dymc_category : 3
     */

    public String dymc_key;
    public String dymc_value;
    public int dymc_category = 0;
}
