/*
 * Header that shows a fixed set of four local banner images. The public constructor records a
 * start page, and initView looks up the Banner once, feeds it drawable resource ids, and turns off
 * swiping, autoplay and the indicator, so the start call decides which image is shown.
 */
package com.dralavo.app.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dy.banner.Banner;
import com.dy.banner.callback.ImageLoader;
import com.dy.banner.Transformer;
import com.lanren.food.releasewsr.R;

import java.util.Arrays;

public class BannerHeader extends HeaderBase<String> {

    Banner banner;
    int startPosition = -1;

    /**
     * Chains through the private constructor, so the base header's item is null; startPosition is
     * assigned afterwards and must be in place before initView runs.
     */
    public BannerHeader(int startPosition) {
        this(null);
        this.startPosition = startPosition;
    }

    private BannerHeader(String item) {
        super(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.header_lanren_home;
    }

    public Banner getBanner() {
        return banner;
    }

    @Override
    protected void initView(ViewGroup container) {
        // Keeps the banner from being set up and restarted again if initView is called more than
        // once on this header.
        if (banner == null) {
            banner = (Banner) container.findViewById(R.id.banner_content);
            banner.setImages(Arrays.asList(
                    R.mipmap.banner1,
                    R.mipmap.banner2,
                    R.mipmap.banner3,
                    R.mipmap.banner4));
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object item, ImageView imageview) {
                    // Items are the Integer resource ids handed to setImages above, which is why
                    // the cast holds.
                    imageview.setImageResource((Integer) item);
                }
            });
            banner.setBannerAnimation(Transformer.Default);
            banner.getViewPager().setScrollable(false);
            banner.setAutoPlay(false);
            banner.setIndicatorVisibility(View.GONE);
            // -1 means no fixed start position was given
            if (startPosition != -1) {
                banner.start(startPosition);
            } else {
                banner.start();
            }
        }
    }
}
