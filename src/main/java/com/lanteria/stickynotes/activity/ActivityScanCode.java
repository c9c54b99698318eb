/*
 * Android screen that reads codes from the camera preview with ZXing. Once the camera permission
 * is held, openCamera starts a preview whose frames go to onPreviewFrame. Each frame is decoded
 * until one yields text, which is shown in ScanResultDialog; frames are ignored while that dialog
 * is up. The surface callback attaches the preview display, and onDestroy releases the camera.
 */
package com.lanteria.stickynotes.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanteria.stickynotes.R;

import java.io.IOException;

import app.notes.ui.ScanResultHandler;
import app.ui.ScanResultDialog;

/**
 * Shows the camera preview and decodes its frames; a found code is offered in ScanResultDialog.
 * With no camera, or the permission refused, it closes without a result.
 */
public class ActivityScanCode extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private static final int REQUEST_CAMERA_PERMISSION = 1;
    /**
     * One reader is reused for every frame and reset after each decode attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    private Camera camera;
    /**
     * Set once a code is found; while it is showing, incoming frames are skipped.
     */
    private ScanResultDialog resultDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ((SurfaceView) findViewById(R.id.sv_camera_preview)).getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result, as when the request is interrupted, counts as refused and closes the
        // screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        } else {
            finish();
        }
    }

    private void openCamera() {
        if (Camera.getNumberOfCameras() == 0) {
            finish();
            return;
        }
        // Id 0 is the first camera the device reports.
        camera = Camera.open(0);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Returning here pauses decoding while the result dialog is up; decoding resumes on the
        // first frame after it is dismissed.
        if (resultDialog != null && resultDialog.isShowing()) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            resultDialog = new ScanResultDialog(this, result.getText(), new ScanResultHandler(this, result.getText()));
            resultDialog.show();
        } catch (NotFoundException e) {
            // no code in this frame: wait for the next one
        } finally {
            // Runs after every frame, whether or not a code was found.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                // Without a preview display, nothing can be shown, so the screen closes.
                finish();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (camera != null) {
            // The callback is cleared before stopping, so no frame arrives during release; camera
            // is set to null so the checks above see it gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
