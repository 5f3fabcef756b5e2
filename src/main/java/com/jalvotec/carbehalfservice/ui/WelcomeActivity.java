/*
 * Splash screen. It first shows the last cached splash picture from Realm, starts
 * SplashDownLoadService to refresh that cache, and asks the presenter for the current welcome ads.
 * Either presenter callback, ads or error, ends in goNext, which waits SHOW_MILLIS, then opens
 * login or home by the stored token and finishes. A tap on a linked picture opens the next screen
 * at once with the page above it.
 */
package com.jalvotec.carbehalfservice.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.base.BaseActivity;
import com.jalvotec.carbehalfservice.http.api.ApiInterface;
import com.jalvotec.carbehalfservice.model.bean.AdsBean;
import com.jalvotec.carbehalfservice.model.bean.Splash;
import com.jalvotec.carbehalfservice.service.SplashDownLoadService;
import com.jalvotec.carbehalfservice.ui.my.activity.LoginActivity;
import com.jalvotec.carbehalfservice.view.webview.WebViewActivity;

import java.io.File;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.GlideUtils;
import unnamed.WelcomeContract;
import unnamed.WelcomePresenter;

/**
 * 启动页面: shows the welcome ad, then goes on to login, or home when a token is stored.
 */
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeContract.WelcomeView {

    /** How long the welcome ad stays before the next screen opens. */
    public static final long SHOW_MILLIS = 2000;

    private ImageView mImgAd;
    private TextView mTxtAdTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        mImgAd = findViewById(R.id.img_ad);
        mTxtAdTitle = findViewById(R.id.txt_ad_title);
        // 先显示上次缓存的启动图，点击打开它的跳转地址
        List<Splash> splashes = App.getAppComponent().realmHelper().querySplashes();
        // Only the first cached entry is used. With an empty cache the image stays blank until ads
        // arrive.
        if (!splashes.isEmpty()) {
            Splash splash = splashes.get(0);
            showPicture(new File(splash.mSavePath), splash.mClickUrl, splash.mTitle);
        }
        // Caches the ad images for the next start.
        startService(new Intent(this, SplashDownLoadService.class));
        mPresenter.loadWelcomeAds();
    }

    @Override
    public void showAds(List<AdsBean.AdvertisementInfoBean> ads) {
        // A null or empty list skips the picture but still moves on, so the screen never waits
        // forever.
        if (ads != null && !ads.isEmpty()) {
            AdsBean.AdvertisementInfoBean ad = ads.get(0);
            mTxtAdTitle.setText(ad.title);
            // A fresh ad replaces the cached picture and its tap target, since the listener is set
            // again.
            showPicture(ApiInterface.IMAGE_BASE + ad.img_path, ad.url, ad.title);
        }
        goNext();
    }

    @Override
    public void showError(String msg) {
        goNext();
    }

    /**
     * Shows a picture; a tap opens its page on top of the next screen, so back from the page lands there.
     */
    private void showPicture(Object picture, String url, String title) {
        GlideUtils.loadObject(this, picture, mImgAd);
        mImgAd.setOnClickListener(v -> {
            // A picture without a link ignores taps, and the timer keeps running.
            if (!TextUtils.isEmpty(url)) {
                openNext();
                WebViewActivity.start(this, url, title);
            }
        });
    }

    private void goNext() {
        mTxtAdTitle.postDelayed(this::openNext, SHOW_MILLIS);
    }

    private void openNext() {
        // The delayed call from goNext can still fire after a tap has opened the next screen and
        // finished this one. This check stops a second login or home screen.
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(AppPrefs.getToken())) {
            LoginActivity.start(this);
        } else {
            MainActivity.launch(this);
        }
        finish();
    }
}
