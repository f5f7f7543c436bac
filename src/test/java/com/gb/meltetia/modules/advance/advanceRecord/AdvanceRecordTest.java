/*
 * Opens the salary advance records from a push and checks the list and the details against loans
 * seeded into the server state. add builds a loan for U10001 from a JSON literal and appends it
 * while holding the state's lock. month gives "yyyy-MM" relative to now, so seeded dates fall in a
 * month the screen can show without fixed dates. openFromPush starts MainActivity, then gives the
 * push host a body whose custom PushType selects the records page. The second test turns the month
 * picker's year wheel to reach a record twelve months back.
 */
package com.gb.meltetia.modules.advance.advanceRecord;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.advance.advanceDetails.AdvanceDetailsActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import standin.server.State;

/** Salary advance records (job 63), opened from the push: this month's, another month's, a record's details. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceRecordTest {

    @Test
    public void thePushOpensThisMonthsRecordsAndARecordsDetails() {
        // Offset 0 is the current month, which the records page shows when it opens.
        String month = month(0);
        // Two records are seeded this month: 600 with status 1 and 200 with status 5. Only the 600
        // enters the month total checked below.
        add("L29001", month + "-01 08:30:00", 600, 1, "待放款", "");
        add("L29002", month + "-01 12:00:00", 200, 5, "发薪失败", "");
        AdvanceRecordActivity records = openFromPush();
        View root = records.getWindow().getDecorView();
        // The header replaces the dash, so "yyyy-MM" is shown as "yyyy年MM月".
        StandIn.text(root, month.replace("-", "年") + "月");
        StandIn.text(root, "本月预支：¥ 600.00");
        // The 200 record's row shows its amount as a double with one decimal.
        StandIn.text(root, "申请预支¥200.0");

        RecyclerView rows = records.findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        // Adapter position 2 is expected to hold L29001, as the details asserted below show.
        StandIn.click(rows.findViewHolderForAdapterPosition(2).itemView);
        AdvanceDetailsActivity details = StandIn.next(AdvanceDetailsActivity.class);
        assertEquals("¥600.00", text(details, R.id.tvMoney));
        assertEquals("待放款", text(details, R.id.tvStatus));
        assertEquals("交房租", text(details, R.id.tvUse));
        assertEquals(month + "-01 08:30:00", text(details, R.id.tvApplyTime));
    }

    @Test
    public void theMonthPickerShowsAnotherMonthAndARefusalShowsWhy() {
        // Twelve months back is the same month of the previous year, so only the year wheel has to
        // change.
        String month = month(-12);
        add("L29101", month + "-03 09:00:00", 800, 4, "审核未通过", "超出本月可预支额度");
        AdvanceRecordActivity records = openFromPush();
        View root = records.getWindow().getDecorView();

        StandIn.click(records.findViewById(R.id.tv_head_date));
        WheelView years = records.findViewById(R.id.year);
        // A tap at 30% of the wheel's height lands above its centre line. The test expects that to
        // select the previous year, which makes month(-12) the shown month.
        float y = years.getHeight() * 0.3f;
        // A down and an up at the same point, 10 ms apart, form a tap rather than a drag.
        years.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        years.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        StandIn.click(records.findViewById(R.id.tv_finish));
        StandIn.text(root, month.replace("-", "年") + "月");
        // The refused 800 record is listed but not counted in the month total.
        StandIn.text(root, "本月预支：¥ 0.00");

        StandIn.click(row(StandIn.text(root, "申请预支¥800.0")));
        AdvanceDetailsActivity details = StandIn.next(AdvanceDetailsActivity.class);
        assertEquals("未通过原因", text(details, R.id.tvReasonTxt));
        assertEquals("超出本月可预支额度", text(details, R.id.tvReason));
        // A refused record shows the refusal reason and no pay time row.
        assertEquals(View.GONE, details.findViewById(R.id.llPayTime).getVisibility());
    }

    /** The push of page 5002 as the push SDK hands it to its host while the app runs. */
    private static AdvanceRecordActivity openFromPush() {
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MipushHostActivity.class);
        // after_open "go_custom" with custom PushType "page5002" is what routes the push host to
        // the records page.
        intent.putExtra("body", "{\"display_type\":\"notification\",\"body\":{\"title\":\"预支进度\",\"text\":\"您的预支申请有新进度\","
                + "\"after_open\":\"go_custom\",\"custom\":{\"PushType\":\"page5002\"}}}");
        StandIn.start(MipushHostActivity.class, intent);
        return StandIn.next(AdvanceRecordActivity.class);
    }

    private static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(c.getTime());
    }

    private static void add(String id, String applied, int amount, int status, String statusText, String why) {
        // Status 0 gets an empty audit date; any other status gets the applied day at 18:00:00.
        // For example, "…-01 08:30:00" becomes "…-01 18:00:00".
        String audited = status == 0 ? "" : applied.substring(0, 10) + " 18:00:00";
        State state = StandIn.server().state();
        synchronized (state) {
            // Gson's lenient parsing accepts the single quotes and unquoted keys. The values are
            // concatenated unescaped, so they must not contain quotes.
            state.array("loans").add(JsonParser.parseString("{_userNo:'U10001',orderId:'" + id + "',amount:" + amount
                    + ",reason:'交房租',appDateTime:'" + applied + "',auditDate:'" + audited + "',completeDate:'',auditDesc:'"
                    + why + "',Remak:'',status:" + status + ",strStatus:'" + statusText + "'}"));
        }
    }

    private static String text(AdvanceDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // The climb stops at the RecyclerView's direct child, which is the row's item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
