/*
 * Shows a non-cancelable two-button confirmation dialog and reports which button was pressed
 * through an EndResult callback. Its four texts either come from app string resources (the exit
 * prompt) or are passed in. Both buttons share one click handler that closes the dialog first and
 * then calls the matching callback method.
 */
package com.hd.aa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hd.aa.R;
import com.hd.aa.utils.ShareSave;

public class DialogEnd extends Dialog {
    private final EndResult endResult;
    private final String okText;
    private final String cancelText;
    private final String title;
    private final String content;

    public DialogEnd(Context context, EndResult endResult) {
        super(context, R.style.Theme_Dialog);
        this.okText = context.getString(R.string.ok);
        this.cancelText = context.getString(R.string.rate_cancel);
        this.title = context.getString(R.string.exit);
        this.content = context.getString(R.string.content_exit);
        this.endResult = endResult;
        // Back presses and outside taps do not close it, so the dialog closes only through its two
        // buttons.
        setCancelable(false);
    }

    public DialogEnd(Context context, String okText, String cancelText, String title, String content, EndResult endResult) {
        super(context, R.style.Theme_Dialog);
        this.okText = okText;
        this.cancelText = cancelText;
        this.title = title;
        this.content = content;
        this.endResult = endResult;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_end);

        // init
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setText(okText);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        tvCancel.setText(cancelText);
        tvOk.setOnClickListener(this::onClick);
        tvCancel.setOnClickListener(this::onClick);

        // Paid users get the R.id.nv view hidden; GONE also frees the space it took in the layout.
        if (ShareSave.getPay(getContext()))
            findViewById(R.id.nv).setVisibility(View.GONE);
    }

    /**
     * cancel() runs before the callback, so anything the callback opens or finishes happens after
     * this dialog is dismissed.
     */
    private void onClick(View view) {
        cancel();
        if (view.getId() == R.id.tv_cancel) {
            endResult.onCancel();
        } else if (view.getId() == R.id.tv_ok) {
            endResult.onOk();
        }
    }

    public interface EndResult {
        void onOk();

        void onCancel();
    }
}
