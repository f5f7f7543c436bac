/*
 * Tests the clock-in screen against StandIn's server state, with the place set through the
 * amap.stub.address system property. The @After method clears that property so a place never
 * carries into the next test. Each test makes its own user copy, grants or denies location on the
 * application's shadow, starts AttendanceActivity and clicks iv_punch. It then looks for a record
 * under the user's number in attendanceRecords and reads the status text, the month header and the
 * adapter's row count. One test seeds a record from last month to check month paging; another
 * reaches the screen from a push and expects the server to refuse an unemployed user.
 */
package com.gb.meltetia.main.mine.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.server.State;

/** Clock-in (job 40): the located place is recorded and listed with the month's records. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceListFragmentTest {

    @After
    public void forgetThePlace() {
        System.clearProperty("amap.stub.address");
    }

    @Test
    public void theClockInAtTheLocatedPlaceIsRecordedAndListed() {
        loggedInAs("U20401", "13800020401", true);
        System.setProperty("amap.stub.address", "广东省东莞市南城街道宏图路12号");
        AttendanceActivity screen = attendance();
        // Before the click there is no record for this user, so the status reads 今天未打卡.
        assertEquals("今天未打卡", text(screen, R.id.tv_punch_status));
        StandIn.click(screen.findViewById(R.id.iv_punch));

        // The server stores the record under the user's number, with the place taken from the
        // property as Location.
        JsonObject record = StandIn.server().state().find("attendanceRecords", "_userNo", "U20401");
        assertEquals("广东省东莞市南城街道宏图路12号", State.text(record, "Location"));
        assertEquals("今天已打卡", text(screen, R.id.tv_punch_status));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, rows(list));
        StandIn.text(list, "广东省东莞市南城街道宏图路12号");
        // The row shows today's day of the month as two digits, for example 05 on the fifth.
        StandIn.text(list, new SimpleDateFormat("dd").format(new Date()));
    }

    @Test
    public void eachMonthListsItsOwnRecordsAndTheNextStopsAtThisMonth() {
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, -1);
        // Setting the day to 3 keeps the seeded record out of the current month on any date: on
        // March 31, for example, add gives February 28 or 29 and the set then gives February 3.
        last.set(Calendar.DAY_OF_MONTH, 3);
        JsonObject user = loggedInAs("U20402", "13800020402", true);
        synchronized (StandIn.server().state()) {
            // DateTime is stored as yyyy-MM-dd plus a fixed time, and the list is expected to show
            // only 08:16.
            StandIn.server().state().array("attendanceRecords").add(JsonParser.parseString("{\"_userNo\": \"U20402\", \"DateTime\": \""
                    + new SimpleDateFormat("yyyy-MM-dd").format(last.getTime()) + " 08:16:05\", \"Location\": \"东莞市南城街道鸿福路\"}"));
        }
        AttendanceActivity screen = attendance();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(0, rows(list));
        StandIn.text(list, "暂无打卡记录");
        // The current month is as far as paging goes, so the next-month control stays hidden until
        // the user steps back.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_next_month).getVisibility());
        StandIn.click(screen.findViewById(R.id.tv_last_month));
        // Calendar months start at 0, hence the +1: April 2024 reads 2024年4月.
        assertEquals(last.get(Calendar.YEAR) + "年" + (last.get(Calendar.MONTH) + 1) + "月", text(screen, R.id.tv_personAttendance_time));
        assertEquals(1, rows(list));
        StandIn.text(list, "08:16");
        // The punch status is shown only for the current month.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_punch_status).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_next_month).getVisibility());
    }

    @Test
    public void withoutAPlaceOrAJobNoClockInIsRecorded() {
        loggedInAs("U20403", "13800020403", true);
        // Without location permission no place is known, so the punch is refused on the device
        // with 无定位数据 and nothing reaches the state.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AttendanceActivity screen = StandIn.start(AttendanceActivity.class, new Intent());
        StandIn.click(screen.findViewById(R.id.iv_punch));
        assertEquals("无定位数据", lastToast());
        assertNull(StandIn.server().state().find("attendanceRecords", "_userNo", "U20403"));

        // The push for page 4003 opens the screen for anyone; the server refuses who has no job.
        loggedInAs("U20404", "13800020404", false);
        // Permissions stay on the application's shadow for the rest of the test, so they are
        // granted again for the second user.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The push payload is JSON whose custom PushType names the page to open.
        StandIn.start(MipushHostActivity.class, new Intent()
                .putExtra("body", "{\"body\": {\"custom\": {\"PushType\": \"page4003\"}}}"));
        screen = StandIn.next(AttendanceActivity.class);
        StandIn.click(screen.findViewById(R.id.iv_punch));
        assertEquals("您当前未入职，无法打卡", lastToast());
        assertNull(StandIn.server().state().find("attendanceRecords", "_userNo", "U20404"));
    }

    /** The screen Mine's 考勤打卡 opens, with the location allowed. */
    private static AttendanceActivity attendance() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AttendanceActivity.start(RuntimeEnvironment.getApplication());
        return StandIn.next(AttendanceActivity.class);
    }

    private static int rows(RecyclerView list) {
        // This counts the adapter's data, not child views, so the empty-state text shown in the
        // list counts as zero rows.
        return ((AttendanceListAdapter) list.getAdapter()).getData().size();
    }

    private static String text(AttendanceActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String lastToast() {
        // The toast uses a custom view from the common library, and its text is read from
        // tv_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.meltetia.commonlibrary.R.id.tv_content)).getText().toString();
    }

    /** A user of this test's own (a copy of the seeded 张伟 under a new number and mobile), logged in. */
    private static JsonObject loggedInAs(String userNo, String mobile, boolean employed) {
        JsonObject user = StandIn.loggedInAsCopy(userNo, mobile);
        synchronized (StandIn.server().state()) {
            // isWork decides whether the server accepts a clock-in from this user.
            user.addProperty("isWork", employed);
        }
        return user;
    }
}
