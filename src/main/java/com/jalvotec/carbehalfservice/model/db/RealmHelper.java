package com.jalvotec.carbehalfservice.model.db;

import android.content.Context;

import com.jalvotec.carbehalfservice.model.bean.ModuleBean;
import com.jalvotec.carbehalfservice.model.bean.Splash;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

/**
 * Every method shares the mRealm instance built in the constructor, and nothing here reopens it
 * after closeRealm.
 */
public class RealmHelper {

    private static final String DB_NAME = "CarBehalfService.realm";
    private Realm mRealm;

    public RealmHelper(Context mContext) {
        // This static setup with the context runs before the configuration is built and passed to
        // Realm.getInstance.
        Realm.init(mContext);
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .name(DB_NAME)
                .build();
        mRealm = Realm.getInstance(configuration);
    }

    public boolean isCloseRealm() {
        return mRealm.isClosed();
    }

    public void closeRealm() {
        mRealm.close();
    }

    /**
     * The insert replaces the stored splashes in one transaction, and insertModule does the same
     * for the modules; each leaves the other type's rows alone.
     */
    public void insertSplash(final List<Splash> list) {
        mRealm.beginTransaction();
        mRealm.delete(Splash.class);
        mRealm.copyToRealmOrUpdate(list);
        mRealm.commitTransaction();
    }

    /**
     * Returns a new ArrayList, so callers can add or remove items without changing results.
     */
    public List<Splash> querySplashes() {
        RealmResults<Splash> results = mRealm.where(Splash.class).findAll();
        List<Splash> list = new ArrayList<>();
        list.addAll(results);
        return list;
    }

    public List<ModuleBean> queryModules() {
        RealmResults<ModuleBean> results = mRealm.where(ModuleBean.class).findAll();
        List<ModuleBean> list = new ArrayList<>();
        list.addAll(results);
        return list;
    }

    public void insertModule(final List<ModuleBean> list) {
        mRealm.beginTransaction();
        mRealm.delete(ModuleBean.class);
        mRealm.copyToRealmOrUpdate(list);
        mRealm.commitTransaction();
    }
}
