/*
 * Tests the utility-fee and attendance statement lists opened from the Mine tab, using statements
 * seeded into server state. statement builds one record for U10001 with a _type, a month, an
 * addDate in the following month and a single described column; add appends it while holding the
 * state's lock. openFromMine switches the main pager to Mine and taps the given entry. The first
 * test opens a statement's details; the second checks that the attendance list leaves out the
 * utility-fee statement.
 */
package com.gb.meltetia.modules.hydropower;

import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import standin.server.State;

/** Utility-fee and attendance statements (job 51): from Mine, the year's statements by month and one's details. */
@RunWith(RobolectricTestRunner.class)
public class HydropowerTest {

    /**
     * Statements are dated in the current year so the list, which shows the year's statements,
     * includes them.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void fromMineTheUtilityFeeStatementsOfTheYearAndOnesDetails() {
        // _type "1" is what the utility-fee list shows, and "2" is what attendance shows, as the
        // second test checks.
        add(statement("SD69001", "1", YEAR + "-02", "宿舍号", "C栋512"));
        HydropowerActivity list = openFromMine(R.id.viv_utility_fee);
        View root = list.getWindow().getDecorView();
        StandIn.text(root, "水电查询");
        StandIn.text(root, YEAR + "年02月");

        // Rows are found by their creation time, which is one month after the statement month.
        StandIn.click(row(StandIn.text(root, YEAR + "-03-02 09:00:00")));
        HyropowerDetailsActivity details = StandIn.next(HyropowerDetailsActivity.class);
        View page = details.getWindow().getDecorView();
        StandIn.text(page, "水电明细");
        StandIn.text(page, YEAR + "年02月");
        // The details page shows the creation date as year, month and day.
        StandIn.text(page, "创建时间：" + YEAR + "年03月02日");
        StandIn.text(page, "440306199206180011");
        StandIn.text(page, "宿舍号");
        StandIn.text(page, "C栋512");
    }

    @Test
    public void attendanceListsOnlyAttendanceStatements() {
        add(statement("KQ79001", "2", YEAR + "-04", "实出勤(天)", "20.5"));
        add(statement("SD69002", "1", YEAR + "-05", "宿舍号", "A栋101"));
        HydropowerActivity list = openFromMine(R.id.viv_my_attendance);
        View root = list.getWindow().getDecorView();
        StandIn.text(root, "考勤查询");
        StandIn.text(root, YEAR + "年04月");
        // The utility-fee statement of month 05 must not appear in the attendance list.
        assertNull(find(root, YEAR + "年05月"));
    }

    private static HydropowerActivity openFromMine(int entry) {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(entry));
        return StandIn.next(HydropowerActivity.class);
    }

    private static String statement(String id, String type, String month, String column, String value) {
        // addDate is day 2, 09:00, of the month after the statement month. For example, "YEAR-02"
        // gives "YEAR-03-02 09:00:00".
        String added = month.substring(0, 5) + String.format("%02d", Integer.parseInt(month.substring(5)) + 1) + "-02 09:00:00";
        // The record carries one column, fld001, whose desc is the label and whose value is shown
        // on the details page.
        return "{_userNo:'U10001',_type:'" + type + "',orderId:'" + id + "',month:'" + month + "',addDate:'" + added
                + "',serverUserNameName:'深圳市众邦人力资源有限公司',enterpriseName:'深圳市华科电子有限公司',fld001:'" + value
                + "',columns:[{name:'fld001',desc:'" + column + "'}]}";
    }

    private static void add(String json) {
        State state = StandIn.server().state();
        synchronized (state) {
            state.array("wageStatements").add(JsonParser.parseString(json));
        }
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        // The climb stops at the RecyclerView's direct child, the row's item view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * An AssertionError from StandIn.text means the text is absent, so null is returned.
     */
    private static View find(View root, String text) {
        try {
            return StandIn.text(root, text);
        } catch (AssertionError e) {
            return null;
        }
    }
}
