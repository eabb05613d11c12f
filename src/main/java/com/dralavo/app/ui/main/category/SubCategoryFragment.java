/*
 * Shows one category's sub-items and opens a recipe list when one is tapped. newInstance stores
 * the CategoryBean under SubCategoryView.ARG_DATA for the view to read, and initData registers
 * this fragment as the list's click listener.
 */
package com.dralavo.app.ui.main.category;

import android.content.Intent;
import android.os.Bundle;

import com.dralavo.app.adapter.SubCategoryAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.ui.main.RecipeListActivity;

public class SubCategoryFragment extends com.dy.mvp.frame.presenter.FragmentPresenter<SubCategoryView> implements SubCategoryAdapter.OnItemClickListener {

    public static SubCategoryFragment newInstance(CategoryBean categoryBean) {
        Bundle args = new Bundle();
        SubCategoryFragment fragment = new SubCategoryFragment();
        args.putSerializable(SubCategoryView.ARG_DATA, categoryBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // This only takes effect if SubCategoryView has already set its adapter; otherwise the
        // listener is silently skipped.
        getViewDelegate().setItemClickListener(this);
    }

    @Override
    public void onItemClick(CategoryBean.NextListBeanX item, int position) {
        Intent intent = new Intent(getActivity(), RecipeListActivity.class);
        // 把标签所在的位置和子标签都传给跳转的页面
        intent.putExtra("cate_pos", position);
        intent.putExtra("cate", true);
        intent.putExtra("cate_bean", item);
        getActivity().startActivity(intent);
    }
}
