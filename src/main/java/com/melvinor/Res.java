/*
 * Holds fixed int resource IDs as public static final constants, grouped into nested classes for
 * strings, drawables and colors, so callers use names such as Res.DrawableRes.splash_top. Because
 * they are compile-time constants, they are inlined into the code that uses them, so changing a
 * value means rebuilding those callers.
 */
package com.melvinor;

public final class Res {
	/**
	 * The three string IDs are not consecutive, so one cannot be derived from another.
	 */
	public static final class StringRes {

		public static final int app_id = 0x7f080023;
		public static final int app_name = 0x7f080024;
		public static final int splash_pos_id = 0x7f08003a;
	}

	/**
	 * These IDs run consecutively in the listed order with no gaps. A name ending in an underscore
	 * sits one above its unsuffixed partner, for example ic_cs at 0x7f030008 and ic_cs_ at
	 * 0x7f030009.
	 */
	public static final class DrawableRes {

		public static final int banner1 = 0x7f030000;
		public static final int banner2 = 0x7f030001;
		public static final int banner3 = 0x7f030002;
		public static final int banner4 = 0x7f030003;
		public static final int detail_imgheader_def = 0x7f030004;
		public static final int detail_make_time = 0x7f030005;
		public static final int detail_peple = 0x7f030006;
		public static final int detail_time = 0x7f030007;
		public static final int ic_cs = 0x7f030008;
		public static final int ic_cs_ = 0x7f030009;
		public static final int ic_gx = 0x7f03000a;
		public static final int ic_gx_ = 0x7f03000b;
		public static final int ic_logo = 0x7f03000c;
		public static final int ic_sc = 0x7f03000d;
		public static final int ic_sc_ = 0x7f03000e;
		public static final int ic_tj = 0x7f03000f;
		public static final int ic_tj_ = 0x7f030010;
		public static final int left = 0x7f030011;
		public static final int loading = 0x7f030012;
		public static final int make_default = 0x7f030013;
		public static final int method_img_def = 0x7f030014;
		public static final int splash_bottem = 0x7f030015;
		public static final int splash_top = 0x7f030016;
		public static final int tb_seach = 0x7f030017;
		public static final int type_1 = 0x7f030018;
		public static final int type_2 = 0x7f030019;
		public static final int type_3 = 0x7f03001a;
		public static final int type_4 = 0x7f03001b;
		public static final int type_5 = 0x7f03001c;
		public static final int wp_header_dinner = 0x7f03001d;
		public static final int wp_header_dinner_ = 0x7f03001e;
		public static final int wp_header_lunch = 0x7f03001f;
		public static final int wp_header_lunch_ = 0x7f030020;
		public static final int wp_header_supper = 0x7f030021;
		public static final int wp_header_supper_ = 0x7f030022;
		public static final int wp_header_zc = 0x7f030023;
		public static final int wp_header_zc_ = 0x7f030024;
	}

	/**
	 * Color IDs are sparse: colorHome directly follows colorAccent, while colorPrimaryDark skips
	 * one value.
	 */
	public static final class ColorRes {

		public static final int bottom_text_color = 0x7f0d000b;
		public static final int colorAccent = 0x7f0d0018;
		public static final int colorHome = 0x7f0d0019;
		public static final int colorPrimaryDark = 0x7f0d001b;
	}
}
