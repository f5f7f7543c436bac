/*
 * Opens job search from MainActivity's search box and checks the results against the StandIn
 * server's job data. The tests cover a hot-word tag search, its entry in the history tags,
 * clearing that history, and a typed keyword whose results come in two pages. titles reads job
 * titles from the result list's JobListAdapter data, so it counts loaded jobs rather than views on
 * screen. tapTag climbs from a tag's text to the view that handles the click.
 */
package com.gb.meltetia.modules.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.testing.StandIn;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job search from the Home tab: hot words, history, results in pages. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

    @Test
    public void hotWordSearchesAllCitiesAndIsRemembered() {
        SearchJobActivity search = openSearch();
        View hotWords = search.findViewById(R.id.flexbox_tag);
        StandIn.text(hotWords, "五险一金");
        // The hot word is clicked on its tag view, found by walking up from its text.
        tapTag(hotWords, "电子");

        SearchResultActivity result = StandIn.next(SearchResultActivity.class);
        // A hot-word search is expected to return exactly these five titles, in this order.
        assertEquals(List.of("电子装配普工", "电子厂普工", "设备维修技术员", "SMT技术员", "生产文员"), titles(result));

        // Advances time so the search screen, still below the result screen, shows the new history
        // entry.
        StandIn.idleFor(300);
        StandIn.text(search.findViewById(R.id.flexbox_tag_history), "电子");
        StandIn.click(search.findViewById(R.id.tv_clear));
        StandIn.idleFor(300);
        // Once history is cleared, tv_clear is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.tv_clear).getVisibility());
    }

    @Test
    public void typedKeywordPagesTheResults() {
        SearchJobActivity search = openSearch();
        ((EditText) search.findViewById(R.id.et_search)).setText("有限公司");
        StandIn.click(search.findViewById(R.id.tv_right_text));

        SearchResultActivity result = StandIn.next(SearchResultActivity.class);
        // The first page holds ten jobs.
        assertEquals(10, titles(result).size());
        RecyclerView list = result.findViewById(R.id.recyclerView);
        // Scrolling to the last loaded item makes the list load the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.idle();
        // Eleven listed jobs: the second page holds the last; the taken-down one is not among them.
        assertEquals(11, titles(result).size());

        ((EditText) result.findViewById(R.id.et_search)).setText("厨师");
        StandIn.click(result.findViewById(R.id.tv_right_text));
        // A keyword with no match leaves the adapter's data empty, not just the view.
        assertEquals(List.of(), titles(result));
    }

    private static SearchJobActivity openSearch() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        StandIn.click(main.findViewById(R.id.search_box));
        return StandIn.next(SearchJobActivity.class);
    }

    private static List<String> titles(SearchResultActivity result) {
        RecyclerView list = result.findViewById(R.id.recyclerView);
        List<String> titles = new ArrayList<>();
        for (Job job : ((JobListAdapter) list.getAdapter()).getData()) {
            titles.add(job.getJobTitle());
        }
        return titles;
    }

    private static void tapTag(View root, String name) {
        View view = StandIn.text(root, name);
        // Stops at the first ancestor whose tag is a BaseFlexboxTag, since that view is the one
        // that takes the tag's click.
        while (!(view.getTag() instanceof BaseFlexboxTag)) {
            view = (View) view.getParent();
        }
        StandIn.click(view);
    }
}
