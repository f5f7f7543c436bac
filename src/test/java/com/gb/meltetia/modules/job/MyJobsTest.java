/*
 * Tests the user's job pages reached from the Mine tab, each starting MainActivity at position 3
 * with a fresh token for the chosen user. page moves the history pager to an index and returns
 * that tab's fragment view after idling. row climbs from a text to its list row, and nextStarted
 * pops the next started intent. The tests cover application history by status, an interview's
 * detail and call action, deleting and clearing saved jobs, and redirecting a user who is not
 * employed to job search.
 */
package com.gb.meltetia.modules.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyHistoryActivity;
import com.gb.meltetia.modules.job.jobCollection.JobCollectionActivity;
import com.gb.meltetia.modules.job.jobInterview.JobInterviewActivity;
import com.gb.meltetia.modules.job.unJoined.UnJoinedActivity;
import com.gb.meltetia.modules.search.SearchJobActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonElement;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The user's own jobs from the Mine tab: applications by status, interviews, saved jobs, the not-employed page. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {

    @Test
    public void applicationHistoryByStatusOpensTheJob() {
        View mine = mine(StandIn.USER_NO);
        StandIn.click(mine.findViewById(R.id.ll_application_record));
        JobApplyHistoryActivity history = StandIn.next(JobApplyHistoryActivity.class);
        // Tab 0 lists every application with its status; tab 2 must include the J1002 job and tab
        // 3 must be empty.
        View all = page(history, 0);
        StandIn.text(all, "待面试");
        StandIn.text(page(history, 2), "仓库分拣员");
        StandIn.text(page(history, 3), "暂无相关信息");

        StandIn.click(row(StandIn.text(all, "仓库分拣员")));
        // Tapping a history row starts the job details with that job's id as an extra.
        Intent details = nextStarted();
        assertEquals(JobDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("J1002", details.getStringExtra("jobId"));
    }

    @Test
    public void interviewListAndDetailCallTheContact() {
        StandIn.click(mine(StandIn.USER_NO).findViewById(R.id.ll_my_interview));
        JobInterviewActivity interviews = StandIn.next(JobInterviewActivity.class);
        View root = interviews.getWindow().getDecorView();
        // Tapping the interview row reveals the address and time checked next.
        StandIn.click(row(StandIn.text(root, "仓库分拣员")));
        StandIn.text(root, "东莞市南城区宏图路12号鑫达人力三楼");
        StandIn.text(root, "2024-04-08 09:30");
        StandIn.click(interviews.findViewById(R.id.tv_contact));
        // The contact action starts an intent whose data is a tel URI of the contact number.
        assertEquals("tel:076922001234", nextStarted().getData().toString());
    }

    @Test
    public void savedJobsDeleteOneAndClearAll() {
        StandIn.click(mine(StandIn.USER_NO).findViewById(R.id.ll_my_collection));
        JobCollectionActivity saved = StandIn.next(JobCollectionActivity.class);
        View root = saved.getWindow().getDecorView();
        // The row's own delete removes favorite F1 on the server while the other saved job stays
        // listed.
        StandIn.click(row(StandIn.text(root, "质检员")).findViewById(R.id.tv_delete));
        assertEquals(null, StandIn.server().state().find("jobFavorites", "id", "F1"));
        StandIn.text(root, "仓库分拣员");

        // tv_right clears all saved jobs after a confirm dialog whose positive button is pressed.
        StandIn.click(saved.findViewById(R.id.tv_right));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.idle();
        StandIn.text(root, "暂无相关信息");
        // With the list empty the clear-all action is hidden.
        assertEquals(View.GONE, saved.findViewById(R.id.tv_right).getVisibility());
        // Every favorite left on the server must belong to another user.
        for (JsonElement e : StandIn.server().state().array("jobFavorites")) {
            assertTrue(!State.text(e.getAsJsonObject(), "_userNo").equals(StandIn.USER_NO));
        }
    }

    @Test
    public void notEmployedUserIsSentToTheJobsPage() {
        // U10002 is the user without an employer, so viv_punch leads to UnJoinedActivity.
        StandIn.click(mine("U10002").findViewById(R.id.viv_punch));
        UnJoinedActivity unJoined = StandIn.next(UnJoinedActivity.class);
        RecyclerView jobs = unJoined.findViewById(R.id.recyclerView);
        // The page must list at least one job.
        assertTrue(jobs.getAdapter().getItemCount() > 0);
        StandIn.click(unJoined.findViewById(R.id.rel_rv_unjoined));
        assertEquals(SearchJobActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The Mine tab of the app's main screen, for that user. */
    private static View mine(String userNo) {
        StandIn.loggedIn();
        // The token is issued while holding the state's monitor and saved for this user, replacing
        // the one StandIn.loggedIn set.
        synchronized (StandIn.server().state()) {
            TokenUtils.saveToken(StandIn.server().state().newToken(StandIn.server().state().userByNo(userNo)), userNo);
        }
        // The position extra 3 opens MainActivity on the Mine tab.
        MainActivity main = StandIn.start(MainActivity.class, new Intent().putExtra("position", 3));
        return main.findViewById(R.id.ll_application_record).getRootView();
    }

    /** The history tab at that index, once shown. */
    private static View page(Activity history, int index) {
        ViewPager pager = history.findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        StandIn.idle();
        // Idling first lets the page build, since requireView throws if the fragment the adapter
        // returns for the index has no view.
        return ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).requireView();
    }

    private static View row(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted() {
        // Returns null when no started intent is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
