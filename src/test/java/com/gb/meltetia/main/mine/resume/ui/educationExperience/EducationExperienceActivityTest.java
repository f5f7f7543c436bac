package com.gb.meltetia.main.mine.resume.ui.educationExperience;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.mine.resume.ui.v2.ResumeActivityV2;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** The education (job 37), from my resume: added when there is none, then edited. */
@RunWith(RobolectricTestRunner.class)
public class EducationExperienceActivityTest {

    @Test
    public void theEducationAddedIsShownOnTheResume() {
        loggedInAs("U20371", "13800020371", "resumes");
        ActivityController<ResumeActivityV2> resume = myResume();
        assertEquals("添加", text(resume.get(), R.id.tvEdAdd));
        StandIn.click(resume.get().findViewById(R.id.tvEdAdd));
        resume.pause().stop();
        EducationExperienceActivity edit = StandIn.next(EducationExperienceActivity.class);
        type(edit.findViewById(android.R.id.content), R.id.iiv_school, "湖南工业职业技术学院");
        type(edit.findViewById(android.R.id.content), R.id.iiv_profession, "机电一体化");
        StandIn.click(edit.findViewById(R.id.iiv_date).findViewById(R.id.fl_for_click));
        pick(edit, -5, 0, 0);
        StandIn.click(edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());

        resume.restart().resume();
        StandIn.idle();
        assertEquals("湖南工业职业技术学院", text(resume.get(), R.id.tvSchool));
        assertEquals("机电一体化", text(resume.get(), R.id.tvProfession));
        assertEquals("", text(resume.get(), R.id.tvEdAdd));
    }

    @Test
    public void anExistingEducationIsEditedInPlace() {
        loggedInAs("U20372", "13800020372", "resumeEducations",
                "\"Id\": 372, \"School\": \"深圳职业技术学院\", \"GraduateDate\": \"2013-06-30 00:00:00\", \"Specialty\": \"电子信息工程\"");
        ActivityController<ResumeActivityV2> resume = myResume();
        StandIn.click(resume.get().findViewById(R.id.tvEdAdd));
        EducationExperienceActivity edit = StandIn.next(EducationExperienceActivity.class);
        assertEquals("2013年06月30日", ((EditText) edit.findViewById(R.id.iiv_date).findViewById(R.id.etValue)).getText().toString());
        type(edit.findViewById(android.R.id.content), R.id.iiv_profession, "应用电子技术");
        StandIn.click(edit.findViewById(R.id.tv_save));
        synchronized (StandIn.server().state()) {
            int count = 0;
            for (com.google.gson.JsonElement e : StandIn.server().state().array("resumeEducations")) {
                count += State.text(e.getAsJsonObject(), "_userNo").equals("U20372") ? 1 : 0;
            }
            assertEquals(1, count);
            JsonObject education = StandIn.server().state().find("resumeEducations", "_userNo", "U20372");
            assertEquals("应用电子技术", State.text(education, "Specialty"));
            assertEquals("2013-06-30 00:00:00", State.text(education, "GraduateDate"));
        }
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

    private static ActivityController<ResumeActivityV2> myResume() {
        ActivityController<ResumeActivityV2> controller =
                Robolectric.buildActivity(ResumeActivityV2.class, new Intent(RuntimeEnvironment.getApplication(), ResumeActivityV2.class)).setup();
        StandIn.idle();
        return controller;
    }

    private static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field).findViewById(R.id.etValue)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A user of this test's own (a copy of the seeded 张伟) with the resume records given, logged in. */
    private static void loggedInAs(String userNo, String mobile, String key, String... records) {
        StandIn.loggedIn();
        State state = StandIn.server().state();
        synchronized (state) {
            JsonObject user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
            for (String record : records) {
                state.array(key).add(JsonParser.parseString("{\"_userNo\": \"" + userNo + "\", " + record + "}"));
            }
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
    }
}
