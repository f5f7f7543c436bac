/*
 * Starts a crop screen for an image at a fixed aspect ratio and writes the result as a JPEG in the
 * app cache. Whether the result goes to a fragment or an activity depends on the fragment
 * argument.
 */
package com.gb.meltetia.util;

import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UCropHelper {

    public static void handleCropResult(Context context, Fragment fragment, Uri input, int ratioX, int ratioY, int requestCode) {


        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        long timeStamp = System.currentTimeMillis();

        String datestring = simpleDateFormat.format(new Date(timeStamp));
        // The file name is precise only to the second, so two crops started within the same second
        // share one output file.
        Uri destinationUri = Uri.fromFile(new File(context.getCacheDir(), "gwy" + datestring + ".jpeg"));

        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(1, 2, 3);// Allowed gestures for each tab.
        options.setToolbarColor(ActivityCompat.getColor(context, R.color.colorPrimary)); // Set top and bottom tool bar color.
        options.setStatusBarColor(ActivityCompat.getColor(context, R.color.colorPrimary));// Status bar color.
        options.setMaxScaleMultiplier(5);
        options.setImageToCropBoundsAnimDuration(500);

        // Output is limited to at most 1000 by 1000 pixels. For example, a ratio of 1:1 gives a
        // square result no larger than that.
        UCrop uCrop = UCrop.of(input, destinationUri)
                .withAspectRatio(ratioX, ratioY)
                .withMaxResultSize(1000, 1000)
                .withOptions(options);

        // With no fragment, the context must be an AppCompatActivity because it is cast to one.
        // Either way, the crop result comes back with requestCode to the screen that started it.
        if (fragment == null) {
            uCrop.start((AppCompatActivity) context, requestCode);
        } else {
            uCrop.start(context, fragment, requestCode);
        }
    }

}
