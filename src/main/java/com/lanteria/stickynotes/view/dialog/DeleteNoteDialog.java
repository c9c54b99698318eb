/*
 * Asks the user to confirm deleting a note, with the title, message and delete label supplied by
 * the caller, and reports confirmation through IDeleteNote. It inflates the shared confirm-delete
 * layout and fills its texts in onCreate. The cancel button only dismisses, and the delete button
 * dismisses and then calls onDeleteNote.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class DeleteNoteDialog extends Dialog {

    private String title;
    private String message;
    private String positiveButton;
    private IDeleteNote iDeleteNote;


    public DeleteNoteDialog(@NonNull Context context, String title, String message, String btnDelete, IDeleteNote
            iDeleteNote) {
        super(context);
        this.iDeleteNote = iDeleteNote;
        this.title = title;
        this.message = message;
        this.positiveButton = btnDelete;

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_delete);

        TextView titleTE = findViewById(R.id.tv_dialog_new_tag_title);
        TextView messageTE = findViewById(R.id.tv_dialog_new_tag_sub_title);

        TextView tvDeleteTag = findViewById(R.id.tv_delete_tag);

        titleTE.setText(title);
        messageTE.setText(message);
        tvDeleteTag.setText(positiveButton);


        TextView tvDeleteNote = findViewById(R.id.tv_cancel_delete_tag);
        // Uses dismiss() rather than cancel(), so any OnCancelListener set on this dialog does not
        // fire when the user backs out through this button.
        tvDeleteNote.setOnClickListener(v -> dismiss());


        tvDeleteTag.setOnClickListener(v -> {
            dismiss();
            iDeleteNote.onDeleteNote();
        });


    }

    public interface IDeleteNote {
        void onDeleteNote();
    }
}
