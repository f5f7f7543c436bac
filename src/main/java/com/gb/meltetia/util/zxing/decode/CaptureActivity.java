package com.gb.meltetia.util.zxing.decode;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.web.X5WebActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.meltetia.commonlibrary.util.ToastUtils;

import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫: reads a QR code from the camera's frames. A link opens in X5WebActivity; any other text
 * is shown as a tip. Either way the screen then closes.
 * <p>
 * The camera is a device and is not driven here: its frames come from a {@link FrameSource} set
 * with {@link #setFrameSource}, which hands each frame to {@link #onFrame(Bitmap)}.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * Delivers preview frames to the screen while it is in the foreground.
     */
    public interface FrameSource {
        void start(CaptureActivity screen);

        void stop();
    }

    private static FrameSource sFrameSource;

    private boolean mHandled = false;

    public static void setFrameSource(FrameSource frameSource) {
        sFrameSource = frameSource;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sFrameSource != null && !mHandled) {
            sFrameSource.start(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (sFrameSource != null) {
            sFrameSource.stop();
        }
    }

    /**
     * Returns true when the frame held a QR code; it is then handled once and later frames are
     * ignored. A frame without one returns false, and scanning goes on.
     */
    public boolean onFrame(Bitmap frame) {
        if (mHandled || frame == null) {
            return mHandled;
        }
        String result = decode(frame);
        if (result == null) {
            return false;
        }
        mHandled = true;
        if (sFrameSource != null) {
            sFrameSource.stop();
        }
        handleResult(result);
        return true;
    }

    private void handleResult(String result) {
        String lower = result.trim().toLowerCase();
        if (lower.startsWith("http://") || lower.startsWith("https://")) {
            X5WebActivity.start(this, result.trim());
        } else {
            ToastUtils.showCenterToast(this, "扫描结果：" + result);
        }
        finish();
    }

    /**
     * The text of the QR code in the bitmap, or null when none can be read.
     */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(image, hints).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
