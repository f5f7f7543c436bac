/*
 * Starts MainActivity for a logged-in user, taps two home menu items and checks the url extra of
 * the X5WebActivity each tap opens. Each url is the server's base url plus a sign or mall path,
 * with uid U10001 and dbredirect 1 or 2.
 */
package com.gb.meltetia.commonUI;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Duiba links: the sign-in and points-mall pages the home menu opens, for the logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class DuibaLinksTest {


    private static String opened() {
        // Started intents are consumed from the queue until one targets X5WebActivity; any others
        // are skipped.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!X5WebActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent.getStringExtra("url");
    }

    @Test
    public void theHomeMenuOpensTheDuibaPageOfItsTypeForTheUser() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.viv_sign));
        // Each call to opened() consumes that click's intent, so the second assertion sees only
        // the mall page.
        assertEquals(StandIn.server().baseUrl() + "h5/duiba/sign?uid=U10001&dbredirect=1", opened());
        StandIn.click(main.findViewById(R.id.viv_work_mall));
        assertEquals(StandIn.server().baseUrl() + "h5/duiba/mall?uid=U10001&dbredirect=2", opened());
    }
}
