/*
 * Checks the salary slip screens against slips that are seeded into the server state before the
 * screen opens. slip builds each slip as lenient JSON and add appends it under the state's lock.
 * Years and months come from YEAR, so the expectations follow the current year. The first test
 * reads the list totals and opens one slip's detail. The second swaps the company through a
 * timer-delayed list whose timer runs on a TestScheduler, then moves the year picker back one
 * year; computationAsBefore removes that scheduler hook after each test.
 */
package com.gb.meltetia.modules.staffServing.salary;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.contrarywind.view.WheelView;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.staffServing.salary.companyList.CompanyListFragment;
import com.gb.meltetia.modules.staffServing.salary.detail.SalaryDetailActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import standin.server.State;

/** Salary slips (job 50): from Mine, the year's slips by month, a slip's detail, another company, another year. */
@RunWith(RobolectricTestRunner.class)
public class SalaryInquiryTest {

    /**
     * Read once from the device clock when the class loads; every seeded slip is dated in this
     * year or the one before.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    @Test
    public void fromMineTheSlipsOfTheYearByMonthAndASlipsDetail() {
        // Links user U10001 to server S3901, so the list heads its slips with that company's name.
        add("wageServers", "{_userNo:'U10001',serverUserId:'S3901',serverUserName:'佛山市安达人力资源有限公司'}");
        add("wageOrders", slip("W59001", "S3901", YEAR + "-12", "3200.00", YEAR + "-12-28 10:00:00"));
        add("wageOrders", slip("W59002", "S3901", YEAR + "-11", "2800.50", YEAR + "-11-30 09:00:00"));

        SalaryInquiryListActivity list = openFromMine();
        View root = list.getWindow().getDecorView();
        assertEquals("佛山市安达人力资源有限公司", text(list, R.id.tv_company_name));
        // The total sums this year's slips: 3200.00 + 2800.50 = 6000.50, shown with a thousands
        // separator as ¥6,000.50.
        assertEquals("¥6,000.50", text(list, R.id.tv_total_income));
        StandIn.text(root, YEAR + "年12月");
        StandIn.text(root, YEAR + "年11月");
        // The November slip's add date is shown by its day, without the time.
        StandIn.text(root, YEAR + "-11-30");

        RecyclerView rows = list.findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        // The test expects adapter position 1 to open the December slip, which the detail checks
        // below confirm.
        StandIn.click(rows.findViewHolderForAdapterPosition(1).itemView);
        SalaryDetailActivity detail = StandIn.next(SalaryDetailActivity.class);
        View page = detail.getWindow().getDecorView();
        StandIn.text(page, YEAR + "年12月");
        StandIn.text(page, "创建日期：" + YEAR + "-12-28");
        StandIn.text(page, "张伟");
        StandIn.text(page, "基本工资");
        StandIn.text(page, "3200.00");
    }

    @Test
    public void anotherCompanyAndAnotherYear() {
        // These slips belong to S3002 and to last year, so the current year shows none of them
        // until the year is changed.
        add("wageOrders", slip("W59101", "S3002", (YEAR - 1) + "-06", "4100.00", (YEAR - 1) + "-07-05 10:00:00"));
        add("wageOrders", slip("W59102", "S3002", (YEAR - 1) + "-05", "3900.00", (YEAR - 1) + "-06-05 10:00:00"));
        SalaryInquiryListActivity list = openFromMine();
        View root = list.getWindow().getDecorView();

        // The company list loads after a 300 ms timer.
        TestScheduler clock = new TestScheduler();
        // The handler must be in place before the click, since the delay takes its scheduler when
        // the timer is created; advanceTimeBy then fires the 300 ms timer at once, without
        // waiting.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        StandIn.click(list.findViewById(R.id.tv_right));
        clock.advanceTimeBy(300, TimeUnit.MILLISECONDS);
        StandIn.idle();
        StandIn.click(row(StandIn.text(root, "东莞市立信劳务派遣有限公司")));
        // Tapping the company's row selects it, and iv_right in the company list fragment confirms
        // the choice.
        StandIn.click(fragment(list, CompanyListFragment.class).requireView().findViewById(R.id.iv_right));
        assertEquals("东莞市立信劳务派遣有限公司", text(list, R.id.tv_company_name));
        // The chosen company has no slips in the current year, so the empty-list text shows.
        StandIn.text(root, "暂无本年度工资单记录~");

        StandIn.click(list.findViewById(R.id.tv_year));
        // One tap above the middle moves the year wheel back one item, from YEAR to YEAR - 1,
        // before tv_finish confirms it.
        tapAboveMiddle(list.findViewById(R.id.options1));
        StandIn.click(list.findViewById(R.id.tv_finish));
        assertEquals((YEAR - 1) + "年", text(list, R.id.tv_year));
        StandIn.text(root, (YEAR - 1) + "年06月");
        StandIn.text(root, (YEAR - 1) + "年05月");
    }

    @After
    public void computationAsBefore() {
        // Passing null clears the hook, so later tests use RxJava's default computation scheduler
        // again.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    private static SalaryInquiryListActivity openFromMine() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.viv_salary));
        return StandIn.next(SalaryInquiryListActivity.class);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list row that holds the view. */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static String slip(String id, String server, String month, String amount, String added) {
        // Writes single quotes and unquoted keys, which Gson's JsonParser.parseString accepts
        // leniently; the amount is also stored as fld001, the one column the detail lists under
        // its desc.
        return "{_userNo:'U10001',_serverUserId:'" + server + "',orderId:'" + id + "',month:'" + month + "',amount:'" + amount
                + "',typeId:1,typeDesc:'月薪',addDate:'" + added + "',enterpriseName:'佛山市顺达五金制品有限公司',fld001:'" + amount
                + "',columns:[{name:'fld001',desc:'基本工资'}]}";
    }

    private static void add(String key, String json) {
        State state = StandIn.server().state();
        // Holds the state's monitor while appending, the same lock the other tests take around
        // state changes.
        synchronized (state) {
            state.array(key).add(JsonParser.parseString(json));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A tap on the row above the wheel's middle line: the item before the chosen one. */
    private static void tapAboveMiddle(WheelView wheel) {
        // At 0.3 of the height the tap lands above the centre line; for a 300-pixel wheel that is
        // y = 90.
        float y = wheel.getHeight() * 0.3f;
        // A down at time 0 and an up 10 ms later at the same point make a short tap rather than a
        // drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, y, 0));
        StandIn.idle();
    }
}
