/*
 * Stand-in for the outside scroll-behavior library's base class, which no registry serves
 * (see README, "Stand-ins"): a caller attaches it to a view with a scroll range and feeds it
 * scroll offsets; subclasses react in onScroll.
 */
package widget.scroll.behavior.core;

import android.view.View;

public abstract class ScrollBehavior {
    private View targetView;
    private int range;

    /**
     * Attaches the behavior to the view it moves, over a scroll range in pixels.
     */
    public void attach(View targetView, int range) {
        this.targetView = targetView;
        this.range = range;
        onInit();
        onPrepare();
    }

    /**
     * Feeds one scroll offset, in pixels.
     */
    public void scrollTo(int offset) {
        onScroll(offset);
    }

    public View getTargetView() {
        return targetView;
    }

    public int getRange() {
        return range;
    }

    protected abstract void onInit();

    protected abstract void onPrepare();

    public abstract void onScroll(int offset);
}
