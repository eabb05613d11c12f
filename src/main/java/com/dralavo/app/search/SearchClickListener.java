/*
 * Click listener for the search dialog's right button. It submits the text of the EditText
 * captured at creation through SearchDialogs.submitSearch, the same path the keyboard's search
 * action takes.
 */
package com.dralavo.app.search;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

final class SearchClickListener implements View.OnClickListener {
    private final Context context;
    private final EditText editText;

    private SearchClickListener(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    public static View.OnClickListener create(Context context, EditText view) {
        return new SearchClickListener(context, view);
    }

    @Override
    public void onClick(View view) {
        SearchDialogs.submitSearch(context, editText);
    }
}
