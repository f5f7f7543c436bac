/*
 * A single test appends to server state a banner with LinkTypeId 3 and a publisherId param, starts
 * MainActivity, moves the banner pager to its last page and taps the page in view. It then checks
 * the company screen's name, nature and size, job count and listed titles. shownPage picks the
 * child whose left edge equals the pager's scroll offset, which is the page on screen.
 */
package com.gb.meltetia.modules.company;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.server.State;

/** The company page, reached from a Home banner that links a company (link type 3). */
@RunWith(RobolectricTestRunner.class)
public class CompanyDetailsTest {

    @Test
    public void companyBannerOpensTheCompanyAndItsListedJobs() {
        State state = StandIn.server().state();
        // The banner image uses the server's own img route, so loading it needs no outside host.
        JsonObject banner = JsonParser.parseString("{\"_platform\": 1, \"Location\": 2, \"ImageLink\": \""
                + state.baseUrl() + "img/750x300/36B37E.png\", \"Link\": \"\", \"LinkTypeId\": 3, \"Param\": {\"publisherId\": \"E2001\"}}").getAsJsonObject();
        JsonArray banners = state.array("banners");
        // Only the add runs while holding the state's monitor; fetching the array does not change
        // state.
        synchronized (state) {
            banners.add(banner);
        }
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The pager is taken as the banner view's first child.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        // The new banner is appended last, so the last adapter page shows it. Without smooth
        // scrolling, one idle settles the pager.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1, false);
        StandIn.idle();
        StandIn.click(shownPage(pages));

        CompanyDetailsActivity company = StandIn.next(CompanyDetailsActivity.class);
        View header = company.findViewById(R.id.tv_company_name);
        assertEquals("深圳市华科电子有限公司", ((TextView) header).getText().toString());
        assertEquals("民营企业 | 1000-4999人", ((TextView) company.findViewById(R.id.tv_company_nature_size)).getText().toString());
        // The count in the header matches the three titles checked below.
        assertEquals("在招职位（3）", ((TextView) company.findViewById(R.id.tv_company_job_count)).getText().toString());
        RecyclerView list = company.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (Job job : ((JobListAdapter) list.getAdapter()).getData()) {
            titles.add(job.getJobTitle());
        }
        assertEquals(List.of("电子厂普工", "SMT技术员", "生产文员"), titles);
    }

    private static View shownPage(ViewPager pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            // A page is on screen when its left edge equals the scroll offset.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        throw new AssertionError("no banner page shown");
    }
}
