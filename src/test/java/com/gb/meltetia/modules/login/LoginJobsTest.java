/*
 * Drives the login screens under Robolectric against the StandIn server. Helpers seed a user into
 * the server's State, read the last SMS code it recorded and the newest toast's text, and open
 * LoginActivity with a mobile typed and cbAll checked. The tests cover SMS login of a new and a
 * known number, the saved-accounts popup, resetting a forgotten password, and changing the
 * logged-in user's password. Every write to State here is made while holding the State object's
 * monitor. ownUser skips a mobile that is already present, so LoginServerTest and repeated calls
 * can reuse it.
 */
package com.gb.meltetia.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity;
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.InfoInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Job 4 (SMS code, saved accounts) and job 5 (forgot and change the login password). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {


    /** A user of this test's own in the stand-in server's data. */
    static void ownUser(String userId, String mobile, String password) {
        State state = StandIn.server().state();
        // Holding the State monitor makes the check and the add one step with respect to other
        // code that locks the same object, so two callers cannot both add the same mobile.
        synchronized (state) {
            // A mobile already in the data returns early and keeps the first user's id and
            // password; a later call with other values changes nothing.
            if (state.userByMobile(mobile) != null) {
                return;
            }
            JsonObject user = new JsonObject();
            user.addProperty("userId", userId);
            // UserNo is "U" plus the id, so 19001 gives U19001, which the known-number test checks
            // after login.
            user.addProperty("UserNo", "U" + userId);
            user.addProperty("mobile", mobile);
            // Underscore-prefixed fields such as _password are read back from State by the tests
            // to prove a server-side change.
            user.addProperty("_password", password);
            user.addProperty("realName", "测试" + userId);
            user.addProperty("sex", "女");
            user.addProperty("birthday", "1995-05-05");
            user.addProperty("_lastLoginTime", "2024-01-01 08:00:00");
            state.array("users").add(user);
        }
    }

    /**
     * Call this only after a send has been triggered, as the tests do after tapping tv_login or
     * the code field's right-hand control.
     */
    static String sentCode(String mobile) {
        return StandIn.server().state().lastSmsCode(mobile);
    }

    /** The text of the toast shown last. */
    static String toast() {
        // Returns null when no toast has been shown yet; otherwise it returns the first TextView
        // text found in the toast's view.
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : firstText(toast.getView());
    }

    /**
     * Searches depth-first in child order. A TextView returns its text, a group returns its first
     * child's non-null result, and anything else returns null. For an icon followed by a label,
     * the icon gives null and the label's text wins.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = firstText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /**
     * Each call starts a new LoginActivity; cbAll is set before any tap on tv_login.
     */
    static LoginActivity loginScreen(String mobile) {
        LoginActivity login = StandIn.start(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.cbAll)).setChecked(true);
        return login;
    }

    private static void typeCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        // In these tests typing the code alone triggers the login, with no further tap, and idling
        // runs it through before the caller checks the outcome.
        StandIn.idle();
    }

    @Test
    public void smsLoginOfANewNumberRegistersItAndStartsTheResume() {
        LoginActivity login = loginScreen("13600001001");
        // In SMS mode tv_login sends the code; the test waits for the sent-to text naming the
        // mobile before it reads the code from State.
        StandIn.click(login.findViewById(R.id.tv_login));
        StandIn.text(login.findViewById(android.R.id.content), "验证码已发送至13600001001");
        typeCode(login, sentCode("13600001001"));

        // An unregistered number is registered by this login and lands on CreateResumeActivity
        // with isFirst set.
        CreateResumeActivity resume = StandIn.next(CreateResumeActivity.class);
        assertTrue(resume.getIntent().getBooleanExtra("isFirst", false));
        assertEquals("13600001001", UserInfoManager.getUserInfo().getMobile());
    }

    @Test
    public void aWrongSmsCodeIsRefusedAndARegisteredNumberGoesToMain() {
        ownUser("19001", "13600001002", "pw190011");
        LoginActivity login = loginScreen("13600001002");
        StandIn.click(login.findViewById(R.id.tv_login));
        String sent = sentCode("13600001002");
        // Picks a code that is certain to differ from the sent one: 111111 if 000000 was sent,
        // else 000000.
        typeCode(login, sent.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误或已过期", toast());
        assertFalse(TokenUtils.isLogin());

        // After the refusal tv_login shows the enter-code label; the test taps it again and then
        // types the first sent code, expecting that login to succeed.
        assertEquals("输入验证码", ((TextView) login.findViewById(R.id.tv_login)).getText().toString());
        StandIn.click(login.findViewById(R.id.tv_login));
        typeCode(login, sent);
        StandIn.next(MainActivity.class);
        assertEquals("U19001", UserInfoManager.getUserNo());
    }

    @Test
    public void theSavedAccountsListFillsTheMobileAndForgetsARemovedOne() {
        // Logging in and opening MainActivity first leaves StandIn.MOBILE as a saved account for
        // the history list to show.
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        LoginActivity login = loginScreen("");

        StandIn.click(login.findViewById(R.id.ivHistory));
        RecyclerView list = login.findViewById(R.id.rv_list);
        // Advances time so the popup's rows are laid out before one is looked up.
        StandIn.idleFor(100);
        // The click goes to the row, which is the parent of the TextView showing the mobile.
        StandIn.click((View) StandIn.text(list, StandIn.MOBILE).getParent());
        assertEquals(StandIn.MOBILE, ((EditText) login.findViewById(R.id.et_mobile)).getText().toString());

        StandIn.click(login.findViewById(R.id.ivHistory));
        StandIn.idleFor(100);
        // On reopening, the popup is reached through getMAccountListPop; removing its first row
        // empties the list, and the empty view becomes visible.
        View popup = login.getMAccountListPop();
        StandIn.click(((RecyclerView) popup.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.icRemove));
        assertEquals(View.VISIBLE, popup.findViewById(R.id.llEmptyRoot).getVisibility());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeSentToTheMobile() {
        ownUser("19002", "13600001003", "old19002");
        LoginActivity login = loginScreen("");
        // tv_login_type switches the screen to password login, where tv_forget_pwd is tapped.
        StandIn.click(login.findViewById(R.id.tv_login_type));
        StandIn.click(login.findViewById(R.id.tv_forget_pwd));

        ForgotPwdActivity forgot = StandIn.next(ForgotPwdActivity.class);
        StandIn.text(forgot.findViewById(R.id.titleBar), "忘记密码");
        InfoInputView mobile = forgot.findViewById(R.id.iiv_mobile);
        InfoInputView code = forgot.findViewById(R.id.iiv_sms_code);
        mobile.setText("13600001003");
        // The right-hand control of the code field requests the SMS and starts a countdown, whose
        // label ends in the seconds-before-resend text.
        StandIn.click(code.getTvRight());
        assertTrue(code.getTvRight().getText().toString().endsWith("秒后重新获取"));
        code.setText(sentCode("13600001003"));
        ((InfoInputView) forgot.findViewById(R.id.iiv_pwd)).setText("new19002");
        StandIn.click(forgot.findViewById(R.id.tv_confirm));

        assertEquals("设置密码成功", toast());
        assertTrue(forgot.isFinishing());
        // The stored password is read back from server State to prove the reset reached the
        // server.
        assertEquals("new19002", State.text(StandIn.server().state().userByMobile("13600001003"), "_password"));
    }

    @Test
    public void changingTheLoginPasswordTakesTheOwnMobilesCode() {
        ownUser("19003", "13600001004", "old19003");
        State state = StandIn.server().state();
        // Issues a token for the seeded user under the State monitor and saves it with U19003,
        // which logs the app in without going through the login screen.
        synchronized (state) {
            TokenUtils.saveToken(state.newToken(state.userByMobile("13600001004")), "U19003");
        }
        // The screen opened in CHANGE_PASSWORD mode is then expected to show this mobile in a
        // disabled field.
        UserInfoManager.saveLoginAccount("13600001004");
        ForgotPwdActivity change = StandIn.start(ForgotPwdActivity.class,
                new Intent().putExtra("type", ForgotPwdActivity.CHANGE_PASSWORD));
        InfoInputView mobile = change.findViewById(R.id.iiv_mobile);
        InfoInputView code = change.findViewById(R.id.iiv_sms_code);
        StandIn.text(change.findViewById(R.id.titleBar), "修改密码");
        assertEquals("13600001004", mobile.getContent());
        assertFalse(mobile.getEditText().isEnabled());

        StandIn.click(code.getTvRight());
        ((InfoInputView) change.findViewById(R.id.iiv_pwd)).setText("new19003");
        String sent = sentCode("13600001004");
        // A code that is certain to differ from the sent one: 888888 if 999999 was sent, else
        // 999999.
        code.setText(sent.equals("999999") ? "888888" : "999999");
        StandIn.click(change.findViewById(R.id.tv_confirm));
        assertEquals("验证码错误或已过期", toast());
        // A refused change keeps the screen open, so the right code can be entered next.
        assertFalse(change.isFinishing());

        code.setText(sent);
        StandIn.click(change.findViewById(R.id.tv_confirm));
        assertEquals("修改密码成功", toast());
        assertEquals("new19003", State.text(state.userByMobile("13600001004"), "_password"));
    }
}
