/*
 * Fragment base that builds its root view once and reuses it when the view is recreated, keeps its
 * hidden state across state restoration, and disposes the disposer with the view and with the
 * fragment. Each onViewCreated calls initData with the arguments and then initViews, so both run
 * again on the cached view after a recreation.
 */
package com.dy.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dy.util.Disposer;

/**
 * 基于Android Support Package的Fragment基类。
 */
public abstract class BaseFragment extends Fragment {
    private static final String HIDDEN_STATE_KEY = "STATE_SAVE_IS_HIDDEN";
    protected Disposer disposer = new Disposer();
    protected View rootView;

    /**
     * 创建视图
     */
    protected abstract View createView(LayoutInflater inflater, ViewGroup parent,
                                       Bundle savedInstanceState);

    /**
     * 初始化视图
     */
    protected void initViews() {
    }

    /**
     * 初始化数据
     *
     * @param args 参数
     */
    protected void initData(Bundle args) {
    }

    public View getRootView() {
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on re-creation: the hidden flag saved by onSaveInstanceState is reapplied with a
        // transaction, which commit runs later rather than at once.
        if (savedInstanceState != null) {
            boolean isSupportHidden = savedInstanceState.getBoolean(HIDDEN_STATE_KEY);
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            if (isSupportHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }
    }

    @android.support.annotation.Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @android.support.annotation.Nullable ViewGroup parent,
                             @android.support.annotation.Nullable Bundle savedInstanceState) {
        // createView runs only while rootView is null, which is once per fragment instance because
        // this class does not clear the field.
        if (rootView == null)
            rootView = createView(inflater, parent, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is set to null here, so subclasses must not use it after onDestroy.
        if (disposer != null) {
            disposer.dispose();
            disposer = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view's work is disposed, and a fresh disposer takes the work of a recreated view.
        if (disposer != null) {
            disposer.dispose();
            disposer = new Disposer();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back under the same key in onCreate.
        outState.putBoolean(HIDDEN_STATE_KEY, isHidden());
    }

    @Override
    public void onViewCreated(View view, @android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments may be null when none were set; initData receives them as they are.
        initData(getArguments());
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
}
