package com.dralavo.app;

import android.content.ComponentCallbacks2;

import com.dralavo.BuildConfig;
import com.dralavo.app.api.RecipeApi;
import com.dy.activity.BaseApplication;
import com.dy.image.ImageConfig;
import com.dy.net.NetClient;
import com.facebook.drawee.a.a.d_2;
import com.facebook.imagepipeline.f.j;

import d.z;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class App extends BaseApplication {

	public static RecipeApi api;
	private void initFresco(NetClient retrofit) {
		d_2.a(this, ImageConfig.create(this,retrofit.getClient()));
	}


	/**
	 * The API must be set up here, because the static field stays null until initComponents runs.
	 */
	private void initApi() {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// The header interceptor is added before the client is built, so every API call carries
		// those headers.
		NetClient retrofit = NetClient.create(this,new z.a_2().a(ParamsInterceptor.create(this,format)),null,"https://api.service.example",BuildConfig.DEBUG);
		// The API service and the image loader share this one client, and so one interceptor
		// chain.
		api = retrofit.createService(RecipeApi.class);
		initFresco(retrofit);
	}


	@Override protected void initComponents() {
		initApi();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		j.a().j().a();// 清除内存缓存
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Levels below moderate leave the memory cache as it is.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
			j.a().j().a();// 清除内存缓存
		}
	}
}
