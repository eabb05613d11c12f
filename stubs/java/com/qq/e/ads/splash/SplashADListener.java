/*
 * Stand-in for the splash-ad SDK's listener, an outside ad service that is not rebuilt here
 * (see README, "Stand-ins"). Only the callbacks the app implements.
 */
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisUntilFinished);
}
