/*
 * Save-click handler for the add-tag dialog: it dismisses the dialog first, then passes the raw,
 * untrimmed input text, possibly empty, to the dialog's listener.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

public final class SaveTagClickListener implements View.OnClickListener {
    public final AddTagDialog dialog;
    public final EditText tagInput;

    public SaveTagClickListener(AddTagDialog dialog, EditText tagInput) {
        this.dialog = dialog;
        this.tagInput = tagInput;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        String text = tagInput.getText().toString();
        dialog.listener.onTagSaved(text);
    }
}
