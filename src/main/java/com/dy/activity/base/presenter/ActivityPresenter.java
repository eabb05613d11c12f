/*
 * createView stores the saved state and builds the delegate from the subclass's first type
 * argument through TypeArguments.newFirst. It then inflates the delegate's layout and returns its
 * root. initData later calls the base initData, then initView, which hands the stored state to the
 * delegate, then initListeners. initData therefore relies on createView having run first, or
 * viewDelegate is null.
 */
package com.dy.activity.base.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dy.activity.BaseActivity;
import com.dy.activity.base.view.ViewDelegate;
import com.dy.util.TypeArguments;

/**
 * MVP 中的 Activity（Presenter）：按泛型参数创建视图层 T，视图就绪后调用 initView 和 initListeners。
 */
public abstract class ActivityPresenter<T extends ViewDelegate> extends BaseActivity {
    protected T viewDelegate;
    /**
     * Kept because initData receives different arguments, yet the delegate needs this state.
     */
    private Bundle savedInstanceState;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        viewDelegate = TypeArguments.newFirst(getClass());
        viewDelegate.create(this, inflater, parent);
        return viewDelegate.getRootView();
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        initView(savedInstanceState);
        initListeners();
    }

    /**
     * An override should call super so the delegate's initView still runs.
     */
    protected void initView(Bundle savedInstanceState) {
        viewDelegate.initView(savedInstanceState);
    }

    protected void initListeners() {
    }

    public T getDelegate() {
        return viewDelegate;
    }
}
