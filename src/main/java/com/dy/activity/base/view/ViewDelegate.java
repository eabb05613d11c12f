/*
 * create must be called first: it stores the activity and inflates the layout named by the
 * subclass's LayoutId annotation, without attaching it to the parent. findView searches the root
 * view and caches each lookup in a SparseArray keyed by id.
 */
package com.dy.activity.base.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dy.activity.base.annotation.LayoutId;

/**
 * Activity 的视图层：加载 {@link LayoutId} 指定的布局，并查找、缓存其中的控件。
 */
public abstract class ViewDelegate {
    protected View rootView;
    private Activity activity;
    private final SparseArray<View> views = new SparseArray<>();

    public void create(Activity activity, LayoutInflater inflater, ViewGroup parent) {
        this.activity = activity;
        // A subclass without @LayoutId makes getAnnotation return null, and this line throws
        // NullPointerException.
        rootView = inflater.inflate(getClass().getAnnotation(LayoutId.class).value(), parent, false);
    }

    /**
     * 初始化视图
     */
    public void initView(Bundle savedInstanceState) {
    }

    public View getRootView() {
        return rootView;
    }

    public Activity getActivity() {
        return activity;
    }

    public <T extends View> T findView(int id) {
        View view = views.get(id);
        // An id that is not found is stored as null, which reads back as absent, so it is searched
        // for again on each call.
        if (view == null) {
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller.
        return (T) view;
    }

    public void showToast(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
