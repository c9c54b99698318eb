package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.lanteria.stickynotes.R;

import app.notes.ui.DismissClickListener;

/**
 * The type Add tag dialog.
 */
public final class AddTagDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The Listener.
     */
    public final TagSaveListener listener;
    public final String title, subtitle, saveText;

    /**
     * Instantiates a new Add tag dialog.
     *
     * @param context  the context
     * @param title    the title
     * @param subtitle the subtitle
     * @param saveText the save text
     * @param listener the listener
     */
    public AddTagDialog(Context context, String title, String subtitle, String saveText, TagSaveListener listener) {
        // Fields are stored before onCreate runs, because onCreate reads them to fill the views.
        super(context);
        this.listener = listener;
        this.title = title;
        this.subtitle = subtitle;
        this.saveText = saveText;
        // A transparent window background leaves only the layout's own drawn background visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);

        // These ids must exist in dialog_add_tag. Otherwise findViewById returns null and setText
        // throws.
        TextView tvTitle = findViewById(R.id.tv_dialog_new_tag_title);
        tvTitle.setText(title);

        TextView tvSubtitle = findViewById(R.id.tv_dialog_new_tag_sub_title);
        tvSubtitle.setText(subtitle);

        EditText tagInput = findViewById(R.id.ed_tag_name);
        TextView tvSaveNewTag = findViewById(R.id.tv_save_new_tag);
        tvSaveNewTag.setText(saveText);
        // The click listener reads the input when tapped, so the text is whatever is typed at that
        // moment.
        tvSaveNewTag.setOnClickListener(new SaveTagClickListener(this, tagInput));  // Pass dialog and tagInput

        TextView tvCancelNewTag = findViewById(R.id.tv_cancel_new_tag);
        tvCancelNewTag.setOnClickListener(new DismissClickListener(this, 2));  // Pass dialog
    }

    /**
     * The interface Tag save listener.
     */
    public interface TagSaveListener {
        /**
         * On tag saved.
         *
         * @param tag the tag
         */
        void onTagSaved(String tag);
    }
}
