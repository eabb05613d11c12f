/*
 * Turns the ad-type response from the splash request into one splash action: type 2 shows an image
 * ad, type 1 loads an ad, and any other type or a missing record reports no ad.
 */
package com.dralavo.app;

import io.reactivex.functions.Consumer;

import com.dralavo.app.bean.AdTypeBean;
import com.lanren.food.releasewsr.R;

final class AdSuccessAction implements Consumer<AdTypeBean> {
	private final SplashActivity activity;

	private AdSuccessAction(SplashActivity activity) {
		this.activity = activity;
	}

	public static Consumer<AdTypeBean> create(SplashActivity activity) {
		return new AdSuccessAction(activity);
	}

	@Override
	public void accept(AdTypeBean bean) {
		AdTypeBean.RecordBean record = bean.Record;
		if (record != null) {
			if (record.adtype == 2) {
				// The file provider authority is read from a string resource and passed along with
				// the click URL and images.
				activity.showImageAd(record.clickurl, activity.getResources().getString(R.string.fileprovider), record.images);
			} else if (record.adtype == 1) {
				activity.loadAd();
			} else {
				activity.onNoAD(0);
			}
		} else {
			// A null Record is treated like an unknown type.
			activity.onNoAD(0);
		}
	}
}
