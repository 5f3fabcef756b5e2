/*
 * Event carrying a list of ModuleBean objects, keeping the caller's list reference as passed.
 */
package com.jalvotec.carbehalfservice.model.event;

import com.jalvotec.carbehalfservice.model.bean.ModuleBean;

import java.util.List;

/**
 * 功能：模块数据的通知
 */

public class ModuleEvent {
    public List<ModuleBean> mModuleBeans;

    public ModuleEvent(List<ModuleBean> moduleBeans) {
        mModuleBeans = moduleBeans;
    }
}
