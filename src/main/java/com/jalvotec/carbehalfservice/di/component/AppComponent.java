package com.jalvotec.carbehalfservice.di.component;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.di.module.AppModule;
import com.jalvotec.carbehalfservice.di.module.HttpModule;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.model.db.RealmHelper;

import dagger.Component;

import okhttp3.OkHttpClient;

import javax.inject.Singleton;

/**
 * ActivityComponent can use only the provision methods below. Removing one breaks any
 * injection that needs it.
 */
@Component(modules = {AppModule.class,HttpModule.class})
@Singleton
public interface AppComponent {

    RetrofitHelper retrofitHelper();

    RealmHelper realmHelper();

    App getContext();

    OkHttpClient okHttpClient();
}
