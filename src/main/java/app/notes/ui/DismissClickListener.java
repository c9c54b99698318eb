package app.notes.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog it was given; the kind is kept for the callers that pass one.
 */
public class DismissClickListener implements View.OnClickListener {
    public final int kind;
    public final Dialog target;

    /**
     * kind is stored but never affects onClick.
     */
    public DismissClickListener(Dialog target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        target.dismiss();
    }
}
