package app.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lanteria.stickynotes.R;

/**
 * A bottom sheet fragment that uses the app's bottom sheet dialog theme.
 */
public class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Set the theme of the sheet to the style specified in your theme overlays
     *
     * @return the current sheet theme
     */
    @Override
    public final int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    /**
     * Create the bottom sheet dialog with the sheet theme
     */
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Passes the same style as getTheme, because the dialog is built here rather than by the
        // superclass.
        return new BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme);
    }
}
