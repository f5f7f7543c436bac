/*
 * Exercises the Home tab's job list inside the main screen. It covers the located city, the
 * position, salary-and-welfare and sort filters, opening a job, and the two web entries. The
 * @Before method logs in, grants both location permissions and starts the main screen into the
 * shared main field, so each test begins on a fresh Home tab with the city located. titles() reads
 * the list through JobListAdapter's data, firstItem() finds the first row past the adapter's
 * header rows, and popup() takes the content of the latest popup window, which each filter opens.
 */
package com.gb.meltetia.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The Home tab's job feed: the located city's jobs, the filters and sort, a job opening its details. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobFeedTest {

    private MainActivity main;

    @Before
    public void openHomeTab() {
        StandIn.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the start so the screen can resolve the city on its first load.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        main = StandIn.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    @Test
    public void locatedCityJobsFilteredSortedAndOpened() {
        assertEquals("东莞市", ((TextView) main.findViewById(R.id.tvCityName)).getText().toString());
        // Dongguan's listed jobs, the promoted one first, then the newest.
        assertEquals(List.of("精密五金普工", "仓库管理员", "仓库分拣员", "五金质检员", "C1货车司机", "CNC操作工"), titles());

        StandIn.click(main.findViewById(R.id.ll_position_filter));
        tapTag(popup(), "普工");
        // Both tags are picked in the same popup before confirming, and the list then keeps the
        // jobs matching either one.
        tapTag(popup(), "司机");
        StandIn.click(popup().findViewById(R.id.btn_confirm));
        assertEquals(List.of("精密五金普工", "C1货车司机"), titles());

        StandIn.click(main.findViewById(R.id.ll_sort));
        // Picking a sort keeps the position filter and only reorders the same two jobs.
        StandIn.click(StandIn.text(popup(), "薪资降序"));
        assertEquals("薪资降序", ((TextView) main.findViewById(R.id.tv_sort_type)).getText().toString());
        assertEquals(List.of("C1货车司机", "精密五金普工"), titles());

        StandIn.click(firstItem());
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        // After the sort the first row is the driver job, so its id J1007 and publisher E2003 must
        // be in the intent extras.
        assertEquals("J1007", details.getStringExtra("jobId"));
        assertEquals("E2003", details.getStringExtra("publisherId"));

        // Applied for from its details, the job shows 已报名 in the feed once it is pulled to refresh.
        JobDetailsActivity job = StandIn.start(JobDetailsActivity.class, details);
        StandIn.click(job.findViewById(R.id.tvRight));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof HomeFragment) {
                ((HomeFragment) tab).onRefresh();
            }
        }
        StandIn.idle();
        assertEquals(View.VISIBLE, firstItem().findViewById(R.id.tv_item_cjobHome_ybm).getVisibility());
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Adapter positions count header rows, so the second job sits at getHeaderLayoutCount() +
        // 1; only the applied job shows the badge.
        View second = list.getLayoutManager().findViewByPosition(((JobListAdapter) list.getAdapter()).getHeaderLayoutCount() + 1);
        assertEquals(View.GONE, second.findViewById(R.id.tv_item_cjobHome_ybm).getVisibility());
    }

    @Test
    public void salaryAndWelfareNarrowTheListAChangedChoiceReplacesItAndResetWidensIt() {
        StandIn.click(main.findViewById(R.id.ll_salary_and_welfare_filter));
        View pop = popup();
        // Salary and welfare tags live in two flexbox groups of one popup, and each label is
        // looked up within its own group.
        tapTag(pop.findViewById(R.id.flexbox_tag_salary), "5000-8000元");
        tapTag(pop.findViewById(R.id.flexbox_tag_welfare), "五险一金");
        StandIn.click(pop.findViewById(R.id.btn_confirm));
        // Pay overlapping 5000-8000 a month and social insurance among the benefits.
        assertEquals(List.of("仓库管理员", "五金质检员", "C1货车司机", "CNC操作工"), titles());

        // Reopened with the choice kept: adding weekends off, then taking it away again.
        StandIn.click(main.findViewById(R.id.ll_salary_and_welfare_filter));
        tapTag(popup().findViewById(R.id.flexbox_tag_welfare), "周末双休");
        StandIn.click(popup().findViewById(R.id.btn_confirm));
        // A second welfare tag narrows the list to jobs with both benefits; tapping it again after
        // reopening deselects it and brings back the four.
        assertEquals(List.of("仓库管理员"), titles());
        StandIn.click(main.findViewById(R.id.ll_salary_and_welfare_filter));
        tapTag(popup().findViewById(R.id.flexbox_tag_welfare), "周末双休");
        StandIn.click(popup().findViewById(R.id.btn_confirm));
        assertEquals(List.of("仓库管理员", "五金质检员", "C1货车司机", "CNC操作工"), titles());

        StandIn.click(main.findViewById(R.id.ll_salary_and_welfare_filter));
        StandIn.click(popup().findViewById(R.id.btn_reset));
        // Reset clears every choice and gives back all six jobs of the city.
        assertEquals(6, titles().size());
    }

    @Test
    public void invitationAndLotteryOpenTheirPages() {
        // The second menu entry is labelled as the salary one but hands on the invitation page.
        StandIn.click(main.findViewById(R.id.viv_salary_everyday));
        assertTrue(nextWebUrl().endsWith("/invitation.html"));
        StandIn.click(main.findViewById(R.id.viv_registration_lottery));
        assertTrue(nextWebUrl().endsWith("/register_luck_draw/index.html"));
    }

    private String nextWebUrl() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails unless the started activity is X5WebActivity; the page address comes from its
        // "url" extra.
        assertEquals(X5WebActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getStringExtra("url");
    }

    private List<String> titles() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (Job job : ((JobListAdapter) list.getAdapter()).getData()) {
            titles.add(job.getJobTitle());
        }
        return titles;
    }

    private View firstItem() {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // The first job row's adapter position equals the header count; the lookup returns null if
        // that row is not laid out.
        return list.getLayoutManager().findViewByPosition(((JobListAdapter) list.getAdapter()).getHeaderLayoutCount());
    }

    private static View popup() {
        // Always reads the most recent popup, so a call made after a new popup opens gets that
        // popup's content.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the tag showing this name, as a user picks a filter. */
    static void tapTag(View root, String name) {
        View view = StandIn.text(root, name);
        // Climbs from the label to the ancestor whose tag is a BaseFlexboxTag, the view that takes
        // the click. The name must sit inside such a tag, or the climb leaves the view tree and
        // fails.
        while (!(view.getTag() instanceof BaseFlexboxTag)) {
            view = (View) view.getParent();
        }
        StandIn.click(view);
    }
}
