/*
 * Robolectric tests of the category screen, reached from home entries, from the bottom tabs, or
 * through SimpleActivity.start with a category key. The static helpers do the locating: presenter
 * finds the visible CategoryPresenter, loaded waits until its left list and current right page are
 * laid out, page picks the current fragment inside the right pager, tags reaches a group's tag
 * list, and marked reports which left row is highlighted. Tests that change the server address or
 * data restore them in finally blocks.
 */
package com.dralavo.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dralavo.app.bean.CategoryBean;
import com.dralavo.app.ui.main.SimpleActivity;
import com.dralavo.app.ui.main.category.CategoryPresenter;
import com.dralavo.app.ui.main.category.CategoryView;
import com.google.gson.JsonElement;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category screen (issue 5), from the home's entries and the 菜系/食材/功效 tabs. */
@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {

    /** Home's 菜谱 entry: the tree, first page 菜系 with its groups and whole tags; the search bar opens the dialog. */
    @Test
    public void homeEntryShowsTreeAndSearch() {
        Activity main = Start.home();
        main.findViewById(R.id.recom_type_cp).performClick();
        // The home entry opens a separate activity, so the screen is looked up in the one
        // Screens.next returns, not in main.
        CategoryView view = loaded(Screens.next(main));
        assertEquals(Arrays.asList("菜系", "食材", "功效"), Screens.texts(view.getListRecycler()));
        assertEquals(0, view.getRightPager().getCurrentItem());
        // Index 3 is a child index of the first group's tag list, so it counts only rows that are
        // laid out.
        View tag = tags(view, 0).getChildAt(3).findViewById(R.id.item_tag_text);
        assertEquals("鲁菜", ((TextView) tag).getText().toString());
        // Checks that the tag was laid out at exactly its measured size.
        assertTrue(tag.getWidth() == tag.getMeasuredWidth() && tag.getHeight() == tag.getMeasuredHeight());
        assertTrue(Screens.texts(page(view).getView()).containsAll(Arrays.asList("中式菜系", "川菜", "地方小吃", "四川小吃")));
        view.findView(R.id.header_search_layout).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tb_search_title) != null);
    }

    /** The tab's or start()'s category is the page; a left tap pages the right side, a swipe marks the left row. */
    @Test
    public void tabsRowsAndPagerStayInStep() {
        Activity main = Start.home();
        // The bottom tab shows the category fragment inside main itself, so loaded(main) finds it
        // there; this tab opens on page 1.
        main.findViewById(R.id.main_bt_sys).performClick();
        CategoryView view = loaded(main);
        assertEquals(1, marked(view));
        view.getListRecycler().getChildAt(2).performClick();
        // Tapping left row 2 moves both the highlight and the pager to 2.
        Screens.waitFor(() -> marked(view) == 2);
        assertEquals(2, view.getRightPager().getCurrentItem());
        // A downward drag of half the pager's height goes back one page, and the left highlight
        // follows it.
        swipe(view.getRightPager(), 0.5f);
        Screens.waitFor(() -> marked(view) == 1);
        assertTrue(Screens.texts(page(view).getView()).contains("猪肉"));
        main.findViewById(R.id.main_bt_nomi).performClick();
        // Leaving for the home tab and coming back through the type tab resets both sides to page
        // 0.
        main.findViewById(R.id.main_bt_type).performClick();
        Screens.waitFor(() -> marked(view) == 0 && view.getRightPager().getCurrentItem() == 0);

        Bundle bundle = new Bundle();
        bundle.putString(CategoryPresenter.ARG_CATE_KEY, "功效");
        // The category key argument alone picks the starting page, here the third.
        SimpleActivity.start(main, bundle, CategoryPresenter.class);
        CategoryView other = loaded(Screens.next(main));
        assertEquals(2, other.getRightPager().getCurrentItem());
        assertEquals(2, marked(other));
    }

    /** Unreachable: toast, error view, a tap loads again; no categories: empty view, a tap loads again. */
    @Test
    public void errorAndEmptyViewsRetry() {
        Activity main = Start.home();
        // The removed element is kept so the finally block can put it back.
        JsonElement categories = Screens.SERVER.data().remove("categories");
        System.setProperty(App.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        try {
            // onCreate runs again after each change of the property; every assertion below depends
            // on the address in force.
            RuntimeEnvironment.getApplication().onCreate();
            main.findViewById(R.id.recom_type_rm).performClick();
            // presenter(...) is used, not loaded(...), because loaded waits for three left rows,
            // which never appear after a failed request.
            CategoryView view = presenter(Screens.next(main)).getViewDelegate();
            Screens.waitFor(() -> view.getErrorView().getVisibility() == View.VISIBLE);
            assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, view.getListRecycler().getVisibility());
            System.setProperty(App.BASE_URL_PROPERTY, Screens.SERVER.baseUrl());
            RuntimeEnvironment.getApplication().onCreate();
            view.getErrorView().performClick();
            // The progress view shows right after the tap, before any answer arrives.
            assertEquals(View.VISIBLE, view.getProgressView().getVisibility());
            // The server is now reachable but has no categories, so the empty view appears instead
            // of the error view.
            Screens.waitFor(() -> view.getEmptyView().getVisibility() == View.VISIBLE);
            // Restored before the tap so the retry finds the categories.
            Screens.SERVER.data().add("categories", categories);
            view.getEmptyView().performClick();
            assertEquals(View.VISIBLE, view.getProgressView().getVisibility());
            loaded(view);
            assertEquals(Arrays.asList("菜系", "食材", "功效"), Screens.texts(view.getListRecycler()));
        } finally {
            // Runs even when an assertion fails. JsonObject.add replaces a member with the same
            // name, so adding it again after a passing run does no harm.
            Screens.SERVER.data().add("categories", categories);
            System.setProperty(App.BASE_URL_PROPERTY, Screens.SERVER.baseUrl());
            RuntimeEnvironment.getApplication().onCreate();
        }
    }

    /** A tag opens the recipe list of that tag, with the group's tags below and the tapped one selected. */
    @Test
    public void tagOpensItsRecipeList() {
        Activity main = Start.home();
        main.findViewById(R.id.main_bt_sys).performClick();
        // Taps the second tag of the second group; the intent checked below carries that tag's
        // position and bean.
        tags(loaded(main), 1).getChildAt(1).performClick();
        Intent intent = shadowOf(main).peekNextStartedActivity();
        assertTrue(intent.getBooleanExtra("cate", false));
        assertEquals(1, intent.getIntExtra("cate_pos", -1));
        assertEquals("蔬菜", ((CategoryBean.NextListBeanX) intent.getSerializableExtra("cate_bean")).catename);
        final Activity list = Screens.next(main);
        final RecyclerView bottom = list.findViewById(R.id.recipelist_list2);
        // The condition needs both the recipe title in the new screen and three children in the
        // bottom tag list.
        Screens.waitFor(() -> Screens.texts(list.getWindow().getDecorView()).contains("土豆炖牛肉") && bottom.getChildCount() == 3);
        assertEquals("蔬菜分类", ((TextView) list.findViewById(R.id.tb_fd_title)).getText().toString());
        assertEquals(Arrays.asList("白菜", "土豆", "番茄"), Screens.texts(bottom));
        // Position 1, the tapped tag, is the one drawn in white text.
        assertEquals(0xFFFFFFFF, ((TextView) bottom.getChildAt(1).findViewById(R.id.item_select_text)).getCurrentTextColor());
    }

    /**
     * Returns the first visible CategoryPresenter in the activity, or null. The visibility check
     * skips an instance that is added but hidden.
     */
    static CategoryPresenter presenter(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (f instanceof CategoryPresenter && f.isVisible()) return (CategoryPresenter) f;
        return null;
    }

    static CategoryView loaded(Activity activity) {
        // The presenter and its view delegate are created asynchronously, so both are waited for
        // before the view is used.
        Screens.waitFor(() -> presenter(activity) != null && presenter(activity).getViewDelegate() != null);
        return loaded(presenter(activity).getViewDelegate());
    }

    static CategoryView loaded(final CategoryView view) {
        // A page whose view height is above zero shows that the pager has been laid out, not just
        // populated.
        Screens.waitFor(() -> view.getListRecycler().getChildCount() == 3 && page(view) != null && page(view).getView().getHeight() > 0);
        assertEquals(View.GONE, view.getProgressView().getVisibility());
        return view;
    }

    /**
     * Among the child fragments of each top-level fragment, picks the one whose view sits directly
     * in the right pager and whose user-visible hint is set; returns null before the pager has
     * pages.
     */
    static Fragment page(CategoryView view) {
        for (Fragment f : ((FragmentActivity) view.getContext()).getSupportFragmentManager().getFragments())
            for (Fragment p : f.getChildFragmentManager().getFragments())
                if (p.getUserVisibleHint() && p.getView() != null && p.getView().getParent() == view.getRightPager())
                    return p;
        return null;
    }

    static RecyclerView tags(CategoryView view, int group) {
        // The group list belongs to the current page, so the group index counts rows of that page
        // only.
        RecyclerView groups = page(view).getView().findViewById(R.id.list_recycler);
        return groups.getChildAt(group).findViewById(R.id.item_sub_category_tags);
    }

    /**
     * Returns the child index of the first left row drawn in the highlight color, or -1 when none
     * is. It equals the adapter position only while the left list starts at its first row.
     */
    static int marked(CategoryView view) {
        RecyclerView left = view.getListRecycler();
        for (int i = 0; i < left.getChildCount(); i++)
            if (((TextView) left.getChildAt(i)).getCurrentTextColor() == 0xFFF2703A) return i;
        return -1;
    }

    /** Drags the pager by this part of its height, downwards for a positive part. */
    static void swipe(View pager, float part) {
        // A downward drag starts at 20% of the height and an upward one at 80%, so the drag stays
        // inside the pager. For height 800 and part 0.5, y goes from 160 to 560 in ten steps of
        // 40.
        float x = pager.getWidth() / 2f, y = pager.getHeight() * (part > 0 ? 0.2f : 0.8f);
        long t = android.os.SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The steps are ten events 10 ms apart; the tenth is ACTION_UP at the final point.
        for (int i = 1; i <= 10; i++)
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, i < 10 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, y + i * part * pager.getHeight() / 10, 0));
    }
}
