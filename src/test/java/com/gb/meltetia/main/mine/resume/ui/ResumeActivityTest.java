/*
 * Drives the resume screens end to end under Robolectric against the server state that StandIn
 * holds. Each test logs in as its own copy of a seeded user and seeds records under that user's
 * number. It then works the screens by typing into field views, opening pickers, turning their
 * wheels and tapping items. Finally it checks both the server state and what the screens show. A
 * test that leaves my resume for an editor pauses and stops the resume's controller first, then
 * restarts and resumes it and idles, so the reloaded resume can be asserted.
 */
package com.gb.meltetia.main.mine.resume.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.MineFragment;
import com.gb.meltetia.main.mine.resume.ui.createresume.BasicInfoActivityV2;
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity;
import com.gb.meltetia.main.mine.resume.ui.educationExperience.EducationExperienceActivity;
import com.gb.meltetia.main.mine.resume.ui.positionIntention.JobIntentionActivity;
import com.gb.meltetia.main.mine.resume.ui.v2.ResumeActivityV2;
import com.gb.meltetia.main.mine.resume.ui.workExperience.WorkExperienceActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.imageio.ImageIO;

import standin.server.State;

/**
 * The resume (jobs 35 to 39): created from Mine, my resume V2 with its basic info, job intention,
 * education and work experience, and resume V1 from the push for page 4008. What is saved is what
 * the resume shows next.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    @Test
    public void theResumeIsCreatedFromMineWithItsIntention() {
        JsonObject user = loggedInAs("U20352", "users");
        // Blanking name, sex and birthday is what makes Mine's entry read 创建简历 and open the create
        // form, which createFromMine asserts.
        clearBasics(user);
        CreateResumeActivity form = createFromMine();
        type(form, R.id.iiv_name, "刘洋");
        choose(form, R.id.iiv_gender);
        // One row below the centre of the first wheel; the save is expected to store 女.
        pick(form, 1);
        choose(form, R.id.iiv_birthday);
        // The year wheel is moved thirty rows and the second wheel two rows, so the stored
        // birthday must start with the year thirty back from now.
        pick(form, -30, 2);
        choose(form, R.id.iiv_education);
        pick(form, 3);
        choose(form, R.id.iiv_job);
        // The position choices live in a dialog, so their tags are tapped inside its decor view
        // rather than the form.
        View positions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(positions, "普工");
        tap(positions, "仓管");
        StandIn.click(positions.findViewById(R.id.tv_confirm));
        choose(form, R.id.iiv_area);
        // The area choices are laid out inside the form's own container, not in a dialog, so they
        // are tapped there before tvEnter confirms them.
        tap(form.findViewById(R.id.fl_container), "东莞市");
        StandIn.click(form.findViewById(R.id.tvEnter));
        choose(form, R.id.iiv_salary);
        pick(form, 2);
        StandIn.click(form.findViewById(R.id.tv_save));

        assertEquals("刘洋", State.text(user, "realName"));
        assertEquals("女", State.text(user, "sex"));
        assertTrue(State.text(user, "birthday").startsWith((Calendar.getInstance().get(Calendar.YEAR) - 30) + "-"));
        // Education is not stored on the user but on the user's resumes record.
        assertEquals("大专", State.text(record("resumes", "U20352"), "HighestEducation"));
        JsonObject intention = record("resumeIntentions", "U20352");
        assertEquals("普工、仓管", State.text(intention, "Post"));
        // The tapped city is stored by the id the picker holds for it, not by its name.
        assertEquals("441900", State.text(intention, "CityId"));
        assertEquals("5000-8000元", State.text(intention, "Pay"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void myResumeShowsWhatIsSavedAndTheBasicInfoEdited() {
        // A resume record is seeded with its education, so the summary line can end in 大专.
        loggedInAs("U20351", "resumes", "\"HighestEducation\": \"大专\"");
        add("U20351", "resumeIntentions", "\"Id\": \"351\", \"City\": \"深圳市、东莞市\", \"Pay\": \"5000-8000元\", \"Post\": \"普工、质检\"");
        add("U20351", "resumeEducations", "\"Id\": 351, \"School\": \"深圳职业技术学院\", \"GraduateDate\": \"2013-06-30 00:00:00\"");
        add("U20351", "resumeWorks", "\"Id\": 3510, \"Enterprise\": \"华科电子\", \"StartDate\": \"2010-03-01 00:00:00\", \"EndDate\": \"2011-12-31 00:00:00\", \"Post\": \"普工\"");
        ActivityController<ResumeActivityV2> controller = myResume();
        ResumeActivityV2 resume = controller.get();
        assertEquals("张伟", text(resume, R.id.tvName));
        // Sex, age and education are joined with " | "; the age is computed, so only its digits
        // are matched.
        assertTrue(text(resume, R.id.tvSexAgeEd).matches("男 \\| \\d+岁 \\| 大专"));
        assertEquals("广东省深圳市", text(resume, R.id.tvCity));
        assertEquals("普工、质检", text(resume, R.id.tvPosition));
        assertEquals("深圳市、东莞市", text(resume, R.id.tvArea));
        assertEquals("5000-8000元", text(resume, R.id.tvMoney));
        assertEquals("深圳职业技术学院", text(resume, R.id.tvSchool));
        // The one seeded work record gives exactly one row in the job list.
        assertEquals(1, ((RecyclerView) resume.findViewById(R.id.rvJob)).getAdapter().getItemCount());

        StandIn.click(resume.findViewById(R.id.tvName));
        // The resume is paused and stopped as it would be when the basic info screen covers it;
        // restarting it below is what triggers the reload.
        controller.pause().stop();
        BasicInfoActivityV2 basic = StandIn.next(BasicInfoActivityV2.class);
        // The birthday comes from the seeded user and is shown as year and month.
        assertEquals("1992年06月", value(basic, R.id.iiv_birthday));
        choose(basic, R.id.iiv_education);
        pick(basic, 4);
        StandIn.click(basic.findViewById(R.id.tv_save));
        assertTrue(basic.isFinishing());
        controller.restart().resume();
        // Lets the reload started on resume finish before the summary line is read.
        StandIn.idle();
        assertTrue(text(resume, R.id.tvSexAgeEd).endsWith("| 本科"));
    }

    @Test
    public void theJobIntentionIsAddedAndShownOnTheResume() {
        // With no fields given, no record is added under the key, so this user starts without any
        // job intention.
        loggedInAs("U20361", "resumes");
        ActivityController<ResumeActivityV2> resume = myResume();
        StandIn.click(resume.get().findViewById(R.id.ivPosEdit));
        resume.pause().stop();
        JobIntentionActivity edit = StandIn.next(JobIntentionActivity.class);
        StandIn.click(edit.findViewById(R.id.save));
        // Saving the untouched form must not create an intention record.
        assertNull(record("resumeIntentions", "U20361"));

        choose(edit, R.id.iiv_job);
        View positions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(positions, "质检");
        StandIn.click(positions.findViewById(R.id.tv_confirm));
        choose(edit, R.id.iiv_area);
        // The area picker is two levels: a province is tapped first, then one of its cities.
        tap(edit.findViewById(R.id.rl_container), "湖南省");
        tap(edit.findViewById(R.id.rl_container), "长沙市");
        StandIn.click(edit.findViewById(R.id.tvEnter));
        choose(edit, R.id.iiv_salary);
        // One row down on the salary wheel gives 3000-5000元, checked on the resume below.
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
        // The seeded intention carries Id 362, which the save must reuse.
        loggedInAs("U20362", "resumeIntentions", "\"Id\": \"362\", \"City\": \"深圳市\", \"Pay\": \"3000元以下\", \"Post\": \"保安\"");
        StandIn.click(myResume().get().findViewById(R.id.ivPosEdit));
        JobIntentionActivity edit = StandIn.next(JobIntentionActivity.class);
        choose(edit, R.id.iiv_salary);
        pick(edit, 3);
        StandIn.click(edit.findViewById(R.id.save));
        JsonObject intention = record("resumeIntentions", "U20362");
        // Keeping the Id and the untouched Post while only Pay changes shows the record was
        // updated rather than a second one added.
        assertEquals("362", State.text(intention, "Id"));
        assertEquals("8000元以上", State.text(intention, "Pay"));
        assertEquals("保安", State.text(intention, "Post"));
    }

    @Test
    public void theEducationIsAddedThenEditedInPlace() {
        loggedInAs("U20371", "resumes");
        ActivityController<ResumeActivityV2> resume = myResume();
        // While there is no education the add link reads 添加; once one is saved it is blank, and
        // tapping it opens the editor on that record.
        assertEquals("添加", text(resume.get(), R.id.tvEdAdd));
        StandIn.click(resume.get().findViewById(R.id.tvEdAdd));
        resume.pause().stop();
        EducationExperienceActivity edit = StandIn.next(EducationExperienceActivity.class);
        type(edit, R.id.iiv_school, "湖南工业职业技术学院");
        type(edit, R.id.iiv_profession, "机电一体化");
        choose(edit, R.id.iiv_date);
        // The date picker has three wheels: the year moves five rows, and a step of 0 taps the
        // centre row, which leaves the other two wheels as they are.
        pick(edit, -5, 0, 0);
        StandIn.click(edit.findViewById(R.id.tv_save));
        assertTrue(edit.isFinishing());
        resume.restart().resume();
        StandIn.idle();
        assertEquals("湖南工业职业技术学院", text(resume.get(), R.id.tvSchool));
        assertEquals("", text(resume.get(), R.id.tvEdAdd));

        JsonObject education = record("resumeEducations", "U20371");
        StandIn.click(resume.get().findViewById(R.id.tvEdAdd));
        edit = StandIn.next(EducationExperienceActivity.class);
        // The editor opens on the saved graduation date, shown as the year followed by 年.
        assertEquals(State.text(education, "GraduateDate").substring(0, 4) + "年", value(edit, R.id.iiv_date).substring(0, 5));
        type(edit, R.id.iiv_profession, "应用电子技术");
        StandIn.click(edit.findViewById(R.id.tv_save));
        // The record found is still the object held from before the edit and now carries the new
        // specialty, so the edit changed the record in place.
        assertEquals(education, record("resumeEducations", "U20371"));
        assertEquals("应用电子技术", State.text(education, "Specialty"));
    }

    @Test
    public void aWorkExperienceIsAddedUpdatedAndDeleted() {
        loggedInAs("U20381", "resumes");
        ResumeActivityV2 resume = myResume().get();
        // The start is three rows back and the end one row back, so the end falls after the start
        // and the save is accepted.
        addWork(resume, "操作冲床，完成五金件冲压", -3, -1);
        JsonObject saved = record("resumeWorks", "U20381");
        assertEquals("冲压工", State.text(saved, "Post"));
        // StandIn.text fails if no view shows the text, so this checks that the row shows the job
        // content.
        StandIn.text(resume.findViewById(R.id.rvJob), "操作冲床，完成五金件冲压");

        // Tapping a row opens the work editor as a fragment over the resume.
        tap(resume.findViewById(R.id.rvJob), "冲压工");
        View form = workEditor(resume);
        type(form, R.id.iiv_position, "冲压班长");
        StandIn.click(form.findViewById(R.id.tv_save));
        StandIn.text(resume.findViewById(R.id.rvJob), "冲压班长");
        // The object read before the edit now holds the new post, so the update did not create a
        // new record.
        assertEquals("冲压班长", State.text(saved, "Post"));

        tap(resume.findViewById(R.id.rvJob), "冲压班长");
        // The title bar's right item deletes the work, and the dialog's confirm carries the
        // deletion out.
        StandIn.click(workEditor(resume).findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertNull(record("resumeWorks", "U20381"));
        // With no work left, the job list is hidden.
        assertEquals(View.GONE, resume.findViewById(R.id.rvJob).getVisibility());
    }

    /** A 冲压工 job at 惠州市顺达五金制品厂 added on the work form, its start and end picked that many steps back. */
    private static void addWork(ResumeActivityV2 resume, String content, int start, int end) {
        // The add link opens the same fragment editor that a row tap opens.
        StandIn.click(resume.findViewById(R.id.tvJobAdd));
        View form = workEditor(resume);
        type(form, R.id.iiv_company_name, "惠州市顺达五金制品厂");
        type(form, R.id.iiv_position, "冲压工");
        ((EditText) form.findViewById(R.id.et_content)).setText(content);
        choose(form, R.id.iiv_start_time);
        // The picker lies over the activity's content, not inside the fragment, so it is found
        // through the resume activity.
        pick(resume, start);
        choose(form, R.id.iiv_end_time);
        pick(resume, end);
        StandIn.click(form.findViewById(R.id.tv_save));
    }

    @Test
    public void aWorkEndingBeforeItStartsIsRefused() {
        loggedInAs("U20382", "resumes");
        ResumeActivityV2 resume = myResume().get();
        // The start is one row back and the end three rows back, so the end falls before the
        // start.
        addWork(resume, "操作冲床", -1, -3);
        assertEquals("结束时间不得早于开始时间", lastToast());
        assertNull(record("resumeWorks", "U20382"));
    }

    @Test
    public void theResumeFromThePushSavesItsBasicInfo() throws Exception {
        // The flag is changed under the state's lock because the server reads the same objects.
        JsonObject user = loggedInAs("U20391", "users");
        synchronized (StandIn.server().state()) {
            user.addProperty("isAttestation", false);
        }
        StandIn.start(MainActivity.class, new Intent());
        // A push body whose PushType is page4008 is routed to the V1 resume screen.
        StandIn.start(MipushHostActivity.class, new Intent().putExtra("body", "{\"body\": {\"custom\": {\"PushType\": \"page4008\"}}}"));
        ResumeActivity resume = StandIn.next(ResumeActivity.class);
        assertEquals("张伟", text(resume, R.id.tv_user_name));
        assertEquals("在职-考虑机会", text(resume, R.id.tv_position));

        StandIn.click(resume.findViewById(R.id.iv_edit_basic_info));
        BasicInfoActivity basic = StandIn.next(BasicInfoActivity.class);
        // The city is shown as province and city joined by a hyphen.
        assertEquals("广东省-深圳市", value(basic, R.id.iiv_city));
        // Checked with isAttestation set to false above.
        assertEquals(View.VISIBLE, basic.findViewById(R.id.iiv_verified_status).getVisibility());
        choose(basic, R.id.iiv_gender);
        pick(basic, 1);
        choose(basic, R.id.iiv_city);
        View cities = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(cities, "广东省");
        tap(cities, "东莞市");
        type(basic, R.id.iiv_address, "南城街道宏图路12号");

        // The avatar: the gallery's choice, then the crop, as the system hands them back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.click(basic.findViewById(R.id.rl_avatar));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture));
        ShadowActivity shadow = shadowOf(basic);
        // Choosing the picture starts the gallery for a result; that intent is what the result is
        // sent back against.
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        File picture = new File(basic.getCacheDir(), "gallery.png");
        // A real 240 by 320 PNG is written so that the crop screen has an image it can load.
        ImageIO.write(new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIn.idle();
        // Once the gallery result arrives, the app starts the crop for a result.
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // UCropActivity is built and set up on the crop intent, and its result code and intent are
        // then handed back to the basic info screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        StandIn.idle();

        StandIn.click(basic.findViewById(R.id.tv_save));
        assertEquals("女", State.text(user, "sex"));
        assertEquals("东莞市", State.text(user, "cityName"));
        assertEquals("南城街道宏图路12号", State.text(user, "address"));
        // The avatar is saved as the server's upload address for the cropped file.
        assertTrue(State.text(user, "headImg").startsWith(StandIn.server().baseUrl() + "upload?name="));
        assertTrue(basic.isFinishing());
        // The V1 resume shows the new sex as soon as the basic info screen finishes.
        assertTrue(text(resume, R.id.tv_age_gender).startsWith("女 | "));
    }

    /** Mine's resume entry reads "创建简历" while the basics are missing, and opens the form. */
    private static CreateResumeActivity createFromMine() {
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        // Only the MineFragment's view holds the resume entry, so the loop taps it there.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                assertEquals("创建简历", ((TextView) f.requireView().findViewById(R.id.tvResume)).getText().toString());
                StandIn.click(f.requireView().findViewById(R.id.rl_my_resume));
            }
        }
        return StandIn.next(CreateResumeActivity.class);
    }

    /** My resume, as Mine's resume entry opens it. */
    private static ActivityController<ResumeActivityV2> myResume() {
        // The activity is built with an explicit intent, and setup runs it through create, start
        // and resume.
        ActivityController<ResumeActivityV2> controller = Robolectric.buildActivity(ResumeActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), ResumeActivityV2.class)).setup();
        // Lets the resume's loads finish before the caller reads its views.
        StandIn.idle();
        return controller;
    }

    /**
     * Returns the view of the WorkExperienceActivity fragment that the resume currently holds.
     */
    private static View workEditor(ResumeActivityV2 resume) {
        for (Fragment f : resume.getSupportFragmentManager().getFragments()) {
            if (f instanceof WorkExperienceActivity) {
                return f.requireView();
            }
        }
        // Reached when the resume holds no work editor fragment.
        throw new AssertionError("no work experience editor");
    }

    private static void choose(Object screen, int field) {
        // An activity is searched from its content root, and a view from itself; fl_for_click is
        // the tappable area inside a field view.
        View root = screen instanceof Activity ? ((Activity) screen).findViewById(android.R.id.content) : (View) screen;
        StandIn.click(root.findViewById(field).findViewById(R.id.fl_for_click));
    }

    /**
     * Text goes into the field's inner etValue edit box.
     */
    private static void type(Object screen, int field, String text) {
        View root = screen instanceof Activity ? ((Activity) screen).findViewById(android.R.id.content) : (View) screen;
        ((EditText) root.findViewById(field).findViewById(R.id.etValue)).setText(text);
    }

    private static String value(Activity screen, int field) {
        return ((EditText) screen.findViewById(field).findViewById(R.id.etValue)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        // The toast uses a custom view, so its text is read from that view's tv_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString();
    }

    /** Taps the item that shows the text (a tag, a row of a list). */
    private static void tap(View root, String text) {
        // Climbs from the view that shows the text to the nearest ancestor that has a click
        // listener, such as a tag or a list row.
        View item = StandIn.text(root, text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        StandIn.click(item);
    }

    /** Turns the wheels of the picker laid over the screen, as a finger would, then taps 完成. */
    private static void pick(Activity activity, int... steps) {
        // Gives the picker time to be laid over the screen before it is searched for.
        StandIn.idleFor(100);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The picker is the last child added to the content frame.
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<WheelView> wheels = new ArrayList<>();
        wheels(picker, wheels);
        for (int i = 0; i < steps.length; i++) {
            WheelView wheel = wheels.get(i);
            // Five rows are taken to fill the wheel's inner height, for example 500 px with no
            // padding gives 100 px a row.
            float row = (wheel.getHeight() - wheel.getPaddingTop() - wheel.getPaddingBottom()) / 5f;
            // The centre row's middle sits 2.5 rows down, so with 100 px rows a step of 2 taps at
            // 450 px and a step of -1 at 150 px.
            float y = wheel.getPaddingTop() + row * (2.5f + steps[i]);
            long now = SystemClock.uptimeMillis();
            // A down and an up at the same time and point make a tap rather than a drag.
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, y, 0));
        }
        // The 完成 button closes the picker with the rows now selected.
        StandIn.click(picker.findViewById(R.id.tv_finish));
    }

    /**
     * Collects only the visible WheelViews, in layout order, so steps[i] turns the i-th visible
     * wheel and hidden wheels are skipped.
     */
    private static void wheels(View view, List<WheelView> found) {
        if (view instanceof WheelView && view.getVisibility() == View.VISIBLE) {
            found.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static JsonObject record(String key, String userNo) {
        // Reads are made under the state's lock because the server changes the same objects.
        synchronized (StandIn.server().state()) {
            // Looks up the record under the key whose _userNo matches the user.
            return StandIn.server().state().find(key, "_userNo", userNo);
        }
    }

    private static void clearBasics(JsonObject user) {
        synchronized (StandIn.server().state()) {
            for (String basic : new String[]{"realName", "sex", "birthday"}) {
                // Blanks each field with an empty string under the state's lock.
                user.addProperty(basic, "");
            }
        }
    }

    private static void add(String userNo, String key, String fields) {
        synchronized (StandIn.server().state()) {
            // Fields must be JSON members without braces; they are added after _userNo, so a
            // record reads {"_userNo": "U20351", "Id": "351", ...}.
            StandIn.server().state().array(key).add(JsonParser.parseString("{\"_userNo\": \"" + userNo + "\", " + fields + "}"));
        }
    }

    /** A user of this test's own (a copy of the seeded 张伟), logged in; with a record under key when fields are given. */
    private static JsonObject loggedInAs(String userNo, String key, String... fields) {
        // The mobile is 138000 followed by the number without its first letter, so U20352 gives
        // 13800020352.
        JsonObject user = StandIn.loggedInAsCopy(userNo, "138000" + userNo.substring(1));
        for (String record : fields) {
            add(userNo, key, record);
        }
        return user;
    }
}
