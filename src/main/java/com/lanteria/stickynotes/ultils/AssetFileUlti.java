package com.lanteria.stickynotes.ultils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

/**
 * Turns a note's stored image bytes back into a bitmap.
 */
public abstract class AssetFileUlti {

    /**
     * Decodes the bytes and rotates them by the EXIF orientation code; null when there is no image.
     */
    public static Bitmap getBitmap(byte[] bytes, int orientCode) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        // decodeByteArray gives null for bytes it cannot decode, and the caller then gets null as
        // if there were no image.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) {
            return null;
        }
        int degrees;
        switch (orientCode) {
            case ExifInterface.ORIENTATION_ROTATE_90: degrees = 90; break;
            case ExifInterface.ORIENTATION_ROTATE_180: degrees = 180; break;
            case ExifInterface.ORIENTATION_ROTATE_270: degrees = 270; break;
            // Every other code, flips and undefined included, keeps the decoded bitmap as it is.
            default: return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Width and height swap for 90 and 270; the true flag filters the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
