/*
 * Starts the app's launcher activity once under Robolectric outside a normal test run. main runs
 * the nested Launch class through JUnitCore, prints each failure's trace and exits with 0 on
 * success or 1 otherwise. Launch starts StandIn's server, resolves the launcher intent from the
 * package manager and starts that activity. It then prints each visible non-empty text in the view
 * tree, depth first, and draws the screen into a PNG.
 */
package com.gb.meltetia.run;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric as a user would: the stand-in server on a free port, the app
 * pointed at it, the manifest's launcher activity; prints the texts the screen shows and writes
 * target/launch.png. Run by the README's start command (not a test: surefire does not pick it up).
 */
public class LaunchApp {

    public static void main(String[] args) {
        // Set before JUnitCore runs so the Robolectric runner sees it when it loads the Android
        // classes.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Launch.class);
        // Failures are printed as traces instead of being thrown, so the exit code carries the
        // result.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            // The server is started before the launcher activity, so it is running before the app
            // makes its first requests.
            StandIn.server();
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            // asSubclass throws ClassCastException if the launcher component isn't an Activity.
            Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = StandIn.start(type, launcher);
            View screen = activity.getWindow().getDecorView();
            System.out.println("== " + type.getSimpleName() + " (stand-in server " + StandIn.server().baseUrl() + ")");
            print(screen);
            // Sized from the laid-out decor view; a zero width or height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The path is relative to the working directory, so the target folder must already
            // exist.
            try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: target/launch.png");
        }

        private static void print(View view) {
            // A view that isn't VISIBLE is skipped along with all its children.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            // Recurses into each child in order, so texts print top to bottom as laid out in the
            // tree.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
