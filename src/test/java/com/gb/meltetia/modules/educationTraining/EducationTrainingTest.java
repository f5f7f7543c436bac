/*
 * trainingTab opens the training tab through the main screen's nb_invite entry and returns the
 * root view that holds its tabs and pager. One test checks that open projects are listed, that an
 * ended one is not, and that opening one passes its page address and title. The other shows an
 * empty category. find turns StandIn.text's AssertionError into null so absence can be asserted.
 */
package com.gb.meltetia.modules.educationTraining;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.educationTraining.educationTrainingDetails.EducationTrainingDetailsActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 32, the training tab's four lists, and job 33, a training item's page. */
@RunWith(RobolectricTestRunner.class)
public class EducationTrainingTest {


    private static View trainingTab() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        StandIn.click(main.findViewById(R.id.nb_invite));
        // The extra 100 ms of idling is given for the tab's lists to load before texts are looked
        // up.
        StandIn.idleFor(100);
        return main.findViewById(R.id.stlTab).getRootView();
    }

    @Test
    public void theTrainingTabListsTheOpenProjectsOfACategoryAndOpensOne() {
        View tab = trainingTab();
        StandIn.text(tab, "电工上岗证培训");
        StandIn.text(tab, "36人报名");
        StandIn.text(tab, "叉车操作培训");
        // The ended project must not be listed.
        assertNull(find(tab, "焊工培训（已结束）"));

        // Two levels above the title text is the clickable row.
        StandIn.click((View) StandIn.text(tab, "电工上岗证培训").getParent().getParent());
        EducationTrainingDetailsActivity details = StandIn.next(EducationTrainingDetailsActivity.class);
        // The details screen gets the project page's address, ending in the project id, and its
        // title as extras.
        assertEquals("https://api.training-app.example/Content/gwyh5/train/index.html?id=T3001", details.getIntent().getStringExtra("url"));
        assertEquals("电工上岗证培训", details.getIntent().getStringExtra("title"));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_right).getVisibility());
    }

    @Test
    public void aCategoryWithoutProjectsShowsTheEmptyList() {
        View tab = trainingTab();
        ViewPager lists = tab.findViewById(R.id.vp);
        StandIn.click(StandIn.text(tab.findViewById(R.id.stlTab), "出国留学"));
        StandIn.idleFor(100);
        // Tapping the third tab label moves the pager to index 2.
        assertEquals(2, lists.getCurrentItem());
        StandIn.text(lists, "暂无相关信息");
    }

    private static View find(View root, String text) {
        try {
            return StandIn.text(root, text);
        } catch (AssertionError e) {
            return null;
        }
    }
}
