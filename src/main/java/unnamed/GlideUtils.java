/*
 * Static wrappers around Glide 3 request builders. Each one starts from the given Activity or
 * Context, so the request follows that component's lifecycle. It then adds a disk cache strategy,
 * placeholder and error drawables, a transformation, a signature or a fade as needed before
 * loading into the target. Use loadWithSignature to fetch the same URL fresh, loadWithTransform to
 * apply GlideTransformation, and loadCrossFade to load through a custom target instead of binding
 * to the view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.StringSignature;

/**
 * Glide工具类
 */
public class GlideUtils {

    /**
     * 显示默认图
     */
    public static void loadWithPlaceholder(Activity activity, String url,
                                           int drawableErro, int drawablePlaceholder, ImageView imageView) {
        // asBitmap decodes to a still bitmap, so an animated GIF shows only one frame.
        Glide.with(activity)
                .load(url)
                .asBitmap()
                .error(drawableErro)
                .placeholder(drawablePlaceholder)
                .into(imageView);
    }

    /**
     * 显示图片
     */
    public static void loadObject(Activity activity, Object object, ImageView imageView) {
        Glide.with(activity)
                .load(object)
                .into(imageView);
    }

    /**
     * 使用磁盘缓存
     */
    public static void loadSourceCache(Context context, Object object, ImageView imageView) {
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 显示资源
     */
    public static void loadResource(Activity activity, int resourcId, ImageView imageView) {
        Glide.with(activity)
                .load(resourcId)
                .into(imageView);
    }

    /**
     * 使用变换加载图片
     */
    public static void loadWithTransform(Context context, Object object, int error, int placeHolder, ImageView imageview) {
        Glide.with(context)
                .load(object)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(error)
                .placeholder(placeHolder)
                .transform(new GlideTransformation(context))
                .into(imageview);
    }

    /**
     * 同链接不刷新的问题
     */
    public static void loadWithSignature(Activity activity, String url,
                                        int drawableError, int drawablePlaceholder, ImageView imageView) {
        // The current time is used as the signature, so each call gets its own cache key and the
        // same URL is fetched again. For example, two calls one millisecond apart get different
        // keys. With the SOURCE strategy, each key adds its own disk cache entry.
        String time = String.valueOf(System.currentTimeMillis());
        Glide.with(activity)
                .load(url)
                .signature(new StringSignature(time))
                .error(drawableError)
                .placeholder(drawablePlaceholder)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .into(imageView);
    }

    /**
     * 图片加载渐现动画
     */
    public static void loadCrossFade(final Activity activity, String url, ImageView imageView) {
        // A SimpleTarget made with no size loads at the original size. Because it is not bound to
        // the ImageView, Glide does not cancel an earlier request for the same view.
        SimpleTarget<GlideDrawable> target = new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                showResource(resource, glideAnimation);
            }

            public void showResource(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                imageView.setImageDrawable(resource);
            }
        };

        Glide.with(activity)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade()
                .into(target);
    }
}
