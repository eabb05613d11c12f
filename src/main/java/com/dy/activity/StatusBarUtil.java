/*
 * From API 21 it colors the status bar, and from API 23 it also sets or clears the
 * light-status-bar flag; on older versions it returns without changes.
 */
package com.dy.activity;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtil {

    /**
     * 设置状态栏颜色和白天模式（lightMode 非 0 时状态栏文字为深色）。
     */
    public static void setStatusBar(Activity activity, int color, int lightMode) {
        if (Build.VERSION.SDK_INT < 21)
            return;
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect when the window draws the system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            // Reads the current flags and flips only the light-status-bar bit, keeping every other
            // system UI flag.
            int flags = decor.getSystemUiVisibility();
            if (lightMode != 0)
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            else
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decor.setSystemUiVisibility(flags);
        }
    }
}
