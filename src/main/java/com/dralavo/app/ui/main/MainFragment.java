/*
 * Supplies the fragment for each main-screen tab, keyed by the checked button id. getFragment
 * caches fragments in a SparseArray, so each id builds its fragment only once. The three category
 * tabs share one CategoryPresenter. It is created on first use with that tab's label and later
 * switched to another tab's label through selectCategory.
 */
package com.dralavo.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

import com.dralavo.app.ui.main.category.CategoryPresenter;
import com.dralavo.app.ui.main.sort.nomi.NomiFragment;
import com.dy.activity.base.annotation.LayoutId;
import com.lanren.food.releasewsr.R;

@LayoutId(value = R.layout.content_main)
public class MainFragment extends com.dy.activity.base.view.ViewDelegate {
    private SparseArray<Fragment> fragments = new SparseArray<>();

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    /**
     * An id outside the four tab buttons yields null.
     */
    private Fragment createFragment(int id) {
        Fragment fragment = null;
        switch (id) {
            case R.id.main_bt_nomi:
                fragment = new NomiFragment();
                break;
            case R.id.main_bt_type:
                fragment = showCategory(id);
                break;

            case R.id.main_bt_sys:
                fragment = showCategory(id);
                break;

            case R.id.main_bt_effect:
                fragment = showCategory(id);
                break;
        }
        return fragment;
    }

    /**
     * Maps the tab id to a category label. Ids outside the three category tabs return null without
     * touching categoryFragment.
     */
    private Fragment showCategory(int id) {
        String cate = null;
        switch (id) {
            case R.id.main_bt_type:
                cate = "菜系";
                break;

            case R.id.main_bt_sys:
                cate = "食材";
                break;

            case R.id.main_bt_effect:
                cate = "功效";
                break;
        }
        if (cate == null) {
            return null;
        }
        if (categoryFragment == null) {
            categoryFragment = CategoryPresenter.newInstance(cate);
        } else {
            categoryFragment.selectCategory(cate);
        }
        return categoryFragment;
    }

    CategoryPresenter categoryFragment;

    public Fragment getFragment(int id) {
        Fragment fragment = fragments.get(id);
        if (fragment == null) {
            fragment = createFragment(id);
            fragments.put(id, fragment);
        } else {
            // A cached CategoryPresenter is shared by all three category tabs, so it is pointed at
            // this tab's label before being returned. For example, type, then sys, then type again
            // ends with selectCategory called with the type label.
            if (fragment instanceof CategoryPresenter) {
                showCategory(id);
            }
        }

        return fragment;
    }

}
