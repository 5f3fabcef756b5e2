/*
 * Startup order in onCreate matters: the instance and app component are set first, then Glide and
 * push use them. BaseActivity adds and removes itself in mActivities, and that list is what
 * exitApp walks.
 */
package com.jalvotec.carbehalfservice.app;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import com.bravinex.push.PushManagerTool;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.jalvotec.carbehalfservice.di.component.AppComponent;
import com.jalvotec.carbehalfservice.di.component.DaggerAppComponent;
import com.jalvotec.carbehalfservice.di.module.AppModule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The application: builds the app-wide component and keeps the open activities for exitApp.
 */
public class App extends Application {

    private static App instance;
    private static AppComponent appComponent;
    private final List<Activity> mActivities = new ArrayList<>();

    public static App getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, so code reached from the lines below can call
        // App.getInstance().
        instance = this;
        // Needed by Glide's loader below and by each activity's and fragment's own component built
        // later.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        // pictures go through the app's OkHttpClient, with its server setting and token header
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(appComponent.okHttpClient()));
        // push: HMS connects, and its token comes back to the push receivers
        PushManagerTool.init(this, null);
        PushManagerTool.register();
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every open activity; kill also ends the process. */
    public void exitApp(boolean kill) {
        // Iterates a copy, so removeActivity calls on the real list cannot disturb the loop.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Emptied now, so later onDestroy removals find nothing.
        mActivities.clear();
        if (kill) {
            // Without kill, the process and static fields such as appComponent stay alive.
            Process.killProcess(Process.myPid());
        }
    }
}
