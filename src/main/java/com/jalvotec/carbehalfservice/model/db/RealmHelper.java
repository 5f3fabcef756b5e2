package com.jalvotec.carbehalfservice.model.db;

import android.content.Context;

import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.Splash;

import java.util.ArrayList;
import java.util.List;

import unnamed.aix;
import unnamed.aiz;
import unnamed.ajh;

/**
 * Every method shares the mRealm instance built in the constructor, and nothing here reopens it
 * after closeRealm.
 */
public class RealmHelper {

    private static final String DB_NAME = "CarBehalfService.realm";
    private aix mRealm;

    public RealmHelper(Context mContext) {
        // This static setup with the context runs before the configuration is built and passed to
        // aix.b.
        aix.a(mContext);
        aiz configuration = new aiz.a()
                .a()
                .a(DB_NAME)
                .b();
        mRealm = aix.b(configuration);
    }

    public boolean isCloseRealm() {
        return mRealm.h();
    }

    public void closeRealm() {
        mRealm.close();
    }

    /**
     * The insert runs b, j, a(list), c on mRealm in that order, and insertModule repeats the same
     * sequence.
     */
    public void insertSplash(final List<Splash> list) {
        mRealm.b();
        mRealm.j();
        mRealm.a(list);
        mRealm.c();
    }

    /**
     * Returns a new ArrayList, so callers can add or remove items without changing results.
     */
    public List<Splash> querySplashes() {
        ajh<Splash> results = mRealm.a(Splash.class).a();
        List<Splash> list = new ArrayList<>();
        list.addAll(results);
        return list;
    }

    public List<ModuleBean> queryModules() {
        ajh<ModuleBean> results = mRealm.a(ModuleBean.class).a();
        List<ModuleBean> list = new ArrayList<>();
        list.addAll(results);
        return list;
    }

    public void insertModule(final List<ModuleBean> list) {
        mRealm.b();
        mRealm.j();
        mRealm.a(list);
        mRealm.c();
    }
}
