/*
 * Generic host activity that shows one fragment chosen by the caller. start records the fragment
 * class in a static map under its simple name, stores that name in the bundle, and launches this
 * activity with the bundle as an extra. initView reads the name back and looks up the class. It
 * then instantiates the class by reflection, gives it the bundle as arguments and places it in
 * R.id.container. onDestroy drops the map entry unless the activity is being recreated for a
 * configuration change.
 */
package com.dralavo.app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.lanren.food.releasewsr.R;

import java.util.HashMap;

public class SimpleActivity extends com.dy.activity.base.presenter.ActivityPresenter<SimpleFragment> {

    private static final HashMap<String, Class<?>> CLASSES = new HashMap<>();
    //类名到fragment类的映射，启动时登记，销毁时移除
    private static final String BUNDLE_EXTRA = "simBUNDLE";
    private static final String CLASS_NAME = "className";


    //开始
    public static void start(Context context, Bundle bundle, Class<?> clazz) {
        CLASSES.put(clazz.getSimpleName(), clazz);
        // The bundle is modified in place, so the caller's bundle also gains the class-name entry.
        bundle.putString(CLASS_NAME, clazz.getSimpleName());
        Intent intent = new Intent(context, SimpleActivity.class);
        intent.putExtra(BUNDLE_EXTRA, bundle);
        context.startActivity(intent);
    }


    Bundle args;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        args = getIntent().getBundleExtra(BUNDLE_EXTRA);
        //包等于null,则结束
        if (args == null) {
            finish();
            return;
        }

        // If no class is registered for the name, for example because the static map starts empty
        // in a new process, the screen closes.
        Class fragmentClass = CLASSES.get(args.getString(CLASS_NAME));
        if (fragmentClass == null) {
            finish();
            return;
        }
        try {
            //反射出fragmentClass的对象
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            // The fragment gets the bundle passed to start() as its arguments.
            fragment.setArguments(args);
            //添加
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            // Commits even if the activity's state was already saved, at the cost that this
            // transaction may not survive a restore.
            transaction.commitAllowingStateLoss();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while the activity is recreated for a configuration change, which looks it up again.
        if (args != null && !isChangingConfigurations()) {
            CLASSES.remove(args.getString(CLASS_NAME));
        }
    }


}
