package com.gb.meltetia.main.mine.resume.ui.positionIntention;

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

/** The job intention (job 36), from my resume: added when there is none, updated by its id. */
@RunWith(RobolectricTestRunner.class)
public class JobIntentionActivityTest {

    @Test
    public void theIntentionChosenIsAddedAndShownOnTheResume() {
        loggedInAs("U20361", "13800020361", "resumes");
        ActivityController<ResumeActivityV2> resume = myResume();
        StandIn.click(resume.get().findViewById(R.id.ivPosEdit));
        resume.pause().stop();
        JobIntentionActivity edit = StandIn.next(JobIntentionActivity.class);
        StandIn.click(edit.findViewById(R.id.save));
        assertNull(StandIn.server().state().find("resumeIntentions", "_userNo", "U20361"));

        StandIn.click(edit.findViewById(R.id.iiv_job).findViewById(R.id.fl_for_click));
        View positions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(positions, "质检");
        StandIn.click(positions.findViewById(R.id.tv_confirm));
        StandIn.click(edit.findViewById(R.id.iiv_area).findViewById(R.id.fl_for_click));
        View areas = edit.findViewById(R.id.rl_container);
        tap(areas, "湖南省");
        tap(areas, "长沙市");
        StandIn.click(areas.findViewById(R.id.tvEnter));
        StandIn.click(edit.findViewById(R.id.iiv_salary).findViewById(R.id.fl_for_click));
        pick(edit, 1);
        StandIn.click(edit.findViewById(R.id.save));
        assertTrue(edit.isFinishing());

        resume.restart().resume();
        StandIn.idle();
        assertEquals("质检", text(resume.get(), R.id.tvPosition));
        assertEquals("长沙市", text(resume.get(), R.id.tvArea));
        assertEquals("3000-5000元", text(resume.get(), R.id.tvMoney));
    }

    @Test
    public void anExistingIntentionIsUpdatedByItsId() {
        loggedInAs("U20362", "13800020362", "resumeIntentions",
                "\"Id\": \"362\", \"City\": \"深圳市\", \"Pay\": \"3000元以下\", \"Post\": \"保安\"");
        ActivityController<ResumeActivityV2> resume = myResume();
        StandIn.click(resume.get().findViewById(R.id.ivPosEdit));
        JobIntentionActivity edit = StandIn.next(JobIntentionActivity.class);
        StandIn.click(edit.findViewById(R.id.iiv_salary).findViewById(R.id.fl_for_click));
        pick(edit, 3);
        StandIn.click(edit.findViewById(R.id.save));
        synchronized (StandIn.server().state()) {
            JsonObject intention = StandIn.server().state().find("resumeIntentions", "_userNo", "U20362");
            assertEquals("362", State.text(intention, "Id"));
            assertEquals("8000元以上", State.text(intention, "Pay"));
            assertEquals("保安", State.text(intention, "Post"));
        }
    }

    /** Taps the item that shows the text (the tag, the list row). */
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
