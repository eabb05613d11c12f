/*
 * Collects the app's generated resource ids into named constant groups, so splash code refers to
 * views, layouts, drawables and strings through these names. All of them except the one in GdtIds
 * copy an R field.
 */
package com.dy.f;

public final class ResourceIds {
    public static final class ViewIds {
        public static final int app_logo = R.id.app_logo;
        public static final int skip_view = R.id.skip_view;
        public static final int splash_container = R.id.splash_container;
        public static final int splash_holder = R.id.splash_holder;
    }

    public static final class LayoutIds {
        public static final int view_splash = R.layout.view_splash;
    }

    public static final class DrawableIds {
        public static final int background_circle = R.drawable.background_circle;
    }

    public static final class GdtIds {
        /**
         * A literal id, unlike the R-derived constants around it.
         */
        public static final int gdt_file_path = 2131165184;
    }

    public static final class StringIds {
        public static final int click_to_skip = R.string.click_to_skip;
        public static final int fileprovider = R.string.fileprovider;
        public static final int gdtslogan = R.string.gdtslogan;
    }
}
