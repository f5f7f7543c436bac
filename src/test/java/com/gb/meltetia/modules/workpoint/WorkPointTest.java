/*
 * Opens the work-point page from MainActivity's pager at index 3 and checks its balance,
 * recommended stores, history and the links it opens as web pages. openFromMine is public and
 * ScorePayTest reuses it, so its setup is shared by both classes. That setup is login, location
 * permission, page switch, then the clgf tap. assertWebPage takes the next started activity from
 * the shadow application, so each link is checked right after its click.
 */
package com.gb.meltetia.modules.workpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.meltetia.commonlibrary.view.ItemLayout;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Work points from the Mine tab: balance, recommended stores, history, the Duiba links, the tasks. */
@RunWith(RobolectricTestRunner.class)
public class WorkPointTest {

    public static WorkPointActivity openFromMine() {
        StandIn.loggedIn();
        // The user allowed location before (the device's place: stubs' StubPlace, in Dongguan).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        // Lets the page switch finish before clgf is looked up and clicked.
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.clgf));
        return StandIn.next(WorkPointActivity.class);
    }

    /** The app's last started screen is the web page, on an address holding the given text. */
    private static void assertWebPage(String part) {
        // getNextStartedActivity removes the intent from the queue; if nothing was started it
        // returns null and the next line throws.
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
        // Searches the extras bundle's text, so the part may sit in any extra; the bundle text is
        // the failure message.
        assertTrue(web.getExtras().toString(), web.getExtras().toString().contains(part));
    }

    @Test
    public void mineOpensBalanceRecommendedStoresHistoryAndSignIn() {
        WorkPointActivity page = openFromMine();
        // 1260 points show as 12.60 yuan, i.e. 100 points to the yuan.
        assertEquals("1260", ((TextView) page.findViewById(R.id.tv_total)).getText().toString());
        assertEquals("等于¥12.60", ((TextView) page.findViewById(R.id.tv_rmb)).getText().toString());

        // Recommended stores near the device's place, nearest first; the locked one is left out.
        RecyclerView stores = page.findViewById(R.id.rv_store);
        // Three stores are listed.
        assertEquals(3, stores.getAdapter().getItemCount());
        StandIn.text(stores, "惠民超市(南城店)");

        StandIn.click(page.findViewById(R.id.tv_details));
        StandIn.text(page.getWindow().getDecorView(), "门店消费-惠民超市(南城店)");
        // The history shows the store payment as a deduction of 500.
        StandIn.text(page.getWindow().getDecorView(), "-500");

        StandIn.click(page.findViewById(R.id.il_sign));
        // The sign-in entry opens the web page with U10001's uid in its address.
        assertWebPage("h5/duiba/sign?uid=U10001");
        StandIn.click(page.findViewById(R.id.viv_red_square));
        assertWebPage("h5/duiba/redpacket?uid=U10001");
    }

    @Test
    public void moreTasksShowTheRewardsAndOpenTheSignInPage() {
        WorkPointActivity page = openFromMine();
        StandIn.click(page.findViewById(R.id.il_more_task));
        WorkPointTaskActivity tasks = StandIn.next(WorkPointTaskActivity.class);
        // The task titles hold the name and reward on two lines joined by a newline.
        assertEquals("邀请好友\n奖励200工分", ((ItemLayout) tasks.findViewById(R.id.il_invite)).getTvTitle().getText().toString());
        assertEquals("给意见\n奖励20工分", ((ItemLayout) tasks.findViewById(R.id.il_suggest)).getTvTitle().getText().toString());

        StandIn.click(tasks.findViewById(R.id.il_sign));
        // The task page's sign-in entry opens the same sign-in address as the work-point page.
        assertWebPage("duiba/sign?uid=U10001");
    }
}
