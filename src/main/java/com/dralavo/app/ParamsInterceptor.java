package com.dralavo.app;

import com.dy.g.DeviceInfo;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Headers;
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
	 * The outgoing request is rebuilt with device and time headers added; the body and URL are
	 * passed on as they are.
	 */
	@Override public Response intercept(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		// The version code is sent as a decimal string, so 22 becomes "22".
		Headers headers = request.headers().newBuilder()
				.add("IMEI", DeviceInfo.getDeviceId3(app))
				.add("Model", DeviceInfo.getDeviceModel())
				.add("uuid", DeviceInfo.getUniqueId(app))
				.add("Version", DeviceInfo.getVersionCode(app) + "")
				.add("Source", "0")
				.add("RequestTime", format.format(new Date()))
				.build();
		return chain.proceed(request.newBuilder().headers(headers).build());
	}
}
