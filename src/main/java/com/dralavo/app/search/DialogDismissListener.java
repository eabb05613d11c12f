/*
 * Click listener that dismisses the dialog it was built with. The search dialog attaches it to its
 * left toolbar button.
 */
package com.dralavo.app.search;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    private final Dialog dialog;

    private DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(Dialog dialog) {
        return new DialogDismissListener(dialog);
    }


    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
