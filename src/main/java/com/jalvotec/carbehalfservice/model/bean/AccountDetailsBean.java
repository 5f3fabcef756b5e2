package com.jalvotec.carbehalfservice.model.bean;

public class AccountDetailsBean {
    /**
     * real_name : 测试人员
     * amount : 3333
     * level : 4
     * level_name : 合伙人
     * create_time : 2019-04-25 18:34:21
     * principal_profit : 34.185
     * module_name : 代驾-(小轿车)
     * order_no : 2019052301320131001736
     * turnover : 3000
     * source_name : 城市合伙人
     * rebate_base : 50
     * remark : 扫码注册用车人
     */

    public String id_card_no;
    public String real_name;
    public String moblie_no;
    /**
     * Money fields are doubles, so values with three decimals such as 34.185 in the sample are
     * kept.
     */
    public double amount;
    public int level;
    public String level_name;
    public String create_time;
    public double principal_profit;
    public String module_name;
    public String order_no;
    public double turnover;
    public String source_name;
    public double rebate_base;
    public String remark;
    /**
     * Local selection flag that starts false. It is not one of the sample keys.
     */
    public boolean mIsSelected = false;
}
