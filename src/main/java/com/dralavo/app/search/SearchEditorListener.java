/*
 * Editor-action listener that runs SearchDialogs.submitSearch when the keyboard reports
 * IME_ACTION_SEARCH and ignores every other action.
 */
package com.dralavo.app.search;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

final class SearchEditorListener implements TextView.OnEditorActionListener {
    private final Context context;
    private final EditText editText;

    private SearchEditorListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public static TextView.OnEditorActionListener create(Context context, EditText view) {
        return new SearchEditorListener(context, view);
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchDialogs.submitSearch(context, editText);
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs
        // after the search is submitted.
        return false;
    }
}
