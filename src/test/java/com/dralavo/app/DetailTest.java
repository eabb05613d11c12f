/*
 * Robolectric tests of the detail screen, opened from a home recipe or directly by open with a tag
 * id. The list is measured and laid out by hand at 480 px wide through lay and row. row scrolls to
 * a position first, so any adapter position, header or data, can be reached. pointAt switches the
 * server address by setting the property and running the application's onCreate again, and every
 * test that changes it restores it in finally. Tests check text through Screens.texts and requests
 * through the server's request log.
 */
package com.dralavo.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.bean.RecipeItemBean;
import com.dralavo.app.ui.main.DetailActivity;
import com.dralavo.app.ui.main.MainActivity;
import com.dy.recycler.EasyRecyclerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import java.net.ServerSocket;
import java.util.*;

import io.reactivex.schedulers.TestScheduler;

import static android.view.View.MeasureSpec.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    /** A tapped home recipe opens its detail: title, thumb, headers, then its first category's recipes; search, back. */
    @Test
    public void tappingRecipeShowsItsDetail() {
        MainActivity main = Start.home();
        EasyRecyclerView home = Start.recipes(main);
        // 麻婆豆腐, the oldest of the first page, newest first
        row(home.getRecyclerView(), ((DetailAdapter) home.getAdapter()).getHeaderCount() + 9).performClick();
        DetailActivity detail = (DetailActivity) Screens.next(main);
        DetailAdapter adapter = adapter(detail);
        Screens.waitFor(() -> adapter.getCount() > 0);
        RecyclerView rv = list(detail).getRecyclerView();
        assertEquals("麻婆豆腐", ((TextView) detail.findViewById(R.id.tb_fd_title)).getText());
        List<List<String>> rows = new ArrayList<>();
        // Each header and data row is reached through row, which scrolls to it first, so rows
        // outside the 800 px viewport are read too.
        for (int p = 0; p < adapter.getHeaderCount() + adapter.getCount(); p++)
            rows.add(Screens.texts(row(rv, p)));
        assertEquals("[[准备时间, 10分钟, 制作时间, 20分钟, 用餐人数, 3人份], [麻辣鲜香，豆腐嫩滑], [食材, 豆腐, 400克, 猪肉末, 100克, 郫县豆瓣, 1勺, 花椒粉, 少许], "
                + "[步骤, 1, 食材洗净，切好备用。, 2, 热锅凉油，下配料炒出香味。, 3, 放入主料翻炒或炖煮至熟。, 4, 调味收汁，装盘即可。], "
                + "[火候要掌握好，口味可按个人喜好调整。], [相关菜谱], [川菜, 猪肉, 健脾], [担担面, 麻辣鲜香的四川小吃, 浏览 760 · 收藏 99]]", rows.subList(0, 8).toString());
        // The data rows are the recipes of the first category shown in the bar row.
        assertEquals(Arrays.asList("担担面", "宫保鸡丁", "麻婆豆腐"), titles(adapter));
        ViewGroup steps = (ViewGroup) row(rv, 3);
        // Starts at 1 and skips child 0; every later child of the steps row must show its image
        // view.
        for (int i = 1; i < steps.getChildCount(); i++)
            assertEquals(View.VISIBLE, steps.getChildAt(i).findViewById(R.id.item_step_image).getVisibility());
        // step images and recipe thumbs show their placeholder until the picture arrives
        assertTrue(((SimpleDraweeView) steps.getChildAt(1).findViewById(R.id.item_step_image)).getHierarchy().hasPlaceholderImage());
        assertTrue(((SimpleDraweeView) row(rv, 7).findViewById(R.id.item_recipe_thumb)).getHierarchy().hasPlaceholderImage());
        View thumb = detail.findViewById(R.id.detail_thumb);
        Screens.waitFor(() -> {
            // Redraws the thumb on every check; the check passes once the center pixel reaches the
            // expected color, after the placeholder asserted above has been replaced.
            Bitmap shot = Bitmap.createBitmap(thumb.getWidth(), thumb.getHeight(), Bitmap.Config.ARGB_8888);
            thumb.draw(new Canvas(shot));
            return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2) == 0xffc82828;
        });
        // The right toolbar button opens the search dialog and the left one finishes the activity.
        detail.findViewById(R.id.tb_fd_right).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tb_search_title).isShown());
        detail.findViewById(R.id.tb_fd_left).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Either bar reloads page 1 of its category, scrolls to the bar and selects in both; the sticky bar follows the scroll. */
    @Test
    public void categoryBarsPagingStickyAndTaps() {
        DetailActivity a = open("1");
        DetailAdapter adapter = adapter(a);
        Screens.waitFor(() -> adapter.getCount() > 0);
        RecyclerView rv = list(a).getRecyclerView();
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        View sticky = a.findViewById(R.id.frag_detail_sticky);
        // The list is laid out before scrolling, then again after, so child views exist at the new
        // offset and the sticky bar can react.
        lay(rv, 200);
        rv.scrollBy(0, 5000);
        lay(rv, 200);
        assertEquals(View.VISIBLE, sticky.getVisibility());
        // Scrolling to the end asked for page 2 of tag 1011; an item count of 10 alongside 3 data
        // items means the other positions are header and footer rows.
        Screens.waitFor(() -> adapter.getItemCount() == 10 && requested("pageNo=2&pageSize=10&tags_id=1011"));
        assertEquals(3, adapter.getCount());
        // Scrolling back above the in-list bar hides the sticky copy again.
        rv.scrollBy(0, -5000);
        assertEquals(View.GONE, sticky.getVisibility());
        rv.scrollBy(0, 5000);
        RecyclerView stickyBar = a.findViewById(R.id.list_relevant);
        lay(stickyBar, 100);
        // Tapping the sticky bar's second entry reloads page 1 of that category.
        stickyBar.getChildAt(1).performClick();
        Screens.waitFor(() -> titles(adapter).equals(Arrays.asList("担担面", "麻婆豆腐", "炸酱面")));
        lay(rv, 200);
        // After the reload the list sits with the in-list bar, position 6, at the top.
        assertEquals(6, lm.findFirstVisibleItemPosition());
        // Requests sent from here are held until release, so the switch below happens while the
        // page-2 request is still pending.
        TestScheduler held = Screens.holdRequests(); // the next page, asked for at the end, is dropped by the switch
        RecyclerView bar = (RecyclerView) row(rv, 6);
        // The in-list bar shows the same selection as the sticky bar that was tapped.
        assertEquals(1, selected(bar));
        bar.getChildAt(2).performClick();
        Screens.release(held);
        Screens.waitFor(() -> titles(adapter).equals(Arrays.asList("糖醋鲤鱼", "麻婆豆腐")));
        lay(stickyBar, 100);
        // The sticky bar is laid out again so its children show the selection made in the in-list
        // bar.
        assertEquals(2, selected(stickyBar));
        // Position 7 is the first recipe row; its intent carries that recipe's title and tag id.
        row(rv, 7).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("糖醋鲤鱼", next.getStringExtra("title"));
        assertEquals("5", next.getStringExtra("tag_id"));
        // Page 2 of the newly selected category is requested, not the dropped one.
        Screens.waitFor(() -> requested("pageNo=2&pageSize=10&tags_id=3013"));
    }

    /** Progress while loading (placeholder header image); unknown id: empty view; server gone: error view. */
    @Test
    public void progressEmptyAndError() throws Exception {
        // An id the server does not know ends in the list's empty view.
        DetailActivity unknown = open("99");
        View empty = list(unknown).findViewById(com.dy.f.R.id.easy_empty);
        Screens.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Port 0 binds a free port. The socket never accepts or answers, so a request to it stays
        // pending until close makes it fail, which leaves time to check the loading state.
        ServerSocket silent = new ServerSocket(0);
        pointAt("http://127.0.0.1:" + silent.getLocalPort() + "/");
        try {
            DetailActivity a = open("1");
            // While the first request is pending, the list shows progress and the header image
            // shows its placeholder.
            assertEquals(View.VISIBLE, list(a).findViewById(com.dy.f.R.id.easy_progress).getVisibility());
            assertTrue(((SimpleDraweeView) a.findViewById(R.id.detail_thumb)).getHierarchy().hasPlaceholderImage());
            silent.close();
            View error = list(a).findViewById(com.dy.f.R.id.easy_error);
            Screens.waitFor(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            pointAt(Screens.SERVER.baseUrl());
        }
    }

    /** A failed later page toasts 网络错误 and shows the error footer; tapping it loads that page again. */
    @Test
    public void failedPageRetriesOnTap() {
        DetailActivity a = open("1");
        DetailAdapter adapter = adapter(a);
        Screens.waitFor(() -> adapter.getCount() > 0);
        RecyclerView rv = list(a).getRecyclerView();
        // The request count is kept to prove later that laying out alone sends nothing.
        int sent = Screens.SERVER.requests().size();
        pointAt("http://127.0.0.1:9/");
        try {
            // Scrolling to position 10 reaches the end of the list and asks for the next page from
            // the unreachable address.
            row(rv, 10);
            Screens.waitFor(() -> "网络错误".equals(ShadowToast.getTextOfLatestToast()));
            // The footer at the same position now shows the retry text, and the list itself stays
            // visible.
            View footer = row(rv, 10);
            assertEquals(Arrays.asList("加载失败，点击重试"), Screens.texts(footer));
            assertEquals(View.VISIBLE, rv.getVisibility());
            pointAt(Screens.SERVER.baseUrl());
            // With the address restored, a new layout pass sends no request; only a tap on the
            // error footer retries.
            lay(rv, 800);
            assertEquals(sent, Screens.SERVER.requests().size());
            footer.performClick();
            lay(rv, 800);
            // After the tap, page 2 of tag 1011 is requested and the list grows to 10 positions.
            Screens.waitFor(() -> adapter.getItemCount() == 10 && requested("pageNo=2&pageSize=10&tags_id=1011"));
        } finally {
            pointAt(Screens.SERVER.baseUrl());
        }
    }

    // helpers
    static DetailActivity open(String id) {
        // Screens.preparePhone runs before the activity is built.
        Screens.preparePhone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("title", "t").putExtra("tag_id", id);
        // The activity is driven through create, start and resume, so its loading has begun when
        // it is returned.
        return Robolectric.buildActivity(DetailActivity.class, intent).create().start().resume().get();
    }

    static void pointAt(String baseUrl) {
        System.setProperty(App.BASE_URL_PROPERTY, baseUrl);
        // onCreate runs again so the new address is picked up; callers restore the server's own
        // address afterwards.
        RuntimeEnvironment.getApplication().onCreate();
    }

    static EasyRecyclerView list(DetailActivity a) {
        return a.findViewById(R.id.easyRecyclerView);
    }

    static DetailAdapter adapter(DetailActivity a) {
        return (DetailAdapter) list(a).getAdapter();
    }

    static void lay(View v, int height) {
        // EXACTLY specs force 480 px by height, whatever size the view asks for.
        v.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(height, EXACTLY));
        v.layout(0, 0, 480, height);
    }

    static boolean requested(String query) {
        // Matches against the string form of the whole request log, so any earlier request
        // containing the query counts.
        return String.valueOf(Screens.SERVER.requests()).contains(query);
    }

    /**
     * Collects data items only, indexed from 0 to getCount, so header rows are never included.
     */
    static List<String> titles(DetailAdapter adapter) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++)
            titles.add(((RecipeItemBean) adapter.getItem(i)).title);
        return titles;
    }

    static int selected(RecyclerView bar) {
        // Returns the child index of the first entry with white text, or -1 when none has it.
        for (int i = 0; i < bar.getChildCount(); i++)
            if (((TextView) bar.getChildAt(i)).getCurrentTextColor() == 0xffffffff)
                return i;
        return -1;
    }

    static View row(RecyclerView rv, int position) {
        // Scrolls before the layout pass, so the holder for the position exists once lay returns.
        rv.scrollToPosition(position);
        lay(rv, 800);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }
}
