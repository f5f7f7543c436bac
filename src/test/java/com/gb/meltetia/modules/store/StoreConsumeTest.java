/*
 * Walks from the work points screen into the store lists and the store search, checking the names
 * each list's adapter holds. The activity's pager adapter supplies the tab fragments: item 1 holds
 * the nearby list and item 0 the city list. shown reads the store names from a BaseQuickAdapter's
 * data. The search screen is driven through its editor action and then idled so its results
 * arrive.
 */
package com.gb.meltetia.modules.store;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.modules.store.search.SearchStoreListActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.modules.workpoint.WorkPointTest;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Spending points: the stores nearby and in the located city, and the store search. */
@RunWith(RobolectricTestRunner.class)
public class StoreConsumeTest {

    /** The store names a list fragment shows. */
    private static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Casts each adapter item to StoreInfo, so a list that holds any other type fails with a
        // ClassCastException.
        for (Object store : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((StoreInfo) store).getShopName());
        }
        return names;
    }

    private static RecyclerView listOf(Fragment fragment) {
        return fragment.getView().findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
    }

    @Test
    public void storesNearbyInTheCityAndBySearch() {
        WorkPointActivity work = WorkPointTest.openFromMine();
        StandIn.click(work.findViewById(R.id.il_consume));
        StoreConsumeActivity consume = StandIn.next(StoreConsumeActivity.class);

        // Nearby first: every store that takes points, nearest first (the locked one is left out).
        BaseFragmentStateAdapter tabs = (BaseFragmentStateAdapter) ((ViewPager) consume.findViewById(
                com.meltetia.commonlibrary.R.id.viewPager)).getAdapter();
        // The test expects five stores here but only three in the city tab, so the nearby list
        // reaches beyond the located city.
        assertEquals(Arrays.asList("惠民超市(南城店)", "老街面馆", "佳佳水果店", "明华理发店", "乐聘便利店(民治店)"),
                shown(listOf(tabs.getItem(1))));
        StandIn.text(listOf(tabs.getItem(1)), "广东省东莞市南城街道鸿福路106号");

        // The city tab: the stores of the located city.
        StandIn.click(consume.findViewById(R.id.dctv_city_picker));
        // Clicking the picker is expected to fill in the located city.
        assertEquals("东莞市", ((TextView) consume.findViewById(R.id.dctv_city_picker)).getText().toString());
        assertEquals(Arrays.asList("惠民超市(南城店)", "老街面馆", "佳佳水果店"), shown(listOf(tabs.getItem(0))));

        // Search by a word of the name or the address.
        StandIn.click(consume.findViewById(R.id.fl_for_click));
        SearchStoreListActivity search = StandIn.next(SearchStoreListActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("民治");
        // Firing IME_ACTION_SEARCH sends the query as the keyboard's search key would; the keyword
        // matches only one store.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idle();
        RecyclerView found = search.findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        assertEquals(Arrays.asList("乐聘便利店(民治店)"), shown(found));
    }
}
