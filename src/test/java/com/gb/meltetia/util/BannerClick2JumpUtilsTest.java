/*
 * Opens MainActivity as the seeded logged-in user, clicks every page of the Home banner and checks
 * that each kind of link started its own activity with the expected extra, then moves to the Mine
 * tab and clicks its ad. startedSince drains the queue of activities the app asked to start, so
 * each check sees only the starts since the previous drain.
 */
package com.gb.meltetia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.search.SearchResultActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Job 13: a banner's click opens what its link type names (Home's banners, Mine's ad). */
@RunWith(RobolectricTestRunner.class)
public class BannerClick2JumpUtilsTest {


    /**
     * Pops intents until the queue is empty and keys them by component class name; a second start
     * of the same class replaces the first in the map.
     */
    private static Map<String, Intent> startedSince() {
        Map<String, Intent> started = new HashMap<>();
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    @Test
    public void homeBannersOpenTheirLinkTheirSearchOrTheWorkPointsAndMinesAdItsPage() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        // Throws away whatever MainActivity started while being set up, so only the banner clicks
        // are counted below.
        startedSince();
        // The banner view's first child is taken to be its ViewPager.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());
        // ViewPager's default offscreen limit is one, so with the middle of three items selected
        // all three pages are attached as children, and the loop below clicks each of them once.
        pages.setCurrentItem(1);
        StandIn.idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        Map<String, Intent> started = startedSince();
        // The web link is resolved against the server's base URL, so the expected URL is built the
        // same way.
        assertEquals(StandIn.server().baseUrl() + "h5/spring-recruit.html",
                started.get(X5WebActivity.class.getName()).getStringExtra("url"));
        assertEquals(Arrays.asList("普工"), started.get(SearchResultActivity.class.getName()).getStringArrayListExtra("jobTypes"));
        assertTrue(started.containsKey(WorkPointActivity.class.getName()));
        // Three distinct activities, one per banner, with no other start mixed in.
        assertEquals(3, started.size());

        // Switching to Mine and idling brings up the ad view; the drain in the assertion takes
        // only the web page it opens.
        StandIn.click(main.findViewById(R.id.nb_mine));
        StandIn.click(main.findViewById(R.id.iv_ad));
        assertEquals(StandIn.server().baseUrl() + "h5/enterprise-privileges.html",
                startedSince().get(X5WebActivity.class.getName()).getStringExtra("url"));
    }
}
