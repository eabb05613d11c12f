package com.dralavo.app.ui.main;

import com.dy.activity.base.annotation.LayoutId;
import com.lanren.food.releasewsr.R;

/**
 * SimpleActivity的视图，只提供放fragment的容器布局
 */
@LayoutId(value = R.layout.ui_sim)
public class SimpleFragment extends com.dy.activity.base.view.ViewDelegate {
}
