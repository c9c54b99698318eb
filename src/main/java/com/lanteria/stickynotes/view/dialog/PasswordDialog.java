/*
 * Runs one of three password flows in a single layout, chosen by two flags: entering an existing
 * password (isSetNewPass false), creating one (isSetNewPass true, isChangePass false) or changing
 * one (both true). onCreate hides the fields the chosen flow does not use and shows a partly
 * masked hint of the stored password. The OK handler then validates the visible fields for that
 * flow. Failures show a toast and keep the dialog open, and successes report through IPassword.
 */
package com.lanteria.stickynotes.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lanteria.stickynotes.R;

public class PasswordDialog extends Dialog {
    private IPassword iPassword;
    private boolean isSetNewPass, isChangePass;
    private String title;
    private String message;
    /**
     * The stored password that the change flow checks against and the enter flow compares to;
     * getHintPassword reads its length whichever flow is chosen.
     */
    private String oldPassword;

    public PasswordDialog(@NonNull Context context, String title, String message, boolean isSetNewPass, boolean
            isChangePassword, String oldPassword, IPassword iPassword) {
        super(context);
        this.title = title;
        this.message = message;
        this.iPassword = iPassword;
        this.isSetNewPass = isSetNewPass;
        this.isChangePass = isChangePassword;
        this.oldPassword = oldPassword;
        Window window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);

        final EditText edOldPass = findViewById(R.id.ed_old_password_field);
        final EditText edPass = findViewById(R.id.ed_password_field);
        final EditText edConfirmPass = findViewById(R.id.ed_confirm_password_field);

        TextView tvHint = findViewById(R.id.tv_dialog_hint_password);
        // The hint is computed in every flow but stays visible only in the change flow, because
        // the branches below hide it otherwise; a stored password of one character or fewer yields
        // null and hides it as well.
        String hint = getHintPassword(oldPassword);
        if (hint != null) {
            tvHint.setText("Old Password Hint: " + hint);
        } else {
            tvHint.setVisibility(View.GONE);
        }

        // Enter flow: only the single password field remains, and its placeholder is replaced.
        if (!isSetNewPass) {
            edConfirmPass.setVisibility(View.GONE);
            edOldPass.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            edPass.setHint("Password");
        } else if (!isChangePass) {
            edOldPass.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
        }

        TextView btnOk = findViewById(R.id.tv_confirm_password);
        TextView btnCancel = findViewById(R.id.tv_cancel_password);
        TextView tvTitle = findViewById(R.id.tv_dialog_password_title);
        TextView tvMsg = findViewById(R.id.tv_dialog_password_msg);
        tvTitle.setText(title);
        tvMsg.setText(message);

        btnCancel.setOnClickListener(v -> dismiss());

        btnOk.setOnClickListener(v -> {
            // Create flow: checks for a blank password, then a blank confirmation, then an exact
            // match, and stops at the first failure.
            if (isSetNewPass && !isChangePass) {
                String password = edPass.getText().toString();
                String confirmPassword = edConfirmPass.getText().toString();

                // trim() only guards against blank input; the untrimmed text is what gets compared
                // and passed to onNewPasswordSet, so surrounding spaces stay part of the password.
                if (password.trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_enter_password),
                            Toast.LENGTH_SHORT).show();
                } else if (confirmPassword.trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_re_enter_password),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!confirmPassword.equals(password)) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string
                                        .msg_password_mismatch),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Here the callback runs before dismiss(), the reverse of the other
                        // dialogs in this package that close on confirm.
                        iPassword.onNewPasswordSet(password);
                        dismiss();
                    }
                }
            } else if (isSetNewPass) {
                String oldPass = edOldPass.getText().toString();
                String password = edPass.getText().toString();
                String confirmPassword = edConfirmPass.getText().toString();

                // Change flow: the old password must equal the stored one exactly before the new
                // pair is checked as in the create flow.
                if (!oldPass.equals(oldPassword)) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_incorrect_old_pass),
                            Toast.LENGTH_SHORT).show();
                } else if (password.trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_enter_password),
                            Toast.LENGTH_SHORT).show();
                } else if (confirmPassword.trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_re_enter_password),
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!confirmPassword.equals(password)) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string
                                        .msg_password_mismatch),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        iPassword.onNewPasswordSet(password);
                        dismiss();
                    }
                }
            } else {
                String password = edPass.getText().toString();

                if (password.trim().equals("")) {
                    Toast.makeText(getContext(), getContext().getResources().getString(R.string.msg_enter_password),
                            Toast.LENGTH_SHORT).show();
                } else {
                    // Only a matching entry closes the dialog, but onPasswordEnter receives every
                    // non-blank entry, so the callback is left to tell a wrong password apart
                    // while the dialog stays open.
                    if (password.equals(oldPassword)) {
                        dismiss();
                    }
                    iPassword.onPasswordEnter(password);
                }
            }

        });


    }

    // Shows the first half of the password and masks the rest with '*' (only when changing it)
    private String getHintPassword(String pass) {
        // Worked cases: "abcdef" (6) gives midIndex 2 and "abc***"; "abcde" (5) also gives
        // midIndex 2 and "abc**"; "ab" gives midIndex 0 and "a*".
        int length = pass.length();

        // Passwords of zero or one character get no hint, since with one character the rule would
        // reveal it whole.
        if (length <= 1)
            return null;

        int midIndex;

        if (length % 2 == 0) midIndex = (length / 2) - 1;
        else midIndex = (length - 1) / 2;

        String result = "";

        for (int i = 0; i < length; i++) {
            if (i <= midIndex) {
                result = result + pass.charAt(i);
            } else {
                result = result + "*";
            }
        }

        return result;
    }


    /**
     * Callbacks for the two success outcomes: onNewPasswordSet comes from the create and change
     * flows, and onPasswordEnter comes from the enter flow.
     */
    public interface IPassword {
        void onNewPasswordSet(String newPass);

        void onPasswordEnter(String pass);
    }
}
