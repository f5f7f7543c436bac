package com.gb.meltetia.main.mine.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.State;

/** Resume V1 (job 39), opened by the push for page 4008: its basic info with the avatar, city and address. */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    @Test
    public void theResumeFromThePushSavesItsBasicInfo() throws Exception {
        JsonObject user = loggedInAs("U20391", "13800020391");
        StandIn.start(MainActivity.class, new Intent());
        StandIn.start(MipushHostActivity.class, new Intent()
                .putExtra("body", "{\"body\": {\"custom\": {\"PushType\": \"page4008\"}}}"));
        ResumeActivity resume = StandIn.next(ResumeActivity.class);
        assertEquals("张伟", text(resume, R.id.tv_user_name));
        assertEquals("13800020391", text(resume, R.id.phone));
        assertEquals("在职-考虑机会", text(resume, R.id.tv_position));

        StandIn.click(resume.findViewById(R.id.iv_edit_basic_info));
        BasicInfoActivity basic = StandIn.next(BasicInfoActivity.class);
        assertEquals("广东省-深圳市", value(basic, R.id.iiv_city));
        StandIn.click(basic.findViewById(R.id.iiv_gender).findViewById(R.id.fl_for_click));
        pick(basic, 1);
        StandIn.click(basic.findViewById(R.id.iiv_city).findViewById(R.id.fl_for_click));
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(cities, "广东省");
        tap(cities, "东莞市");
        ((EditText) basic.findViewById(R.id.iiv_address).findViewById(R.id.etValue)).setText("南城街道宏图路12号");

        // The avatar: the gallery's choice, then the crop, as the system hands them back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.click(basic.findViewById(R.id.rl_avatar));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture));
        ShadowActivity shadow = shadowOf(basic);
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        File picture = new File(basic.getCacheDir(), "gallery.png");
        ImageIO.write(new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIn.idle();
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        StandIn.idle();

        StandIn.click(basic.findViewById(R.id.tv_save));
        assertEquals("女", State.text(user, "sex"));
        assertEquals("广东省", State.text(user, "provinceName"));
        assertEquals("东莞市", State.text(user, "cityName"));
        assertEquals("南城街道宏图路12号", State.text(user, "address"));
        assertTrue(State.text(user, "headImg").startsWith(StandIn.server().baseUrl() + "upload?name="));
        assertTrue(basic.isFinishing());
        assertTrue(text(resume, R.id.tv_age_gender), text(resume, R.id.tv_age_gender).startsWith("女 | "));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String value(Activity activity, int field) {
        return ((EditText) activity.findViewById(field).findViewById(R.id.etValue)).getText().toString();
    }

    /** Taps the item that shows the text (a row of a list). */
    private static void tap(View root, String text) {
        View item = StandIn.text(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        StandIn.click(item);
    }

    /** Turns the wheels of the picker laid over the screen, as a finger would, then taps 完成. */
    private static void pick(Activity activity, int... steps) {
        StandIn.idleFor(100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        for (int i = 0; i < steps.length; i++) {
            WheelView wheel = wheels.get(i);
            float rows = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
            float y = wheel.getPaddingTop() + rows * (2.5f + steps[i]);
            long now = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
        }
        StandIn.click(picker.findViewById(R.id.tv_finish));
    }

    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** A user of this test's own (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile) {
        StandIn.loggedIn();
        State state = StandIn.server().state();
        JsonObject user;
        synchronized (state) {
            user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
        return user;
    }
}
