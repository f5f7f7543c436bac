/*
 * With the server's serviceStatus marked down, starting MainActivity leads to
 * ServerNotResponseActivity. The test checks that back is handled without closing the page, and
 * that tv_upgrade finishes both the page and MainActivity.
 */
package com.gb.meltetia.commonUI;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** Job 8: the page shown while the server answers 503. */
@RunWith(RobolectricTestRunner.class)
public class ServerNotResponseTest {


    private static void serviceDown(boolean down) {
        // Writes the flag into the shared server state while holding the state's own lock, as the
        // other state changes in these tests do.
        State state = StandIn.server().state();
        synchronized (state) {
            state.object("serviceStatus").addProperty("down", down);
        }
    }

    @Test
    public void aServerDownForMaintenanceShowsThePageThatOnlyClosesTheApp() {
        StandIn.loggedIn();
        // The flag is set before MainActivity starts so that its first requests already see the
        // service as down.
        serviceDown(true);
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ServerNotResponseActivity page = StandIn.next(ServerNotResponseActivity.class);
        // A true return means the back key was consumed; the isFinishing check below shows it did
        // not close the page.
        assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(page.isFinishing());
        StandIn.click(page.findViewById(R.id.tv_upgrade));
        assertTrue(page.isFinishing());
        assertTrue(main.isFinishing());
    }
}
