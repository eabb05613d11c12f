package com.dralavo.app;

import com.dy.g.DeviceInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class ParamsInterceptor implements Interceptor {

	private final App app;
	private final SimpleDateFormat format;

	private ParamsInterceptor(App app, SimpleDateFormat format) {
		this.app = app;
		this.format = format;

	}

	public static Interceptor create(App app, SimpleDateFormat format) {
		return new ParamsInterceptor(app, format);
	}

	/**
	 * The outgoing request is rebuilt with device and time fields added to its URL as query
	 * parameters; the headers and body are passed on as they are.
	 */
	@Override public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		// The version code is sent as a decimal string, so 22 becomes "22".
		HttpUrl url = request.url().newBuilder()
				.addQueryParameter("IMEI", DeviceInfo.getDeviceId(app))
				.addQueryParameter("Model", DeviceInfo.getDeviceModel())
				.addQueryParameter("uuid", DeviceInfo.getUniqueId(app))
				.addQueryParameter("Version", DeviceInfo.getVersionCode(app) + "")
				.addQueryParameter("Source", "0")
				// A copy per request, since requests on several threads would share one formatter.
				.addQueryParameter("RequestTime", ((SimpleDateFormat) format.clone()).format(new Date()))
				.build();
		return chain.proceed(request.newBuilder().url(url).build());
	}
}
