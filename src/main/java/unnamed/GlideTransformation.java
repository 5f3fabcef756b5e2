/*
 * A Glide transformation that cuts out the centered square of a bitmap and draws it as a circle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Crops a loaded picture to a circle (avatars).
 */
public class GlideTransformation extends BitmapTransformation {

    public GlideTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The side is the shorter edge. A 400×300 bitmap gives a 300 square, cut from x 50 and y
        // 0.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // The result keeps the source's square size, not outWidth or outHeight, and is a new
        // bitmap rather than one from the pool.
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                (toTransform.getHeight() - size) / 2, size, size), BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        // The circle fits inside the square, so the CLAMP tile mode never shows.
        new Canvas(result).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return result;
    }

    @Override
    public String getId() {
        // Glide uses this id in its cache key, so it must be unique to this transformation and the
        // same on every run.
        return "circle";
    }
}
