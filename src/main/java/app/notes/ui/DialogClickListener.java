package app.notes.ui;

import android.app.Dialog;
import android.view.View;

import com.lanteria.stickynotes.widget.NoteWidgetProvider;

import app.ui.NoteBottomMenu;

/**
 * Kind 1: the note menu's "create widget" row asks the launcher to pin a widget for the note.
 * Kind 2: closes the dialog (cancel of the scan result, scanning goes on).
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any kind other than 1 expects target to be a Dialog; kind 1 expects a NoteBottomMenu.
        if (kind == 1) {
            NoteBottomMenu menu = (NoteBottomMenu) target;
            menu.dismiss();
            NoteWidgetProvider.requestPin(((NoteMenuHandler) menu.listener).note);
        } else {
            ((Dialog) target).dismiss();
        }
    }
}
