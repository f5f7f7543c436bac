package com.gb.meltetia.main.mine.resume.ui.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.mine.resume.ui.createresume.BasicInfoActivityV2;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** My resume, V2 (job 35): what the server keeps, and the basic info edited from the name. */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityV2Test {

    @Test
    public void myResumeShowsWhatIsSavedAndTheBasicInfoEdited() {
        loggedInWithResume("U20351", "13800020351");
        ActivityController<ResumeActivityV2> controller =
                Robolectric.buildActivity(ResumeActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ResumeActivityV2.class)).setup();
        StandIn.idle();
        ResumeActivityV2 resume = controller.get();
        assertEquals("张伟", text(resume, R.id.tvName));
        assertTrue(text(resume, R.id.tvSexAgeEd), text(resume, R.id.tvSexAgeEd).matches("男 \\| \\d+岁 \\| 大专"));
        assertEquals("13800020351", text(resume, R.id.tvPhone));
        assertEquals("广东省深圳市", text(resume, R.id.tvCity));
        assertEquals("普工、质检", text(resume, R.id.tvPosition));
        assertEquals("深圳市、东莞市", text(resume, R.id.tvArea));
        assertEquals("5000-8000元", text(resume, R.id.tvMoney));
        assertEquals("深圳职业技术学院", text(resume, R.id.tvSchool));
        assertEquals(2, ((RecyclerView) resume.findViewById(R.id.rvJob)).getAdapter().getItemCount());

        StandIn.click(resume.findViewById(R.id.tvName));
        controller.pause().stop();
        BasicInfoActivityV2 basic = StandIn.next(BasicInfoActivityV2.class);
        assertEquals("1992年06月", ((EditText) basic.findViewById(R.id.iiv_birthday).findViewById(R.id.etValue)).getText().toString());
        assertEquals(View.GONE, basic.findViewById(R.id.ll_intention).getVisibility());
        StandIn.click(basic.findViewById(R.id.iiv_education).findViewById(R.id.fl_for_click));
        pick(basic, 4);
        StandIn.click(basic.findViewById(R.id.tv_save));
        assertTrue(basic.isFinishing());

        controller.restart().resume();
        StandIn.idle();
        assertTrue(text(resume, R.id.tvSexAgeEd), text(resume, R.id.tvSexAgeEd).endsWith("| 本科"));
        assertEquals("普工、质检", text(resume, R.id.tvPosition));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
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

    /** A user of this test's own (a copy of the seeded 张伟) with an intention, an education and two jobs, logged in. */
    private static void loggedInWithResume(String userNo, String mobile) {
        StandIn.loggedIn();
        State state = StandIn.server().state();
        synchronized (state) {
            JsonObject user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
            String owner = "{\"_userNo\": \"" + userNo + "\", ";
            state.array("resumes").add(JsonParser.parseString(owner + "\"HighestEducation\": \"大专\"}"));
            state.array("resumeIntentions").add(JsonParser.parseString(owner + "\"Id\": \"351\", \"City\": \"深圳市、东莞市\", \"Pay\": \"5000-8000元\", \"Post\": \"普工、质检\"}"));
            state.array("resumeEducations").add(JsonParser.parseString(owner + "\"Id\": 351, \"School\": \"深圳职业技术学院\", \"GraduateDate\": \"2013-06-30 00:00:00\", \"Specialty\": \"电子信息工程\"}"));
            for (int i = 0; i < 2; i++) {
                state.array("resumeWorks").add(JsonParser.parseString(owner + "\"Id\": " + (3510 + i) + ", \"Enterprise\": \"华科电子\", "
                        + "\"StartDate\": \"201" + i + "-03-01 00:00:00\", \"EndDate\": \"201" + i + "-12-31 00:00:00\", \"Post\": \"普工\", \"Content\": \"组装\"}"));
            }
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
    }
}
