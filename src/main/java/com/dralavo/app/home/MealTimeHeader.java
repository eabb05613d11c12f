/*
 * List header built from header_wp_home: a banner of three local images whose caption text follows
 * the page shown, plus a radio group of meal types. onCreateView builds the view once and returns
 * the cached layout on later calls, with mealType choosing both the initially checked radio button
 * and the banner's page transition. The radio listener comes from the caller, so switching meals
 * is handled outside this class.
 */
package com.dralavo.app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dy.banner.Banner;
import com.dy.banner.callback.ImageLoader;
import com.dy.banner.Transformer;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.Arrays;
import java.util.List;

public class MealTimeHeader implements RecyclerArrayAdapter.ItemView {

    RadioGroup.OnCheckedChangeListener checkListener;
    View.OnClickListener clickListener;
    int mealType;

    public MealTimeHeader(RadioGroup.OnCheckedChangeListener checkListener, int mealType, View.OnClickListener clickListener) {
        this.checkListener = checkListener;
        this.clickListener = clickListener;
        this.mealType = mealType;
    }

    LinearLayout rootLayout;

    @Override
    public View onCreateView(ViewGroup container) {
        // rootLayout is created on the first call only; later calls return the same view without
        // redoing the setup, so changing mealType afterwards does not alter it.
        if (rootLayout == null) {
            rootLayout = new LinearLayout(container.getContext());
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rootLayout.setLayoutParams(params);
            LayoutInflater.from(container.getContext()).inflate(R.layout.header_wp_home, rootLayout);

            TextView titleView = (TextView) rootLayout.findViewById(R.id.header_wp_title);
            // One caption per banner image in the same order; the three entries match the three
            // images below, which TitleOnPositionListener relies on when it indexes by page.
            List<String> titles = Arrays.asList(
                    "食尽美味，品出家珍",
                    "正宗味，才能醒味蕾",
                    "遍尝苦涩，自然回甘");


            Banner banner = (Banner) rootLayout.findViewById(R.id.banner_content);
            banner.setImages(Arrays.asList(
                    R.mipmap.banner1,
                    R.mipmap.banner2,
                    R.mipmap.banner3));
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object item, ImageView imageview) {
                    imageview.setImageResource((Integer) item);
                }
            });
            banner.setOnItemPosition(TitleOnPositionListener.create(titleView, titles));
            banner.setAutoPlay(true);
            banner.setDelayTime(3000);
            banner.setIndicatorGravity(Banner.INDICATOR_CENTER);
            RadioGroup typeGroup = (RadioGroup) rootLayout.findViewById(R.id.header_wp_home_type_rg);
            // Attached before check is called, so the initial selection made in the switch is
            // reported to the caller's listener as a checked change.
            typeGroup.setOnCheckedChangeListener(checkListener);
            // Fallback for mealType values outside 0 to 3: no radio button gets checked and the
            // DepthPage transition stays.
            Class defaultType = Transformer.DepthPage;
            switch (mealType) {
                case 0:
                    typeGroup.check(R.id.header_wp_home_type_zc);
                    defaultType = Transformer.DepthPage;
                    break;
                case 1:
                    typeGroup.check(R.id.header_wp_home_type_lunch);
                    defaultType = Transformer.Default;
                    break;
                case 2:
                    typeGroup.check(R.id.header_wp_home_type_dinner);
                    defaultType = Transformer.ZoomOut;
                    break;
                case 3:
                    typeGroup.check(R.id.header_wp_home_type_supper);
                    defaultType = Transformer.Accordion;
                    break;
            }
            banner.setBannerAnimation(defaultType);
            banner.start();
        }
        return rootLayout;
    }

    public void onPositionSelected(int position) {

    }

    @Override
    public void onBindView(View view) {
    }
}
