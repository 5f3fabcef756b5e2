/*
 * One option of an inspection item, with a name, an id, a state and a local selection flag.
 */
package com.jalvotec.carbehalfservice.model.bean;

import com.google.gson.annotations.Expose;

public class InspectCarTableAnswerBean{

    public String option_name;
    public int option_id;
    public int state;
    @Expose(deserialize = false)
    public boolean isSelect = false;
}
