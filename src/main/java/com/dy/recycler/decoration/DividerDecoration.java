/*
 * Draws a divider below rows of a vertical list: getItemOffsets reserves height pixels under a row
 * and onDraw paints a rectangle into that gap, and both ask hasDivider about the same adapter
 * position so space and drawing agree. A RecyclerArrayAdapter's header and data counts separate
 * header and footer rows from data rows. The two setters only change flags that hasDivider reads
 * on each later call.
 */
package com.dy.recycler.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dy.recycler.adapter.RecyclerArrayAdapter;

/**
 * 竖直列表的分割线，画在每一行的下面。
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * One Paint is shared by every rectangle this decoration draws; only its color is set.
     */
    private final Paint paint = new Paint();
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    /**
     * Defaults: the last data row gets a divider, headers and footers do not.
     */
    private boolean drawLastItem = true;
    private boolean drawHeaderFooter = false;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        paint.setColor(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    /** 最后一个数据行下面也画分割线 */
    public void setDrawLastItem(boolean draw) {
        drawLastItem = draw;
    }

    /** 头部和页脚下面也画分割线 */
    public void setDrawHeaderFooter(boolean draw) {
        drawHeaderFooter = draw;
    }

    /**
     * Positions before the first data row or after the last one follow drawHeaderFooter, and the
     * last data row follows drawLastItem. With 1 header and 3 data rows, positions 0 and 4 use
     * drawHeaderFooter, positions 1 and 2 always get a divider, and position 3 uses drawLastItem.
     * Other adapters count as having no headers, with every item a data row.
     */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (position == RecyclerView.NO_POSITION || adapter == null) {
            return false;
        }
        int headerCount = 0;
        int dataCount = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            headerCount = ((RecyclerArrayAdapter) adapter).getHeaderCount();
            dataCount = ((RecyclerArrayAdapter) adapter).getCount();
        }
        int index = position - headerCount;
        if (index < 0 || index >= dataCount) {
            return drawHeaderFooter;
        }
        return index < dataCount - 1 || drawLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The horizontal span is the same for every row: the list's padding plus this decoration's
        // own insets.
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(parent, parent.getChildAdapterPosition(child))) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The top edge starts under the child's bottom margin and adds its translation, so
                // the line moves with a row while it animates.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + height, paint);
            }
        }
    }
}
