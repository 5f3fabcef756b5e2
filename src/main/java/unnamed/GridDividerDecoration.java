/*
 * An item decoration that reserves mHeight pixels below each item in getItemOffsets and fills that
 * gap with a dark gray bar in onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分隔线: a line of the given height (px) under every item.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    public GridDividerDecoration(Context context, int height) {
        mHeight = height;
        mPaint.setColor(ContextCompat.getColor(context, android.R.color.darker_gray));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom is set, so items in a grid get no gap between columns.
        outRect.bottom = mHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bar spans the child's own width. With a height of 4, a child ending at y 200
            // gets a bar from 200 to 204.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
