/*
 * Adds spacing around the items of a four-column RecyclerView grid. The constructor converts the
 * dp spacing to whole pixels once, and getItemOffsets works out each item's column and row from
 * its adapter position. Outer edges get the full spacing, while each inner edge gets half, so two
 * neighbouring items together leave a full-width gap.
 */
package app.indicator;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final int spanCount;

    public GridSpacingDecoration(Context context, int spacingDp) {
        // The dp value is scaled by the display density and then truncated, e.g. 8dp at density 2
        // gives 16px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics());
        spanCount = 4; // 每行4列
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: position 6 with 4 columns gives column 2, a middle column.
        int column = position % spanCount;

        // 设置左右间距
        if (column == 0) {
            // 最左侧，左边距全宽，右边距一半
            outRect.left = spacing;
            outRect.right = spacing / 2;
        } else if (column == spanCount - 1) {
            // 最右侧，左边距一半，右边距全宽
            outRect.left = spacing / 2;
            outRect.right = spacing;
        } else {
            // 中间列，两边都设置一半
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
        outRect.bottom = spacing;

        // 设置上下间距（第一行顶部留出间距）
        if (position < spanCount) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
