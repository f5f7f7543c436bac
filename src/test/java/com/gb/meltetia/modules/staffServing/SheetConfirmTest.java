/*
 * Seeds confirmation sheets into the StandIn server's excelModels for U10001 and opens them the
 * way a push does. push builds a notification body with PushType, model and month, and starts
 * MipushHostActivity, which opens the sheet's screen. The first test shows and confirms an
 * attendance sheet, checks the flag in State, and checks that reopening shows it confirmed and
 * disabled. The second starts on a month with no fee sheet, picks a month whose sheet is already
 * confirmed, and then picks the empty month again.
 */
package com.gb.meltetia.modules.staffServing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.staffServing.attendance.AttendanceInquiryActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import standin.server.State;

/** Confirming an attendance or utility-fee sheet (job 52), opened from its push. */
@RunWith(RobolectricTestRunner.class)
public class SheetConfirmTest {

    @Test
    public void theAttendancePushOpensTheSheetAndTheWorkerConfirmsIt() {
        // Gson's parser accepts the unquoted keys and single quotes used here. The object returned
        // is the one added to State, so the server's later change to isConfirmed shows through it.
        JsonObject sheet = add("{_userNo:'U10001',model:'02',month:'2021-03',isConfirmed:false,"
                + "list:[{name:'应出勤',value:'23天',isSpecial:false},{name:'实出勤',value:'22天',isSpecial:true}]}");
        // PushType M0007 with model 02 opens AttendanceInquiryActivity for the same model and
        // month as the seeded sheet.
        AttendanceInquiryActivity page = push(AttendanceInquiryActivity.class, "M0007", "02", "2021-03");
        View root = page.getWindow().getDecorView();
        StandIn.text(root, "深圳市华科电子有限公司");
        StandIn.text(root, "查询时间：2021-03");
        StandIn.text(root, "实出勤");
        StandIn.text(root, "22天");

        StandIn.click(page.findViewById(R.id.btn_attendance_inquiry_con));
        // Confirming goes through a dialog, and its tv_confirm sends the confirmation.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals("确认成功", toast());
        // State.flag reads isConfirmed on the object seeded above, which the server has now set.
        assertTrue(State.flag(sheet, "isConfirmed"));

        // A second push opens a new screen whose button shows the confirmed label and is disabled.
        Button again = push(AttendanceInquiryActivity.class, "M0007", "02", "2021-03").findViewById(R.id.btn_attendance_inquiry_con);
        assertEquals("已确认", again.getText().toString());
        assertFalse(again.isEnabled());
    }

    @Test
    public void aMonthWithoutASheetThenAnotherMonthAlreadyConfirmed() {
        add("{_userNo:'U10001',model:'03',month:'2021-04',isConfirmed:true,list:[{name:'合计',value:'88.00元',isSpecial:true}]}");
        // PushType M0009 with model 03 asks for a month that has no fee sheet, so the empty view
        // shows and the content and confirm button are hidden.
        UtilityFeeInquireActivity page = push(UtilityFeeInquireActivity.class, "M0009", "03", "2021-01");
        Button confirm = page.findViewById(R.id.btn_utility_fee_inquire_con);
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_utility_fee_inquire).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.scr_utility_fee_inquire).getVisibility());
        assertEquals(View.GONE, confirm.getVisibility());

        StandIn.click(page.findViewById(R.id.ll_fee_show_time));
        Dialog months = ShadowDialog.getLatestDialog();
        ((DatePicker) months.findViewById(R.id.datePicker)).updateDate(2021, Calendar.APRIL, 1);
        StandIn.click(months.findViewById(R.id.okButton));
        StandIn.text(page.getWindow().getDecorView(), "查询时间：2021-04");
        StandIn.text(page.getWindow().getDecorView(), "88.00元");
        // An already-confirmed sheet shows the confirmed label, and tapping it only shows the same
        // word as a toast.
        assertEquals("已确认", confirm.getText().toString());
        StandIn.click(confirm);
        assertEquals("已确认", toast());

        // The Dialog object from the first pick is driven again after this second tap.
        StandIn.click(page.findViewById(R.id.ll_fee_show_time));
        ((DatePicker) months.findViewById(R.id.datePicker)).updateDate(2021, Calendar.JANUARY, 1);
        StandIn.click(months.findViewById(R.id.okButton));
        // Back on the empty month, the empty view returns and both the confirm button and its tip
        // are hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.lin_utility_fee_inquire).getVisibility());
        assertEquals(View.GONE, confirm.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_confirm_tip).getVisibility());
    }

    /** The push as the push SDK hands it to its host while the app runs: the sheet of a model and month. */
    private static <T extends Activity> T push(Class<T> opens, String type, String model, String month) {
        // Each call logs in and starts MainActivity again, which lets one test push twice.
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipushHostActivity.class);
        // Month, type and model are concatenated into the JSON without escaping, so none of them
        // may contain a quote.
        intent.putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"待确认\",\"text\":\"请确认" + month
                + "\",\"after_open\":\"go_custom\",\"custom\":{\"PushType\":\"" + type + "\",\"model\":\"" + model
                + "\",\"month\":\"" + month + "\"}}}");
        StandIn.start(MipushHostActivity.class, intent);
        // Returns the screen that MipushHostActivity started, as the given class.
        return StandIn.next(opens);
    }

    private static JsonObject add(String json) {
        JsonObject sheet = JsonParser.parseString(json).getAsJsonObject();
        State state = StandIn.server().state();
        synchronized (state) {
            // The sheet is added while holding the State monitor.
            state.array("excelModels").add(sheet);
        }
        return sheet;
    }

    private static String toast() {
        // This relies on the toast using a custom view that contains tv_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
