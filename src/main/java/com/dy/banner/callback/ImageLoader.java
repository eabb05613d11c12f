/*
 * Banner calls this once for each page, copies included, to show one item from its image list.
 */
package com.dy.banner.callback;

import android.content.Context;
import android.widget.ImageView;

/**
 * 把图片数据显示到轮播的ImageView上。
 */
public interface ImageLoader {
    void displayImage(Context context, Object item, ImageView imageView);
}
