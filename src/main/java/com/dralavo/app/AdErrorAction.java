/*
 * Handles a failed ad-type request on the splash screen by telling the user the server is
 * unreachable and closing the splash.
 */
package com.dralavo.app;

import android.widget.Toast;

import io.reactivex.functions.Consumer;

final class AdErrorAction implements Consumer<Throwable> {
	private final SplashActivity activity;

	private AdErrorAction(SplashActivity activity) {
		this.activity = activity;
	}

	public static Consumer<Throwable> create(SplashActivity activity) {
		return new AdErrorAction(activity);
	}

	@Override
	public void accept(Throwable error) {
		Toast.makeText(activity,"无法访问服务器,请检查网络状态!",Toast.LENGTH_LONG).show();
		// The toast is shown before finish so the message explains why the screen closed.
		activity.finish();
	}
}
