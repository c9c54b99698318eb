/*
 * Builds a placeholder view in code for an ad slot while the ad loads. It has a colored
 * background, a small "Ad" badge at the top-left and a centered spinner, all sized as fractions of
 * the screen width.
 */
package com.hd.aa.na;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.aa.R;

public class ViewPlace extends RelativeLayout {
    public ViewPlace(Context context) {
        super(context);
        init();
    }

    private void init() {
        setBackgroundColor(getContext().getResources().getColor(R.color.bg_load_ads));
        // On a 1080 px wide screen, w = 108 px for the spinner and pd = 21 px (integer division
        // drops the .6) for the badge padding and margins.
        int w = getResources().getDisplayMetrics().widthPixels / 10;
        int pd = getResources().getDisplayMetrics().widthPixels * 2 / 100;

        TextView tvAd = new TextView(getContext());
        tvAd.setId(1);
        tvAd.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tvAd.setTextColor(Color.WHITE);
        tvAd.setText("Ad");
        tvAd.setPadding(pd, 0, pd, 0);
        tvAd.setBackgroundResource(R.drawable.bg_tv_ad);
        LayoutParams lpAd = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The bottom margin is half of the others, 10 px in the 1080 px example.
        lpAd.setMargins(pd, pd, pd, pd / 2);
        addView(tvAd, lpAd);

        ProgressBar p = new ProgressBar(getContext());
        LayoutParams lpPrg = new LayoutParams(w, w);
        lpPrg.addRule(CENTER_IN_PARENT);
        addView(p, lpPrg);
    }
}
