package com.dralavo.app;

import com.dy.g.DeviceInfo;

import d.ac;
import d.ae;
import d.v;
import d.w;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ParamsInterceptor implements w {

	private final App app;
	private final SimpleDateFormat format;

	private ParamsInterceptor(App app, SimpleDateFormat format) {
		this.app = app;
		this.format = format;

	}

	public static w create(App app, SimpleDateFormat format) {
		return new ParamsInterceptor(app, format);
	}

	/**
	 * The outgoing request is rebuilt with device and time headers added; the body and URL are
	 * passed on as they are.
	 */
	@Override public ae a(w.a_2 chain) throws IOException {
		ac request = chain.a();
		// The version code is sent as a decimal string, so 22 becomes "22".
		v headers = request.a().v()
				.a("IMEI", DeviceInfo.getDeviceId3(app))
				.a("Model", DeviceInfo.getDeviceModel())
				.a("uuid", DeviceInfo.getUniqueId(app))
				.a("Version", DeviceInfo.getVersionCode(app) + "")
				.a("Source", "0")
				.a("RequestTime", format.format(new Date()))
				.c();
		return chain.a(request.f().a(headers).d());
	}
}
