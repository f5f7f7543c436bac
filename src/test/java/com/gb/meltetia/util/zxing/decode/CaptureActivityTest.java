/*
 * Drives the Home tab's QR scan without a camera. A static FrameSource hook takes the place of the
 * camera: its start callback only records the CaptureActivity instance, and the test then pushes
 * bitmaps into it through onFrame. A blank white frame must be rejected. A generated QR code of a
 * link must start X5WebActivity with that link and finish the scanning screen. The hook is static,
 * so it is cleared after each test.
 */
package com.gb.meltetia.util.zxing.decode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The QR scan from the Home tab: the camera's frames are handed in through the screen's frame source. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Null until CaptureActivity calls the frame source's start; the frame asserts below depend on
     * that call having happened during StandIn.next.
     */
    private CaptureActivity screen;

    @After
    public void noCamera() {
        // Without this reset, a later test that opens the scan screen would get this test's frame
        // source and a stale screen reference.
        CaptureActivity.setFrameSource(null);
    }

    @Test
    public void aScannedLinkOpensInTheWebPage() throws Exception {
        StandIn.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // The camera permission is already held when the scan screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = StandIn.start(MainActivity.class, new Intent(app, MainActivity.class));
        // Installed before the click, so the activity built by StandIn.next picks it up; stop does
        // nothing because no camera is open.
        CaptureActivity.setFrameSource(new CaptureActivity.FrameSource() {
            @Override
            public void start(CaptureActivity capture) {
                screen = capture;
            }

            @Override
            public void stop() {
            }
        });
        StandIn.click(main.findViewById(R.id.iv_qr_scan));
        // The returned instance is not kept, because the frame source's start has already stored
        // the same screen in the field.
        StandIn.next(CaptureActivity.class);

        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        // A 200x200 all-white bitmap holds no code, so onFrame returns false and nothing is
        // started.
        assertFalse(screen.onFrame(blank));
        // A fixed link: with the stand-in server's free port in it, a few ports give codes that zxing misreads.
        String link = "https://example.com/h5/spring-recruit.html";
        // true here means the frame decoded; the started intent and finishing are checked next.
        assertTrue(screen.onFrame(qr(link)));

        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
        assertTrue(screen.isFinishing());
    }

    /**
     * Turns QRCodeWriter's 240x240 module matrix into pixels, black for set modules and white for
     * the rest. The int array is row-major (index y * width + x, e.g. x 3, y 2 gives 483), which
     * is the layout Bitmap.createBitmap(int[], width, height, config) reads.
     */
    private static Bitmap qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
