/*
 * Opens Matisse to pick images, with camera capture and a result request code, and then reads the
 * chosen file paths back from the returned Intent. The caller's onActivityResult must match
 * reqCode and pass the Intent to getResultPaths.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.jalvotec.carbehalfservice.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * 图片选择工具
 */
public class ImagePicker {

    /**
     * 打开图片选择
     * @param maxSize 最大可选数量
     * @param reqCode 申请码
     */
    public static void openPicker(Activity activity, int maxSize, int reqCode) {
        Matisse.from(activity)
            .choose(MimeType.ofImage(), false)
            .countable(true)
            .capture(true)
            .captureStrategy(new CaptureStrategy(true, "com.jalvotec.carbehalfservice.fileprovider"))
            .maxSelectable(maxSize)
            .addFilter(new GifSizeFilter(320, 320, 5242880))
            .gridExpectedSize(activity.getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
            .spanCount(1)
            .thumbnailScale(0.85f)
            .imageEngine(new GlideEngine())
            .forResult(reqCode);
    }

    /**
     * 获取选择图片路径
     */
    public static List<String> getResultPaths(Intent data) {
        // Only valid for the Intent that Matisse returns for this picker request.
        return Matisse.obtainPathResult(data);
    }
}
