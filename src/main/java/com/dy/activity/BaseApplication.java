/*
 * Application base that runs the subclass's initComponents and then, if analytics are enabled,
 * sets the analytics scenario type.
 */
package com.dy.activity;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;

public abstract class BaseApplication extends Application {

    public static boolean analyticsEnabled = true;

    private MobclickAgent.EScenarioType scenarioType = MobclickAgent.EScenarioType.E_UM_NORMAL;

    @Override
    public void onCreate() {
        super.onCreate();
        // initComponents runs before the check, so a subclass can call setAnalyticsEnabled or
        // setScenarioType there and have it apply.
        initComponents();
        if (analyticsEnabled) {
            MobclickAgent.setScenarioType(this, scenarioType);
        }
    }

    /**
     * 初始化其它组件。
     */
    protected abstract void initComponents();

    public static void setAnalyticsEnabled(boolean analyticsEnabled) {
        BaseApplication.analyticsEnabled = analyticsEnabled;
    }

    public void setScenarioType(MobclickAgent.EScenarioType scenarioType) {
        this.scenarioType = scenarioType;
    }
}
