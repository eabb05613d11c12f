/*
 * Builds the app's shared network client once components are initialised. An OkHttp builder with
 * the query-parameter interceptor produces the static RecipeApi service, and the same client then
 * backs Fresco. Fresco's memory caches are cleared under memory pressure.
 */
package com.dralavo.app;

import android.content.ComponentCallbacks2;

import com.dralavo.BuildConfig;
import com.dralavo.app.api.RecipeApi;
import com.dy.activity.BaseApplication;
import com.dy.image.ImageConfig;
import com.dy.net.NetClient;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import okhttp3.OkHttpClient;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class App extends BaseApplication {

	/**
	 * The setting that points the app at another recipe server; unset, RecipeApi.BASE_URL is used.
	 */
	public static final String BASE_URL_PROPERTY = "recipe.api.base";
	/**
	 * Assigned only in initApi, so it is null until initComponents has run.
	 */
	public static RecipeApi api;
	private void initFresco(NetClient netClient) {
		Fresco.initialize(this, ImageConfig.create(this,netClient.getClient()));
	}


	private void initApi() {
		// The pattern gives a 14-digit timestamp from year down to seconds; the interceptor clones
		// it for each request.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
		// A system property can override the base URL; debug logging follows the build type.
		NetClient netClient = NetClient.create(this,new OkHttpClient.Builder().addInterceptor(ParamsInterceptor.create(this,format)),null,System.getProperty(BASE_URL_PROPERTY, RecipeApi.BASE_URL),BuildConfig.DEBUG);
		api = netClient.createService(RecipeApi.class);
		// Runs after the service is created so that Fresco reuses the same OkHttp client.
		initFresco(netClient);
	}


	@Override protected void initComponents() {
		initApi();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();// 清除内存缓存
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		// Only moderate or stronger trim levels clear the caches; lighter levels keep them.
		if (level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
			ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();// 清除内存缓存
		}
	}
}
