package com.jalvotec.carbehalfservice.model.bean;

@SuppressWarnings("WeakerAccess")
public class PersonalDataBean {
    /**
     * id : 105
     * emy_state : 1
     * real_name : 测试人员
     * id_card_photo : 1d2839b486750efd25336798e08eb530.jpg
     * create_time : 2019-05-17 09:54:63
     * certificate : 经纪人
     * self_photo : ld.jpeg
     * driver_license_photo : ld.jpeg
     * real_name_state : 审核通过
     * level_name : 会员
     * pay_certificate : ld.jpeg
     * balance : 3340
     * level : 1
     * sex : 1
     * state : 1
     * device_type : 2
     */

    public String id;
    public String nick_name;
    public String real_name;
    public String brithday;
    public String native_place;
    public String moblie_no;
    public String head_img;
    public String certificate;
    public String level_name;

    public String id_card_photo;//身份证照片
    public String self_photo;//个人照片

    public String driver_license_photo;//驾驶证照片
    public String id_card_no;//身份证号码

    public String driver_license_no;//驾驶证号码
    public String real_name_state;//实名认证状态
    public String pay_certificate;//收款凭证

    /**
     * balance, level, sex and state are strings even though the sample sends numbers.
     */
    @SuppressWarnings({"JavadocReference", "WeakerAccess"})
    public String balance;
    public String level;
    public String sex;
    public String state;
    public String device_type;

    /**
     * Kept as a raw string. The sample value 09:54:63 has 63 seconds, so strict date parsing would
     * fail on it.
     */
    public String create_time;
    public String token;

    @Override
    public String toString() {
        return "PersonalDataBean{" +
                "sex='" + sex + '\'' +
                ", native_place='" + native_place + '\'' +
                ", brithday='" + brithday + '\'' +
                ", nick_name='" + nick_name + '\'' +
                '}';
    }
}
