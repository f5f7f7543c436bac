/*
 * Walks a first launch from the launcher intent to the main screen: the splash screen's consent
 * click, then one second of looper time, then the guide paged to its third page and left by its
 * jump button, then the password login of the seeded user, and last the four-page pager of
 * MainActivity. Each screen is reached only through StandIn.next, which fails the test unless the
 * screen before it asked for that activity.
 */
package com.gb.meltetia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.login.LoginActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The program starts: consent, guide, password login against the stand-in server, the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void fromLauncherThroughConsentGuideAndLoginToTheFourTabs() {
        // StandIn.start first resets the server data and SPUtils, then builds and sets up the
        // activity and idles the main looper, so work posted at creation has already run.
        SplashActivity splash = StandIn.start(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        StandIn.click(splash.findViewById(R.id.tv_confirm));
        // Advances the main looper's clock by 1000 ms, running anything posted with a delay up to
        // then, so that the guide has been requested before StandIn.next looks for it.
        StandIn.idleFor(1000);

        GuideActivity guide = StandIn.next(GuideActivity.class);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(2);
        // Index 2 is the third page; idling lets the pager's page-change work run before the jump
        // button is clicked.
        StandIn.idle();
        StandIn.click(guide.findViewById(R.id.btn_guide_jump));

        LoginActivity login = StandIn.next(LoginActivity.class);
        // The mode switch is clicked before the fields are filled, so the values go into the form
        // shown after the switch.
        StandIn.click(login.findViewById(R.id.tv_login_type));
        ((EditText) login.findViewById(R.id.et_mobile)).setText(StandIn.MOBILE);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(StandIn.PASSWORD);
        ((CheckBox) login.findViewById(R.id.cbAll)).setChecked(true);
        StandIn.click(login.findViewById(R.id.tv_login));

        MainActivity main = StandIn.next(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertNotNull(pager.getAdapter());
        assertEquals(4, pager.getAdapter().getCount());
    }
}
