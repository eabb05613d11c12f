/*
 * Drives the search dialog opened from a recipe list. open() starts a list for keyword 面, taps its
 * toolbar's right button, and keeps the list, the newest dialog and its text field in fields for
 * the tests. One test submits with the dialog's search button and checks what the next screen
 * shows. The other checks which keyboard actions start a list, that blank text starts none, and
 * that the left button closes the dialog.
 */
package com.dralavo.app.search;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dralavo.app.Screens;
import com.dralavo.app.ui.main.RecipeListTest;
import com.lanren.food.releasewsr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static android.view.inputmethod.EditorInfo.IME_ACTION_DONE;
import static android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchDialogTest {
    Activity list;
    Dialog dialog;
    EditText field;

    /** The search button lists the trimmed keyword and clears the field. */
    @Test
    public void searchButtonListsKeyword() {
        // The spaces must be trimmed, because the next screen's title is expected as 番茄分类 with no
        // padding.
        open().setText("  番茄 ");
        dialog.findViewById(R.id.tb_search_right).performClick();
        assertEquals("", field.getText().toString());
        Activity found = Screens.next(list);
        // The new list loads asynchronously, so the test waits for its text instead of asserting
        // it at once. The recipe 番茄炒蛋 shows that the server matched the keyword.
        Screens.waitFor(() -> Screens.texts(found.getWindow().getDecorView()).toString()
                .startsWith("[返回, 番茄分类, 搜索, 最新, 最热, 最优, 番茄炒蛋, "));
    }

    /** The keyboard's search action submits; other actions and blanks do not; back dismisses. */
    @Test
    public void keyboardBlankAndBack() {
        open().setText("面");
        // DONE is not a search action, so nothing may start.
        field.onEditorAction(IME_ACTION_DONE);
        assertNull(shadowOf(list).getNextStartedActivity());
        field.onEditorAction(IME_ACTION_SEARCH);
        assertEquals("面", shadowOf(list).getNextStartedActivity().getStringExtra("keyword"));
        // Blank text is submitted twice, once by the keyboard and once by the button.
        // getNextStartedActivity consumes each intent, so the one assertNull below covers both
        // tries.
        field.setText("   ");
        field.onEditorAction(IME_ACTION_SEARCH);
        dialog.findViewById(R.id.tb_search_right).performClick();
        assertNull(shadowOf(list).getNextStartedActivity());
        dialog.findViewById(R.id.tb_search_left).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * Each call opens a new list and overwrites all three fields. The dialog is found as the
     * latest one that ShadowDialog saw.
     */
    EditText open() {
        list = RecipeListTest.open("keyword", "面");
        list.findViewById(R.id.tb_fd_right).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return field = dialog.findViewById(R.id.tb_search_title);
    }
}
