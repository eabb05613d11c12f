/*
 * After the base initData, fetches the list's adapter and adds a RecommendHeader to it. The header
 * gets a click listener that opens the search dialog and a meal type derived from the device's
 * current hour.
 */
package com.dralavo.app.ui.main.sort.nomi;

import android.os.Bundle;
import android.view.View;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.home.RecommendHeader;
import com.dralavo.app.search.SearchDialogs;
import com.dralavo.app.ui.main.sort.SortPresenter;

import java.util.Calendar;

/**
 * 首页推荐：在菜谱列表前加上推荐头部。
 */
public class NomiFragment extends SortPresenter {

    /**
     * 按当前时间选餐次：0早餐 1午餐 2下午茶 3晚餐 4夜宵。
     */
    static int mealType() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Ranges include the start and exclude the end, e.g. 9:59 gives 0, 10:00 gives 1, and both
        // 21:00 and 03:00 give 4.
        if (hour >= 5 && hour < 10) return 0;
        if (hour >= 10 && hour < 14) return 1;
        if (hour >= 14 && hour < 17) return 2;
        if (hour >= 17 && hour < 21) return 3;
        return 4;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast throws ClassCastException unless the list's adapter is a DetailAdapter.
        DetailAdapter adapter = (DetailAdapter) getViewDelegate().getEasyRecyclerView().getAdapter();
        adapter.addItem(new RecommendHeader(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchDialogs.createSearchDialog(getActivity()).show();
            }
        }, mealType()));
    }
}
