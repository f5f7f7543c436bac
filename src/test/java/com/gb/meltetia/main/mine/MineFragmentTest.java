/*
 * Exercises the Mine tab of MainActivity against StandIn's server state. Each test makes its own
 * user by copying the seeded one under a new number and mobile, switches to Mine through mineTab,
 * and reads MineFragment's view. The avatar test plays the image picker and uCrop by hand: it
 * returns a real PNG and then the cropper's own result, and checks the url stored on the user.
 * Shortcut checks click an entry and compare the class of the next started activity. The real-name
 * tests reach VerifyRealFragment through the salary entry's prompt, then read the server fields
 * and the refusal dialogs. Every change to server JSON is made while synchronized on the shared
 * state.
 */
package com.gb.meltetia.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.attendance.AttendanceActivity;
import com.gb.meltetia.main.mine.leave.ui.LeaveActivity;
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity;
import com.gb.meltetia.main.mine.resume.ui.v2.ResumeActivityV2;
import com.gb.meltetia.main.mine.setting.NewAccountSettingsActivity;
import com.gb.meltetia.main.mine.verifyReal.VerifyRealFragment;
import com.gb.meltetia.modules.hydropower.HydropowerActivity;
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyHistoryActivity;
import com.gb.meltetia.modules.job.jobCollection.JobCollectionActivity;
import com.gb.meltetia.modules.job.jobInterview.JobInterviewActivity;
import com.gb.meltetia.modules.job.unJoined.UnJoinedActivity;
import com.gb.meltetia.modules.smartCustomer.SmartCustomerServiceActivity;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidActivity;
import com.gb.meltetia.modules.staffServing.salary.SalaryInquiryListActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.wallet.MyWalletActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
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

import javax.imageio.ImageIO;

import standin.server.State;

/** The Mine tab (job 34): the user's card, the avatar change, the banner, the shortcuts; real-name verification (job 45) from its prompt. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void mineTabShowsTheCardAndTheAvatarPickedAndCroppedIsSaved() throws Exception {
        // Employed, so the card's company line reads 在职 followed by the company name.
        JsonObject user = loggedInAs("U20341", "13800020341", true);
        MainActivity main = mineTab();
        View mine = mineFragment(main).requireView();
        assertEquals("张伟", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("在职 | 深圳市华科电子有限公司", ((TextView) mine.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("1260", ((TextView) mine.findViewById(R.id.tvScore)).getText().toString());
        // The banner image is expected to be visible for this user.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_ad).getVisibility());

        // The avatar: the picker's choice, then the crop, as the system hands them back.
        StandIn.click(mine.findViewById(R.id.riv_logo));
        // The picker was started for a result through main, so its request and its answer both go
        // through main's shadow.
        ShadowActivity shadow = shadowOf(main);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        File picture = new File(main.getCacheDir(), "picked.png");
        // A real 300 by 200 PNG on disk gives the crop step a file it can open.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Idling lets the pick result be handled before the crop start is read.
        StandIn.idle();

        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals(UCropActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the very intent that was sent, and whatever result it sets
        // is handed back unchanged.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        StandIn.idle();

        // The upload shows on the server as headImg on the user's JSON, a url on the server's
        // upload endpoint.
        String avatar = State.text(user, "headImg");
        assertTrue(avatar, avatar.startsWith(StandIn.server().baseUrl() + "upload?name="));
    }

    @Test
    public void shortcutsOpenTheirScreensOrTheNotEmployedPage() {
        loggedInAs("U20342", "13800020342", true);
        MainActivity main = mineTab();
        View mine = mineFragment(main).requireView();
        assertOpens(mine, R.id.viv_punch, AttendanceActivity.class);
        assertOpens(mine, R.id.viv_leave, LeaveActivity.class);
        assertOpens(mine, R.id.viv_salary, SalaryInquiryListActivity.class);
        // Both the viv_my_attendance entry and the utility-fee entry are expected to open
        // HydropowerActivity.
        assertOpens(mine, R.id.viv_my_attendance, HydropowerActivity.class);
        assertOpens(mine, R.id.viv_legal_aid, LegalAidActivity.class);
        assertOpens(mine, R.id.viv_utility_fee, HydropowerActivity.class);
        assertOpens(mine, R.id.rl_my_resume, ResumeActivityV2.class);
        assertOpens(mine, R.id.ll_application_record, JobApplyHistoryActivity.class);
        assertOpens(mine, R.id.ll_my_interview, JobInterviewActivity.class);
        assertOpens(mine, R.id.ll_my_collection, JobCollectionActivity.class);
        assertOpens(mine, R.id.clWallet, MyWalletActivity.class);
        assertOpens(mine, R.id.clgf, WorkPointActivity.class);
        assertOpens(mine, R.id.clService, SmartCustomerServiceActivity.class);
        // The settings icon sits in the title bar's right slot rather than among the entries.
        StandIn.click(mine.findViewById(R.id.titleBar).findViewById(R.id.iv_right));
        assertEquals(NewAccountSettingsActivity.class.getName(), nextStarted());

        // Not employed, and without the resume's basics.
        JsonObject user = loggedInAs("U20343", "13800020343", false);
        synchronized (StandIn.server().state()) {
            // An empty birthday leaves the resume without its basics, so the entry reads 创建简历 and
            // opens the create screen.
            user.addProperty("birthday", "");
        }
        main = mineTab();
        mine = mineFragment(main).requireView();
        assertEquals("创建简历", ((TextView) mine.findViewById(R.id.tvResume)).getText().toString());
        assertOpens(mine, R.id.viv_punch, UnJoinedActivity.class);
        assertOpens(mine, R.id.viv_leave, UnJoinedActivity.class);
        assertOpens(mine, R.id.rl_my_resume, CreateResumeActivity.class);
    }

    @Test
    public void theRealNameIsVerifiedFromMinesPromptAndShownMasked() {
        JsonObject user = unverified("U20451");
        View form = verifyFromMine();
        // The name and ID card are accepted, and the check covers both sides: the server stores
        // the card and the attestation flag, and the form shows success, hides submit and masks
        // every character of the name but the first.
        submit(form, "李娜", "441900199005204567");
        assertEquals("441900199005204567", State.text(user, "idcard"));
        assertTrue(State.flag(user, "isAttestation"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_real_success).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("李**", ((TextView) form.findViewById(R.id.lrtv_name).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aWrongOrTakenIdCardIsRefused() {
        JsonObject user = unverified("U20452");
        View form = verifyFromMine();
        // This number differs from the one accepted above only in its last character, and it is
        // refused with the format message.
        submit(form, "李娜", "441900199005204560");
        assertEquals("身份证号码有误，请核对后重新输入", message(ShadowDialog.getLatestDialog()));
        synchronized (StandIn.server().state()) {
            // A second account holding the ID card, made as a deep copy of the seeded user so the
            // original is left untouched.
            JsonObject other = StandIn.server().state().userByNo(StandIn.USER_NO).deepCopy();
            other.addProperty("UserNo", "U20453");
            other.addProperty("idcard", "440306199501011232");
            StandIn.server().state().array("users").add(other);
        }
        submit(form, "王强", "440306199501011232");
        assertEquals("该身份证已被其他账号认证", message(ShadowDialog.getLatestDialog()));
        // Neither refusal writes the card, so it stays the empty string that unverified set.
        assertEquals("", State.text(user, "idcard"));
    }

    /** Mine's salary entry asks a user without an ID card to verify; "立即认证" opens the form. */
    private static View verifyFromMine() {
        // This path only works for a user with no ID card, as unverified sets up; the form is then
        // looked up among the activity's fragments, and an AssertionError is thrown if none is
        // found.
        MainActivity main = mineTab();
        StandIn.click(mineFragment(main).requireView().findViewById(R.id.viv_salary));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您尚未完成实名认证,\n请完成后再进行操作", message(dialog));
        StandIn.click(dialog.findViewById(R.id.tv_confirm));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyRealFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no real-name form");
    }

    private static void submit(View form, String name, String idCard) {
        ((EditText) form.findViewById(R.id.iiv_real_name).findViewById(R.id.etValue)).setText(name);
        ((EditText) form.findViewById(R.id.iiv_idcard).findViewById(R.id.etValue)).setText(idCard);
        StandIn.click(form.findViewById(R.id.tv_commit));
        // Idling for 600 ms after the click lets the submit's effects land before any assert reads
        // the form, the server or a dialog.
        StandIn.idleFor(600);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    private static JsonObject unverified(String userNo) {
        // The mobile is 138000 followed by the number without its first letter, so U20451 gives
        // 13800020451.
        JsonObject user = loggedInAs(userNo, "138000" + userNo.substring(1), true);
        synchronized (StandIn.server().state()) {
            // An empty idcard is what makes the salary entry prompt for verification.
            user.addProperty("idcard", "");
            user.addProperty("isAttestation", false);
        }
        return user;
    }

    private static void assertOpens(View mine, int entry, Class<? extends Activity> screen) {
        StandIn.click(mine.findViewById(entry));
        assertEquals(screen.getName(), nextStarted());
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails with a readable message instead of a NullPointerException when the click started
        // nothing.
        assertNotNull("nothing was started", intent);
        return intent.getComponent().getClassName();
    }

    private static MainActivity mineTab() {
        // A fresh MainActivity is started on each call, so a second user in the same test gets a
        // new Mine tab.
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        // Drains every start queued so far, so the next nextStarted sees only what the test's own
        // click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start asked for (the upgrade check) is not this test's
        }
        return main;
    }

    private static Fragment mineFragment(MainActivity main) {
        // The fragment is found by type among the activity's fragments; an AssertionError is
        // thrown if none matches.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    /** A user of this test's own (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile, boolean employed) {
        JsonObject user = StandIn.loggedInAsCopy(userNo, mobile);
        synchronized (StandIn.server().state()) {
            // userId is the number without its first letter, so U20341 gives 20341.
            user.addProperty("userId", userNo.substring(1));
            user.addProperty("isWork", employed);
        }
        return user;
    }
}
