/*
 * Starts SplashActivity under different stored states and follows it to login, main, the guide,
 * the ad page or the one-key login page. laterLaunch marks consent given and the guide seen for
 * the current version code. laterLaunchWithCachedAd also runs GetSplashAdService's work once, so
 * an ad is cached before launch. Several routes are taken only after StandIn.idleFor(1000)
 * advances the clock by a second. The system property ox.stub.phone gives the number the one-key
 * login ends with, and the @After hook clears it so it doesn't reach later tests in the same JVM.
 */
package com.gb.meltetia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ox.face.OxAuthActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 1–3 and the one-key login: the launcher's consent, cached ad, ad page, guide. */
@RunWith(RobolectricTestRunner.class)
public class SplashJobsTest {


    @After
    public void noNumber() {
        // System properties outlive a single test, so the number is cleared after each one.
        System.clearProperty("ox.stub.phone");
    }

    /** A later launch: consent given, guide seen. */
    private static void laterLaunch() {
        StandIn.server();
        SPUtils.getInstance().put("isAgree", true);
        // The guide flag's key includes the version code, so a flag written under another version
        // code doesn't count.
        SPUtils.getInstance("guide").put("isGuide" + AppUtils.getAppVersionCode(), true);
    }

    /** ... with the ad that the last launch's work cached. */
    private static void laterLaunchWithCachedAd() {
        laterLaunch();
        // Runs the service's work directly on this thread, so the ad is cached before the splash
        // starts.
        Robolectric.buildService(GetSplashAdService.class).create().get().onHandleWork(new Intent());
    }

    private static SplashActivity launch() {
        // ACTION_MAIN, as a launch from the home screen sends.
        return StandIn.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
    }

    @Test
    public void refusingTheConsentAsksAgainThenClosesTheApp() {
        SplashActivity splash = launch();
        // The first refusal doesn't close the app: it opens a confirm dialog, and agreeing there
        // dismisses it and keeps the splash.
        StandIn.click(splash.findViewById(R.id.tv_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        StandIn.text(confirm.getWindow().getDecorView(), "您需要同意示例应用个人版隐私协议，才能使用示例应用个人版，否则非常遗憾我们无法为您提供服务。");
        StandIn.click(StandIn.text(confirm.getWindow().getDecorView(), "同意授权"));
        assertFalse(confirm.isShowing());
        assertFalse(splash.isFinishing());

        StandIn.click(splash.findViewById(R.id.tv_cancel));
        StandIn.click(StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭App"));
        // Refusing again and choosing to close finishes the splash, and consent stays unrecorded.
        assertTrue(splash.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("isAgree", false));
    }

    @Test
    public void theCachedAdShowsAfterASecondAndCanBeSkipped() {
        laterLaunchWithCachedAd();
        SplashActivity splash = launch();
        assertEquals(View.GONE, splash.findViewById(R.id.img_advertisement).getVisibility());
        // The ad stays hidden until a second has passed.
        StandIn.idleFor(1000);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.img_advertisement).getVisibility());
        assertTrue(((Button) splash.findViewById(R.id.btn_advertisement)).getText().toString().endsWith("跳过"));

        StandIn.click(splash.findViewById(R.id.btn_advertisement));
        StandIn.next(LoginActivity.class);
        // Skipping the ad without a saved token goes to login and finishes the splash.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void theAdOpensItsPageWhoseBackGoesToLoginOrMain() {
        laterLaunchWithCachedAd();
        SplashActivity splash = launch();
        StandIn.idleFor(1000);
        StandIn.click(splash.findViewById(R.id.img_advertisement));

        SplashAdWebActivity page = StandIn.next(SplashAdWebActivity.class);
        WebView web = find(page.findViewById(R.id.container), WebView.class);
        // The ad page loads its address under the server's base URL.
        assertEquals(StandIn.server().baseUrl() + "h5/spring-recruit.html", shadowOf(web).getLastLoadedUrl());
        // The page's own close, as its script calls the bridge.
        ((BaseJsBridge) shadowOf(web).getJavascriptInterface("gwy")).FinishWebPage("");
        StandIn.next(LoginActivity.class);
        // Without a token, both the page's close and back open login and leave the page open.
        assertFalse(page.isFinishing());
        page.onBackPressed();
        StandIn.next(LoginActivity.class);
        assertFalse(page.isFinishing());

        TokenUtils.saveToken(StandIn.TOKEN, StandIn.USER_NO);
        // Once a token is saved, back opens main and finishes the page.
        page.onBackPressed();
        StandIn.next(MainActivity.class);
        assertTrue(page.isFinishing());
    }

    @Test
    public void theGuideOffersItsJumpOnTheLastPageOnlyAndIsShownOnce() {
        StandIn.loggedIn();
        // Logged in but with the guide not yet seen, so the guide opens after the second.
        launch();
        StandIn.idleFor(1000);
        GuideActivity guide = StandIn.next(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        // Three pages; the jump button appears only on the last, index 2.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, guide.findViewById(R.id.btn_guide_jump).getVisibility());
        pager.setCurrentItem(2);
        StandIn.idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.btn_guide_jump).getVisibility());
        StandIn.click(guide.findViewById(R.id.btn_guide_jump));
        StandIn.next(MainActivity.class);

        // A second launch skips the guide and goes to LoginActivity.
        launch();
        StandIn.idleFor(1000);
        StandIn.next(LoginActivity.class);
    }

    @Test
    public void oneKeyLoginWithThisPhonesNumberReachesMain() {
        System.setProperty("ox.stub.phone", "13912345678");
        laterLaunch();
        launch();
        StandIn.idleFor(1000);

        OxAuthActivity auth = StandIn.next(OxAuthActivity.class);
        StandIn.click(StandIn.text(auth.getWindow().getDecorView(), "本机号码一键登录"));
        StandIn.next(MainActivity.class);
        // The one-key login signs in with the number from ox.stub.phone and saves a token.
        assertEquals("13912345678", UserInfoManager.getUserInfo().getMobile());
        assertTrue(TokenUtils.isLogin());
    }

    @Test
    public void theOneKeyPageOffersTheOtherLoginsAndItsBackClosesTheApp() {
        System.setProperty("ox.stub.phone", "13912345678");
        laterLaunch();
        SplashActivity splash = launch();
        StandIn.idleFor(1000);

        OxAuthActivity auth = StandIn.next(OxAuthActivity.class);
        // The other-login button opens the regular login screen.
        StandIn.click(auth.findViewById(R.id.other_login_btn));
        StandIn.next(LoginActivity.class);
        // Back on the one-key page finishes the splash, closing the app.
        auth.onBackPressed();
        StandIn.idle();
        assertTrue(splash.isFinishing());
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
