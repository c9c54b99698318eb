/*
 * Shows scanned text in a dialog with a transparent window background and with cancel and
 * add-to-note actions. The constructor keeps the text and the ScanResultHandler, stored under the
 * ScanResultListener type. onCreate puts the text into the content view, gives cancel a
 * DialogClickListener with code 2 and gives add-to-note an ActionClickListener with code 3, each
 * receiving this dialog.
 */
package app.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.lanteria.stickynotes.R;
import com.lanteria.stickynotes.activity.ActivityScanCode;

import app.notes.ui.ActionClickListener;
import app.notes.ui.DialogClickListener;
import app.notes.ui.ScanResultHandler;

/**
 * The type Scan result dialog.
 */
public final class ScanResultDialog extends Dialog {

    public static final int DEFAULT_VALUE = 0;

    /**
     * The Content.
     */
    public final String content;
    /**
     * The Listener.
     */
    public final ScanResultListener listener;

    /**
     * Instantiates a new Scan result dialog.
     *
     * @param context  the context
     * @param content  the content
     * @param listener the listener
     */
    public ScanResultDialog(ActivityScanCode context,
                            String content, ScanResultHandler listener) {
        super(context);
        this.listener = listener;
        this.content = content;
        // A transparent window background lets the layout draw its own frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_result);

        TextView btnAddToNote = findViewById(R.id.tv_add_to_note);
        TextView btnCancel = findViewById(R.id.tv_cancel_scan_result);
        TextView scanResultContent = findViewById(R.id.tv_scan_result_content);

        // The content is shown as given, with no trimming or length limit applied here.
        scanResultContent.setText(content);

        btnCancel.setOnClickListener(new DialogClickListener(this, 2));
        btnAddToNote.setOnClickListener(new ActionClickListener(this, 3));
    }

    /**
     * The interface Scan result listener.
     */
    public interface ScanResultListener {
    }
}
