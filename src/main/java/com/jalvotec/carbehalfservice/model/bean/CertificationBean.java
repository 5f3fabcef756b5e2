/*
 * Identity check record holding the person's name and ID number, references to the submitted
 * photos, a review state name and the reviewer's remarks.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class CertificationBean{
    /**
     * real_name : 测试人员A
     * state_name : 待审核
     * remarks :
     */

    public String id_card_no;

    public String real_name;
    public String state_name;
    public String driver_license_photo;
    public String id_card_photo;
    public String remarks;
    public String self_photo;
    public String driver_img;
}
