package com.gb.meltetia.main.mine.setting.transactionPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.MineFragment;
import com.gb.meltetia.main.mine.setting.NewAccountSettingsActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.Md5Util;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.view.ItemLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** The pay password (job 44): the SMS code to the user's mobile, then six digits. */
@RunWith(RobolectricTestRunner.class)
public class TransactionPasswordActivityTest {

    @Test
    public void thePayPasswordIsSetAfterTheSmsCode() {
        JsonObject user = loggedInAs("U20441", "13800020441");
        NewAccountSettingsActivity settings = settingsFromMine();
        ItemLayout payPassword = settings.findViewById(R.id.il_pay_pwd);
        assertEquals("未设置", payPassword.getRightTextView().getText().toString());
        StandIn.click(payPassword);
        TransactionPasswordActivity screen = StandIn.next(TransactionPasswordActivity.class);
        assertEquals("138******41", ((TextView) screen.findViewById(R.id.tv_mobile)).getText().toString());

        ((EditText) screen.findViewById(R.id.aet_verification_code)).setText(StandIn.server().state().lastSmsCode("13800020441"));
        StandIn.click(screen.findViewById(R.id.next_step));
        ViewGroup digits = screen.findViewById(R.id.payPasswordView);
        ((EditText) digits.getChildAt(1)).setText("135790");
        StandIn.idle();

        assertEquals(Md5Util.md5("135790" + "YOUR_PAY_PASSWORD_KEY").toLowerCase(), State.text(user, "_payPassword"));
        assertTrue(screen.isFinishing());
        assertEquals("已设置", payPassword.getRightTextView().getText().toString());
    }

    @Test
    public void aWrongCodeGoesNoFurther() {
        JsonObject user = loggedInAs("U20442", "13800020442");
        StandIn.click(settingsFromMine().findViewById(R.id.il_pay_pwd));
        TransactionPasswordActivity screen = StandIn.next(TransactionPasswordActivity.class);
        String sent = StandIn.server().state().lastSmsCode("13800020442");
        ((EditText) screen.findViewById(R.id.aet_verification_code)).setText(sent.equals("000000") ? "111111" : "000000");
        StandIn.click(screen.findViewById(R.id.next_step));
        assertEquals("验证码错误或已过期", ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString());
        assertEquals(null, screen.findViewById(R.id.payPasswordView));
        assertEquals("", State.text(user, "_payPassword"));
    }

    private static NewAccountSettingsActivity settingsFromMine() {
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_mine));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                StandIn.click(f.requireView().findViewById(R.id.titleBar).findViewById(R.id.iv_right));
            }
        }
        return StandIn.next(NewAccountSettingsActivity.class);
    }

    /** A user of this test's own (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile) {
        StandIn.loggedIn();
        State state = StandIn.server().state();
        JsonObject user;
        synchronized (state) {
            user = state.userByNo(StandIn.USER_NO).deepCopy();
            user.addProperty("UserNo", userNo);
            user.addProperty("mobile", mobile);
            user.addProperty("_payPassword", "");
            state.array("users").add(user);
            state.object("tokens").addProperty("token-" + userNo, userNo);
        }
        TokenUtils.saveToken("token-" + userNo, userNo);
        return user;
    }
}
