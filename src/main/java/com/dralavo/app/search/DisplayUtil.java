package com.dralavo.app.search;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class DisplayUtil {

    /**
     * Multiplies by screen density and rounds, e.g. 10 dp at density 2.75 is 27.5, giving 28 px.
     */
    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
