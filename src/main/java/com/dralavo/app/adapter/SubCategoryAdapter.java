/*
 * Each row shows a group's name above a nested RecyclerView of its tags, laid out by
 * FlowLayoutManager. Every bind builds a fresh tag adapter for that group. Tag taps are forwarded
 * to the single tagClickListener with the group and the tag's index. The listener is read at tap
 * time, so it can be set after rows are bound.
 */
package com.dralavo.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.wight.FlowLayoutManager;
import com.dy.recycler.adapter.BaseViewHolder;
import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

/**
 * 子分类列表：每行是一组子分类的名字和它的标签。
 */
public class SubCategoryAdapter extends RecyclerArrayAdapter<CategoryBean.NextListBeanX> {
    /**
     * When null, tag taps are ignored.
     */
    OnItemClickListener tagClickListener;

    /**
     * Inside this class, this name hides RecyclerArrayAdapter's listener of the same name, which
     * is why the tag adapter's listener at 353 is written fully qualified.
     */
    public interface OnItemClickListener {
        void onItemClick(CategoryBean.NextListBeanX group, int position);
    }

    public SubCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Listener for tag taps, told the group and the tag's index in it.
     */
    public void setOnItemClickListener(OnItemClickListener l) {
        tagClickListener = l;
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(parent);
    }

    class GroupHolder extends BaseViewHolder<CategoryBean.NextListBeanX> {
        TextView title;
        RecyclerView tags;

        GroupHolder(ViewGroup parent) {
            super(parent, R.layout.item_sub_category);
            title = findView(R.id.item_sub_category_title);
            tags = findView(R.id.item_sub_category_tags);
            // The layout manager is set once per holder; only the adapter changes on each bind.
            tags.setLayoutManager(new FlowLayoutManager(getContext()));
        }

        @Override
        public void setData(final CategoryBean.NextListBeanX group) {
            title.setText(group.catename);
            // A new adapter on each bind means a recycled row never keeps the previous group's
            // tags.
            RecyclerArrayAdapter<CategoryBean.NextListBeanX.NextListBean> tagAdapter =
                    new RecyclerArrayAdapter<CategoryBean.NextListBeanX.NextListBean>(getContext()) {
                        @Override
                        public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
                            return new BaseViewHolder<CategoryBean.NextListBeanX.NextListBean>(parent, R.layout.item_tag) {
                                @Override
                                public void setData(CategoryBean.NextListBeanX.NextListBean tag) {
                                    ((TextView) findView(R.id.item_tag_text)).setText(tag.catename);
                                }
                            };
                        }
                    };
            tagAdapter.addAll(group.nextlist);
            tagAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Checked on every tap, because the listener may be set or cleared after
                    // binding.
                    if (tagClickListener != null) {
                        tagClickListener.onItemClick(group, position);
                    }
                }
            });
            tags.setAdapter(tagAdapter);
        }
    }
}
