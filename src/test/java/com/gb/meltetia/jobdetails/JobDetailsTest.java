/*
 * Checks the job details screen against the seeded server state. It covers saving and unsaving,
 * applying through its confirm dialog, calling the recruiter, and the bottom bar for an applied,
 * off-shelf or no-resume case. It also covers the apply result sheet, the workplace map's
 * navigation and the share sheet. Each test calls open, which saves a fresh server token for a
 * chosen user, starts the main screen, then starts the details with a job id and publisher id.
 * dialog() insists the latest dialog is showing, nextStarted() takes the next started intent, and
 * record() finds the user's row in the server state to prove what a tap stored.
 */
package com.gb.meltetia.jobdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.resume.ui.createresume.CreateResumeActivity;
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyHistoryActivity;
import com.gb.meltetia.modules.job.jobCollection.JobCollectionActivity;
import com.gb.meltetia.modules.sharePoster.SharePosterActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** A job's details: save, apply (and its result), call, the workplace map, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class JobDetailsTest {

    /**
     * Favourite and application rows are checked in the server state right after each tap. The
     * collection and apply-history screens are then started fresh, so they load the same records
     * from the server.
     */
    @Test
    public void detailsSaveApplyAndCallShowInMyJobs() {
        JobDetailsActivity details = open("J1001", "E2001");
        View root = details.getWindow().getDecorView();
        StandIn.text(root, "电子厂普工");
        StandIn.text(root, "招全职30人");
        StandIn.text(root, "深圳市龙华区观澜街道环观南路28号");

        StandIn.click(details.findViewById(R.id.cb_like));
        assertNotNull(record("jobFavorites", "J1001"));

        TextView apply = details.findViewById(R.id.tvRight);
        StandIn.click(apply);
        StandIn.text(dialog(), "您确认申请该职位吗？");
        StandIn.click(dialog().findViewById(R.id.tv_confirm));
        assertEquals("已申请职位", apply.getText().toString());
        assertFalse(apply.isEnabled());
        // The stored application carries "_status" pending_notice, which the apply-history screen
        // below shows as 待通知.
        assertEquals("pending_notice", State.text(record("jobApplications", "J1001"), "_status"));

        StandIn.click(details.findViewById(R.id.tvCallPhone));
        StandIn.text(dialog(), "联系招聘方");
        StandIn.click(dialog().findViewById(R.id.tv_confirm));
        // The dial intent's data is a tel: URI built from the recruiter's number.
        assertEquals("tel:075528001234", nextStarted().getData().toString());

        JobCollectionActivity saved = StandIn.start(JobCollectionActivity.class, new Intent());
        StandIn.text(saved.getWindow().getDecorView(), "电子厂普工");
        JobApplyHistoryActivity applied = StandIn.start(JobApplyHistoryActivity.class, new Intent());
        StandIn.text(applied.getWindow().getDecorView(), "电子厂普工");
        StandIn.text(applied.getWindow().getDecorView(), "待通知");

        // A second tap on the same checkbox removes the favourite, so record returns null.
        StandIn.click(details.findViewById(R.id.cb_like));
        assertNull(record("jobFavorites", "J1001"));
    }

    /**
     * J1002 is seeded as already applied for and J1003 as off the shelf; these job and publisher
     * ids must match the seeded jobs.
     */
    @Test
    public void appliedOffShelfAndNoResumeChangeWhatTheBottomBarOffers() {
        JobDetailsActivity applied = open("J1002", "E3001");
        TextView apply = applied.findViewById(R.id.tvRight);
        assertEquals("已申请该职位", apply.getText().toString());
        assertFalse(apply.isEnabled());

        JobDetailsActivity offShelf = open("J1003", "E4001");
        assertEquals(View.VISIBLE, offShelf.findViewById(R.id.rl_bottom_bar_when_off_shelf).getVisibility());
        assertEquals(View.GONE, offShelf.findViewById(R.id.clBottom).getVisibility());

        // 李娜 has no resume yet: applying sends her to write one, and nothing is recorded.
        JobDetailsActivity noResume = open("U10002", "J1001", "E2001");
        StandIn.click(noResume.findViewById(R.id.tvRight));
        StandIn.text(dialog(), "您尚未创建简历，请完善简历基础信息后再申请？");
        StandIn.click(dialog().findViewById(R.id.tv_confirm));
        assertEquals(CreateResumeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Scans every stored application, so a row for this user under any job fails the test.
        for (JsonElement e : StandIn.server().state().array("jobApplications")) {
            assertFalse(State.text(e.getAsJsonObject(), "_userNo").equals("U10002"));
        }
    }

    @Test
    public void applyResultOffersInviteAndTheAdviser() {
        // The state is locked while it changes, as the other state edits in these tests do. The
        // copy keeps J1001's fields under the new id J9020, so the apply runs on a job no other
        // step has applied to.
        synchronized (StandIn.server().state()) {
            JsonObject job = StandIn.server().state().find("jobs", "jobId", "J1001").deepCopy();
            job.addProperty("jobId", "J9020");
            StandIn.server().state().array("jobs").add(job);
        }
        JobDetailsActivity details = open("J9020", "E2001");
        // the recommended jobs wait for the location, as the user allows it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        StandIn.click(details.findViewById(R.id.tvRight));
        StandIn.click(dialog().findViewById(R.id.tv_confirm));
        // Advances the looper clock by 300 ms so delayed work after the apply can run before the
        // result sheet is read.
        StandIn.idleFor(300);
        View sheet = details.findViewById(R.id.fl_job_detail_container);
        RecyclerView recommended = sheet.findViewById(R.id.recyclerView);
        // Only a non-empty recommended list is required, not particular jobs.
        assertTrue(recommended.getAdapter().getItemCount() > 0);
        StandIn.click(sheet.findViewById(R.id.csb_contact));
        StandIn.text(dialog(), "联系就业顾问");
        StandIn.click(sheet.findViewById(R.id.csb_invite));
        // The invite button opens a dialog of its own, which must show the message block.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.ll_message_for_job_detail).getVisibility());
    }

    @Test
    public void workplaceMapNavigatesWithAnInstalledMapApp() {
        JobDetailsActivity details = open("J1002", "E3001");
        TextView place = details.findViewById(R.id.tvLoc);
        assertEquals("东莞市南城区立达物流园", place.getText().toString());
        StandIn.click(place);
        AddressMapActivity map = StandIn.next(AddressMapActivity.class);
        StandIn.text(map.getWindow().getDecorView(), "广东省东莞市南城区宏图路12号");

        StandIn.click(map.findViewById(R.id.csbChoose));
        StandIn.click(map.getWindow().getDecorView().findViewById(R.id.tv_finish));
        // Without the map app's package the choice only toasts. Registering a PackageInfo with
        // that package name on the shadow package manager is enough for the second try to start an
        // intent.
        assertEquals("您尚未安装百度地图", ShadowToast.getTextOfLatestToast());

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(baidu);
        StandIn.click(map.findViewById(R.id.csbChoose));
        StandIn.click(map.getWindow().getDecorView().findViewById(R.id.tv_finish));
        // The intent's URI string must carry the destination coordinates of the job's workplace.
        assertTrue(nextStarted().toUri(0).contains("destination=latlng:23.0205,113.7518"));
    }

    @Test
    public void shareSheetOpensThePoster() {
        JobDetailsActivity details = open("J1001", "E2001");
        StandIn.click(details.findViewById(R.id.iv_share));
        StandIn.text(dialog(), "分享职位邀请好友上班，好友注册您即可\n获得1次幸运抽奖机会(最高5000元现金大奖),\n好友入职满1个月您有机会获得最高1000元推荐奖");
        // row climbs from the matched label to its list item, so the whole share entry receives
        // the click.
        StandIn.click(row(StandIn.text(dialog(), "分享海报")));
        assertEquals(SharePosterActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // WeChat builds the job's share card; with no share SDK the sheet only closes.
        StandIn.click(details.findViewById(R.id.iv_share));
        // The dialog is kept before the tap, so whether it still shows can be read after the tap
        // closes it.
        Dialog sheet = ShadowDialog.getLatestDialog();
        StandIn.click(row(StandIn.text(dialog(), "微信")));
        assertFalse(sheet.isShowing());
    }

    private static JobDetailsActivity open(String jobId, String publisherId) {
        // Opens the details as the default seeded user StandIn.USER_NO.
        return open(StandIn.USER_NO, jobId, publisherId);
    }

    /** The details as the user opens them from the app's main screen. */
    private static JobDetailsActivity open(String userNo, String jobId, String publisherId) {
        StandIn.loggedIn();
        synchronized (StandIn.server().state()) {
            // Mints a token for the given user number and saves it after loggedIn, so the saved
            // login is this user's.
            TokenUtils.saveToken(StandIn.server().state().newToken(StandIn.server().state().userByNo(userNo)), userNo);
        }
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        // Starts the details from the main screen; StandIn.next returns the started instance.
        JobDetailsActivity.start(main, jobId, publisherId);
        return StandIn.next(JobDetailsActivity.class);
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // Precondition: the view sits inside a RecyclerView. The loop stops at the child whose
        // parent is the list, which is the row.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the latest dialog has already closed, so a tap meant for it cannot pass
        // unnoticed.
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    private static Intent nextStarted() {
        // Each call takes one intent from the shadow application's queue, so calls must follow the
        // order the activities were started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The seeded user's record about that job under key, or null. */
    private static JsonObject record(String key, String jobId) {
        for (JsonElement e : StandIn.server().state().array(key)) {
            JsonObject record = e.getAsJsonObject();
            // Matches on both "_userNo" and "jobId" and returns the first hit; other users' rows
            // for the same job are skipped.
            if (State.text(record, "_userNo").equals(StandIn.USER_NO) && State.text(record, "jobId").equals(jobId)) {
                return record;
            }
        }
        return null;
    }
}
