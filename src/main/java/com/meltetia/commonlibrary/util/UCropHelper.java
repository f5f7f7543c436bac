/*
 * Launches the uCrop screen to crop an image at a given aspect ratio. The output is a JPEG in the
 * app cache directory, named from the current time to the second. One method starts uCrop from a
 * fragment, so the result goes to that fragment's onActivityResult; the other starts it from an
 * activity. Both apply the same options.
 */
package com.meltetia.commonlibrary.util;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.meltetia.commonlibrary.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UCropHelper {

    public static void handleCropResult(Context context, Fragment fragment, Uri uri, int aspectRatioX, int aspectRatioY) {
        // The name resolves only to the second, so two crops started within the same second target
        // the same file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        long today = System.currentTimeMillis();
        String fileName = sdf.format(new Date(today));
        Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), fileName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        // The arguments are gestures for the scale, rotate and aspect-ratio tabs: each of the
        // first two allows only its own gesture, and the third allows all.
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.colorPrimary));
        options.setToolbarTitle("裁剪");
        // Zoom is capped at 5x, and snapping the image back inside the crop bounds animates over
        // 500 ms.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(500);
        // The output is capped at 1000 x 1000 pixels.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(context, fragment);
    }

    public static void handleCropResultActivity(Activity activity, Uri uri, int aspectRatioX, int aspectRatioY) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        long today = System.currentTimeMillis();
        String fileName = sdf.format(new Date(today));
        Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), fileName + ".jpeg"));
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(activity, R.color.colorPrimary));
        options.setStatusBarColor(ActivityCompat.getColor(activity, R.color.colorPrimary));
        options.setToolbarTitle("裁剪");
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(500);
        // The result comes back to the activity's onActivityResult with UCrop.REQUEST_CROP.
        UCrop.of(uri, destinationUri)
                .withAspectRatio(aspectRatioX, aspectRatioY)
                .withMaxResultSize(1000, 1000)
                .withOptions(options)
                .start(activity);
    }
}
