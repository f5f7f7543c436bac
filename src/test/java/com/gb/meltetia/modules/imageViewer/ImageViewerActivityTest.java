/*
 * A single test starts the image viewer with three server images and start index 1, checks that
 * the title counts "2/3", pages to the last picture for "3/3", taps the page on screen and expects
 * the viewer to finish.
 */
package com.gb.meltetia.modules.imageViewer;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** The image viewer: the pictures given, paged, the title counting them; a tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {


    @Test
    public void theViewerPagesThePicturesAndATapClosesIt() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        String server = StandIn.server().baseUrl();
        // Index 1 is the second picture, and the title counts from one, hence "2/3".
        ImageViewerActivity.start(main, null, 1, new ArrayList<>(Arrays.asList(
                server + "img/400x300/2E9BF0.png", server + "img/400x300/36B37E.png", server + "img/400x300/F5A623.png")));

        ImageViewerActivity viewer = StandIn.next(ImageViewerActivity.class);
        StandIn.text(viewer.findViewById(R.id.titleBar), "2/3");
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Moving to index 2 after idling must update the title to "3/3".
        pager.setCurrentItem(2);
        StandIn.idle();
        StandIn.text(viewer.findViewById(R.id.titleBar), "3/3");

        for (int i = 0; i < pager.getChildCount(); i++) {
            View photo = pager.getChildAt(i);
            // Only the page whose left edge equals the scroll offset is on screen, so only that
            // photo is tapped.
            if (photo.getLeft() == pager.getScrollX()) {
                StandIn.click(photo);
            }
        }
        assertTrue(viewer.isFinishing());
    }
}
