/*
 * Step header on the shared item_list layout. It sets the heading to 步骤 and appends one item_step
 * row per step, in list order, with its number and description. A step image is shown and loaded
 * only when images is non-empty.
 */
package com.dralavo.app.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.RecipeDetailBean;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 做法步骤：按顺序显示序号、说明和步骤图（有图时）。
 */
public class StepListItem extends HeaderBase<List<RecipeDetailBean.StepListBean>> {

    public StepListItem(List<RecipeDetailBean.StepListBean> steps) {
        super(steps);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list;
    }

    @Override
    protected void initView(ViewGroup container) {
        ((TextView) container.findViewById(R.id.item_list_heading)).setText("步骤");
        // A null list leaves only the heading.
        if (item == null) return;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (RecipeDetailBean.StepListBean step : item) {
            View row = inflater.inflate(R.layout.item_step, container, false);
            ((TextView) row.findViewById(R.id.item_step_number)).setText(step.stepitem);
            ((TextView) row.findViewById(R.id.item_step_desc)).setText(step.msgdesc);
            // isEmpty treats null and "" alike; either leaves the image view as the layout defines
            // it.
            if (!TextUtils.isEmpty(step.images)) {
                SimpleDraweeView image = (SimpleDraweeView) row.findViewById(R.id.item_step_image);
                image.setVisibility(View.VISIBLE);
                image.setImageURI(step.images);
            }
            container.addView(row);
        }
    }
}
