/*
 * Selectable order-type tab built locally from a title, a numeric type and an initial selection
 * flag.
 */
package com.jalvotec.carbehalfservice.model.bean;

@SuppressWarnings("WeakerAccess")
public class OrderTypeBean {

    public String mTitle;
    public int mType;
    public boolean mIsSelect = false;

    public OrderTypeBean(String title, int type, boolean isSelect) {
        this.mTitle = title;
        this.mType = type;
        this.mIsSelect = isSelect;

    }
}
