/*
 * Runs the recipe list screen against the recipe server and checks what it shows for each way of
 * opening it: a home entry, a category tag, a tag with ordering and paging, and empty or failed
 * loads. Other tests share the static helpers. open builds the intent from name and value pairs.
 * row lays a list out so its rows are bound. titles and footer flatten the screen into list-style
 * strings for tests to wait on. request searches the server's log for the next recipe list call,
 * so a test records the log size before it acts.
 */
package com.dralavo.app.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dralavo.app.App;
import com.dralavo.app.Screens;
import com.dralavo.app.adapter.DetailAdapter;
import com.dralavo.app.bean.CategoryBean.NextListBeanX;
import com.dralavo.app.bean.CategoryBean.NextListBeanX.NextListBean;
import com.dralavo.app.bean.RecipeItemBean;
import com.dy.recycler.EasyRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.Arrays;
import java.util.List;

import io.reactivex.schedulers.TestScheduler;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static com.dralavo.app.Screens.SERVER;
import static com.dralavo.app.Screens.texts;
import static com.dralavo.app.Screens.waitFor;
import static com.lanren.food.releasewsr.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecipeListTest {

    /** Home entry 家常: its first group's first tag is listed; a row opens its recipe; back closes. */
    @Test
    public void homeEntryListsFirstTag() {
        RecipeListActivity list = open("categorylist_tags_id", "4505");
        // titles joins the toolbar title, the adapter's recipe titles and the tag strip's texts.
        // Here that is three recipes followed by the tags 猪肉 and 鸡肉.
        waitFor(() -> titles(list).equals("[家常荤菜分类, 担担面, 麻婆豆腐, 炸酱面, 猪肉, 鸡肉]"));
        row(list, easyRecyclerView, 1).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the tapped row's title and tag_id as extras, checked here
        // joined by a space.
        assertEquals("麻婆豆腐 1", detail.getStringExtra("title") + " " + detail.getStringExtra("tag_id"));
        list.findViewById(tb_fd_left).performClick();
        assertTrue(list.isFinishing());
    }

    /** From a category tag: its group's tags, it selected; another tag reloads page 1. */
    @Test
    public void categoryTagSelectsAndSwitches() {
        // The group goes in whole as a Serializable extra. cate_pos 1 picks its second tag, 鲁菜, so
        // the first load lists that tag's recipes.
        NextListBeanX group = new NextListBeanX();
        group.catename = "全部分类";
        group.nextlist = Arrays.asList(new NextListBean("1011", "川菜"), new NextListBean("1014", "鲁菜"));
        RecipeListActivity list = open("cate", true, "cate_bean", group, "cate_pos", 1);
        waitFor(() -> titles(list).equals("[全部分类分类, 土豆炖牛肉, 糖醋鲤鱼, 川菜, 鲁菜]"));
        // The selected tag is drawn in opaque white.
        assertEquals(0xFFFFFFFF, ((TextView) row(list, recipelist_list2, 1)).getCurrentTextColor());
        // Tapping 川菜 reloads with that tag. The recipes change, the title and tag strip stay the
        // same, and the white moves to position 0.
        row(list, recipelist_list2, 0).performClick();
        waitFor(() -> titles(list).equals("[全部分类分类, 担担面, 宫保鸡丁, 麻婆豆腐, 川菜, 鲁菜]"));
        assertEquals(0xFFFFFFFF, ((TextView) row(list, recipelist_list2, 0)).getCurrentTextColor());
    }

    /** 最热 and a pull reload page 1; the end loads page 2: empty, so no more. */
    @Test
    public void orderRefreshAndPaging() throws Exception {
        RecipeListActivity list = open("tags_id", "1000", "title", "菜系");
        waitFor(() -> titles(list).startsWith("[菜系分类, 土豆炖牛肉, 糖醋鲤鱼"));
        // Row 1 of the order list is 最热. Choosing it reloads page 1, and the refresh request
        // checked below must still carry that order.
        row(list, recipelist_list1, 1).performClick();
        waitFor(() -> titles(list).startsWith("[菜系分类, 虾饺, 炸酱面, 红烧牛肉, 宫保鸡丁"));
        // The refresh listener is private, so it is read by reflection to fire a pull without
        // touch events.
        SwipeRefreshLayout pull = (SwipeRefreshLayout) rows(list).getParent();
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        int sent = SERVER.requests().size();
        TestScheduler held = Screens.holdRequests(); // page 2, asked for at the end, is dropped by the pull
        // Binding up to the footer reaches the list's end, which is where page 2 is asked for.
        footer(list);
        pull.setRefreshing(true); // as a pull does; its animation never ends here
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        Screens.release(held);
        waitFor(() -> !pull.isRefreshing());
        // The first list request after the recorded count is the refresh: page 1, still ordered by
        // view count.
        assertTrue(request(sent).matches(".*pageNo=1.*orderby=viewcount.*"));
        // Counted again so that the page 2 request, made when the refreshed list reaches its end,
        // can be found.
        sent = SERVER.requests().size();
        waitFor(() -> footer(list).equals("[没有更多了]"));
        assertTrue(request(sent).contains("pageNo=2"));
    }

    /** No groups: empty view; failed groups or first page: error view; failed later page: error footer, a tap retries. */
    @Test
    public void emptyAndFailedLoads() {
        // This list stays open through the failures below. Its loaded first page sets up the later
        // page 2 failure.
        RecipeListActivity list = open("tags_id", "1000");
        waitFor(() -> titles(list).contains("土豆炖牛肉"));
        // Id 9 matches no category or entry, so the server returns an empty array and the empty
        // view shows.
        waitShown(open("categorylist_tags_id", "9"), "[暂无数据]");
        try {
            // Nothing is expected to answer on port 9, so every load after this fails.
            server("http://127.0.0.1:9/");
            // The already-open list now fails on page 2 and shows the retry footer.
            waitFor(() -> footer(list).equals("[加载失败，点击重试]"));
            waitShown(open("categorylist_tags_id", "4505"), "[加载失败]");
            waitShown(open("keyword", "面"), "[加载失败]");
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        } finally {
            server(SERVER.baseUrl());
        }
        int sent = SERVER.requests().size();
        // Position 10 follows page 1's ten recipes, so it is the error footer, and tapping it
        // retries page 2 against the restored server.
        row(list, easyRecyclerView, 10).performClick();
        waitFor(() -> footer(list).equals("[没有更多了]"));
        assertTrue(request(sent).contains("pageNo=2"));
    }

    /**
     * Extras alternate between name and value. A name that is not a String or a value that is not
     * Serializable throws ClassCastException, and an odd count runs past the end of the array.
     */
    public static RecipeListActivity open(Object... extras) {
        Screens.preparePhone();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecipeListActivity.class);
        for (int i = 0; i < extras.length; i += 2)
            intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        return (RecipeListActivity) Screens.start(intent);
    }

    static RecyclerView rows(Activity list) {
        return ((EasyRecyclerView) list.findViewById(easyRecyclerView)).getRecyclerView();
    }

    /** Lays a list out tall enough to bind all rows, as when the user reaches the end. */
    static View row(Activity list, int id, int position) {
        // For easyRecyclerView the inner RecyclerView is used, and any other id must already be a
        // RecyclerView.
        RecyclerView rv = id == easyRecyclerView ? rows(list) : (RecyclerView) list.findViewById(id);
        rv.measure(makeMeasureSpec(480, EXACTLY), makeMeasureSpec(5000, EXACTLY));
        rv.layout(0, 0, 480, 5000);
        // A negative position returns the laid-out list itself. A position with no bound holder
        // throws NullPointerException.
        return position < 0 ? rv : rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String footer(Activity list) {
        // The footer follows a full page of ten recipes, giving strings such as [没有更多了].
        return texts(row(list, easyRecyclerView, 10)).toString();
    }

    static String titles(Activity list) {
        List<String> seen = texts(list.findViewById(tb_fd_title));
        DetailAdapter adapter = (DetailAdapter) rows(list).getAdapter();
        // Reading adapter items rather than views counts every loaded recipe, whether its row is
        // bound or not.
        for (int i = 0; i < adapter.getCount(); i++)
            seen.add(((RecipeItemBean) adapter.getItem(i)).title);
        // Position -1 makes row return the laid-out tag list, whose texts are all appended.
        seen.addAll(texts(row(list, recipelist_list2, -1)));
        return seen.toString();
    }

    static void waitShown(Activity list, String shown) {
        // Every text inside the EasyRecyclerView must equal the expected string, so rows showing
        // as well would fail the match.
        waitFor(() -> texts(list.findViewById(easyRecyclerView)).toString().equals(shown));
    }

    /** The first recipe list request from the server's n-th on. */
    static String request(int n) {
        // Skips other calls, such as category requests, and throws IndexOutOfBoundsException if no
        // list request follows n.
        while (!SERVER.requests().get(n).get("path").contains("getRecipeList"))
            n++;
        // The recorded path keeps the query's percent-encoding, so it is decoded before matching
        // readable parameters.
        return URLDecoder.decode(SERVER.requests().get(n).get("path"));
    }

    static void server(String url) {
        System.setProperty(App.BASE_URL_PROPERTY, url);
        // Runs the app's onCreate again so its setup uses the new base URL.
        RuntimeEnvironment.getApplication().onCreate();
    }
}
