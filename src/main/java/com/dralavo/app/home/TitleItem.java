/*
 * Header that puts the given string into item_title_text of the item_title layout.
 */
package com.dralavo.app.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanren.food.releasewsr.R;

/**
 * 大标题。
 */
public class TitleItem extends HeaderBase<String> {

    public TitleItem(String title) {
        super(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_title;
    }

    @Override
    protected void initView(ViewGroup container) {
        ((TextView) container.findViewById(R.id.item_title_text)).setText(item);
    }
}
