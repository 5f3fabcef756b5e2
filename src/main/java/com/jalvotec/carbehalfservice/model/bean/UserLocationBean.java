/*
 * Plain public-field holder for a user's id, name, number, type and map coordinates.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class UserLocationBean {
    public int id;
    public String real_name;
    public String moblie_no;
    public int type;
    public double latitude;
    public double longitude;
}
