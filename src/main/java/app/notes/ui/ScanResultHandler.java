package app.notes.ui;

import com.lanteria.stickynotes.activity.ActivityScanCode;

import app.ui.ScanResultDialog;

/**
 * Keeps the scanned text and the scan screen it is handed back to.
 */
public final class ScanResultHandler implements ScanResultDialog.ScanResultListener {
    public final ActivityScanCode activity;
    public final String result;

    /**
     * Both values are kept as given and never changed.
     */
    public ScanResultHandler(ActivityScanCode activity, String result) {
        this.activity = activity;
        this.result = result;
    }
}
