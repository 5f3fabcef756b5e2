/*
 * Gives RecyclerView items even spacing: each item gets a left and right share of the space,
 * worked out from its column so that all column gaps come out equal, plus space below every item
 * and, if asked, above the first row. A layout manager that is not a GridLayoutManager counts as
 * one column.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表/网格间距: space between items (and columns of a grid); includeEdge also puts it around
 * the outside, includeTop above the first row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;
    private final boolean mIncludeTop;

    public SpaceItemDecoration(int space, boolean includeEdge) {
        // With this constructor the top of the first row follows includeEdge.
        this(space, includeEdge, includeEdge);
    }

    public SpaceItemDecoration(int space, boolean includeEdge, boolean includeTop) {
        mSpace = space;
        mIncludeEdge = includeEdge;
        mIncludeTop = includeTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        // The column comes straight from the adapter position, so every item is counted as one
        // span wide.
        int column = position % spanCount;
        if (mIncludeEdge) {
            // With edges, space 30 in 3 columns gives left/right of 30/10, 20/20 and 10/30: each
            // outer edge gets 30 and each gap between columns 10+20=30.
            outRect.left = mSpace - column * mSpace / spanCount;
            outRect.right = (column + 1) * mSpace / spanCount;
        } else {
            // Without edges the same case gives 0/20, 10/10 and 20/0: the outer edges stay 0 and
            // each inner gap is still 30.
            outRect.left = column * mSpace / spanCount;
            outRect.right = mSpace - (column + 1) * mSpace / spanCount;
        }
        // Only the first row, the first spanCount positions, gets top space; later rows are parted
        // by the bottom space of the row above.
        if (position < spanCount && mIncludeTop) {
            outRect.top = mSpace;
        }
        outRect.bottom = mSpace;
    }
}
