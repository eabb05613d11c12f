/*
 * Header made of one inflated TextView whose text is set only in onCreateView.
 */
package com.dralavo.app.adapter.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

/**
 * 分段标题，title为null时显示布局里的"相关菜谱"。
 */
public class SectionTitleAdapter implements RecyclerArrayAdapter.ItemView {
    String title;

    public SectionTitleAdapter(String title) {
        this.title = title;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_section_title, parent, false);
        // An empty string, unlike null, replaces the layout's text with nothing.
        if (title != null) {
            view.setText(title);
        }
        return view;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
