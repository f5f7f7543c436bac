package com.gb.meltetia.main.mine.resume.ui.createresume;

import static org.junit.Assert.assertEquals;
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

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.MineFragment;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.server.State;

/** Creating the resume (Mine, first login, a job's apply): basic info and the job intention in one form. */
@RunWith(RobolectricTestRunner.class)
public class CreateResumeActivityTest {

    @Test
    public void theResumeIsCreatedWithItsIntention() {
        JsonObject user = loggedInWithoutResume("U20352", "13800020352");
        CreateResumeActivity form = createFromMine();
        ((EditText) form.findViewById(R.id.iiv_name).findViewById(R.id.etValue)).setText("刘洋");
        choose(form, R.id.iiv_gender);
        pick(form, 1);
        choose(form, R.id.iiv_birthday);
        pick(form, -30, 2);
        choose(form, R.id.iiv_education);
        pick(form, 3);
        choose(form, R.id.iiv_job);
        View positions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(positions, "普工");
        tap(positions, "仓管");
        StandIn.click(positions.findViewById(R.id.tv_confirm));
        choose(form, R.id.iiv_area);
        View areas = form.findViewById(R.id.fl_container);
        tap(areas, "东莞市");
        StandIn.click(areas.findViewById(R.id.tvEnter));
        choose(form, R.id.iiv_salary);
        pick(form, 2);
        StandIn.click(form.findViewById(R.id.tv_save));

        assertEquals("刘洋", State.text(user, "realName"));
        assertEquals("女", State.text(user, "sex"));
        assertTrue(State.text(user, "birthday"), State.text(user, "birthday").startsWith((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-"));
        synchronized (StandIn.server().state()) {
            assertEquals("大专", State.text(StandIn.server().state().find("resumes", "_userNo", "U20352"), "HighestEducation"));
            JsonObject intention = StandIn.server().state().find("resumeIntentions", "_userNo", "U20352");
            assertEquals("普工、仓管", State.text(intention, "Post"));
            assertEquals("东莞市", State.text(intention, "City"));
            assertEquals("441900", State.text(intention, "CityId"));
            assertEquals("5000-8000元", State.text(intention, "Pay"));
        }
        assertTrue(form.isFinishing());
    }

    @Test
    public void theFormNamesTheFirstMissingField() {
        JsonObject user = loggedInWithoutResume("U20353", "13800020353");
        CreateResumeActivity form = createFromMine();
        ((EditText) form.findViewById(R.id.iiv_name).findViewById(R.id.etValue)).setText("刘洋");
        StandIn.click(form.findViewById(R.id.tv_save));
        assertEquals("请选择性别", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString());
        assertEquals("", State.text(user, "realName"));
    }

    /** Mine's resume entry reads "创建简历" while the basics are missing, and opens the form. */
    private static CreateResumeActivity createFromMine() {
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                assertEquals("创建简历", ((TextView) f.requireView().findViewById(R.id.tvResume)).getText().toString());
                StandIn.click(f.requireView().findViewById(R.id.rl_my_resume));
            }
        }
        return StandIn.next(CreateResumeActivity.class);
    }

    private static void choose(Activity activity, int field) {
        StandIn.click(activity.findViewById(field).findViewById(R.id.fl_for_click));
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

    /** A user of this test's own without the resume's basics (a copy of the seeded 张伟), logged in. */
    private static JsonObject loggedInWithoutResume(String userNo, String mobile) {
        StandIn.loggedIn();
        State state = StandIn.server().state();
        JsonObject user;
        synchronized (state) {
            user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            for (String basic : new String[]{"realName", "sex", "birthday", "idcard"}) {
                user.addProperty(basic, "");
            }
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
        return user;
    }
}
