package unnamed;

import android.content.Context;
import android.graphics.Point;

import com.jalvotec.carbehalfservice.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.HashSet;
import java.util.Set;

/**
 * gif图像大小和尺寸过滤器 宽、高和大小过滤
 */
public class GifSizeFilter extends agk {

    private int minWidth;
    private int minHeight;
    private int maxSizeInBytes;

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSizeInBytes = maxSizeInBytes;
    }

    @Override
    public Set<MimeType> a() {
        // Only GIF is listed, so this filter targets GIF items.
        return new HashSet<MimeType>() {{
            add(MimeType.GIF);
        }};
    }

    @Override
    public IncapableCause a(Context context, Item item) {
        // Items for which b returns false are accepted without being measured.
        if (!b(context, item))
            return null;

        Point size = ahb.a(context.getContentResolver(), item.a());
        // Failing any one limit refuses the item: a 320×200 GIF fails on height, and a 6 MB GIF
        // fails at any size.
        if (size.x < minWidth || size.y < minHeight || item.d > maxSizeInBytes) {
            return new IncapableCause(1, context.getString(R.string.error_gif, minWidth, String.valueOf(ahb.a(maxSizeInBytes))));
        }
        return null;
    }
}
