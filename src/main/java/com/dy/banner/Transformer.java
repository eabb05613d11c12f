/*
 * Groups four page transformer classes for Banner.setBannerAnimation, which instantiates them by
 * reflection. Each transformPage receives the page's offset from the current position: 0 is
 * centered, -1 is one page to the left and 1 is one page to the right.
 */
package com.dy.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播的翻页动画。
 */
public final class Transformer {
    /**
     * Class references rather than instances, so every Banner builds its own transformer object.
     */
    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;
    public static final Class<? extends ViewPager.PageTransformer> DepthPage = DepthPageTransformer.class;
    public static final Class<? extends ViewPager.PageTransformer> ZoomOut = ZoomOutTransformer.class;

    private Transformer() {
    }

    /** 普通平移 */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        /**
         * Leaves every page untouched, which gives ViewPager's plain sliding.
         */
        @Override
        public void transformPage(View page, float position) {
        }
    }

    /** 手风琴：以边为轴横向压缩 */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // At position -0.3 the page scales to 0.7 of its width around its left edge; at 0.3 it
            // scales to 0.7 around its right edge.
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }

    /** 左边的页不动，右边的页缩小淡出 */
    public static class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // Pages at or left of center, and pages beyond one page to the right, are reset to
            // normal size and offset. Pages farther than one page away are hidden.
            if (position <= 0 || position > 1) {
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
            } else {
                // For 0 < position <= 1 the translation cancels the slide, so the page stays in
                // place while it shrinks toward 0.75 and fades. Position 0.5 gives scale 0.875 and
                // alpha 0.5.
                float scale = 0.75f + 0.25f * (1 - position);
                page.setAlpha(1 - position);
                page.setTranslationX(page.getWidth() * -position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    }

    /** 离开的页缩小变淡 */
    public static class ZoomOutTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                page.setAlpha(0);
                return;
            }
            // Scale drops with distance but never below 0.85; position 0.1 gives 0.9 and position
            // 0.5 gives 0.85.
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float horzMargin = page.getWidth() * (1 - scale) / 2;
            float vertMargin = page.getHeight() * (1 - scale) / 2;
            // Shifts the shrunk page back toward the center by the horizontal margin minus half
            // the vertical margin.
            page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            page.setScaleX(scale);
            page.setScaleY(scale);
            // Maps scale 0.85..1 linearly onto alpha 0.5..1; scale 0.9 gives about 0.667.
            page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
        }
    }
}
