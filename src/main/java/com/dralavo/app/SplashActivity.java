package com.dralavo.app;

import com.dralavo.BuildConfig;
import com.dralavo.app.search.RecipeApi;
import com.dralavo.app.ui.main.MainActivity;
import com.dy.f.BaseSplashActivity;
import com.lanren.food.releasewsr.R;

public class SplashActivity extends BaseSplashActivity {

	@Override protected void startSplash() {
		// Keeping the subscription in the disposer cancels it with the splash; its result
		// goes to exactly one of the two actions.
		disposer.add(RecipeApi.getInstance()
				.getAdType(BuildConfig.APPLICATION_ID)
				.subscribe(
						AdSuccessAction.create(this),
						AdErrorAction.create(this)
				));
	}

	@Override protected Class<?> getNextActivityClass() {
		return MainActivity.class;
	}

	@Override protected int getPlaceholderRes() {
		return R.mipmap.splash_top;
	}

	@Override protected int getLogoRes() {
		return R.mipmap.splash_bottem;
	}

	/**
	 * The ad app id and slot id come from string resources, not from code.
	 */
	@Override protected String getAppId() {
		return getResources().getString(R.string.app_id);
	}

	@Override protected String getPosId() {
		return getResources().getString(R.string.splash_pos_id);
	}
}
