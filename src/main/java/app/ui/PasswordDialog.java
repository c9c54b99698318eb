package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanteria.stickynotes.R;

import app.notes.ui.CancelPasswordClickListener;

/**
 * A {@link Dialog} for entering, setting or changing a password.
 */
public final class PasswordDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The Listener.
     */
    public final PasswordListener listener;
    /**
     * These two flags select the mode that PasswordConfirmClickListener acts on.
     */
    public final boolean hasPassword, showHint;
    public final String title, message, hint;

    /**
     * Instantiates a new Password dialog.
     *
     * @param context     the context
     * @param title       the title
     * @param message     the message
     * @param hasPassword the has password
     * @param showHint    the show hint
     * @param hint        the hint
     * @param listener    the listener
     */
    public PasswordDialog(AppCompatActivity context, String title, String message, boolean hasPassword, boolean showHint, String hint, PasswordListener listener) {
        // hint must be non-null, because onCreate reads its length in every mode.
        super(context);
        this.title = title;
        this.message = message;
        this.listener = listener;
        this.hasPassword = hasPassword;
        this.showHint = showHint;
        this.hint = hint;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_password);

        EditText etOldPassword = findViewById(R.id.ed_old_password_field);
        EditText etPassword = findViewById(R.id.ed_password_field);
        EditText etConfirmPassword = findViewById(R.id.ed_confirm_password_field);
        TextView tvHint = findViewById(R.id.tv_dialog_hint_password);

        // Show the first half of the old password and mask the rest (only when changing it)
        int length = hint.length();
        // Example: a 6-character hint gives visibleLength 2, so the first three characters show
        // followed by three asterisks. A 5-character hint also gives 2, so three characters show
        // followed by two asterisks.
        String passwordHint = "";
        // A hint of zero or one character gives null, which hides the hint view.
        if (length <= 1) {
            passwordHint = null;
        } else {
            int visibleLength;
            if (length % 2 == 0) {
                visibleLength = (length / 2) - 1;
            } else {
                visibleLength = (length - 1) / 2;
            }

            for (var i = 0; i < length; i++) {
                // The test includes visibleLength itself, so one more character shows than
                // visibleLength counts.
                passwordHint += (i <= visibleLength) ? hint.charAt(i) : "*";
            }
        }
        if (passwordHint != null) {
            tvHint.setText("Old Password Hint: " + passwordHint);
        } else {
            tvHint.setVisibility(View.GONE);
        }

        // Mode visibility is applied after the hint text is set, so these branches can still hide
        // a hint view that was just filled.
        if (!hasPassword) {  // Verify password
            etConfirmPassword.setVisibility(View.GONE);
            etOldPassword.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            etPassword.setHint("Password");
        } else {    // Set or change password

            // Only change mode, with hasPassword and showHint, keeps the old password field and
            // the hint visible.
            if (!showHint) {
                etOldPassword.setVisibility(View.GONE);
                tvHint.setVisibility(View.GONE);
            }
        }

        TextView btnConfirmPassword = findViewById(R.id.tv_confirm_password);
        TextView btnCancelPassword = findViewById(R.id.tv_cancel_password);
        TextView dialogPasswordTitle = findViewById(R.id.tv_dialog_password_title);
        TextView dialogPasswordMessage = findViewById(R.id.tv_dialog_password_msg);

        dialogPasswordTitle.setText(title);
        dialogPasswordMessage.setText(message);

        btnCancelPassword.setOnClickListener(new CancelPasswordClickListener(this, 1));
        btnConfirmPassword.setOnClickListener(new PasswordConfirmClickListener(this, etPassword, etConfirmPassword, etOldPassword));
    }

    /**
     * The interface Password listener.
     */
    public interface PasswordListener {
        /**
         * On password set.
         *
         * @param password the password
         */
        void onPasswordSet(String password);

        /**
         * On password entered.
         *
         * @param password the password
         */
        void onPasswordEntered(String password);
    }

}
