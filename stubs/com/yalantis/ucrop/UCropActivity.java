// Stand-in for uCrop (com.yalantis.ucrop), written for this app: only the members it calls (androidx API).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The crop screen, without an editor: it turns the source upright, cuts the largest centred
 * part of it that has the requested aspect ratio, scales that down to the largest result size,
 * writes it to the output Uri in the chosen format and returns RESULT_OK with the output
 * (UCrop.getOutput). A failure returns UCrop.RESULT_ERROR with the Throwable in UCrop.EXTRA_ERROR.
 * Must be declared in the app's manifest.
 */
public class UCropActivity extends Activity {

    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    private static final int QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String title = intent.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            if (input == null || output == null) {
                throw new IllegalArgumentException("Both input and output Uri must be specified");
            }
            crop(intent, input, output);
            Intent result = new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output);
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private void crop(Intent intent, Uri input, Uri output) throws IOException {
        int maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a decodable image: " + input);
        }
        // Decodes at a reduced size when the source is much larger than the result may be.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxX > 0 && maxY > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= maxX
                    && bounds.outHeight / (options.inSampleSize * 2) >= maxY) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Not a decodable image: " + input);
        }
        int degrees;
        try (InputStream in = getContentResolver().openInputStream(input)) {
            degrees = in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        }

        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Size of the picture once upright.
        boolean sideways = degrees % 180 != 0;
        int w = sideways ? bitmap.getHeight() : bitmap.getWidth();
        int h = sideways ? bitmap.getWidth() : bitmap.getHeight();
        int cropW = w;
        int cropH = h;
        if (ratioX > 0 && ratioY > 0) {
            if (w * ratioY > h * ratioX) {
                cropW = Math.max(1, Math.round(h * ratioX / ratioY));
            } else {
                cropH = Math.max(1, Math.round(w * ratioY / ratioX));
            }
        }
        float scale = 1f;
        if (maxX > 0 && maxY > 0) {
            scale = Math.min(1f, Math.min((float) maxX / cropW, (float) maxY / cropH));
        }
        // Upright picture, then the centred cut, then the scale.
        Bitmap upright = degrees == 0 ? bitmap
                : Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(upright, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH, scaleMatrix, true);

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String formatName = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        if (!TextUtils.isEmpty(formatName)) {
            format = Bitmap.CompressFormat.valueOf(formatName);
        }
        // A file Uri is written straight to its path; other Uris through their provider.
        try (OutputStream out = ContentResolver.SCHEME_FILE.equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            if (out == null) {
                throw new IOException("Cannot write " + output);
            }
            result.compress(format, QUALITY, out);
        }
    }
}
