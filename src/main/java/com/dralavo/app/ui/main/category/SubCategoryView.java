/*
 * Builds the sub-category list: a vertical RecyclerView filled from the nextlist of the
 * CategoryBean stored under ARG_DATA. A click listener can be attached to it afterwards.
 */
package com.dralavo.app.ui.main.category;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.dralavo.app.adapter.SubCategoryAdapter;
import com.dralavo.app.bean.CategoryBean;
import com.lanren.food.releasewsr.R;

@com.dy.mvp.frame.annotation.BindLayout(layout = R.layout.recycler_base_wrap)
public class SubCategoryView extends com.dy.mvp.frame.view.ViewDelegate {

    /** 参数-子菜系的数据 */
    public static final String ARG_DATA = "_data";

    @Override
    public void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        RecyclerView recycler = findView(R.id.list_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        SubCategoryAdapter adapter = new SubCategoryAdapter(getContext());

        // A missing bean leaves the list empty. The adapter is still installed, so
        // setItemClickListener can attach to it.
        CategoryBean categoryBean = (CategoryBean) savedInstanceState.getSerializable(ARG_DATA);
        if(categoryBean != null) {
            adapter.addAll(categoryBean.nextlist);
        }

        recycler.setAdapter(adapter);
    }

    /**
     * Does nothing if called before initWidget has set the adapter.
     */
    public void setItemClickListener(SubCategoryAdapter.OnItemClickListener listener){
        RecyclerView recycler = findView(R.id.list_recycler);
        SubCategoryAdapter adapter = (SubCategoryAdapter)recycler.getAdapter();
        if(null != adapter) {
            adapter.setOnItemClickListener(listener);
        }
    }
}
