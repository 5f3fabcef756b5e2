/*
 * Image path linked to an inspection value through checkcar_value_id.
 */
package com.jalvotec.carbehalfservice.model.bean;

public class InspectCarTableImageBean {
    public int checkcar_value_id;
    public String img_path;
}
