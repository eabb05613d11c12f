/*
 * Shows a looping image carousel with a row of indicator dots laid over a ViewPager. With more
 * than one image the adapter exposes count+2 pages: page 0 repeats the last image and page count+1
 * repeats the first. Once scrolling stops, the page listener jumps without animation from either
 * copy to its real page. Callers chain the setters and then call start, which reads the image
 * list, rebuilds the dots and adapter, and schedules auto play. A main-looper Handler drives auto
 * play, and attaching to or detaching from a window resumes or cancels it.
 */
package com.dy.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dy.banner.callback.ImageLoader;
import com.dy.banner.callback.OnPositionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播图。
 * 多于一张图时页数为图片数+2：第0页是最后一张图，最后一页是第一张图，停下时跳回对应的真实页。
 */
public class Banner extends FrameLayout {
    /**
     * Passed to setIndicatorGravity to center the dots; any other value puts them at the right.
     */
    public static final int INDICATOR_CENTER = 6;

    private final BannerViewPager viewPager;
    private final LinearLayout indicator;
    /**
     * Main-looper handler, so playTask runs on the UI thread where the ViewPager may be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnPositionListener positionListener;
    private boolean autoPlay = true;
    private boolean started;
    private int delayTime = 2000;
    /**
     * Number of real images, fixed at each start and zero until start is called; every page
     * mapping depends on it.
     */
    private int count;
    /**
     * Real position last passed to select, so a repeated position neither redraws the dots nor
     * calls the listener twice. Reset to -1 on start so the first select always fires.
     */
    private int lastPosition = -1;

    /** 自动翻到下一页 */
    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself when auto play is off or there is nothing to
            // loop. It reads autoPlay and delayTime on each run.
            if (count > 1 && autoPlay) {
                int current = viewPager.getCurrentItem();
                // If the idle jump hasn't happened yet and the pager still sits on the trailing
                // copy page (count+1), it first moves to real page 1 so that current+1 stays in
                // range. With 3 images, page 4 becomes page 1 and the next page is 2.
                if (current > count) {
                    viewPager.setCurrentItem(1, false);
                    current = 1;
                }
                // Animated step to the next page; landing on page count+1 is then corrected by the
                // idle listener.
                viewPager.setCurrentItem(current + 1);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new BannerViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setPadding(0, 0, 0, dp(8));
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Maps the adapter page to an image index; with 3 images, pages 0..4 give 2, 0, 1,
                // 2, 0.
                select(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 停在两端的副本页上时，不带动画跳到对应的真实页
                if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    int current = viewPager.getCurrentItem();
                    // Page 0 shows the last image, so it maps to page count; page count+1 shows
                    // the first image, so it maps to page 1.
                    if (current == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    private int dp(float value) {
        // Converts dp to pixels using the screen density and rounds; 8dp at density 2.0 gives
        // 16px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private int toRealPosition(int page) {
        // Subtracts one for the leading copy page and wraps with modulo; adding count before %
        // keeps page 0 from going negative. With zero or one image, pages are already real
        // positions.
        return count > 1 ? (page - 1 + count) % count : page;
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        try {
            // Creates the transformer by reflection through its no-argument constructor, with
            // reverse drawing order on. If that fails, only a stack trace is printed and the pager
            // keeps its current transformer.
            viewPager.setPageTransformer(true, transformer.newInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setDelayTime(int delayMillis) {
        delayTime = delayMillis;
        return this;
    }

    /** INDICATOR_CENTER居中，其它值靠右，都在底部 */
    public Banner setIndicatorGravity(int gravity) {
        ((LayoutParams) indicator.getLayoutParams()).gravity =
                Gravity.BOTTOM | (gravity == INDICATOR_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT);
        // Needed so the changed gravity is applied on the next layout pass.
        indicator.requestLayout();
        return this;
    }

    public Banner setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
        return this;
    }

    public Banner setOnItemPosition(OnPositionListener listener) {
        positionListener = listener;
        return this;
    }

    public BannerViewPager getViewPager() {
        return viewPager;
    }

    public Banner start() {
        return start(0);
    }

    /** 创建页面和指示点，从真实位置position开始显示，设置了自动播放就开始播放 */
    public Banner start(int position) {
        // Cancels any pending auto play before rebuilding, so the task doesn't run against the old
        // pages.
        handler.removeCallbacks(playTask);
        // A null image list counts as empty: no dots, no pages and no auto play.
        count = images == null ? 0 : images.size();
        indicator.removeAllViews();
        // One 8dp dot per image with 4dp margins on each side; select sets their colors.
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
            params.leftMargin = params.rightMargin = dp(4);
            indicator.addView(dot, params);
        }
        // A new adapter on each start, so getCount reflects the new count.
        viewPager.setAdapter(new BannerAdapter());
        lastPosition = -1;
        if (count > 0) {
            // The caller's position is a real index and is shifted past the leading copy page when
            // looping; position 0 with 3 images opens page 1.
            viewPager.setCurrentItem(count > 1 ? position + 1 : position, false);
            // Called directly so the dots and listener update even when setCurrentItem leaves the
            // page unchanged and raises no onPageSelected, as with a single image on page 0.
            select(position);
        }
        // started gates startAutoPlay, so attaching to a window before start doesn't begin
        // playing.
        started = true;
        startAutoPlay();
        return this;
    }

    /** 切换到真实位置position：更新指示点并通知监听 */
    private void select(int position) {
        // Skips duplicates. For example, the idle jump from page 0 to page count reports the same
        // real position a second time.
        if (position == lastPosition) {
            return;
        }
        lastPosition = position;
        for (int i = 0; i < indicator.getChildCount(); i++) {
            View dot = indicator.getChildAt(i);
            // A new oval drawable for each dot: opaque white for the selected one,
            // half-transparent white for the rest.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            dot.setBackground(drawable);
            dot.setSelected(i == position);
        }
        if (positionListener != null) {
            positionListener.onPosition(position);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(playTask);
        // Schedules only after start, with auto play on and at least two images. Removing first
        // keeps a single pending task when start and attach both call this.
        if (started && autoPlay && count > 1) {
            handler.postDelayed(playTask, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes auto play when the view returns to a window, since detaching removed the task.
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task so the handler stops driving the pager while the view is
        // detached.
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    /** 每页一个ImageView，图片交给ImageLoader显示 */
    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Adds the two copy pages only when looping; with zero or one image the page count
            // equals the image count.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the ImageView itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // Every page, copies included, loads the image at its real index; without a loader
                // the ImageView stays empty.
                imageLoader.displayImage(getContext(), images.get(toRealPosition(position)), imageView);
            }
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's ImageView; pages are created fresh rather than reused.
            container.removeView((View) object);
        }
    }
}
