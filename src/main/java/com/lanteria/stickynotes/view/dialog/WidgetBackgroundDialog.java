/*
 * Offers four widget background styles and a cancel option, and reports the chosen style as an
 * index through IWidgetBackground. Each style row dismisses the dialog and then passes its index
 * to the callback. Cancel dismisses without any callback.
 */
package com.lanteria.stickynotes.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class WidgetBackgroundDialog extends Dialog {

    /**
     * Public and final, so it is set once in the constructor and can be read from outside the
     * dialog.
     */
    public final IWidgetBackground iWidgetBackground;

    public WidgetBackgroundDialog(@NonNull Context context, IWidgetBackground iWidgetBackground) {
        super(context);
        this.iWidgetBackground = iWidgetBackground;
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_widget_background);

        LinearLayout llStyle1 = findViewById(R.id.ll_bg_style_1);
        LinearLayout llStyle2 = findViewById(R.id.ll_bg_style_2);
        LinearLayout llStyle3 = findViewById(R.id.ll_bg_style_3);
        LinearLayout llStyle4 = findViewById(R.id.ll_bg_style_4);
        LinearLayout llCancel = findViewById(R.id.ll_bg_setting_cancel);

        // The mapping from rows to indexes is fixed: style rows 1 to 4 report 0 to 3, so the
        // receiver has to read 0 to 3 in the same order as the layout's rows.
        llStyle1.setOnClickListener(v -> {
            dismiss();
            iWidgetBackground.onBackgroundSelected(0);
        });

        llStyle2.setOnClickListener(v -> {
            dismiss();
            iWidgetBackground.onBackgroundSelected(1);

        });

        llStyle3.setOnClickListener(v -> {
            dismiss();
            iWidgetBackground.onBackgroundSelected(2);
        });

        llStyle4.setOnClickListener(v -> {
            dismiss();
            iWidgetBackground.onBackgroundSelected(3);
        });

        llCancel.setOnClickListener(v -> dismiss());

    }

    public interface IWidgetBackground {
        void onBackgroundSelected(int position);
    }
}
