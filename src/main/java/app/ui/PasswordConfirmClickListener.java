/*
 * Handles the confirm button of the password dialog in one of three modes chosen from the dialog's
 * flags: set (hasPassword and not showHint), verify (not hasPassword) and change (hasPassword and
 * showHint). Each mode checks the text fields in order and shows a toast for the first failed
 * check, so at most one message appears per click. Success calls the dialog's listener, and the
 * set and change modes also dismiss the dialog.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lanteria.stickynotes.R;

public final class PasswordConfirmClickListener implements View.OnClickListener {
    public final PasswordDialog dialog;
    public final EditText passwordField;
    public final EditText confirmField;
    /**
     * Read only in change mode; in the other modes the dialog hides this field.
     */
    public final EditText oldPasswordField;

    public PasswordConfirmClickListener(PasswordDialog dialog, EditText passwordField, EditText confirmField, EditText oldPasswordField) {
        this.dialog = dialog;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.oldPasswordField = oldPasswordField;
    }

    @Override
    public final void onClick(View view) {
        // Handle different scenarios based on hasPassword and showHint
        if (dialog.hasPassword && !dialog.showHint) {  // Set a new password
            String password = passwordField.getText().toString();
            String confirmPassword = confirmField.getText().toString();

            // Blank checks use trim, but the comparison and the value passed on use the untrimmed
            // text, so " a " is stored with its spaces.
            if (password.trim().equals("")) {
                Toast.makeText(dialog.getContext(),
                        dialog.getContext().getResources().getString(R.string.msg_enter_password), Toast.LENGTH_SHORT).show();
            } else if (confirmPassword.trim().equals("")) {
                Toast.makeText(dialog.getContext(),
                        dialog.getContext().getResources().getString(R.string.msg_re_enter_password), Toast.LENGTH_SHORT).show();
            } else if (confirmPassword.equals(password)) {  // Passwords match
                dialog.listener.onPasswordSet(password);
                dialog.dismiss();
            } else {  // Passwords mismatch
                Toast.makeText(dialog.getContext(),
                        dialog.getContext().getResources().getString(R.string.msg_password_mismatch), Toast.LENGTH_SHORT).show();
            }

        } else {    // Verify password or change password
            // In verify and change modes the dialog's hint field holds the current password that
            // the input is compared against.
            String password = dialog.hint;
            if (!dialog.hasPassword) {  // Verify password
                String enteredPassword = passwordField.getText().toString();

                if (enteredPassword.trim().equals("")) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getResources().getString(R.string.msg_enter_password), Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog closes only on a match, but onPasswordEntered is called either
                    // way, so the listener also receives a wrong entry.
                    if (enteredPassword.equals(password)) {
                        dialog.dismiss();
                    }
                    dialog.listener.onPasswordEntered(enteredPassword);
                }
            } else {    // Change password
                String oldPassword = oldPasswordField.getText().toString();
                String password1 = passwordField.getText().toString();
                String password2 = confirmField.getText().toString();

                // The old password is checked first and without trimming, and a wrong one stops
                // the click before the new fields are looked at.
                if (!oldPassword.equals(password)) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getResources().getString(R.string.msg_incorrect_old_pass), Toast.LENGTH_SHORT).show();
                } else if (password1.trim().equals("")) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getResources().getString(R.string.msg_enter_password), Toast.LENGTH_SHORT).show();
                } else if (password2.trim().equals("")) {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getResources().getString(R.string.msg_re_enter_password), Toast.LENGTH_SHORT).show();
                } else if (password2.equals(password1)) {
                    // Only password1 is passed on, because it equals password2 at this point.
                    dialog.listener.onPasswordSet(password1);
                    dialog.dismiss();
                } else {
                    Toast.makeText(dialog.getContext(),
                            dialog.getContext().getResources().getString(R.string.msg_password_mismatch), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
