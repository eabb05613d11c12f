/*
 * Header that puts the given string into item_search_text of the item_search layout.
 */
package com.dralavo.app.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanren.food.releasewsr.R;

/**
 * 样子像搜索栏的一行，显示给定的文字。
 */
public class SearchItem extends HeaderBase<String> {

    public SearchItem(String text) {
        super(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_search;
    }

    @Override
    protected void initView(ViewGroup container) {
        ((TextView) container.findViewById(R.id.item_search_text)).setText(item);
    }
}
