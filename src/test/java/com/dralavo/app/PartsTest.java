/*
 * Robolectric tests for the app's smaller UI pieces: a wrapping flow layout manager, a grid whose
 * scrolling can be switched off, a recycler view that takes touches, a translate controller, the
 * recipe list headers, a toolbar holder, the activity stack and memory trimming of the image
 * cache. Each test gets one activity built for its test instance, and `list` gives the
 * layout-manager tests a 100x30 RecyclerView that has already been measured and laid out. The
 * stack and trim tests reach the whole app through `Start` and `Screens`.
 */
package com.dralavo.app;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.home.*;
import com.dralavo.app.ui.main.*;
import com.dralavo.app.wight.*;
import com.dy.activity.*;
import com.dy.banner.Banner;
import com.facebook.cache.common.*;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.CountingMemoryCache;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.image.*;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.time.Duration;
import java.util.*;

import app.widget.translate.*;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own created, started and
     * resumed activity to host its views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // a 100x30 list of views with 2px margins, sized w, h, w, h ...
    private RecyclerView list(RecyclerView.LayoutManager manager, final int... sizes) {
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(manager);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Each position gets its own view type, so `onCreateViewHolder` receives the position
            // as `i`. With one shared type, every item would take the sizes of item 0.
            public int getItemViewType(int i) { return i; }
            // Sizes come in width and height pairs, so an odd trailing value is ignored.
            public int getItemCount() { return sizes.length / 2; }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { }
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
                // For example, with sizes 40, 20, 40, 10, item 1 reads indexes 2 and 3 and gets
                // 40x10.
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(sizes[2 * i], sizes[2 * i + 1]);
                lp.setMargins(2, 2, 2, 2);
                View v = new View(activity);
                v.setLayoutParams(lp);
                return new RecyclerView.ViewHolder(v) { };
            }
        });
        // Exact specs and a direct `layout` place the children now, so the tests can read their
        // bounds without running the looper.
        rv.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(30, EXACTLY));
        rv.layout(0, 0, 100, 30);
        return rv;
    }

    @Test
    public void flowWrapsCentresAndScrollsWithinContent() {
        // Items with margins take 44 px of width, so two fit in 100 and the third wraps. Row one
        // is 24 high, and the 10-high item (14 with margins) is centred at 0 + (24 - 14) / 2 + 2 =
        // 7. Row two starts at 24, giving tops 26 and 26 + 5 = 31.
        RecyclerView rv = list(new FlowLayoutManager(activity), 40, 20, 40, 10, 40, 20, 30, 10);
        String bounds = "";
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            bounds += v.getLeft() + "," + v.getTop() + " " + v.getWidth() + "x" + v.getHeight() + ";";
        }
        assertEquals("2,2 40x20;46,7 40x10;2,26 40x20;46,31 30x10;", bounds);
        rv.scrollBy(0, 100);
        // Content is 48 high in a 30 view, so a scroll of 100 stops at 18 and the first top
        // becomes 2 - 18 = -16.
        assertEquals(-16, rv.getChildAt(0).getTop());
        rv.requestLayout(); // a new layout keeps the scroll
        rv.measure(makeMeasureSpec(100, EXACTLY), makeMeasureSpec(30, EXACTLY));
        rv.layout(0, 0, 100, 30);
        assertEquals(-16, rv.getChildAt(0).getTop());
        rv.scrollBy(0, -100);
        // Scrolling back past the start stops at offset 0, which restores the top margin of 2.
        assertEquals(2, rv.getChildAt(0).getTop());
    }

    @Test
    public void gridScrollSwitchAndNoScrollTouches() {
        ScrollGridLayoutManager grid = new ScrollGridLayoutManager(activity, 2);
        // Six 40x20 items in two columns make three rows, which is taller than the 30 px view, so
        // there is room to scroll.
        RecyclerView rv = list(grid, 40, 20, 40, 20, 40, 20, 40, 20, 40, 20, 40, 20);
        grid.setScrollEnabled(false);
        // With scrolling switched off, `scrollBy` leaves the first child at its margin of 2.
        rv.scrollBy(0, 10);
        assertEquals(2, rv.getChildAt(0).getTop());
        grid.setScrollEnabled(true);
        rv.scrollBy(0, 10);
        // Once scrolling is enabled again, the same 10 px moves the top from 2 to -8.
        assertEquals(-8, rv.getChildAt(0).getTop());
        // The test requires that a down event is reported as handled.
        assertTrue(new NoScrollRecyclerView(activity).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
    }

    /**
     * Builds a controller whose listener logs each call as "progress y" into `told` and reports
     * `enabled` as its enabled state.
     */
    private static TranslateController controller(final List<String> told, final boolean enabled) {
        return new TranslateController() {
            public TranslateListener createListener() {
                return new TranslateListener() {
                    public void onTranslate(float progress, float y) { told.add(progress + " " + y); }
                    public boolean isEnabled() { return enabled; }
                };
            }
        };
    }

    @Test
    public void translateSetsTargetProgressAndEnabledListener() {
        List<String> told = new ArrayList<>();
        View target = new View(activity);
        TranslateController controller = controller(told, true);
        // Attaches with a range of 200, so progress is offset / 200.
        controller.attach(target, 200);
        // The offset 50 gives 0.25. The offset 300 is held at progress 1 and y 200. The offset -40
        // gives progress 0 but keeps y at -40.
        for (int offset : new int[]{50, 300, -40})
            controller.scrollTo(offset);
        // the translation follows the offset and stops at the range
        assertEquals("[0.25 50.0, 1.0 200.0, 0.0 -40.0]", told.toString());
        // Two more controllers: one whose listener is disabled, and one plain controller with no
        // listener subclass. Both must still track progress, 100 / 200 = 0.5.
        for (TranslateController other : new TranslateController[]{controller(told, false), new TranslateController()}) {
            other.attach(target, 200);
            other.scrollTo(100);
            assertEquals(0.5f, other.getProgress(), 0);
        }
        // The disabled listener adds nothing, so the log still holds only the first controller's
        // three entries.
        assertEquals(3, told.size());
    }

    private static String title(View header) {
        return ((TextView) header.findViewById(R.id.header_wp_title)).getText().toString();
    }

    @Test
    public void recipeListHeadersShowBannersTitlesAndMeal() {
        List<Integer> checked = new ArrayList<>();
        RadioGroup.OnCheckedChangeListener onCheck = (group, id) -> checked.add(id);
        DetailAdapter adapter = new DetailAdapter(activity);
        adapter.addItem(new BannerHeader(2));
        adapter.addItem(new MealTimeHeader(onCheck, 2, null));
        adapter.addItem(new MealTimeHeader(onCheck, 7, null));
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Idling the main looper runs the layout and any posted work, so that the header rows
        // exist.
        shadowOf(Looper.getMainLooper()).idle();
        View meal = rv.getChildAt(1);
        assertEquals("食尽美味，品出家珍", title(meal));
        // Across both meal headers, the dinner button is the only id ever reported.
        assertEquals(Collections.singleton(R.id.header_wp_home_type_dinner), new HashSet<>(checked));
        // The header built with 7 has no radio button checked.
        assertEquals(-1, ((RadioGroup) rv.getChildAt(2).findViewById(R.id.header_wp_home_type_rg)).getCheckedRadioButtonId());
        // After 3000 ms of looper time, the first meal header's title must have changed to the
        // second text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals("正宗味，才能醒味蕾", title(meal));
        Banner fixed = (Banner) rv.getChildAt(0);
        // For the banner built with 2, the pager adapter reports 6 pages and starts at item 3.
        assertEquals(6, fixed.getViewPager().getAdapter().getCount());
        assertEquals(3, fixed.getViewPager().getCurrentItem());
    }

    @Test
    public void toolbarHolderFillsCachesAndClears() {
        Toolbar toolbar = new Toolbar(activity);
        // A child is added before the holder is built, so the test can see what the constructor
        // does with existing children.
        toolbar.addView(new TextView(activity));
        ToolbarHolder holder = new ToolbarHolder(toolbar, R.layout.dialog_search);
        assertEquals(1, toolbar.getChildCount());
        TextView title = holder.findView(R.id.tb_search_title);
        // The found title sits one level below a direct child of the toolbar.
        assertSame(toolbar, title.getParent().getParent());
        // A second lookup returns the same instance.
        assertSame(title, holder.findView(R.id.tb_search_title));
        holder.clearViews();
        assertEquals(0, toolbar.getChildCount());
        // After `clearViews` the toolbar is empty, and lookups return null rather than inflating
        // again.
        assertNull(holder.findView(R.id.tb_search_title));
    }

    @Test
    public void startStacksActivities() {
        // Resets the shared stack so that activities from earlier tests do not affect lookups or
        // `finishAll`.
        ActivityStack.setStack(null);
        MainActivity main = Start.home();

        // Clicking the header's "all" meal time starts a list screen, and `Screens.next` builds
        // the activity from that intent.
        main.findViewById(R.id.header_food_time_all).performClick();
        Activity list = Screens.next(main);
        assertSame(main, ActivityStack.findActivity(MainActivity.class));
        ActivityStack stack = ActivityStack.getInstance();
        // Finishing by class finishes the list and removes it from lookup, while main stays open.
        stack.finishActivity(RecipeListActivity.class);
        assertTrue(list.isFinishing());
        assertNull(ActivityStack.findActivity(RecipeListActivity.class));
        assertFalse(main.isFinishing());
        stack.finishAll();
        assertTrue(main.isFinishing());
        assertTrue(ActivityStack.getStack().isEmpty());
    }

    @Test
    public void memoryTrimClearsFrescoCachesFromModerate() {
        App app = (App) RuntimeEnvironment.getApplication();
        // The background trim level keeps the cached bitmap; the moderate level and `onLowMemory`
        // both remove it.
        assertTrue(cachedAfter(() -> app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND)));
        assertFalse(cachedAfter(() -> app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_MODERATE)));
        assertFalse(cachedAfter(() -> app.onLowMemory()));
    }

    /**
     * Puts a 4x4 bitmap into the image pipeline's bitmap memory cache under a fixed key, runs the
     * trim, and reports whether the key is still cached.
     */
    private static boolean cachedAfter(Runnable trim) {
        CountingMemoryCache<CacheKey, CloseableImage> cache = ImagePipelineFactory.getInstance().getBitmapCountingMemoryCache();
        CacheKey key = new SimpleCacheKey("banner");
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The releaser does nothing, so the cache's reference count is the only thing keeping the
        // entry.
        cache.cache(key, CloseableReference.<CloseableImage>of(new CloseableStaticBitmap(bitmap, b -> { }, ImmutableQualityInfo.FULL_QUALITY, 0)));
        trim.run();
        return cache.contains(key);
    }
}
