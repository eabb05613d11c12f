/*
 * Lists category names, highlighting one row with accent text on white against dark text on grey.
 * A tap only calls the abstract onCategoryClick; the highlight moves when setSelectedPosition
 * stores the index and redraws all rows. Each holder compares its own data index with that stored
 * index.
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

/**
 * 分类页左侧的分类列表，选中的一行高亮。
 */
public abstract class CategoryAdapter extends RecyclerArrayAdapter<CategoryBean> {
    /**
     * An index among data rows, not counting headers; it defaults to 0, so the first category is
     * highlighted before any call.
     */
    int selectedPosition;

    public CategoryAdapter(Context context) {
        super(context);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onCategoryClick(position);
            }
        });
    }

    /**
     * A tap only reports the row; the selection moves when setSelectedPosition is called.
     */
    public abstract void onCategoryClick(int position);

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // A full refresh is needed so the previously highlighted row is repainted as well.
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CategoryHolder(parent);
    }

    class CategoryHolder extends BaseViewHolder<CategoryBean> {
        TextView text;

        CategoryHolder(ViewGroup parent) {
            super(parent, R.layout.item_category);
            text = findView(R.id.item_category_text);
        }

        @Override
        public void setData(CategoryBean data) {
            // Subtracts headers to get the data index, e.g. with one header the row at adapter
            // position 3 is data row 2.
            boolean selected = getAdapterPosition() - getHeaderCount() == selectedPosition;
            text.setText(data.catename);
            text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.item_accent : R.color.item_text_dark));
            text.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.item_white : R.color.item_bg_grey));
        }
    }
}
