/*
 * Plain RecyclerView adapter over a category list, with no headers, so positions equal list
 * indices. Each item layout's root must be a TextView. The click listener is attached once per
 * holder and reads the holder's current position at tap time, so recycled views report the right
 * index. A tap updates the highlight before calling the abstract onCategoryClick.
 */
package com.dralavo.app.adapter.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.RecipeDetailBean;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 横向的分类栏，选中的分类高亮；点击时选中它并回调onCategoryClick。
 */
public abstract class StickyCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    List<RecipeDetailBean.CatListBean> categories;
    /**
     * Defaults to 0 and is neither range-checked nor reset by setData.
     */
    int selectedPosition;

    public StickyCategoryAdapter(Context context) {
        this.context = context;
    }

    public abstract void onCategoryClick(RecipeDetailBean.CatListBean category, int position);

    public void setData(List<RecipeDetailBean.CatListBean> data) {
        categories = data;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData.
        return categories == null ? 0 : categories.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_detail_category, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // RecyclerView reports NO_POSITION while a change is pending or after the item is
                // gone; such a tap is ignored.
                if (position == RecyclerView.NO_POSITION) return;
                setSelectedPosition(position);
                onCategoryClick(categories.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast fails unless item_detail_category's root is a TextView.
        TextView text = (TextView) holder.itemView;
        boolean selected = position == selectedPosition;
        text.setText(categories.get(position).catename);
        text.setTextColor(ContextCompat.getColor(context, selected ? R.color.item_white : R.color.item_text_dark));
        // Unselected items sit on white here, not on grey as in the other selectable lists.
        text.setBackgroundColor(ContextCompat.getColor(context, selected ? R.color.item_accent : R.color.item_white));
    }
}
