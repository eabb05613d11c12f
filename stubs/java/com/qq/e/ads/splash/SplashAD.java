/*
 * Stand-in for the splash-ad SDK, an outside ad service that is not rebuilt here (see README,
 * "Stand-ins"). It shows no ad: on the main thread it reports the ad present, one tick, then
 * dismissed, so the caller's flow runs as it would after a real ad.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAD {

    /**
     * Ignores every argument except the listener, and never calls onNoAD or onADClicked, unlike
     * the real SDK.
     */
    public SplashAD(Activity activity, ViewGroup container, View skipContainer, String appId,
                    String posId, final SplashADListener listener, int fetchDelay) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADTick(1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                }, 1000);
            }
        });
    }
}
