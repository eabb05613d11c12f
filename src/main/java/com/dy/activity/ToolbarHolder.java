/*
 * Wraps a Toolbar as a container, optionally replacing its children with an inflated layout that
 * fills it, and caches child lookups by id.
 */
package com.dy.activity;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ToolbarHolder {
    public ViewGroup container;
    protected final SparseArray<View> views = new SparseArray<>();

    public ToolbarHolder(Context context, Toolbar toolbar, @LayoutRes int layout) {
        container = toolbar;
        // A layout of 0 keeps the toolbar's current children.
        if (layout != 0)
            replaceContent(LayoutInflater.from(context).inflate(layout, null));
    }

    public ToolbarHolder(Toolbar toolbar, @LayoutRes int layout) {
        this(toolbar.getContext(), toolbar, layout);
    }

    private void replaceContent(View view) {
        if (container == null || view == null)
            return;

        container.removeAllViews();
        // The inflated view had no parent, so it gets match_parent in both directions here.
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = container.findViewById(id);
            // A miss is stored as null, which get treats as absent, so the lookup is retried next
            // time; the unchecked cast fails at the caller if T is wrong.
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * 同{@link #findView(int) findView}
     */
    public <T extends View> T getView(int id) {
        return findView(id);
    }

    public void clearViews() {
        if(views!=null){
            views.clear();
        }
        container.removeAllViews();
    }
}
