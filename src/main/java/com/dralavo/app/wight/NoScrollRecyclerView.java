/*
 * A RecyclerView whose touch handling always reports the event as consumed.
 */
package com.dralavo.app.wight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollRecyclerView extends RecyclerView {
    public NoScrollRecyclerView(Context context) {
        super(context);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * 交给默认的触摸处理，并始终消费该事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The default handling still runs, but returning true keeps the event from going on to the
        // parent's onTouchEvent, whatever super decided.
        super.onTouchEvent(e);
        return true;
    }
}
