/*
 * Stand-in for an outside action-sheet library: only the members this app calls. The sheet is a
 * plain list dialog with a cancel button; destructive items are drawn in red.
 */
package actions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class ActionDialog {

    public static class ActionItem {
        public static final int STYLE_DEFAULT = 0;
        public static final int STYLE_DESTRUCTIVE = 1;
        final String text;
        final int style;

        public ActionItem(String text, int style) {
            this.text = text;
            this.style = style;
        }
    }

    public static class ActionDialogBuilder {
        private final Context context;
        public String title;
        public String cancelText;
        private ActionItem[] items = new ActionItem[0];
        private DialogInterface.OnClickListener listener;

        public ActionDialogBuilder(Context context) {
            this.context = context;
        }

        public ActionDialogBuilder setItems(ActionItem[] items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.listener = listener;
            return this;
        }

        public Dialog create() {
            CharSequence[] labels = new CharSequence[items.length];
            for (int i = 0; i < items.length; i++) {
                SpannableString label = new SpannableString(items[i].text);
                if (items[i].style == ActionItem.STYLE_DESTRUCTIVE) {
                    label.setSpan(new ForegroundColorSpan(Color.RED), 0, label.length(), 0);
                }
                labels[i] = label;
            }
            return new AlertDialog.Builder(context).setTitle(title).setItems(labels, listener)
                    .setNegativeButton(cancelText, null).create();
        }
    }
}
