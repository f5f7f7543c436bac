/*
 * Opens SharePosterActivity for a logged-in user and checks that the invite pager holds one poster
 * whose QR image is set. It then taps save and checks that the toast names a file that exists on
 * disk. The local toast helper reads tv_content from the toast's custom view rather than searching
 * for any text.
 */
package com.gb.meltetia.modules.sharePoster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The invite poster: the user's QR code on each poster of the invite banners, saved to the album. */
@RunWith(RobolectricTestRunner.class)
public class SharePosterTest {

    @Test
    public void postersCarryTheUsersQrCodeAndSave() {
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        // MainActivity is started first, and the poster screen is then started on top of it.
        SharePosterActivity poster = StandIn.start(SharePosterActivity.class, new Intent());

        ViewPager pager = poster.findViewById(R.id.vp_invite_friends);
        // The pager is expected to hold exactly one poster.
        assertEquals(1, pager.getAdapter().getCount());
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.iv_qr)).getDrawable());

        StandIn.click(poster.findViewById(R.id.viv_save));
        // The toast text is a fixed prefix followed by the saved file's path; the path is cut off
        // after the prefix and checked as an existing file.
        String saved = toast();
        assertTrue(saved, saved.startsWith("已保存到相册："));
        assertTrue(new File(saved.substring("已保存到相册：".length())).isFile());
    }

    private static String toast() {
        View view = ShadowToast.getLatestToast().getView();
        // This relies on the toast using a custom view that contains tv_content.
        return ((TextView) view.findViewById(R.id.tv_content)).getText().toString();
    }
}
