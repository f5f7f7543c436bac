package com.gb.meltetia.main.mine.resume.ui.workExperience;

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

/** The work experience (job 38), edited over my resume: added, updated and deleted. */
@RunWith(RobolectricTestRunner.class)
public class WorkExperienceActivityTest {

    @Test
    public void aWorkExperienceIsAddedUpdatedAndDeleted() {
        loggedInAs("U20381", "13800020381", "resumes");
        ResumeActivityV2 resume = myResume().get();
        StandIn.click(resume.findViewById(R.id.tvJobAdd));
        View form = editor(resume);
        type(form, R.id.iiv_company_name, "惠州市顺达五金制品厂");
        type(form, R.id.iiv_position, "冲压工");
        ((EditText) form.findViewById(R.id.et_content)).setText("操作冲床，完成五金件冲压");
        StandIn.click(form.findViewById(R.id.iiv_start_time).findViewById(R.id.fl_for_click));
        pick(resume, -3);
        StandIn.click(form.findViewById(R.id.iiv_end_time).findViewById(R.id.fl_for_click));
        pick(resume, -1);
        StandIn.click(form.findViewById(R.id.tv_save));
        RecyclerView jobs = resume.findViewById(R.id.rvJob);
        assertEquals(1, jobs.getAdapter().getItemCount());
        JsonObject saved = StandIn.server().state().find("resumeWorks", "_userNo", "U20381");
        assertEquals("冲压工", State.text(saved, "Post"));

        tap(jobs, "冲压工");
        form = editor(resume);
        type(form, R.id.iiv_position, "冲压班长");
        StandIn.click(form.findViewById(R.id.tv_save));
        StandIn.text(resume.findViewById(R.id.rvJob), "冲压班长");
        assertEquals("冲压班长", State.text(saved, "Post"));

        tap(resume.findViewById(R.id.rvJob), "冲压班长");
        StandIn.click(editor(resume).findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertNull(StandIn.server().state().find("resumeWorks", "_userNo", "U20381"));
        assertEquals(View.GONE, resume.findViewById(R.id.rvJob).getVisibility());
    }

    @Test
    public void anEndBeforeTheStartIsRefused() {
        loggedInAs("U20382", "13800020382", "resumes");
        ResumeActivityV2 resume = myResume().get();
        StandIn.click(resume.findViewById(R.id.tvJobAdd));
        View form = editor(resume);
        type(form, R.id.iiv_company_name, "惠州市顺达五金制品厂");
        type(form, R.id.iiv_position, "冲压工");
        ((EditText) form.findViewById(R.id.et_content)).setText("操作冲床");
        StandIn.click(form.findViewById(R.id.iiv_start_time).findViewById(R.id.fl_for_click));
        pick(resume, -1);
        StandIn.click(form.findViewById(R.id.iiv_end_time).findViewById(R.id.fl_for_click));
        pick(resume, -3);
        StandIn.click(form.findViewById(R.id.tv_save));
        assertEquals("结束时间不得早于开始时间", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString());
        assertNull(StandIn.server().state().find("resumeWorks", "_userNo", "U20382"));
    }

    /** The editor laid over the resume. */
    private static View editor(ResumeActivityV2 resume) {
        for (Fragment f : resume.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkExperienceActivity) {
                return f.requireView();
            }
        }
        throw new AssertionError("no work experience editor");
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
