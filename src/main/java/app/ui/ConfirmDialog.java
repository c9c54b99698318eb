package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lanteria.stickynotes.R;

import app.notes.ui.MultiClickListener;
import app.notes.ui.SelectionClickListener;

/**
 * A {@link Dialog} asking the user to confirm an action.
 */
public final class ConfirmDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Kept public so the click listeners, which receive this dialog, can reach it.
     */
    public final ConfirmListener listener;
    public final String title, message, confirmText;

    /**
     * Instantiates a new Confirm dialog.
     *
     * @param context     the context
     * @param title       the title
     * @param message     the message
     * @param confirmText the confirm text
     * @param listener    the listener
     */
    public ConfirmDialog(Context context, String title, String message, String confirmText, ConfirmListener listener) {
        super(context);
        this.listener = listener;
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        // A transparent window background leaves only the layout's own drawn background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the delete confirmation layout. The title and subtitle ids below are the ones
        // that layout defines, even though they are named after tags.
        setContentView(R.layout.dialog_confirm_delete);

        TextView tvTitle = findViewById(R.id.tv_dialog_new_tag_title);
        TextView tvSubtitle = findViewById(R.id.tv_dialog_new_tag_sub_title);
        TextView tvDeleteTag = findViewById(R.id.tv_delete_tag);

        tvTitle.setText(title);
        tvSubtitle.setText(message);
        tvDeleteTag.setText(confirmText);

        TextView tvCancelDeleteTag = findViewById(R.id.tv_cancel_delete_tag);
        // Cancel and confirm use different listener classes, with the codes 2 and 1.
        tvCancelDeleteTag.setOnClickListener(new MultiClickListener(this, 2));
        tvDeleteTag.setOnClickListener(new SelectionClickListener(this, 1));
    }

    /**
     * The interface Confirm listener.
     */
    public interface ConfirmListener {

        /**
         * On confirm.
         */
        void onConfirm();
    }
}
