/*
 * Places RecyclerView items left to right in rows that wrap when the next item would pass the
 * width inside the padding, then scrolls the result vertically. Each layout pass scraps all views,
 * fetches one for every adapter position, and adds it to the current row or to a new one. Finished
 * rows go through arrangeLine, which centres shorter items vertically. Row heights are summed into
 * totalHeight, which scrollVerticallyBy uses with scrolledOffset to clamp scrolling.
 */
package com.dralavo.app.wight;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class FlowLayoutManager extends LinearLayoutManager {
    private int paddingTop;
    private int paddingRight;
    private int paddingLeft;

    public FlowLayoutManager(Context context) {
        super(context);
    }

    public FlowLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public FlowLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private int contentWidth;
    private int width;
    private int height;
    /**
     * Row being built; it is reset before each pass and after each row is centred, so it holds one
     * row at a time.
     */
    private FlowLine lines = new FlowLine();

    public class FlowLine{
        float offset;
        float height;
        List<FlowItem> items;

        public FlowLine() {
            items = new ArrayList<>();
        }
        public void reset() {
            offset = 0;
            height = 0;
            items.clear();
        }
        public void setOffset(float offset) {
            this.offset = offset;
        }

        public void setHeight(float height) {
            this.height = height;
        }

        public void addItem(FlowItem item) {
            this.items.add(item);
        }
    }
    public class FlowItem {
        int itemHeight;
        View view;

        public FlowItem(int itemHeight, View view) {
            this.itemHeight = itemHeight;
            this.view = view;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 将当前行内的item垂直居中，然后清空当前行。
     */
    private void arrangeLine(){
        List<FlowItem> items = lines.items;
        for (int i = 0; i < items.size(); i++) {
            FlowItem item = items.get(i);
            View view = item.view;
            int topMargin = ((RecyclerView.LayoutParams) view.getLayoutParams()).topMargin;
            float tmpTop = getDecoratedTop(view) - topMargin;
            // Items were placed with their margin-box top at the row offset, so this holds when an
            // item is shorter than its row. Example: offset 100, row height 60 and item height 40
            // give a target of 110, and the view moves down to 110 plus its top margin.
            if (tmpTop < lines.offset + (lines.height - items.get(i).itemHeight) / 2) {
                layoutDecorated(view,
                        getDecoratedLeft(view),
                        (int) (lines.offset + (lines.height - items.get(i).itemHeight) / 2) + topMargin,
                        getDecoratedRight(view),
                        (int) (lines.offset + (lines.height - items.get(i).itemHeight) / 2 + getDecoratedMeasuredHeight(view)) + topMargin);
            }
        }
        lines.reset();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The parent's linear layout runs first; its views are then scrapped below and everything
        // is placed again in rows. During pre-layout nothing further is done.
        super.onLayoutChildren(recycler, state);
        if (state.isPreLayout()) return;
        //先将ItemViews全部与Recycler分离
        detachAndScrapAttachedViews(recycler);
        int currentLineWidth = 0;       // 当前行的宽度
        int currentLineMaxHeight = 0;   // 当前行内item的最大高度
        width = getWidth();
        height = getHeight();

        totalHeight = 0;

        Log.d("TAG", "widthSize:" + width + ",heightSize:" + height);
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();

        contentWidth = width - paddingLeft - paddingRight;

        // Rows start above the top by the distance already scrolled, so a new layout keeps the
        // scroll position.
        int itemTop = paddingTop - scrolledOffset;

        lines.reset();

        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // A GONE view stays attached but is not measured or placed, and it adds nothing to the
            // row.
            if (View.GONE == child.getVisibility()) continue;
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            int rightMargin = layoutParams.rightMargin;
            int leftMargin = layoutParams.leftMargin;
            int bottomMargin = layoutParams.bottomMargin;
            int topMargin = layoutParams.topMargin;
            Log.d("TAG", "rightMargin:" + rightMargin + ",leftMargin:" + leftMargin + ",bottomMargin:" + bottomMargin + ",topMargin:" + topMargin);
            Log.d("TAG", "childWidth:" + childWidth);
            Log.d("TAG", "childHeight:" + childHeight);

            int realChildWidth = childWidth + leftMargin + rightMargin;
            int realChildHeight = childHeight + topMargin + bottomMargin;

            // Example: with contentWidth 300 and 250 already used, a 60-wide item gives 310 and
            // wraps. An item wider than contentWidth never fits, so it takes the else branch and
            // starts its own row. The item after it wraps too, because the row width then exceeds
            // contentWidth.
            if ((currentLineWidth + realChildWidth) <= contentWidth) {
                // 该View在当前行可以放置下，放置的Left从currentLineWidth开始。
                int left = paddingLeft + currentLineWidth + leftMargin;
                int right = left + childWidth;


                int top = itemTop + topMargin;
                int bottom = top + childHeight;
                layoutDecorated(child, left, top, right, bottom);

                // 由于该View被放入当前行，则更新当前行currentLineMaxHeight
                currentLineMaxHeight = Math.max(currentLineMaxHeight, realChildHeight);

                lines.addItem(new FlowItem(realChildHeight, child));
                // Offset and height are refreshed for each item so arrangeLine sees the row's
                // final tallest height.
                lines.setOffset(itemTop);
                lines.setHeight(currentLineMaxHeight);
                currentLineWidth += realChildWidth;

            } else {
                //换新行，将currentLineWidth重置为0，并更新新行的Top。
                currentLineWidth = 0;
                //当前行结束，需要对当前行进行居中处理
                arrangeLine();
                //当前行结束，开始处理新的一行。
                itemTop = itemTop + currentLineMaxHeight;
                // totalHeight gets the same row height that moved itemTop, so it ends as the sum
                // of all row heights.
                totalHeight += currentLineMaxHeight;
                currentLineMaxHeight = realChildHeight;

                int left = paddingLeft + leftMargin;
                int right = left + childWidth;
                int top = itemTop + topMargin;
                int bottom = top + childHeight;
                Log.d("TAG", "itemTop:" + top);
                layoutDecorated(child, left, top, right, bottom);

                // 由于该View被放入当前行，则更新当前行currentLineMaxHeight
                currentLineMaxHeight = Math.max(currentLineMaxHeight, realChildHeight);

                lines.addItem(new FlowItem(currentLineMaxHeight, child));
                lines.setOffset(itemTop);
                lines.setHeight(currentLineMaxHeight);
                currentLineWidth += realChildWidth;
            }
        }
        //最后一行居中
        arrangeLine();
        // The last row is never closed by a wrap, so its height is added here; the floor at the
        // content height keeps the scroll limit in scrollVerticallyBy from going negative.
        totalHeight += currentLineMaxHeight;
        totalHeight = Math.max(totalHeight, getContentHeight());
    }

    private int getContentHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }

    private int scrolledOffset = 0;
    private int totalHeight = 0;


    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("TAG","totalHeight:" + totalHeight);
        // dy is clamped so the offset stays in range, and the clamped value is returned as the
        // distance consumed. Example: totalHeight 1000, content height 800 and offset 150 with dy
        // 100 give dy 50; offset 50 with dy -80 gives dy -50.
        if (scrolledOffset + dy < 0) {
            dy = -scrolledOffset;
        } else if (scrolledOffset + dy > totalHeight - getContentHeight()) {
            dy = totalHeight - getContentHeight() - scrolledOffset;
        }
        scrolledOffset += dy;
        offsetChildrenVertical(-dy);
        return dy;
    }

}
