/*
 * Robolectric tests of the main activity's tabs and its home tab. They cover the home recipe list
 * and its detail intent, sharing one category fragment across three tabs, the header entries, the
 * banner and the meal label, paging with refresh and load-more failure, and the double-back exit.
 * Views are measured by hand through layout, which returns true so it can run inside
 * Screens.waitFor conditions and re-lay the list on each check. Changes to global state are
 * restored in finally blocks: the default time zone, the server data and the security manager.
 */
package com.dralavo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.home.RecommendHeader;
import com.dralavo.app.ui.main.DetailActivity;
import com.dralavo.app.ui.main.MainActivity;
import com.dralavo.app.ui.main.RecipeListActivity;
import com.dralavo.app.ui.main.SimpleActivity;
import com.dralavo.app.ui.main.category.CategoryPresenter;
import com.dralavo.app.ui.main.sort.nomi.NomiFragment;
import com.dy.banner.Banner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the main tabs and the home tab (NomiFragment) as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    /** The job: the home lists the server's recipes under its header; tapping one opens its detail. */
    @Test
    public void homeRecipeOpensDetail() {
        MainActivity main = Start.home();
        DetailAdapter list = (DetailAdapter) Start.recipes(main).getAdapter();
        assertEquals("土豆炖牛肉", list.getItem(0).title);
        layout(Start.recipes(main).getRecyclerView(), 2000);
        // Position 2 opens item 1's detail, so one header row comes before the data.
        Start.recipes(main).getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(list.getItem(1).id, detail.getStringExtra("tag_id"));
        assertEquals(list.getItem(1).title, detail.getStringExtra("title"));
    }

    @Test
    public void tabsSwitchAndShareOneCategoryFragment() {
        MainActivity main = Start.home();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        CategoryPresenter shared = null;
        // Each pair is a tab button and the pager page it must show; the type tab comes back last
        // to check that returning resets it.
        for (int[] tab : new int[][]{{R.id.main_bt_type, 0}, {R.id.main_bt_sys, 1}, {R.id.main_bt_effect, 2}, {R.id.main_bt_type, 0}}) {
            main.findViewById(tab[0]).performClick();
            // Idles the main looper so the tab's fragment transaction is applied before the
            // fragments are read.
            shadowOf(Looper.getMainLooper()).idle();
            final CategoryPresenter category = (CategoryPresenter) main.getSupportFragmentManager().getFragments().get(1);
            // Every category tab must reuse the instance found on the first tab.
            assertTrue(shared == null || shared == category);
            shared = category;
            Screens.waitFor(() -> category.getViewDelegate().getRightPager().getAdapter() != null);
            assertTrue(home.isHidden() && category.isVisible());
            assertEquals(tab[1], category.getViewDelegate().getRightPager().getCurrentItem());
        }
        main.findViewById(R.id.main_bt_nomi).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(home, main.getSupportFragmentManager().getFragments().get(0));
        assertTrue(home.isVisible() && shared.isHidden());
        // its view destroyed and made again, as in a pager, the home sets itself up again
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        assertTrue(home.isVisible());
    }

    @Test
    public void headerEntriesBannerAndMealLabel() throws Exception {
        MainActivity main = Start.home();
        // Rows match the ids below: the expected tags id extra and title extra for each entry,
        // where null means no title extra is set.
        String[][] lists = {{"4499", null}, {"4498", null}, {"4505", "家常菜"}, {"4504", null}};
        int[] ids = {R.id.recom_type_ys, R.id.recom_type_xd, R.id.recom_type_jc, R.id.header_food_time_all};
        for (int i = 0; i < 4; i++) {
            main.findViewById(ids[i]).performClick();
            Intent list = shadowOf(main).getNextStartedActivity();
            assertEquals(RecipeListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(lists[i][0], list.getStringExtra("categorylist_tags_id"));
            assertEquals(lists[i][1], list.getStringExtra("title"));
        }
        for (int id : new int[]{R.id.recom_type_rm, R.id.recom_type_cp}) {
            main.findViewById(id).performClick();
            final Activity simple = Screens.next(main);
            // The rm and cp entries open a new activity whose page must come to show the 食材
            // category.
            Screens.waitFor(() -> Screens.texts(simple.getWindow().getDecorView()).contains("食材"));
        }
        // turned, the page is made again with its fragment
        main.findViewById(R.id.recom_type_cp).performClick();
        // setup followed by recreate rebuilds the started activity as on a configuration change.
        Activity turned = Robolectric.buildActivity(SimpleActivity.class, shadowOf(main).getNextStartedActivity()).setup().recreate().get();
        assertFalse(turned.isFinishing());
        Screens.waitFor(() -> Screens.texts(turned.getWindow().getDecorView()).contains("食材"));
        main.findViewById(R.id.header_search_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tb_search_title) != null);

        Banner banner = main.findViewById(R.id.banner_content);
        assertEquals(3 + 2, banner.getViewPager().getAdapter().getCount());
        int page = banner.getViewPager().getCurrentItem();
        // Advancing the main looper clock by 3000 ms must move the banner forward exactly one
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(page + 1, banner.getViewPager().getCurrentItem());

        Method meal = NomiFragment.class.getDeclaredMethod("mealType");
        // mealType is private and is invoked with a null receiver, so it is static; it reads the
        // current time under the default time zone.
        meal.setAccessible(true);
        // Labels match hours by index; 4 and 21 both fall in the late-night label.
        String[] labels = {"夜宵不止", "· 早餐", "· 午餐", "· 下午茶", "· 晚餐", "夜宵不止"};
        int[] hours = {4, 5, 10, 14, 17, 21};
        TimeZone zone = TimeZone.getDefault();
        try {
            for (int i = 0; i < hours.length; i++) {
                // Picks a UTC offset in -12..11 that makes the local hour equal the target. For
                // target 5 at UTC hour 20: floorMod(5 - 20 + 12, 24) = 21, minus 12 gives +9, and
                // 20 + 9 wraps to 5.
                int offset = Math.floorMod(hours[i] - ZonedDateTime.now(ZoneOffset.UTC).getHour() + 12, 24) - 12;
                // The plus sign is added only for zero and above; a negative offset already
                // carries its minus, as in GMT-3.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "" : "+") + offset));
                RecommendHeader header = new RecommendHeader(main, null, (Integer) meal.invoke(null));
                View view = header.onCreateView(Start.recipes(main).getRecyclerView());
                header.onBindView(view);
                assertTrue(((TextView) view.findViewById(R.id.header_food_time_type)).getText().toString().endsWith(labels[i]));
            }
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void pagingRefreshOrderAndLoadMoreError() throws Exception {
        MainActivity main = Start.home();
        final DetailAdapter list = (DetailAdapter) Start.recipes(main).getAdapter();
        final RecyclerView rows = Start.recipes(main).getRecyclerView();
        // A pull ends in an animation that never runs here: call the listener it calls
        Field refresh = SwipeRefreshLayout.class.getDeclaredField("mListener");
        refresh.setAccessible(true);
        // a pull while page 2 is on its way drops it, and page 2 comes after the new page 1
        TestScheduler held = Screens.holdRequests();
        // A 20000 px layout shows every row at once, which reaches the end and asks for page 2
        // while requests are held.
        layout(rows, 20000);
        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(rows.getParent())).onRefresh();
        Screens.release(held);
        // Once released, the pending page 2 lands after the refreshed page 1; the list ends with
        // the no-more footer at 12 items.
        Screens.waitFor(() -> layout(rows, 20000) && Screens.texts(rows).contains("没有更多了"));
        assertEquals(12, list.getCount());

        ((SwipeRefreshLayout.OnRefreshListener) refresh.get(rows.getParent())).onRefresh();
        // A second refresh drops back to page 1 only, 10 items.
        Screens.waitFor(() -> list.getCount() == 10);

        RecyclerView order = main.findViewById(R.id.sort_list1);
        String[] firsts = {"番茄炒蛋", "炸酱面", "土豆炖牛肉"};
        for (int i = 0; i < 3; i++) { // 最热, 最优, 最新
            final String first = firsts[i];
            layout(order, 100);
            // (i + 1) % 3 taps children 1, 2, then 0, ending on the order whose request carries
            // orderby=created.
            order.getChildAt((i + 1) % 3).performClick();
            Screens.waitFor(() -> list.getItem(0).title.equals(first) && list.getCount() == 10);
        }
        assertTrue(Screens.SERVER.requests().toString().contains("pageNo=1&orderby=created"));

        JsonArray data = Screens.SERVER.data().getAsJsonArray("recipes");
        // The recipes list has 12 entries, so the added object sits at index 12, which the finally
        // block removes.
        data.add(new JsonObject()); // the server fails on it
        try {
            Screens.waitFor(() -> layout(rows, 20000) && Screens.texts(rows).contains("加载失败，点击重试"));
        } finally {
            data.remove(12);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The failed page adds nothing, and the error footer becomes the last adapter position.
        assertEquals(10, list.getCount());
        // Tapping the footer retries page 2, now without the added object.
        rows.findViewHolderForAdapterPosition(list.getItemCount() - 1).itemView.performClick();
        Screens.waitFor(() -> layout(rows, 20000) && list.getCount() == 12);
    }

    /** Back once: the toast; back again within 3 s: the activity finishes and the process would exit. */
    @Test
    public void backTwiceExits() {
        MainActivity main = Start.home();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed and only toasts.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // Throwing only for exitVM permissions turns System.exit into a SecurityException and
        // leaves other checks passing.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission permission) { // blocks only System.exit
                if (permission.getName().startsWith("exitVM")) throw new SecurityException();
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            fail("no exit");
        } catch (SecurityException expected) {
            // finish has already been called when exit is attempted.
            assertTrue(main.isFinishing());
        } finally {
            // Removes the manager so later tests can exit the JVM normally.
            System.setSecurityManager(null);
        }
    }

    private static boolean layout(View view, int height) {
        // OR-ing the size with EXACTLY builds the same spec as makeMeasureSpec for these sizes:
        // mode in the high bits, size in the low bits.
        view.measure(480 | View.MeasureSpec.EXACTLY, height | View.MeasureSpec.EXACTLY);
        view.layout(0, 0, 480, height);
        return true;
    }
}
