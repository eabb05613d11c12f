/*
 * Header that puts the given string into item_text_text of the item_text layout.
 */
package com.dralavo.app.home;

import android.view.ViewGroup;
import android.widget.TextView;

import com.lanren.food.releasewsr.R;

/**
 * 一段正文，用于简介和小贴士。
 */
public class TextItem extends HeaderBase<String> {

    public TextItem(String text) {
        super(text);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_text;
    }

    @Override
    protected void initView(ViewGroup container) {
        ((TextView) container.findViewById(R.id.item_text_text)).setText(item);
    }
}
