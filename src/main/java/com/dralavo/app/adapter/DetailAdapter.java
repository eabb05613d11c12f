/*
 * Recipe list whose data rows show a thumbnail, title, intro and view and like counts. Headers go
 * in through addItem, and the order of the calls is the order on screen.
 */
package com.dralavo.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.RecipeItemBean;
import com.dy.recycler.adapter.BaseViewHolder;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanren.food.releasewsr.R;

/**
 * 菜谱列表的Adapter，详情等页面的各个部分作为头部加在列表之前。
 */
public class DetailAdapter extends RecyclerArrayAdapter<RecipeItemBean> {

    public DetailAdapter(Context context) {
        super(context);
    }

    /**
     * Adds the item as the last header and redraws the list.
     */
    public void addItem(RecyclerArrayAdapter.ItemView item) {
        // addHeader appends, and the whole list is redrawn, not just the new header.
        addHeader(item);
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RecipeHolder(parent);
    }

    /**
     * Static because the holder reads nothing from the adapter.
     */
    static class RecipeHolder extends BaseViewHolder<RecipeItemBean> {
        SimpleDraweeView thumb;
        TextView title;
        TextView intro;
        TextView count;

        RecipeHolder(ViewGroup parent) {
            super(parent, R.layout.item_recipe);
            thumb = findView(R.id.item_recipe_thumb);
            title = findView(R.id.item_recipe_title);
            intro = findView(R.id.item_recipe_intro);
            count = findView(R.id.item_recipe_count);
        }

        @Override
        public void setData(RecipeItemBean data) {
            thumb.setImageURI(data.thumb);
            title.setText(data.title);
            intro.setText(data.sintro);
            // For example, viewcount 120 and likecount 8 give "浏览 120 · 收藏 8".
            count.setText("浏览 " + data.viewcount + " · 收藏 " + data.likecount);
        }
    }
}
