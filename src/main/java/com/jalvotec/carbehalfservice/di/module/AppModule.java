/*
 * Application-wide bindings: the App itself, one RetrofitHelper wrapping the ApiInterface that
 * HttpModule binds, and one RealmHelper built on the App. Singleton limits each to one instance
 * per component.
 */
package com.jalvotec.carbehalfservice.di.module;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.http.RetrofitHelper;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import com.jalvotec.carbehalfservice.model.db.RealmHelper;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {

    private final App application;

    public AppModule(App application) {
        this.application = application;
    }

    @Provides
    @Singleton
    App provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    RetrofitHelper provideRetrofitHelper(ApiInterface apiInterface) {
        return new RetrofitHelper(apiInterface);
    }

    @Provides
    @Singleton
    RealmHelper provideRealmHelper() {
        return new RealmHelper(application);
    }
}
