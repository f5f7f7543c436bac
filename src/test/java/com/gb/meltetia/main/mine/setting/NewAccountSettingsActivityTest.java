/*
 * Drives the settings screen reached from the Mine tab under Robolectric, against the server state
 * that StandIn holds. Each test logs in as a copy of the seeded user with its own number and
 * mobile. It then uses one settings item, or a screen opened from it, and checks the server state,
 * the stored token, the toasts and the next activity.
 */
package com.gb.meltetia.main.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.upgrade.CheckUpgradeService;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.MineFragment;
import com.gb.meltetia.main.mine.setting.aboutUs.AboutUsActivity;
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordActivity;
import com.gb.meltetia.modules.feedback.FeedbackActivity;
import com.gb.meltetia.modules.login.forgotPassword.ForgotPwdActivity;
import com.gb.meltetia.splash.SplashActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.Md5Util;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.view.ItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import standin.server.State;

/** Settings from the Mine tab (jobs 42 to 44): cache, upgrade check, login password, about us, feedback, pay password, log out, cancel. */
@RunWith(RobolectricTestRunner.class)
public class NewAccountSettingsActivityTest {

    @Test
    public void settingsClearTheCacheCheckForUpgradesAndLogOut() throws Exception {
        loggedInAs("U20421", "13800020421");
        NewAccountSettingsActivity settings = settingsFromMine();
        // A 4096-byte file is written under the cache directory so that the clear has something to
        // remove.
        File cached = new File(settings.getCacheDir(), "pictures/old.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        ItemLayout clear = settings.findViewById(R.id.il_clear);
        StandIn.click(clear);
        // After the clear, the item shows zero space used and the file is gone.
        assertEquals("现占空间0K", clear.getRightTextView().getText().toString());
        assertFalse(cached.exists());

        StandIn.click(settings.findViewById(R.id.il_upgrade));
        // The upgrade item starts CheckUpgradeService; Robolectric only records that start, so the
        // test builds the service on that intent and handles it itself.
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckUpgradeService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildIntentService(CheckUpgradeService.class, check).create().handleIntent();
        // Lets the result of the check reach the screen as a toast.
        StandIn.idle();
        assertEquals("当前已经是最新版本", lastToast());

        StandIn.click(settings.findViewById(R.id.btn_logout));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        synchronized (StandIn.server().state()) {
            // Logging out removes the user's token from the server's tokens object.
            assertFalse(StandIn.server().state().object("tokens").has("token-U20421"));
        }
        // The locally stored token is emptied as well, and the app returns to the splash screen.
        assertEquals("", TokenUtils.getToken());
        StandIn.next(SplashActivity.class);
    }

    @Test
    public void aboutUsShowsTheCompanyTheServerDescribes() {
        loggedInAs("U20431", "13800020431");
        StandIn.click(settingsFromMine().findViewById(R.id.il_about_us));
        AboutUsActivity about = StandIn.next(AboutUsActivity.class);
        assertEquals("美特亚介绍", text(about, R.id.tv_about_us_shopName));
        assertEquals("400-000-0000", text(about, R.id.tv_about_us_Telphone));
        // The version shown is the one the server describes.
        assertEquals("2.80.8", text(about, R.id.tv_about_us_ver));
    }

    @Test
    public void theLoginPasswordChangesWithTheCodeSentToTheOwnMobile() {
        JsonObject user = loggedInAs("U20422", "13800020422");
        StandIn.click(settingsFromMine().findViewById(R.id.il_pwd_change));
        ForgotPwdActivity change = StandIn.next(ForgotPwdActivity.class);
        // The right-hand item of the code field sends the code to the user's own mobile.
        StandIn.click(change.findViewById(R.id.iiv_sms_code).findViewById(R.id.tv_right));
        String code = StandIn.server().state().lastSmsCode("13800020422");
        ((EditText) change.findViewById(R.id.iiv_sms_code).findViewById(R.id.etValue)).setText(code);
        ((EditText) change.findViewById(R.id.iiv_pwd).findViewById(R.id.etValue)).setText("new654321");
        StandIn.click(change.findViewById(R.id.tv_confirm));
        // The server now holds the new password for the user.
        assertEquals("new654321", State.text(user, "_password"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void feedbackIsSubmittedOnceWritten() {
        loggedInAs("U20424", "13800020424");
        StandIn.click(settingsFromMine().findViewById(R.id.il_call_back));
        FeedbackActivity feedback = StandIn.next(FeedbackActivity.class);
        TextView submit = feedback.findViewById(R.id.tv_submit);
        EditText content = feedback.findViewById(R.id.et_content);
        // Content made only of spaces keeps submit disabled.
        content.setText("   ");
        assertFalse(submit.isEnabled());
        content.setText("打卡页面希望能显示本月出勤天数");
        // The counter shows the characters typed out of 200; the text has 15.
        assertEquals("15/200", text(feedback, R.id.tv_count));
        StandIn.click(submit);
        synchronized (StandIn.server().state()) {
            // The submitted opinion is stored under the user's number.
            JsonObject opinion = StandIn.server().state().find("opinions", "_userNo", "U20424");
            assertEquals("打卡页面希望能显示本月出勤天数", State.text(opinion, "Content"));
        }
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void cancellingTheAccountEndsItAndItsSessions() {
        loggedInAs("U20423", "13800020423");
        NewAccountSettingsActivity settings = settingsFromMine();
        StandIn.click(settings.findViewById(R.id.csbCancelAccount));
        assertEquals("您确定要注销账户吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        synchronized (StandIn.server().state()) {
            // Cancelling removes both the user and its token from the server.
            assertNull(StandIn.server().state().userByNo("U20423"));
            assertNull(StandIn.server().state().userByToken("token-U20423"));
        }
        StandIn.next(SplashActivity.class);
    }

    @Test
    public void thePayPasswordIsSetAfterTheSmsCode() {
        JsonObject user = loggedInAs("U20441", "13800020441");
        synchronized (StandIn.server().state()) {
            // With an empty pay password, the item reads 未设置.
            user.addProperty("_payPassword", "");
        }
        ItemLayout payPassword = settingsFromMine().findViewById(R.id.il_pay_pwd);
        assertEquals("未设置", payPassword.getRightTextView().getText().toString());
        StandIn.click(payPassword);
        TransactionPasswordActivity screen = StandIn.next(TransactionPasswordActivity.class);
        // The masked mobile keeps the first three and last two digits of 13800020441.
        assertEquals("138******41", text(screen, R.id.tv_mobile));
        ((EditText) screen.findViewById(R.id.aet_verification_code)).setText(StandIn.server().state().lastSmsCode("13800020441"));
        StandIn.click(screen.findViewById(R.id.next_step));
        ((EditText) ((ViewGroup) screen.findViewById(R.id.payPasswordView)).getChildAt(1)).setText("135790");
        StandIn.idle();
        // The server stores the lowercase MD5 of the password followed by the fixed string shown.
        assertEquals(Md5Util.md5("135790" + "PLACEHOLDER_AES_KEY").toLowerCase(), State.text(user, "_payPassword"));
        assertTrue(screen.isFinishing());
        // The settings item reads 已设置 once the pay password screen has finished.
        assertEquals("已设置", payPassword.getRightTextView().getText().toString());
    }

    @Test
    public void aWrongPayPasswordCodeGoesNoFurther() {
        loggedInAs("U20442", "13800020442");
        StandIn.click(settingsFromMine().findViewById(R.id.il_pay_pwd));
        TransactionPasswordActivity screen = StandIn.next(TransactionPasswordActivity.class);
        String sent = StandIn.server().state().lastSmsCode("13800020442");
        ((EditText) screen.findViewById(R.id.aet_verification_code)).setText(sent.equals("000000") ? "111111" : "000000");
        StandIn.click(screen.findViewById(R.id.next_step));
        assertEquals("验证码错误或已过期", lastToast());
        // The password view never appears, so the screen stayed at the code step.
        assertNull(screen.findViewById(R.id.payPasswordView));
    }

    private static NewAccountSettingsActivity settingsFromMine() {
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                // The right icon in Mine's title bar opens the settings screen.
                StandIn.click(f.requireView().findViewById(R.id.titleBar).findViewById(R.id.iv_right));
            }
        }
        return StandIn.next(NewAccountSettingsActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString();
    }

    /** A user of this test's own (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile) {
        // The copy is logged in under the given number and mobile.
        return StandIn.loggedInAsCopy(userNo, mobile);
    }
}
