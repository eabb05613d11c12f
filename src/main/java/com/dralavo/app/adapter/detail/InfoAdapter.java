/*
 * Header that lays out an info row. onCreateView inflates the row and appends one inflated entry
 * per InfoItem, in list order, each with icon, label and value. onBindView does nothing, so the
 * row shows the items as they were when the view was created.
 */
package com.dralavo.app.adapter.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dy.recycler.adapter.RecyclerArrayAdapter;
import com.lanren.food.releasewsr.R;

import java.util.List;

/**
 * 详情页的信息栏：一行并排显示几项图标、名称和数值。
 */
public class InfoAdapter implements RecyclerArrayAdapter.ItemView {
    /**
     * Held by reference; changes made after the view is created do not appear.
     */
    List<InfoItem> items;

    public InfoAdapter(List<InfoItem> items) {
        this.items = items;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup row = (ViewGroup) inflater.inflate(R.layout.item_info, parent, false);
        for (InfoItem item : items) {
            // Inflated against row but not attached, so the row's layout params apply; addView
            // then attaches it.
            View entry = inflater.inflate(R.layout.item_info_entry, row, false);
            ((ImageView) entry.findViewById(R.id.item_info_icon)).setImageResource(item.icon);
            ((TextView) entry.findViewById(R.id.item_info_label)).setText(item.label);
            ((TextView) entry.findViewById(R.id.item_info_value)).setText(item.value);
            row.addView(entry);
        }
        return row;
    }

    @Override
    public void onBindView(View headerView) {
    }

    /**
     * icon is a drawable resource id handed to setImageResource.
     */
    public static class InfoItem {
        int icon;
        String label;
        String value;

        public InfoItem(int icon, String label, String value) {
            this.icon = icon;
            this.label = label;
            this.value = value;
        }
    }
}
