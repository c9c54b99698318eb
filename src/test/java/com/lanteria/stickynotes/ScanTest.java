/*
 * Tests the scan action from the editor's menu: it opens a camera activity and feeds it a preview
 * frame holding a QR code made with ZXing. The tests then check the result dialog, which either
 * appends the decoded text to the note or is cancelled. Each test opens the editor on one note,
 * Buy milk, from the all-notes folder. Camera permission and camera info are arranged through
 * Robolectric shadows before the scan activity starts, because the activity finishes at once
 * without a camera.
 */
package com.lanteria.stickynotes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanteria.stickynotes.activity.ActivityCreateNote;
import com.lanteria.stickynotes.activity.ActivityNotesList;
import com.lanteria.stickynotes.activity.ActivityScanCode;
import com.lanteria.stickynotes.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Side length of both the encoded code and the preview frame: 200 × 200 gives 40000 luminance
     * bytes plus 20000 chroma bytes.
     */
    private static final int SIZE = 200;
    private ActivityCreateNote editor;

    @Before
    public void editorOnANote() {
        MainActivity main = AppFlow.start();
        ActivityNotesList list = NotesTest.openFolder(main, 0);
        NotesTest.addNote(list, "Plan", "Buy milk");
        editor = NotesTest.openNote(list, 0);
    }

    /**
     * Permission and camera info must be set before the menu action starts the scan activity;
     * passing false for either flag sets up one of the failure paths.
     */
    private ActivityScanCode openScan(boolean granted, boolean camera) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        if (camera) {
            ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        }
        EditorMenuTest.menu(editor, R.id.ll_action_scan);
        return AppFlow.follow(editor, ActivityScanCode.class);
    }

    /** Hands the camera one preview frame (NV21: luminance, then chroma). */
    private static void frame(ActivityScanCode scan, byte[] luminance) throws Exception {
        // The scan activity keeps its Camera in a private field named camera, read by reflection
        // to reach its shadow.
        Field field = ActivityScanCode.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(scan);
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to SIZE so the frame's stated dimensions match the buffer built
        // below.
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        // NV21 is a full luminance plane followed by a chroma plane half its size, so the buffer
        // is 200 × 200 × 3 / 2 = 60000 bytes; the copy pads the tail with zeros.
        byte[] nv21 = Arrays.copyOf(luminance, SIZE * SIZE * 3 / 2);
        // Chroma is set to the neutral 128, so the frame is plain grey-scale and only the
        // luminance carries the code.
        Arrays.fill(nv21, SIZE * SIZE, nv21.length, (byte) 128);
        shadowOf(camera).invokePreviewCallback(nv21);
        AppFlow.idle();
    }

    private static byte[] qr(String text) throws Exception {
        // Set modules of the matrix become black (0) and unset ones white (255); BitMatrix.get
        // takes column then row, so the plane is filled row by row as NV21 expects.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        byte[] y = new byte[SIZE * SIZE];
        for (int row = 0; row < SIZE; row++) {
            for (int col = 0; col < SIZE; col++) {
                y[row * SIZE + col] = (byte) (matrix.get(col, row) ? 0 : 255);
            }
        }
        return y;
    }

    private String content() {
        return ((EditText) editor.findViewById(R.id.ed_note_content)).getText().toString();
    }

    @Test
    public void scannedCodeIsAddedToTheNote() throws Exception {
        ActivityScanCode scan = openScan(true, true);
        frame(scan, qr("https://example.org/x"));
        Dialog dialog = AppFlow.dialog();
        assertEquals("https://example.org/x", ((TextView) dialog.findViewById(R.id.tv_scan_result_content)).getText().toString());
        // Add to note finishes the scan activity; once its result reaches the editor, the text is
        // appended on a new line and the editor is marked modified.
        AppFlow.click(dialog, R.id.tv_add_to_note);
        assertTrue(scan.isFinishing());
        AppFlow.returnResult(editor, scan);
        assertEquals("Buy milk\nhttps://example.org/x", content());
        assertTrue(editor.modified);
    }

    @Test
    public void cancelKeepsTheNoteAndScanningGoesOn() throws Exception {
        ActivityScanCode scan = openScan(true, true);
        frame(scan, qr("first"));
        Dialog dialog = AppFlow.dialog();
        // Cancel only closes the dialog: the activity keeps running, a later frame yields a new
        // result, and the note text is unchanged.
        AppFlow.click(dialog, R.id.tv_cancel_scan_result);
        assertFalse(dialog.isShowing());
        assertFalse(scan.isFinishing());
        frame(scan, qr("second"));
        assertEquals("second", ((TextView) AppFlow.dialog().findViewById(R.id.tv_scan_result_content)).getText().toString());
        assertEquals("Buy milk", content());
    }

    @Test
    public void frameWithoutACodeShowsNoDialog() throws Exception {
        ActivityScanCode scan = openScan(true, true);
        // An all-white frame holds no code, so the latest dialog must not be a scan result dialog.
        byte[] blank = new byte[SIZE * SIZE];
        Arrays.fill(blank, (byte) 255);
        frame(scan, blank);
        assertFalse(ShadowDialog.getLatestDialog() instanceof app.ui.ScanResultDialog);
    }

    @Test
    public void noCameraOrRefusedPermissionClosesWithoutAResult() {
        // Without camera info the activity finishes at once; with a camera but no grant it waits,
        // and only a denied permission result ends it, leaving the note text unchanged.
        ActivityScanCode scan = openScan(true, false);
        assertTrue(scan.isFinishing());

        ActivityScanCode refused = openScan(false, true);
        assertFalse(refused.isFinishing());
        refused.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());
        assertEquals("Buy milk", content());
    }
}
