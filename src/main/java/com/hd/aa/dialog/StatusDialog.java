/*
 * Shows the result of a purchase attempt, picking the icon, title, button style and message from
 * the response code given at construction. Codes 0 and 7 get the green success style and any other
 * code gets the red error style. Codes 4 and -1 have specific messages; every other code gets a
 * generic cancel or card message. The single button only closes the dialog.
 */
package com.hd.aa.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.aa.R;

public class StatusDialog extends Dialog implements View.OnClickListener {
    private StatusResult statusResult;
    private int id;

    public StatusDialog(Context context, int id, StatusResult statusResult) {
        super(context);
        this.id = id;
        this.statusResult = statusResult;

        // requestWindowFeature must run before the content view is set, which happens later in
        // onCreate; the transparent background lets the layout's own shape show.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_status);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView im = findViewById(R.id.im);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvButton = findViewById(R.id.tv_btn);
        tvButton.setOnClickListener(this);

        // The title starts as success, and only the error branches overwrite it.
        String title = "Success!";
        String content;
        int res;

        // id is a billing response code: 0 ok, 7 already owned, 4 item unavailable, -1 disconnected
        switch (id) {
            case 0:
                res = R.drawable.ic_success_pay;
                tvButton.setText("GO BACK");
                tvButton.setTextColor(Color.parseColor("#019e00"));
                tvButton.setBackgroundResource(R.drawable.sel_btn_success);
                content = "Application updated to pro versio\nPlease restart application!";
                break;
            case 7:
                res = R.drawable.ic_success_pay;
                tvButton.setText("GO BACK");
                tvButton.setTextColor(Color.parseColor("#019e00"));
                tvButton.setBackgroundResource(R.drawable.sel_btn_success);
                content = "The application is already a pro version\nPlease restart application!";
                break;
            // default sits among the cases, but each branch ends with break, so codes 4 and -1
            // still reach their own messages; code 3, for example, lands here with the card
            // message.
            default:
                res = R.drawable.ic_error_pay;
                title = "Error!";
                tvButton.setText("TRY AGAIN");
                tvButton.setTextColor(Color.parseColor("#d41558"));
                tvButton.setBackgroundResource(R.drawable.sel_btn_error);
                content = "You have canceled or invalid credit card";
                break;
            case 4:
                res = R.drawable.ic_error_pay;
                title = "Error!";
                tvButton.setText("TRY AGAIN");
                tvButton.setTextColor(Color.parseColor("#d41558"));
                tvButton.setBackgroundResource(R.drawable.sel_btn_error);
                content = "Item unavailable";
                break;
            case -1:
                res = R.drawable.ic_error_pay;
                title = "Error!";
                tvButton.setText("TRY AGAIN");
                tvButton.setTextColor(Color.parseColor("#d41558"));
                tvButton.setBackgroundResource(R.drawable.sel_btn_error);
                content = "Unable to connect";
                break;
        }

        // Every branch assigns res and content, which is why they can be used here without initial
        // values.
        im.setImageResource(res);
        tvTitle.setText(title);
        tvContent.setText(content);
    }

    @Override
    public void onClick(View view) {
        cancel();
    }

    public interface StatusResult {
        void onResult(int resultCode);
    }
}
