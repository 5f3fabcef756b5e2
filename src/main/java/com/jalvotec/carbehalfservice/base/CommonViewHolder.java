/*
 * Adds nothing to BaseViewHolder; the constructor only passes the item view to the superclass.
 */
package com.jalvotec.carbehalfservice.base;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The app's list item holder; the adapter builds it from an item view.
 */
public class CommonViewHolder extends BaseViewHolder {

    public CommonViewHolder(View view) {
        super(view);
    }
}
