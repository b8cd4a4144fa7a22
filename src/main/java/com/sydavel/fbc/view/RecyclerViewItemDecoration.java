/*
 * Draws divider lines for a RecyclerView in two passes. getItemOffsets reserves space below each
 * item, and in grids to its right; onDraw then paints filled rectangles into that space. Both
 * passes use drawBottom and isLastColumn, so the reserved gaps and the painted lines agree. A
 * GridLayoutManager selects grid mode, and any other layout manager is treated as a vertical list.
 * Settings come only from the Builder and are fixed after create().
 */
package com.sydavel.fbc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 分割线
 * <p>
 * 线性列表：每行下方一条横线，左侧可留 paddingStart，最后一行是否画线由 lastLineVisible 决定；
 * 网格列表：每格下方一条横线、右侧一条竖线（最后一列不画竖线）。
 * 用法：new RecyclerViewItemDecoration.Builder(context).color("#ECECEC").thickness(1).create()
 */
public class RecyclerViewItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Shared by every draw; FILL is used because lines are drawn as rectangles that are thickness
     * wide.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int thickness;
    private final int paddingStart;
    private final boolean lastLineVisible;

    private RecyclerViewItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        paint.setStyle(Paint.Style.FILL);
        thickness = builder.thickness;
        paddingStart = builder.paddingStart;
        lastLineVisible = builder.lastLineVisible;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // NO_POSITION covers views that are being removed or are not yet bound; they get no
        // offset.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            // Grid example with spanCount 3 and thickness 1: positions 0 and 1 get a right gap of
            // 1, position 2 gets 0, and every cell gets a bottom gap of 1.
            outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : thickness, thickness);
        } else {
            // List example with itemCount 5 and lastLineVisible false: positions 0 to 3 get a
            // bottom gap and position 4 gets none.
            outRect.set(0, 0, 0, drawBottom(position, state.getItemCount()) ? thickness : 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // A value of 0 selects list mode below.
        int spanCount = lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Lines start below the item's bottom margin, which matches where getItemOffsets
            // reserved the space.
            int bottom = child.getBottom() + lp.bottomMargin;
            if (spanCount > 0) {
                // 网格：格子下方横线（含竖线交叉处），右侧竖线
                boolean lastColumn = isLastColumn(position, spanCount);
                // On columns other than the last, the bottom line is extended by thickness to fill
                // the corner where it meets the vertical line.
                c.drawRect(child.getLeft(), bottom, child.getRight() + (lastColumn ? 0 : thickness),
                        bottom + thickness, paint);
                if (!lastColumn) {
                    int right = child.getRight() + lp.rightMargin;
                    c.drawRect(right, child.getTop(), right + thickness, bottom, paint);
                }
            } else if (drawBottom(position, state.getItemCount())) {
                // List lines span the parent's width inside its padding, not the child's width,
                // and are shifted right by paddingStart.
                c.drawRect(parent.getPaddingLeft() + paddingStart, bottom,
                        parent.getWidth() - parent.getPaddingRight(), bottom + thickness, paint);
            }
        }
    }

    private boolean drawBottom(int position, int itemCount) {
        // Only the final adapter position is ever skipped, and only when lastLineVisible is false.
        return lastLineVisible || position < itemCount - 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        // Counts columns by adapter position with one span per item; for example, position 5 with
        // spanCount 3 gives 6 % 3 == 0, so it is the last column.
        return (position + 1) % spanCount == 0;
    }

    public static class Builder {
        /**
         * Defaults are a light grey line, 1 px thick, with no start padding and no line under the
         * last row.
         */
        private int color = Color.parseColor("#ECECEC");
        private int thickness = 1;
        private int paddingStart;
        private boolean lastLineVisible;

        public Builder(Context context) {
        }

        /**
         * 颜色，如 "#ECECEC"
         */
        public Builder color(String color) {
            // Color.parseColor throws IllegalArgumentException for a string it does not recognise.
            this.color = Color.parseColor(color);
            return this;
        }

        /**
         * 线宽（px）
         */
        public Builder thickness(int thickness) {
            this.thickness = thickness;
            return this;
        }

        /**
         * 横线左侧留白（px）
         */
        public Builder paddingStart(int paddingStart) {
            this.paddingStart = paddingStart;
            return this;
        }

        /**
         * 最后一行下面是否也画线
         */
        public Builder lastLineVisible(boolean lastLineVisible) {
            this.lastLineVisible = lastLineVisible;
            return this;
        }

        public RecyclerViewItemDecoration create() {
            return new RecyclerViewItemDecoration(this);
        }
    }
}
