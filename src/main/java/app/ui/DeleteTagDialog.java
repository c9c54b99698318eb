/*
 * A confirmation dialog with a transparent window background that reuses the confirm-delete layout
 * for deleting a tag. The constructor stores the TagDeleteHandler in the listener field. onCreate
 * gives the cancel view a TagMenuClickListener with code 2 and the delete view an
 * ActionClickListener with code 1, and those listeners, not this class, decide what each click
 * does.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.MainActivity;

import app.notes.adapter.ActionClickListener;
import app.notes.ui.TagDeleteHandler;
import app.notes.ui.TagMenuClickListener;

public final class DeleteTagDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The Listener.
     */
    public final DeleteTagListener listener;

    /**
     * Instantiates a new Delete tag dialog.
     *
     * @param context  the context
     * @param listener the listener
     */

    public DeleteTagDialog(MainActivity context, TagDeleteHandler listener) {
        super(context);
        this.listener = listener;
        // A transparent window background keeps the platform's default dialog frame from being
        // drawn behind the layout.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm_delete);

        TextView tvCancelDeleteTag = findViewById(R.id.tv_cancel_delete_tag);
        tvCancelDeleteTag.setOnClickListener(new TagMenuClickListener(this, 2));

        TextView tvDeleteTag = findViewById(R.id.tv_delete_tag);
        tvDeleteTag.setOnClickListener(new ActionClickListener(this, 1));

    }

    /**
     * The interface Delete tag listener.
     */
    public interface DeleteTagListener {
    }
}
