/*
 * Builds the search dialog and turns its text into a recipe-list search. The left button dismisses
 * the dialog, while the right button and the keyboard's search action both go through
 * submitSearch. submitSearch opens RecipeListActivity with only a keyword extra, so that screen
 * lists search results rather than a category.
 */
package com.dralavo.app.search;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dralavo.app.ui.main.RecipeListActivity;
import com.lanren.food.releasewsr.R;

public class SearchDialogs {
    public static Dialog createSearchDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.DialogAppTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_search, null);
        dialog.setContentView(view);
        view.findViewById(R.id.tb_search_left).setOnClickListener(DialogDismissListener.create(dialog));

        EditText editText = (EditText) view.findViewById(R.id.tb_search_title);

        editText.setOnEditorActionListener(SearchEditorListener.create(context, editText));

        view.findViewById(R.id.tb_search_right)
                .setOnClickListener(SearchClickListener.create(context, editText));

        // MATCH_PARENT width with Gravity.TOP makes the dialog a bar across the top of the screen
        // rather than a centred box.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);
        // Clearing these flags lets the dialog's EditText take focus and raise the soft keyboard.
        // ADJUST_RESIZE then resizes the window around the keyboard.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    /**
     * Input that is empty or only spaces after trimming is ignored. Otherwise the field is cleared
     * before the activity starts, so a cached dialog that is shown again opens blank.
     */
    static void submitSearch(Context context, EditText view) {
        String keyword = view.getText().toString().trim();
        if (!TextUtils.isEmpty(keyword)) {
            Intent intent = new Intent(context, RecipeListActivity.class);
            intent.putExtra("keyword", keyword);
            view.setText("");
            context.startActivity(intent);
        }
    }
}
