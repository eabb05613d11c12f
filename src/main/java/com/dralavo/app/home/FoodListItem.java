/*
 * Ingredient header on the shared item_list layout. It sets the heading to 食材, then appends one
 * item_food row per ingredient, in list order, after whatever the layout already holds. A null
 * list leaves only the heading.
 */
package com.dralavo.app.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.RecipeDetailBean;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 食材清单：标题下每行一种食材和它的用量。
 */
public class FoodListItem extends HeaderBase<List<RecipeDetailBean.FoodListBean>> {

    public FoodListItem(List<RecipeDetailBean.FoodListBean> foods) {
        super(foods);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_list;
    }

    @Override
    protected void initView(ViewGroup container) {
        ((TextView) container.findViewById(R.id.item_list_heading)).setText("食材");
        // The heading is set before this check, so an empty header still shows its title.
        if (item == null) return;
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (RecipeDetailBean.FoodListBean food : item) {
            // Inflated against container for its layout params but attached only by addView below.
            View row = inflater.inflate(R.layout.item_food, container, false);
            ((TextView) row.findViewById(R.id.item_food_name)).setText(food.foodname);
            ((TextView) row.findViewById(R.id.item_food_amount)).setText(food.amount);
            container.addView(row);
        }
    }
}
