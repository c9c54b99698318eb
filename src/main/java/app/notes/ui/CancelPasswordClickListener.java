package app.notes.ui;

import app.ui.PasswordDialog;

/**
 * Cancel of the password dialog: closes it and changes nothing.
 */
public final class CancelPasswordClickListener extends DismissClickListener {
    /**
     * Adds nothing to DismissClickListener; a cancel only closes the dialog.
     */
    public CancelPasswordClickListener(PasswordDialog dialog, int kind) {
        super(dialog, kind);
    }
}
