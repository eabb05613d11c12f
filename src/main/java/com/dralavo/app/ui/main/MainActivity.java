/*
 * Hosts the bottom-tab screen, where the RadioGroup's checked id picks which fragment from the
 * delegate is shown. Fragments are added on their first showing and afterwards only hidden or
 * shown. Leaving the app takes a second back press within three seconds, which ends the process.
 */
package com.dralavo.app.ui.main;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dy.activity.base.presenter.ActivityPresenter;
import com.lanren.food.releasewsr.R;

public class MainActivity extends ActivityPresenter<MainFragment> {

    /**
     * Zero means no earlier press, so the first back press always shows the hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Checked id of the visible tab; 0 until the first showTab call.
     */
    int currentTab;

    static void onTabChecked(MainActivity activity, RadioGroup group, int checkedId) {
        activity.showTab(checkedId);
    }

    /**
     * Reached only from initView, so super.initView runs once before the default tab is shown.
     */
    private void initViews(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ((RadioGroup) getDelegate().findView(R.id.main_bt_rg))
                .setOnCheckedChangeListener(MainCheckedListener.create(this));
        showTab(R.id.main_bt_nomi);
    }

    /**
     * Selecting the current tab again does nothing. Otherwise the old fragment is hidden (skipped
     * while currentTab is 0), and the new one is added to R.id.content or just shown. A single
     * commit applies both changes.
     */
    final void showTab(int id) {
        if (currentTab != id) {
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            if (currentTab != 0)
                fragmentTransaction.hide(getDelegate().getFragment(currentTab));
            if (!getDelegate().getFragment(id).isAdded())
                fragmentTransaction
                        .add(R.id.content, getDelegate().getFragment(id))
                        .show(getDelegate().getFragment(id));
            else
                fragmentTransaction.show(getDelegate().getFragment(id));
            fragmentTransaction.commit();
            currentTab = id;
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initViews(savedInstanceState);
        setStatusBarColor(R.color.colorHome);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Example: a press at 10,000 ms sets the mark. A second press at 12,000 ms exits; a
            // press at 14,000 ms would show the hint again instead.
            if ((System.currentTimeMillis() - lastBackPressTime) > 3000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                this.finish();
                System.exit(0);
            }
            // Returning true consumes the press, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
