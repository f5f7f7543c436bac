/*
 * Tests the city picker opened from Home. Location permissions are granted before MainActivity
 * starts so that a located city can head the recent list. tapItem finds a text within a list and
 * climbs to that list's direct child to tap the row. titles reads the job list adapter's data
 * rather than its views, so rows off screen count too. One test picks a province and then one of
 * its cities and expects that city's jobs. The other picks a city without jobs and expects the
 * employee empty view and its web link.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The city picker from the Home tab: the located city, hot cities, a province's cities. */
@RunWith(RobolectricTestRunner.class)
public class CityChooseTest {

    @Test
    public void pickingACityOfAProvinceListsThatCitysJobs() {
        MainActivity main = home();
        // The picker opens inside MainActivity, whose views are searched directly below.
        StandIn.click(main.findViewById(R.id.cl_city));
        // The located city heads the recent list; the hot cities show until a province is picked.
        StandIn.text(main.findViewById(R.id.rv_usually_city), "东莞市");
        StandIn.text(main.findViewById(R.id.rv_hot_city), "杭州市");

        // Picking a province re-titles the picker and makes rv_hot_city list that province's
        // cities, so the next tap uses the same list id.
        tapItem(main.findViewById(R.id.rv_province), "江苏省");
        assertEquals("江苏省", ((TextView) main.findViewById(R.id.tv_city_title)).getText().toString());
        tapItem(main.findViewById(R.id.rv_hot_city), "苏州市");

        // Once a city is picked the picker's views leave the hierarchy, so the lookup returns
        // null.
        assertNull(main.findViewById(R.id.rv_province));
        assertEquals("苏州市", ((TextView) main.findViewById(R.id.tvCityName)).getText().toString());
        // The comparison is order-sensitive: the adapter must hold exactly these two titles in
        // this order.
        assertEquals(List.of("电子装配普工", "设备维修技术员"), titles(main));
    }

    @Test
    public void aCityWithoutJobsShowsTheEmployeesEmptyView() {
        MainActivity main = home();
        StandIn.click(main.findViewById(R.id.cl_city));
        // A hot city is picked without choosing a province first.
        tapItem(main.findViewById(R.id.rv_hot_city), "广州市");

        assertEquals(List.of(), titles(main));
        // The seeded user works at a company: the empty list offers the company privileges.
        View empty = main.findViewById(R.id.empty_view_in_company);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The company privileges entry of the empty view starts the web activity.
        StandIn.click(empty.findViewById(R.id.tv_enterprise_privilege));
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(X5WebActivity.class.getName(), web.getComponent().getClassName());
    }

    private static MainActivity home() {
        StandIn.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Both fine and coarse location are granted so the permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        return StandIn.start(MainActivity.class, new Intent(app, MainActivity.class));
    }

    private static List<String> titles(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (Job job : ((JobListAdapter) list.getAdapter()).getData()) {
            titles.add(job.getJobTitle());
        }
        return titles;
    }

    /** Taps the row of the list that shows this text. */
    private static void tapItem(RecyclerView list, String text) {
        View view = StandIn.text(list, text);
        // The comparison is with the list itself, so the view that gets tapped is the row, not the
        // text inside it.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        StandIn.click(view);
    }
}
