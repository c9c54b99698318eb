/*
 * Asks the user for a star rating and routes the main button by it. Below 4 stars it opens
 * feedback; at 4 or more it marks the app as rated in ShareSave and opens the store page for this
 * package. The field start holds the latest rating and drives both the button label (change) and
 * the action (onClick), so the two stay in step. A checkbox stores the inverse of its state as the
 * "show again" preference, and closing the dialog notifies RateResult after a short delay.
 */
package com.hd.aa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;

import com.hd.aa.R;
import com.hd.aa.utils.ShareSave;
import com.hd.aa.utils.Utils;

public class RateDialog extends Dialog {
    private TextView tvRate;
    private RateResult rateResult;
    private float start;

    /**
     * Without a RateResult, closing the dialog notifies nobody.
     */
    public RateDialog(Context context) {
        super(context, R.style.Theme_Dialog);
    }
    public RateDialog(Context context, RateResult rateResult) {
        super(context, R.style.Theme_Dialog);

        this.rateResult = rateResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        RatingBar ratingBar = findViewById(R.id.rate_bar);
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            start = rating;
            change();
        });
        // The default is 5 stars until the user moves the bar, so an untouched dialog offers
        // rating rather than feedback.
        start = 5;
        CheckBox cbRate = findViewById(R.id.cb_rate);
        // The box means "don't show again", so it is checked when the stored flag is false and
        // writes the opposite of its state.
        cbRate.setChecked(!ShareSave.isShowAgain(getContext()));
        cbRate.setOnCheckedChangeListener((compoundButton, b) -> ShareSave.putShowAgain(getContext(), !b));
        tvRate = findViewById(R.id.tv_create);
        tvRate.setOnClickListener(this::onClick);
        findViewById(R.id.tv_cancel).setOnClickListener(this::onClick);
        change();
    }

    private void change() {
        // Threshold example: 3.5 stars gives the feedback label and 4.0 gives the rating label;
        // onClick uses the same cut-off.
        if (start < 4)
            tvRate.setText(R.string.feedback);
        else
            tvRate.setText(R.string.rating_for_me);
    }

    private void onClick(View view) {
        if (view.getId() == R.id.tv_create) {
            if (start < 4)
                feedback();
            else
                rate();
        }
        cancel();
        // The callback is posted 150 ms later on the current thread's looper, after the dialog has
        // already been cancelled.
        if (rateResult != null)
            new Handler().postDelayed(() -> rateResult.onEnd(), 150);
    }

    private void feedback() {
        Utils.feedback(getContext());
    }

    private void rate() {
        ShareSave.rated(getContext());
        Utils.ratePkg(getContext(), getContext().getPackageName());
    }

    public interface RateResult {
        void onEnd();
    }
}
