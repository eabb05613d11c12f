/*
 * Single-choice tag list. A tap stores the index and redraws all rows, then calls onItemSelected.
 * Each holder highlights itself with white text on accent when its data index matches. setData
 * swaps the items but keeps the index.
 */
package com.dralavo.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.CategoryBean;
import com.dy.recycler.adapter.BaseViewHolder;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 单选的标签列表，选中的标签高亮显示；点击时选中它并回调onItemSelected。
 */
public class ItemSelectAdapter extends RecyclerArrayAdapter<CategoryBean.NextListBeanX.NextListBean> {
    /**
     * A data index, not counting headers, that defaults to 0; setData does not reset it, so the
     * same index stays highlighted after new items arrive.
     */
    int selectedPosition;

    public ItemSelectAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The selection is updated before the callback, so an override already sees the
                // new highlight.
                setSelectedPosition(position);
                onItemSelected(position);
            }
        });
    }

    /**
     * Called after a tap has selected the item; does nothing unless overridden.
     */
    public void onItemSelected(int position) {
    }

    /**
     * Replaces the items.
     */
    public void setData(List<CategoryBean.NextListBeanX.NextListBean> items) {
        // Clears first so the new items replace the old ones rather than being appended to them.
        clear();
        addAll(items);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new SelectHolder(parent);
    }

    class SelectHolder extends BaseViewHolder<CategoryBean.NextListBeanX.NextListBean> {
        TextView text;

        SelectHolder(ViewGroup parent) {
            super(parent, R.layout.item_select);
            text = findView(R.id.item_select_text);
        }

        @Override
        public void setData(CategoryBean.NextListBeanX.NextListBean data) {
            // Same header-adjusted comparison as in the category list, e.g. with no headers,
            // adapter position 2 matches selectedPosition 2.
            boolean selected = getAdapterPosition() - getHeaderCount() == selectedPosition;
            text.setText(data.catename);
            text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.item_white : R.color.item_text_dark));
            text.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.item_accent : R.color.item_bg_grey));
        }
    }
}
