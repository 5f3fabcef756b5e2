package com.jalvotec.carbehalfservice.model.bean;

public class MemberCostBean{
    /**
     * level_id : 1
     * join_money : 2
     * directd_extraction_ratio : 0.250000
     * indirect_extraction_ratio : 0.250000
     * platform_extraction_ratio : 0.250000
     */

    public int level_id;//会员ID
    public double join_money;//加入费用
    /**
     * The ratios arrive as values like 0.250000 and are held as doubles.
     */
    public double directd_extraction_ratio;// 直接提成
    public double indirect_extraction_ratio;// 间接提成
    public double platform_extraction_ratio;//平台提成
}
