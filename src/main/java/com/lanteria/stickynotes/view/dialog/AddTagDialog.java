/*
 * Shows a tag-name prompt whose title, subtitle and save label come from the caller, and hands the
 * typed name to an ICreateNewTag callback. The labels are stored by the constructor and applied in
 * onCreate once the layout is inflated. The save button closes the dialog before invoking the
 * callback, while cancel closes it without any callback.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class AddTagDialog extends Dialog {
    private ICreateNewTag iCreateNewTag;
    private String title;
    private String subtitle;
    private String positiveButton;

    /**
     * Leaves the title, subtitle and save label null and keeps the default window background,
     * unlike the five-argument constructor.
     */
    public AddTagDialog(@NonNull Context context, ICreateNewTag iCreateNewTag) {
        super(context);
        this.iCreateNewTag = iCreateNewTag;
    }

    public AddTagDialog(@NonNull Context context, String title, String txtSub, String btnow, ICreateNewTag
            iCreateNewTag) {
        super(context);
        this.iCreateNewTag = iCreateNewTag;
        this.title = title;
        this.subtitle = txtSub;
        this.positiveButton = btnow;

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_add_tag);

        TextView tvTitle = findViewById(R.id.tv_dialog_new_tag_title);
        tvTitle.setText(title);

        TextView tvSub = findViewById(R.id.tv_dialog_new_tag_sub_title);
        tvSub.setText(subtitle);

        final EditText edTagName = findViewById(R.id.ed_tag_name);
        TextView tvSaveNewTag = findViewById(R.id.tv_save_new_tag);
        tvSaveNewTag.setText(positiveButton);
        tvSaveNewTag.setOnClickListener(v -> {
            dismiss();
            // The text is passed as typed, with no trimming or empty check, so an empty string
            // reaches the callback when nothing was entered.
            iCreateNewTag.onSaveTag(edTagName.getText().toString());
        });

        TextView tvCancelNewTag = findViewById(R.id.tv_cancel_new_tag);
        tvCancelNewTag.setOnClickListener(v -> cancel());
    }

    public interface ICreateNewTag {
        void onSaveTag(String tagName);
    }
}
