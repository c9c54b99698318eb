/*
 * Shows a two-button prompt whose title, message and both button labels come from the caller,
 * mapping the negative button to onRemindLater and the positive one to onRatingNow. It reuses the
 * scan-result layout, so its view ids carry scan-result names. Each button closes the dialog first
 * and then invokes its callback, and nothing is reported if the dialog is closed any other way.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class RatingDialog extends Dialog {

    /**
     * positveButton labels the button that triggers onRatingNow; negativeBtn labels the one that
     * triggers onRemindLater.
     */
    private String title, msg, positveButton, negativeBtn;

    private IRatingDialog iRatingDialog;

    public RatingDialog(@NonNull Context context, String title, String msg, String btnow, String btnoperate, IRatingDialog
            iRatingDialog) {
        super(context);

        this.title = title;
        this.msg = msg;
        this.positveButton = btnow;
        this.negativeBtn = btnoperate;
        this.iRatingDialog = iRatingDialog;

        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_result);

        TextView tvTitle = findViewById(R.id.tv_scan_result_title);
        TextView tvContent = findViewById(R.id.tv_scan_result_content);

        tvTitle.setText(title);
        tvContent.setText(msg);

        TextView btCancel = findViewById(R.id.tv_cancel_scan_result);
        btCancel.setText(negativeBtn);
        btCancel.setOnClickListener(v -> {
            dismiss();
            iRatingDialog.onRemindLater();
        });


        TextView btAdd = findViewById(R.id.tv_add_to_note);
        btAdd.setText(positveButton);
        btAdd.setOnClickListener(v -> {
            dismiss();
            iRatingDialog.onRatingNow();
        });
    }

    public interface IRatingDialog {
        void onRemindLater();

        void onRatingNow();
    }
}
