// Stand-in for lib_zxing's CodeUtils (com.uuzuche.lib_zxing): decoding a picture is done by zxing
// core; there is no camera or flashlight here.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class CodeUtils {
    static final String LAYOUT_ID = "layout_id";

    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap bitmap, String result);

        void onAnalyzeFailed();
    }

    /** 给扫描界面设置定制的布局 */
    public static void setFragmentArgs(CaptureFragment captureFragment, int layoutId) {
        Bundle bundle = new Bundle();
        bundle.putInt(LAYOUT_ID, layoutId);
        captureFragment.setArguments(bundle);
    }

    /** 解析图片中的二维码 */
    public static void analyzeBitmap(String path, AnalyzeCallback analyzeCallback) {
        // The file is decoded at full size and read with MultiFormatReader's default hints.
        // lib_zxing scales large pictures down first and sets UTF-8 and the formats to try.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            analyzeCallback.onAnalyzeFailed();
            return;
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
            analyzeCallback.onAnalyzeSuccess(bitmap, text);
        } catch (Exception e) {
            analyzeCallback.onAnalyzeFailed();
        }
    }

    /** 闪光灯开关：这里没有相机，不做任何事 */
    public static void isLightEnable(boolean isEnable) {
    }
}
