/*
 * True when the manufacturer is huawei or the brand is honor, ignoring case.
 */
package com.bravinex.push.utils;

import android.os.Build;

/**
 * 手机系统判断
 */
public class RomUtils {

    public static boolean isHuaweiRom() {
        return "huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.BRAND);
    }
}
