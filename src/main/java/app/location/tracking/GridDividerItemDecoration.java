/*
 * Draws grid lines between RecyclerView items laid out in spanCount columns. getItemOffsets makes
 * room for them: each item outside the first column gets a left inset of horizontalDivider's
 * width, and each item outside the first row gets a top inset of verticalDivider's height.
 * onDrawOver then paints the two drawables into those gaps over the children. Both steps assume
 * children are placed row by row, left to right.
 */
package app.location.tracking;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    public final Drawable horizontalDivider;
    public final Drawable verticalDivider;
    /**
     * Number of columns; it must be positive, since positions and child counts are divided by it.
     */
    public final int spanCount;

    public GridDividerItemDecoration(Drawable horizontalDivider, Drawable verticalDivider, int spanCount) {
        this.horizontalDivider = horizontalDivider;
        this.verticalDivider = verticalDivider;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        boolean firstColumn;
        boolean firstRow;
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        rect.set(0, 0, 0, 0);
        // The adapter position modulo spanCount gives the column: with 3 spans, positions 0, 3 and
        // 6 get no left inset. A view with no adapter position (-1) counts as outside the first
        // column.
        if ((recyclerView.getChildAdapterPosition(view) % this.spanCount == 0)) {
            firstColumn = true;
        } else {
            firstColumn = false;
        }
        if (!firstColumn) {
            rect.left = this.horizontalDivider.getIntrinsicWidth();
        }
        // Positions below spanCount form the first row and get no top inset; -1 also falls here.
        if ((recyclerView.getChildAdapterPosition(view) < this.spanCount)) {
            firstRow = true;
        } else {
            firstRow = false;
        }
        if (!firstRow) {
            rect.top = this.verticalDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        // lines between columns, from the first row down to the last child of each column
        int childCount = recyclerView.getChildCount();
        int span = this.spanCount;
        // rows counts full rows and remainder counts the items in the trailing partial row: 8
        // children with 3 spans give 2 and 2.
        int rows = childCount / span;
        int remainder = childCount % span;
        if (childCount > 0) {
            // Lines start at column 1, because column 0 has no gap on its left. The childCount
            // bound skips columns that have no child at all.
            for (int column = 1; column < this.spanCount && column < childCount; column++) {
                int lastIndex;
                // A column that reaches into the partial row ends there; any other column ends in
                // the last full row. With 8 children and 3 spans, column 1 ends at index 7 and
                // column 2 at index 5.
                if (column < remainder) {
                    lastIndex = (this.spanCount * rows) + column;
                } else {
                    lastIndex = ((rows - 1) * this.spanCount) + column;
                }
                // Child indexes are read as grid cells counted from the first attached child. The
                // line's top comes from that column's first-row child and its bottom from
                // lastIndex.
                View columnTop = recyclerView.getChildAt(column);
                View columnBottom = recyclerView.getChildAt(lastIndex);
                int top = columnTop.getTop();
                int left = columnTop.getLeft();
                // The line fills the left inset that getItemOffsets reserves in front of each column.
                int dividerLeft = left - this.horizontalDivider.getIntrinsicWidth();
                int bottom = columnBottom.getBottom();
                this.horizontalDivider.setBounds(dividerLeft, top, left, bottom);
                this.horizontalDivider.draw(canvas);
            }
        }
        // lines above each full row except the first
        // Example: 7 children and 3 spans give fullRows 2, so one line runs above indexes 3 to 5
        // and the trailing partial row gets none.
        int fullRows = childCount / span;
        if (childCount > span) {
            for (int row = 1; row < fullRows; row++) {
                int firstIndex = row * this.spanCount;
                View rowFirst = recyclerView.getChildAt(firstIndex);
                // The row line runs from the left edge of the row's first child to the right edge
                // of its last child, inside the top inset reserved by getItemOffsets.
                View rowLast = recyclerView.getChildAt(this.spanCount + firstIndex - 1);
                int left = rowFirst.getLeft();
                int top = rowFirst.getTop();
                int dividerTop = top - this.verticalDivider.getIntrinsicHeight();
                int right = rowLast.getRight();
                this.verticalDivider.setBounds(left, dividerTop, right, top);
                this.verticalDivider.draw(canvas);
            }
        }
    }
}
