/*
 * Fetches the splash ad list on creation and downloads each ad image into the splash directory.
 * Once every download has finished, it stores the collected Splash records and stops itself.
 * pendingCount is set to the entry count, and each download decrements it whether it succeeds or
 * fails, so the database write and stop happen once, when the count reaches zero. Successful
 * downloads append to the shared splashes list and failed ones are left out. All subscriptions are
 * tracked in one CompositeDisposable and cleared in onDestroy.
 */
package com.jalvotec.carbehalfservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalvotec.carbehalfservice.app.App;
import com.jalvotec.carbehalfservice.http.RxUtil;
import com.jalvotec.carbehalfservice.model.bean.Splash;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.JsonRequestBuilder;
import unnamed.DebugLog;

/**
 * 下载并保存启动画面图片
 */
public class SplashDownLoadService extends Service {
    private CompositeDisposable disposables;
    /**
     * Filled by download callbacks and handed to the database in one batch by countDown.
     */
    private List<Splash> splashes = new ArrayList<>();
    /**
     * Set from the number of ads listed and decremented once per finished image. The batch is written
     * only when it reaches zero.
     */
    private int pendingCount;

    @Override
    public void onCreate() {
        super.onCreate();
        loadSplashAds();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void loadSplashAds() {
        JSONObject jsonObject = new JSONObject();
        // A JSON error is only printed; the request is still sent with whatever was put.
        try {
            jsonObject.put("ad_type_id", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Disposable disposable = App.getAppComponent().retrofitHelper().fetchAds(JsonRequestBuilder.build(jsonObject.toString()))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(adsBean -> {
                    // Set before any download starts, so the first completion counts down from the
                    // full total.
                    pendingCount = adsBean.advertisementInfo.size();
                    DebugLog.log(adsBean.totalCount+"个");
                    // With an empty list no download runs and countDown never fires, so the
                    // service stops itself here and nothing is written to the database.
                    if (adsBean.advertisementInfo.size()==0){
                        Intent i = new Intent(getApplicationContext(), SplashDownLoadService.class);
                        stopService(i);
                    }
                    for (int i = 0; i < adsBean.advertisementInfo.size(); i++) {
                        String img_path = adsBean.advertisementInfo.get(i).img_path;
                        // A separator and the last name. For example "a/b/c.jpg" and "c.jpg" give
                        // "/c.jpg", which is appended to SPLASH_DIR.
                        String fileName = File.separator + img_path.substring(img_path.lastIndexOf(File.separator) + 1);
                        String filePath = AppConfig.SPLASH_DIR + fileName;
                        // The full image path from the response is passed as the path query
                        // parameter; only the local file name is shortened.
                        String imgUrl = "http://www.server.example/hq/anon/viewImgAction.do?reqCode=viewImg&path=" + adsBean.advertisementInfo.get(i).img_path;
                        // The ad's click url travels with its download, so each stored record
                        // pairs the saved image with its link.
                        downloadSplash(filePath, imgUrl, adsBean.advertisementInfo.get(i).url);
                    }
                }, throwable -> DebugLog.log("SplashDownLoadService--line 99", throwable.getMessage()));
        addDisposable(disposable);
    }

    private void downloadSplash(String filePath, String url, String clickUrl) {
        // saveSplashFile runs inside map. It returns null on an I/O error, and RxJava 2 turns a
        // null map result into an error, so that download ends in the error branch and still
        // counts down.
        Disposable disposable = App.getAppComponent()
                .retrofitHelper()
                .downloadFile(url).compose(RxUtil.rxSchedulerHelper())
                .map(responseBody -> saveSplashFile(filePath, responseBody))
                .subscribe(file -> {
                    Splash splash = new Splash();
                    splash.mSavePath = file.getAbsolutePath();
                    splash.mImgUrl = url;
                    splash.mClickUrl = clickUrl;
                    splashes.add(splash);
                    countDown();
                }, throwable -> {
                    DebugLog.log(throwable.getMessage());
                    // a failed image must not hold back the others
                    countDown();
                });
        addDisposable(disposable);
    }

    /**
     * Example: three ads set pendingCount to 3. After two successes and one failure it reaches 0,
     * the two saved records are inserted and the service stops.
     */
    private void countDown() {
        pendingCount--;
        if (pendingCount == 0) {
            App.getAppComponent().realmHelper().insertSplash(splashes);
            Intent i = new Intent(getApplicationContext(), SplashDownLoadService.class);
            stopService(i);
        }
    }

    /**
     * Creates missing parent directories and the file, then overwrites it with the response body
     * in 4096-byte chunks. Progress is logged against contentLength, which is -1 when the length
     * is unknown. Returns the file, or null if any I/O step fails.
     */
    private File saveSplashFile(String filePath, ResponseBody responseBody) {
        try {
            File splashFile = new File(filePath);
            if (!splashFile.exists()) {
                splashFile.getParentFile().mkdirs();
                splashFile.createNewFile();
            }
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] buffer = new byte[4096];
                long fileSize = responseBody.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = responseBody.byteStream();
                outputStream = new FileOutputStream(splashFile);
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                    fileSizeDownloaded += read;
                    DebugLog.log("file download: " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return splashFile;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The streams are closed in finally whether or not the copy succeeded. A close
                // failure replaces the pending return, reaches the outer catch and also yields
                // null.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    protected void clearDisposables() {
        if (disposables != null)
            disposables.clear();
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null)
            disposables = new CompositeDisposable();
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the ad request and any unfinished downloads. A cancelled download never counts
        // down, so the batch is not written.
        clearDisposables();
    }
}
