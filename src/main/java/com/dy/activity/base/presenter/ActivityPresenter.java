package com.dy.activity.base.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dy.activity.BaseActivity;
import com.dy.activity.base.view.ViewDelegate;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * MVP 中的 Activity（Presenter）：按泛型参数创建视图层 T，视图就绪后调用 initView 和 initListeners。
 */
public abstract class ActivityPresenter<T extends ViewDelegate> extends BaseActivity {
    protected T viewDelegate;
    private Bundle savedInstanceState;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        viewDelegate = newDelegate(getClass());
        viewDelegate.create(this, inflater, parent);
        return viewDelegate.getRootView();
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        initView(savedInstanceState);
        initListeners();
    }

    protected void initView(Bundle savedInstanceState) {
        viewDelegate.initView(savedInstanceState);
    }

    protected void initListeners() {
    }

    public T getDelegate() {
        return viewDelegate;
    }

    /**
     * 找到声明 T 的父类，创建 T 的实例。
     */
    private T newDelegate(Class<?> type) {
        Type superclass = type.getGenericSuperclass();
        while (!(superclass instanceof ParameterizedType)) {
            type = type.getSuperclass();
            superclass = type.getGenericSuperclass();
        }
        try {
            return ((Class<T>) ((ParameterizedType) superclass).getActualTypeArguments()[0]).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot create the view delegate of " + getClass(), e);
        }
    }
}
