/*
 * Exercises server-side rules through the login screens and LoginPresenter. A wrong password
 * returns the server's remaining-tries message and no login. A right password stores a token that
 * the server's tokens map ties to the user's UserNo. A token the server never issued sends the app
 * back to SplashActivity logged out, and forged sign values are rejected. Users, the login screen
 * and toast text all come from LoginJobsTest's helpers.
 */
package com.gb.meltetia.modules.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.splash.SplashActivity;
import com.gb.meltetia.testing.StandIn;
import com.meltetia.commonlibrary.constants.AppConfig;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stand-in server's login, token and sign rules, through the presenters as the screens call them. */
@RunWith(RobolectricTestRunner.class)
public class LoginServerTest {


    @Test
    public void aPasswordLoginGivesTheUsersTokenAndAWrongPasswordTheServersMessage() {
        LoginJobsTest.ownUser("19011", "13600001011", "pw190111");
        LoginActivity login = LoginJobsTest.loginScreen("13600001011");
        StandIn.click(login.findViewById(R.id.tv_login_type));
        EditText password = login.findViewById(R.id.et_pwd);

        password.setText("wrong-pw");
        StandIn.click(login.findViewById(R.id.tv_login));
        assertEquals("手机号或密码错误，还可尝试4次", LoginJobsTest.toast());
        assertFalse(TokenUtils.isLogin());

        password.setText("pw190111");
        StandIn.click(login.findViewById(R.id.tv_login));
        // The tokens object maps each token to its UserNo, so looking up the saved token must give
        // U19011.
        assertEquals("U19011", StandIn.server().state().object("tokens").get(TokenUtils.getToken()).getAsString());
        StandIn.next(MainActivity.class);
    }

    @Test
    public void aCallWithoutAValidTokenGets401AndTheAppLogsOut() {
        StandIn.loggedIn();
        // Overwriting the token with one the server never issued makes MainActivity's first
        // authenticated call fail.
        TokenUtils.saveToken("no-such-token", StandIn.USER_NO);
        StandIn.start(MainActivity.class, new Intent());
        StandIn.next(SplashActivity.class);
        assertFalse(TokenUtils.isLogin());
    }

    @Test
    public void aBadSignIsRefused() {
        LoginActivity login = LoginJobsTest.loginScreen(StandIn.MOBILE);
        // Replacing both AppConfig sign values makes the request's sign fail the server's check.
        // The presenter is called directly, with the login screen as its view.
        AppConfig.RANDOM_KEY = "forged-key";
        AppConfig.RANDOM_Y = "forged";
        new LoginPresenter(login).pwdLogin(StandIn.MOBILE, StandIn.PASSWORD, "Android", "", "", "nothing", "nothing");
        StandIn.idle();
        assertEquals("签名无效，请重试", LoginJobsTest.toast());
        assertFalse(TokenUtils.isLogin());
    }
}
