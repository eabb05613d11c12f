/*
 * Banner calls this only when the selected real position differs from the previous one.
 */
package com.dy.banner.callback;

/**
 * 轮播切换到某一页时回调，position是图片列表中的真实位置。
 */
public interface OnPositionListener {
    void onPosition(int position);
}
