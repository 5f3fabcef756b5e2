/*
 * Keeps the app running in the background. Each start command posts an ongoing foreground
 * notification that opens MainActivity when tapped. The first start also begins looping a raw
 * audio resource. The player lives as long as the service instance and is released in onDestroy.
 * START_STICKY asks the system to recreate the service after it is killed.
 */
package com.jalvotec.carbehalfservice.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;

import com.jalvotec.carbehalfservice.R;
import com.jalvotec.carbehalfservice.ui.MainActivity;

/**
 * 后台服务，通知栏显示常驻通知，并循环播放静音文件保活
 */
public class BackGroundService extends Service {
    private Context context;
    private MediaPlayer mediaPlayer;
    private boolean running = true;
    Notification notification;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means repeated starts reuse one pending intent
        // and update it, rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // from Android O a foreground notice needs a channel
        Notification.Builder noticeBuilder = new Notification.Builder(context);
        // Below API 26 the plain builder is kept. From 26 on the channel is registered and a
        // builder tied to it replaces the plain one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemService.createNotificationChannel(new NotificationChannel("cdbbg", "车代表后台运行", NotificationManager.IMPORTANCE_LOW));
            noticeBuilder = new Notification.Builder(context, "cdbbg");
        }
        notification = noticeBuilder.setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setTicker("车代表").setContentTitle("车代表")
                .setContentText("车代表正在运行").setOngoing(true)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent)
                .setAutoCancel(false).build();
        // The fixed id 100 means each later start replaces this notification rather than adding a
        // second one.
        startForeground(100, notification);
        //循环播放无声音频，保持服务在后台存活
        if (mediaPlayer == null) {
            // The null check above lets only the first start create and start a player, so
            // repeated start commands do not stack players.
            mediaPlayer = MediaPlayer.create(this, R.raw.no_notice);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onDestroy() {
        running = false;
        // Passing true also removes the ongoing notification.
        stopForeground(true);
        mediaPlayer.release();
        stopSelf();
        super.onDestroy();
    }
}
