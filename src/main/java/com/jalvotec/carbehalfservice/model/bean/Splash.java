/*
 * Splash image cached in Realm and keyed by mImgUrl, so each URL maps to at most one stored entry.
 * It holds the click target, the local save path, a title and a gif flag.
 */
package com.jalvotec.carbehalfservice.model.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

@SuppressWarnings("WeakerAccess")
public class Splash extends RealmObject implements Serializable{
    @PrimaryKey
    public String mImgUrl;//下载图片的url
    public String mClickUrl;//点击图片的时候的跳转地址
    public String mSavePath;//图片保存的路径
    public String mTitle;//图片标题
    public boolean isGif;//是否是gif动图
}
