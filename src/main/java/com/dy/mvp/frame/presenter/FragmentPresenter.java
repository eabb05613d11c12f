/*
 * Fragment base that builds its view through the ViewDelegate subclass named by its first type
 * argument. createView instantiates the delegate, inflates it and returns its root view. initData
 * then forwards the fragment arguments to the delegate's initWidget.
 */
package com.dy.mvp.frame.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dy.activity.BaseFragment;
import com.dy.mvp.frame.view.ViewDelegate;
import com.dy.util.TypeArguments;

/**
 * MVP 中的 Fragment（Presenter）：按泛型参数创建视图层 T，视图创建后用 Fragment 的参数初始化它。
 */
public abstract class FragmentPresenter<T extends ViewDelegate> extends BaseFragment {
    protected T viewDelegate;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The delegate type is resolved from this subclass's first type argument through
        // TypeArguments.
        viewDelegate = TypeArguments.newFirst(getClass());
        viewDelegate.create(inflater, parent);
        return viewDelegate.getRootView();
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        viewDelegate.initWidget(args);
    }

    public T getViewDelegate() {
        return viewDelegate;
    }
}
