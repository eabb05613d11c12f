/*
 * Base for the app's activities: it locks portrait orientation, wraps all content in its own
 * FrameLayout, registers the activity in ActivityStack and applies the status bar settings.
 * onCreate inserts rootLayout into the system content frame. It then passes the subclass's
 * createView result through setContentView, which adds it to rootLayout and calls initData with
 * the intent extras and then onContentReady. A touch down outside a focused EditText clears its
 * focus and hides the keyboard. Analytics pause and resume are reported when BaseApplication
 * enables them.
 */
package com.dy.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dy.util.Disposer;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类。
 * 基于 FragmentActivity：AppCompatActivity 的 getDelegate() 与 MVP 子类视图层的 getDelegate() 同名冲突。
 *
 * @see ActivityStack
 */
public abstract class BaseActivity extends FragmentActivity {
    protected FrameLayout contentFrame, rootLayout;
    /**
     * Disposed and set to null in onDestroy, so it must not be used after that.
     */
    protected Disposer disposer = new Disposer();
    /**
     * 状态栏颜色
     */
    protected int statusBarColor;
    /**
     * 状态栏白天模式
     */
    protected int statusBarLightMode;

    /**
     * 创建视图
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup parent,
                                    Bundle savedInstanceState);

    /**
     * 设置状态栏颜色。
     *
     * @param statusBarColor 状态栏颜色
     */
    public void setStatusBarColor(int statusBarColor) {
        // The value is a color resource id, not a color, because updateStatusBar resolves it with
        // getColor; the status bar is updated at once.
        this.statusBarColor = statusBarColor;
        updateStatusBar();
    }

    /**
     * 初始化数据
     *
     * @param args 参数
     */
    protected void initData(Bundle args) {

    }

    /**
     * 隐藏键盘
     *
     * @param windowToken 绑定View的windowToken
     */
    protected void hideSoftInput(IBinder windowToken) {
        if (windowToken != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(windowToken,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断隐藏键盘
     *
     * @param v     当前触摸被拦截的View，用于判断当前view是不是和软键盘有关系。
     * @param event MotionEvent
     * @return true 不是和键盘有关系，隐藏，false 正在编辑状态，正常向下分发。
     */
    protected boolean shouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            // The touch point is tested against the view's window rectangle with exclusive edges.
            // Example: an EditText at left 20, top 100, sized 200 by 50, has bottom 150, so a
            // touch at (30, 160) is outside and the keyboard is hidden.
            boolean isClickEditText = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            //点击的不是EditText则隐藏键盘
            if (!isClickEditText) {
                v.clearFocus();
                return true;
            }
        }
        return false;
    }

    /**
     * 内容准备好的回调
     */
    protected void onContentReady() {
    }

    /**
     * 设置状态栏白天模式
     *
     * @param statusBarLightMode 状态栏白天模式
     */
    public void setStatusBarLightMode(int statusBarLightMode) {
        this.statusBarLightMode = statusBarLightMode;
        updateStatusBar();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // Checked only on the down event, so one gesture triggers at most one check.
            View v = getCurrentFocus();
            if (shouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 更新状态栏
     */
    public void updateStatusBar() {
        Log.e("onHiddenChanged", "setStatusBar");
        StatusBarUtil.setStatusBar(this, getResources().getColor(statusBarColor),
                statusBarLightMode);
    }

    /**
     * 获取内容 Frame
     */
    public FrameLayout getContentFrame() {
        return contentFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        //获取content
        contentFrame = (FrameLayout) findViewById(android.R.id.content);
        rootLayout = new FrameLayout(this);
        // super is called directly because this class's setContentView(View) would try to add
        // rootLayout into itself and would run initData early.
        super.setContentView(rootLayout);
        ActivityStack.getInstance().push(this);
        // Defaults must be set before updateStatusBar, which resolves statusBarColor as a
        // resource.
        statusBarColor = android.R.color.transparent;
        statusBarLightMode = 0;
        updateStatusBar();
        setContentView(createView(getLayoutInflater(), rootLayout, savedInstanceState));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposer != null) {
            disposer.dispose();
            disposer = null;
        }
        ActivityStack.getInstance().remove(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (BaseApplication.analyticsEnabled)
            MobclickAgent.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApplication.analyticsEnabled)
            MobclickAgent.onResume(this);

    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The view is inflated against rootLayout without attaching, then passed on to
        // setContentView(View), which replaces its params with match_parent.
        setContentView(getLayoutInflater().inflate(layoutResID, rootLayout, false));
    }

    @Override
    public void setContentView(View view) {
        // Each call adds another child to rootLayout rather than replacing the old one, and runs
        // initData and onContentReady again; the two-argument form skips both.
        setContentView(view, new ViewGroup.LayoutParams(-1, -1));
        initData(getIntent().getExtras());
        onContentReady();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        rootLayout.addView(view, params);
    }
}
