/*
 * Recommendation header for a RecyclerArrayAdapter list, stacking three inflated layouts that hold
 * an autoplaying banner, a row of category shortcuts and a meal-time section. onCreateView builds
 * a new layout on each call and wires each shortcut to a small listener that reads this header's
 * context to start an activity. onBindView then attaches the caller's search click listener and
 * labels the meal-time section from mealType.
 */
package com.dralavo.app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dy.banner.Banner;
import com.dy.banner.callback.ImageLoader;
import com.dy.banner.Transformer;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.Arrays;

public class RecommendHeader implements RecyclerArrayAdapter.ItemView {
    /**
     * Package-visible so the shortcut listeners in this package can start activities from it.
     */
    Context context;
    View.OnClickListener onClickListener;
    int mealType;

    public RecommendHeader(Context context, View.OnClickListener onClickListener, int mealType) {
        this.context = context;
        this.onClickListener = onClickListener;
        this.mealType = mealType;
    }

    @Override
    public View onCreateView(ViewGroup container) {
        // No caching here, unlike MealTimeHeader: each call inflates a fresh layout and starts a
        // new banner.
        LinearLayout linearLayout = new LinearLayout(container.getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(params);
        // The three layouts stack top to bottom in this order inside the vertical root.
        LayoutInflater.from(container.getContext()).inflate(R.layout.header_recom, linearLayout);
        LayoutInflater.from(container.getContext()).inflate(R.layout.header_recom_type, linearLayout);
        LayoutInflater.from(container.getContext()).inflate(R.layout.header_food_type, linearLayout);

        Banner banner = (Banner) linearLayout.findViewById(R.id.banner_content);
        banner.setImages(Arrays.asList(
                R.mipmap.banner1,
                R.mipmap.banner2,
                R.mipmap.banner3));
        banner.setAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(Banner.INDICATOR_CENTER);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object item, ImageView imageview) {
                imageview.setImageResource((Integer) item);
            }
        });
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.start();


        // Each create call makes a new listener bound to this header, so clicks use the context
        // passed to the constructor.
        linearLayout.findViewById(R.id.recom_type_ys).setOnClickListener(YsClickListener.create(this));
        linearLayout.findViewById(R.id.recom_type_xd).setOnClickListener(XdClickListener.create(this));
        linearLayout.findViewById(R.id.recom_type_jc).setOnClickListener(JcClickListener.create(this));
        linearLayout.findViewById(R.id.header_food_time_all).setOnClickListener(AllTimeClickListener.create(this));
        linearLayout.findViewById(R.id.recom_type_rm).setOnClickListener(RmClickListener.create(this));
        linearLayout.findViewById(R.id.recom_type_cp).setOnClickListener(CpClickListener.create(this));
        return linearLayout;
    }

    public void onPositionSelected(int position) {

    }

    @Override
    public void onBindView(View view) {
        view.findViewById(R.id.header_search_layout).setOnClickListener(onClickListener);
        // onPositionSelected is empty here, so this call only has an effect in a subclass that
        // overrides it; the value passed is the search frame's top offset within its parent.
        onPositionSelected(view.findViewById(R.id.header_recom_search_frame).getTop());
        TextView typeView = (TextView) view.findViewById(R.id.header_food_time_type);
        // mealType 0 to 4 picks one of five labels, for example 3 gives the dinner label; any
        // other value leaves the text as the layout set it.
        switch (mealType) {
            case 0:
                typeView.setText("每日三餐 · 早餐");
                break;
            case 1:
                typeView.setText("每日三餐 · 午餐");
                break;
            case 2:
                typeView.setText("每日三餐 · 下午茶");
                break;
            case 3:
                typeView.setText("每日三餐 · 晚餐");
                break;
            case 4:
                typeView.setText("生命不息 · 夜宵不止");
                break;
        }
    }
}
