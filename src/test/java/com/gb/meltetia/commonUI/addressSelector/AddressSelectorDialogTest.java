/*
 * Shows AddressSelectorDialog on a bare AppCompatActivity and taps a province, a city and a
 * district in its single list. It then checks that the callback received all three names and that
 * the dialog closed.
 */
package com.gb.meltetia.commonUI.addressSelector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The province, city and district picker, opened as the resume and matching forms open it. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectorDialogTest {

    @Test
    public void stepsThroughProvinceCityAndDistrict() {
        StandIn.loggedIn();
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        // The lambda cannot assign local variables, so the callback writes into this array
        // instead.
        String[] chosen = new String[3];
        AddressSelectorDialog dialog = new AddressSelectorDialog(host, 3, (province, city, district) -> {
            chosen[0] = province.getProvinceName();
            chosen[1] = city.getName();
            chosen[2] = district.getName();
        });
        dialog.show();
        // Lets pending work run so the first level is in the list before any lookup.
        StandIn.idle();

        RecyclerView list = dialog.findViewById(R.id.listView);
        // The same RecyclerView is searched each time; each tap must replace its items with the
        // next level for the following lookup to succeed.
        tapItem(list, "广东省");
        tapItem(list, "深圳市");
        tapItem(list, "龙华区");

        assertEquals("广东省 深圳市 龙华区", String.join(" ", chosen));
        assertFalse(dialog.isShowing());
    }

    private static void tapItem(RecyclerView list, String text) {
        View view = StandIn.text(list, text);
        // Climbs from the matched text to the list's direct child, so the click goes to the whole
        // item view.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        StandIn.click(view);
    }
}
