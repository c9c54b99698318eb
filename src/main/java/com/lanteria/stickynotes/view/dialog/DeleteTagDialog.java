/*
 * Confirms a tag deletion with the same confirm-delete layout as DeleteNoteDialog, but leaves its
 * texts as the layout defines them, and reports confirmation through IDeleteTag.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class DeleteTagDialog extends Dialog {

    private IDeleteTag iDeleteTag;

    public DeleteTagDialog(@NonNull Context context, IDeleteTag iDeleteTag) {
        super(context);
        this.iDeleteTag = iDeleteTag;

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_delete);


        TextView tvDeleteNote = findViewById(R.id.tv_cancel_delete_tag);
        tvDeleteNote.setOnClickListener(v -> cancel());


        TextView tvDeleteTag = findViewById(R.id.tv_delete_tag);
        tvDeleteTag.setOnClickListener(v -> {
            // cancel() fires any OnCancelListener before closing, so such a listener runs on
            // confirm as well as on the cancel button, followed here by onDeleteTag.
            cancel();
            iDeleteTag.onDeleteTag();
        });

    }

    public interface IDeleteTag {
        void onDeleteTag();
    }
}
