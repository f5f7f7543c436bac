/*
 * Tests the resignation flow against StandIn's server state. loggedInAs copies the seeded user and
 * adds one usable privilege whose Id is the number without its first letter, times ten, so each
 * test can find that privilege by Id. The first test fills the form shown on LeaveActivity, picks
 * a date and a privilege from the picker laid over the content view, and submits. It then opens
 * the listed application in LeaveDetailActivity and withdraws it, checking status 3 and that the
 * privilege is freed. The second test seeds a pending application and expects a new one to be
 * blocked by a dialog until that one is withdrawn.
 */
package com.gb.meltetia.main.mine.leave.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.mine.leave.ui.applyLeave.ApplyLeaveActivity;
import com.gb.meltetia.main.mine.leave.ui.detail.LeaveDetailActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** Resignation (job 41): the status check, the application, the list, the detail and the withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class LeaveActivityTest {

    @Test
    public void anApplicationIsSubmittedListedAndWithdrawn() {
        loggedInAs("U20411", "13800020411");
        LeaveActivity leave = leave();
        type(leave, R.id.iiv_department, "生产部");
        type(leave, R.id.iiv_position, "普工");
        ((EditText) leave.findViewById(R.id.et_reasons_leaving)).setText("家人生病需要照顾");
        // The time field's clickable area opens the date picker, and it is taken as it opens, on
        // today.
        StandIn.click(leave.findViewById(R.id.iiv_time).findViewById(R.id.fl_for_click));
        finishPicking(leave);
        synchronized (StandIn.server().state()) {
            // Eleven more privileges, Ids 204111 to 204121, plus the one added by loggedInAs make
            // 12.
            for (int i = 1; i <= 11; i++) {
                StandIn.server().state().array("privileges").add(JsonParser.parseString("{\"_userNo\": \"U20411\", \"Id\": "
                        + (204110 + i) + ", \"PrivilegeText\": \"入职奖励" + i + "\", \"CanDo\": \"1\"}"));
            }
        }
        StandIn.click(leave.findViewById(R.id.iiv_privilege).findViewById(R.id.fl_for_click));
        // The form asks for up to 30 privileges at once: all 12 are offered.
        assertEquals(12, ((WheelView) picker(leave).findViewById(R.id.options1)).getItemsCount());
        finishPicking(leave);
        // The first item offered is the privilege added by loggedInAs.
        assertEquals("离职当天结清工资", value(leave, R.id.iiv_privilege));
        StandIn.click(leave.findViewById(R.id.csb_commit));
        // A successful submit closes the form screen.
        assertTrue(leave.isFinishing());
        JsonObject apply = StandIn.server().state().find("leaveApplies", "_userNo", "U20411");
        assertEquals("家人生病需要照顾", State.text(apply, "leaveReason"));
        assertEquals("离职当天结清工资", State.text(apply, "privilegeDesc"));
        // The chosen privilege, Id 204110 for U20411, is expected to be marked _used by the
        // submit.
        assertTrue(State.flag(StandIn.server().state().find("privileges", "Id", "204110"), "_used"));

        // Opened again, the screen now lists the application instead of showing the form.
        leave = leave();
        StandIn.click(row(leave, "家人生病需要照顾"));
        LeaveDetailActivity detail = StandIn.next(LeaveDetailActivity.class);
        assertEquals("待审核", content(detail, R.id.lrtv_status));
        assertEquals("离职当天结清工资", content(detail, R.id.lrtv_leave_privilege));
        StandIn.click(detail.findViewById(R.id.csb_cancel));
        // Withdrawal asks for confirmation, and only the confirm button sends it.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("已撤销", content(detail, R.id.lrtv_status));
        assertEquals(View.GONE, detail.findViewById(R.id.csb_cancel).getVisibility());
        // The withdrawal is expected to set status 3 on the same stored JSON object that was read
        // after the submit.
        assertEquals(3, apply.get("status").getAsInt());
        assertFalse(State.flag(StandIn.server().state().find("privileges", "Id", "204110"), "_used"));
    }

    @Test
    public void anotherApplicationWaitsUntilThePendingOneIsWithdrawn() {
        loggedInAs("U20412", "13800020412");
        synchronized (StandIn.server().state()) {
            // Status 0 marks this seeded application as still waiting for review.
            StandIn.server().state().array("leaveApplies").add(JsonParser.parseString("{\"_userNo\": \"U20412\", \"id\": \"4120\", "
                    + "\"status\": 0, \"userName\": \"张伟\", \"createDate\": \"2024-04-01 09:00:00\", \"leaveDate\": \"2024-04-30\", "
                    + "\"leaveReason\": \"回老家发展\", \"privilegeDesc\": \"\"}"));
        }
        LeaveActivity leave = leave();
        // The title bar's right button asks for a new application, which is refused while another
        // is pending.
        StandIn.click(leave.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        assertEquals("您有离职申请正在审核中，请耐心等待",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        StandIn.click(row(leave, "回老家发展"));
        LeaveDetailActivity detail = StandIn.next(LeaveDetailActivity.class);
        StandIn.click(detail.findViewById(R.id.csb_cancel));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        StandIn.click(leave.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        // After the withdrawal, the same button is expected to start ApplyLeaveActivity.
        StandIn.next(ApplyLeaveActivity.class);
    }

    /** The screen Mine's 离职申请 opens for an employed user: the form, or the list once there are applications. */
    private static LeaveActivity leave() {
        // The screen is started from the application context, then picked up from the
        // started-activity record.
        LeaveActivity.start(RuntimeEnvironment.getApplication());
        return StandIn.next(LeaveActivity.class);
    }

    private static View row(Activity screen, String text) {
        View item = StandIn.text(screen.findViewById(R.id.recyclerView), text);
        // Climbs from the matched text to the first ancestor with a click listener, which is the
        // row to tap.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        return item;
    }

    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.etValue)).setText(text);
    }

    private static String value(Activity screen, int field) {
        return ((EditText) screen.findViewById(field).findViewById(R.id.etValue)).getText().toString();
    }

    private static String content(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Takes what the picker laid over the screen opens on (today, the first privilege). */
    private static void finishPicking(Activity activity) {
        StandIn.click(picker(activity).findViewById(R.id.tv_finish));
    }

    /** The picker laid over the screen. */
    private static View picker(Activity activity) {
        // Idling first lets the picker opened by the last click attach; it is then taken to be the
        // content view's last child.
        StandIn.idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** An employed user of this test's own (a copy of the seeded 张伟) with a privilege, logged in. */
    private static void loggedInAs(String userNo, String mobile) {
        StandIn.loggedInAsCopy(userNo, mobile);
        State state = StandIn.server().state();
        synchronized (state) {
            // U20411 gives 20411 × 10 = 204110, the Id the first test looks up.
            int id = Integer.parseInt(userNo.substring(1)) * 10;
            state.array("privileges").add(JsonParser.parseString("{\"_userNo\": \"" + userNo + "\", \"Id\": " + id
                    + ", \"PrivilegeText\": \"离职当天结清工资\", \"CanDo\": \"1\"}"));
        }
    }
}
