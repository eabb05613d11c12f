/*
 * Base view layer for FragmentPresenter. create inflates the layout named by the subclass's
 * BindLayout annotation, and findView caches looked-up views by id. create must run first, since
 * every other method goes through rootView.
 */
package com.dy.mvp.frame.view;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dy.mvp.frame.annotation.BindLayout;

/**
 * Fragment 的视图层：加载 {@link BindLayout} 指定的布局，并查找、缓存其中的控件。
 */
public abstract class ViewDelegate {
    protected View rootView;
    private final SparseArray<View> views = new SparseArray<>();

    public void create(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params; the fragment system
        // attaches the root itself.
        rootView = inflater.inflate(getClass().getAnnotation(BindLayout.class).layout(), parent, false);
    }

    /**
     * 初始化控件
     *
     * @param args Fragment 的参数
     */
    public void initWidget(Bundle args) {
    }

    public View getRootView() {
        return rootView;
    }

    public Context getContext() {
        return rootView.getContext();
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // A null result is cached as well and reads back as a miss, so an id missing from the
        // layout is looked up again on every call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's target type must match the view's class, or a
        // ClassCastException occurs at the assignment.
        return (T) view;
    }

    public void toast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
