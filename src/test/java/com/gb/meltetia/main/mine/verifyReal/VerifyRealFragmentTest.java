package com.gb.meltetia.main.mine.verifyReal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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

import standin.server.State;

/** Real-name verification (job 45), from the Mine tab's prompt for a user without an ID card. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRealFragmentTest {

    @Test
    public void theNameAndIdCardAreVerifiedAndShownMasked() {
        JsonObject user = loggedInAs("U20451", "13800020451");
        View form = verifyFromMine();
        submit(form, "李娜", "441900199005204567");
        assertEquals("441900199005204567", State.text(user, "idcard"));
        assertTrue(State.flag(user, "isAttestation"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.rl_real_success).getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.tv_commit).getVisibility());
        assertEquals("李**", ((TextView) form.findViewById(R.id.lrtv_name).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("44********67", ((TextView) form.findViewById(R.id.lrtv_id).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aWrongOrTakenIdCardIsRefused() {
        JsonObject user = loggedInAs("U20452", "13800020452");
        View form = verifyFromMine();
        submit(form, "李娜", "441900199005204560");
        assertEquals("身份证号码有误，请核对后重新输入", message(ShadowDialog.getLatestDialog()));
        JsonObject other = copyOfSeededUser("U20453", "13800020453");
        synchronized (StandIn.server().state()) {
            other.addProperty("idcard", "440306199501011232");
        }
        submit(form, "王强", "440306199501011232");
        assertEquals("该身份证已被其他账号认证", message(ShadowDialog.getLatestDialog()));
        assertEquals("", State.text(user, "idcard"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_commit).getVisibility());
    }

    private static void submit(View form, String name, String idCard) {
        ((EditText) form.findViewById(R.id.iiv_real_name).findViewById(R.id.etValue)).setText(name);
        ((EditText) form.findViewById(R.id.iiv_idcard).findViewById(R.id.etValue)).setText(idCard);
        StandIn.click(form.findViewById(R.id.tv_commit));
        StandIn.idleFor(600);
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_message)).getText().toString();
    }

    /** Mine's salary entry asks an unverified user to verify; "立即认证" opens the form. */
    private static View verifyFromMine() {
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                StandIn.click(f.requireView().findViewById(R.id.viv_salary));
            }
        }
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyRealFragment) {
                return f.requireView();
            }
        }
        throw new AssertionError("no real-name form");
    }

    /** A user of this test's own without an ID card (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile) {
        StandIn.loggedIn();
        JsonObject user = copyOfSeededUser(userNo, mobile);
        synchronized (StandIn.server().state()) {
            user.addProperty("idcard", "");
            user.addProperty("isAttestation", false);
            StandIn.server().state().object("tokens").addProperty("token-" + userNo, userNo);
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
        return user;
    }

    private static JsonObject copyOfSeededUser(String userNo, String mobile) {
        State state = StandIn.server().state();
        synchronized (state) {
            JsonObject user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            state.array("users").add(user);
            return user;
        }
    }
}
