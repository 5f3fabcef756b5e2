/*
 * A Matisse filter for GIF items. It rejects a GIF whose bitmap width or height is below the
 * minimum, or whose byte size is above the maximum, and returns an IncapableCause carrying an
 * error message. Returning null accepts the item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.jalvotec.carbehalfservice.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * gif图像大小和尺寸过滤器 宽、高和大小过滤
 */
public class GifSizeFilter extends Filter {

    private int minWidth;
    private int minHeight;
    private int maxSizeInBytes;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items for which needFiltering returns false are accepted without being measured.
        if (!needFiltering(context, item))
            return null;

        // The bounds are read from the content URI only for items that reach this point.
        Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
        // With the values ImagePicker passes (320, 320, 5242880): a 300x400 GIF fails on width,
        // and a 400x400 GIF of 6,000,000 bytes fails on size.
        if (size.x < minWidth || size.y < minHeight || item.size > maxSizeInBytes) {
            // The message is filled with the minimum width and the maximum size converted to
            // megabytes.
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth, String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSizeInBytes))));
        }
        return null;
    }
}
