/*
 * Drives the invited-friends screens end to end under Robolectric. Each test logs in and starts
 * the main screen. It then reaches the statistics screen, either from a web bridge call or from a
 * push message body, and walks on to the friend list and either a friend's details or the list's
 * search. The private helpers read what the screens show: text pulls a TextView's string, names
 * pulls the user names from a list adapter's data, and shownList finds the list of the tab the
 * pager currently shows.
 */
package com.gb.meltetia.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.friend.details.FriendDetailsActivity;
import com.gb.meltetia.friend.list.FriendListActivity;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Invited friends: the statistics with the pie chart, the list by tab, a friend's detail, the search. */
@RunWith(RobolectricTestRunner.class)
public class FriendHostTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if no view under root has that id.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's data rather than the row views, so rows scrolled out of sight still
        // count; each item must be a FriendData or the cast fails.
        for (Object friend : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((FriendData) friend).getUserName());
        }
        return names;
    }

    /** The list of the page the friend list shows. */
    private static RecyclerView shownList(FriendListActivity list) {
        ViewPager pager = list.findViewById(com.meltetia.commonlibrary.R.id.viewPager);
        BaseFragmentStateAdapter tabs = (BaseFragmentStateAdapter) pager.getAdapter();
        // The pager's adapter returns the fragment of the current tab; that fragment's view must
        // already be created for the lookup to work.
        return tabs.getItem(pager.getCurrentItem()).getView().findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
    }

    /**
     * Checks the total and the three status counts as text on the statistics screen; the pie chart
     * is only checked for having three slices.
     */
    @Test
    public void webPageOpensStatisticsListAndDetail() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        new BaseJsBridge(main).start2FriendHost();
        FriendHostActivity host = StandIn.next(FriendHostActivity.class);
        View root = host.getWindow().getDecorView();
        assertEquals("7", text(root, R.id.tv_total_count));
        assertEquals("4\n一级好友 (人)", text(root, R.id.tv_count_level1));
        assertEquals("2\n二级登录好友 (人)", text(root, R.id.tv_count_level2_login));
        assertEquals("未登录 2人", text(root, R.id.tv_to_be_activated));
        assertEquals("已上班 3人", text(root, R.id.tv_had_working));
        assertEquals("已离职 1人", text(root, R.id.tv_had_leave));
        assertEquals(3, ((PieChart) host.findViewById(R.id.piechart)).getData().getDataSet().getEntries().size());

        StandIn.click(host.findViewById(R.id.tv_count_level2));
        FriendListActivity list = StandIn.next(FriendListActivity.class);
        RecyclerView level2 = shownList(list);
        assertEquals(Arrays.asList("孙浩", "吴婷", "周杰"), names(level2));

        // Position 1 is the second entry of the level-two list, the same friend as the second name
        // asserted above. The details check below therefore relies on the list having no header
        // row before its items.
        StandIn.click(level2.getLayoutManager().findViewByPosition(1));
        FriendDetailsActivity details = StandIn.next(FriendDetailsActivity.class);
        View detail = details.getWindow().getDecorView();
        assertEquals("吴婷", text(detail, R.id.tv_name));
        assertEquals("已上班", text(detail, R.id.tv_status));
        // The masked phone number and the region text are looked up on the details screen; their
        // returned views are not used.
        StandIn.text(detail, "150****8806");
        StandIn.text(detail, "广东省-东莞市");
    }

    @Test
    public void pushOpensStatisticsAndTheSearchFindsByPhoneOrNothing() {
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        // The push type sits inside body.custom of the "body" extra, the same shape
        // JobMatchingTest.push builds; this type leads to the statistics screen.
        Intent push = new Intent().putExtra("body", "{\"body\":{\"custom\":{\"PushType\":\"page2001\"}}}");
        StandIn.start(MipushHostActivity.class, push);
        FriendHostActivity host = StandIn.next(FriendHostActivity.class);
        StandIn.click(host.findViewById(R.id.rl_all_friend));
        FriendListActivity list = StandIn.next(FriendListActivity.class);
        assertEquals(Arrays.asList("赵敏", "刘芳", "黄磊", "陈晓明"), names(shownList(list)));

        EditText word = list.findViewById(R.id.et_search);
        // Setting the text alone does not search. The editor action starts the search, and
        // StandIn.idle runs before the results are read.
        word.setText("138");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idle();
        // Results show in the fragment inside fl_search_container, apart from the tab pages. "138"
        // leaves a single friend, matched by phone number as the test name says.
        View found = list.getSupportFragmentManager().findFragmentById(R.id.fl_search_container).getView();
        assertEquals(Arrays.asList("赵敏"), names(found.findViewById(com.meltetia.commonlibrary.R.id.recyclerView)));

        word.setText("王");
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StandIn.idle();
        // A word that matches no friend leaves the same fragment showing the empty-list message
        // instead of rows.
        StandIn.text(found, "还没有好友，赶紧去邀请好友吧");
    }
}
