/*
 * Runs store onboarding as user U10002, whom the tests log in by minting a server token rather
 * than going through the login screen. Photos are real PNG files written to the cache directory.
 * The system picker and the crop screen are replaced by results handed back through
 * ShadowActivity, so the form's own result handling still runs. The first test fills the form,
 * picks a place on the map, adds two photos, and then checks the shop record and the upload count
 * on the server. The second seeds a rejected shop, resubmits it, and reopens the form while it is
 * under review.
 */
package com.gb.meltetia.modules.store.storeEntry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.store.map.SearchStoreInMapActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import standin.server.State;

/** Store onboarding as 李娜 (u10002, no store yet): photos, the place on the map, the review status. */
@RunWith(RobolectricTestRunner.class)
public class StoreEntryTest {

    /** 李娜 is logged in (a token of hers, as after her login) and opens work points from the Mine tab. */
    private static WorkPointActivity openWorkPointsAsLiNa() {
        // A token minted from the server's state for U10002 and saved with that user number makes
        // the app act as this user; the lock guards the state while the token is added.
        State state = StandIn.server().state();
        String token;
        synchronized (state) {
            token = state.newToken(state.userByNo("U10002"));
        }
        TokenUtils.saveToken(token, "U10002");
        // Both the agreement flag and the location permissions are set before MainActivity starts,
        // so the app finds them already in place from its first screen.
        SPUtils.getInstance().put("isAgree", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.clgf));
        return StandIn.next(WorkPointActivity.class);
    }

    /** A photo on the device: a real PNG file. */
    private static Uri photo(String name, int rgb) throws Exception {
        // Draws a 320 by 240 image whose left half (x < 160) is the given colour and whose right
        // half is white, then saves it as a real PNG for the app to decode.
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 320; x++) {
                image.setRGB(x, y, x < 160 ? rgb : 0xFFFFFF);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** The system's picker hands the chosen photo back to the screen that asked for it. */
    private static void pick(Activity screen, Uri chosen) {
        ShadowActivity shadow = shadowOf(screen);
        // Takes the next activity the screen started for a result and checks that it is a content
        // picker, then returns RESULT_OK with the chosen Uri as its data.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(chosen));
        StandIn.idle();
    }

    /** The crop screen runs on its request and hands its result back. */
    private static void crop(Activity screen) {
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Runs UCropActivity on the request's own intent; setup takes it through its lifecycle,
        // and the test expects it to have set RESULT_OK before its result intent goes back to the
        // screen.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, request.intent).setup().get();
        ShadowActivity cropped = shadowOf(cropper);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        shadow.receiveResult(request.intent, cropped.getResultCode(), cropped.getResultIntent());
        StandIn.idle();
    }

    private static JsonObject shopOfLiNa() {
        return StandIn.server().state().find("shops", "_userNo", "U10002");
    }

    @Test
    public void applicationWithPhotosAndAPlaceOnTheMap() throws Exception {
        WorkPointActivity work = openWorkPointsAsLiNa();
        // Counting the uploads first makes the final check count only this test's two photos.
        int uploads = StandIn.server().state().array("uploads").size();
        StandIn.text(work.findViewById(R.id.viv_my_store), "门店入驻");
        StandIn.click(work.findViewById(R.id.viv_my_store));
        StoreEntryActivity entry = StandIn.next(StoreEntryActivity.class);

        ((InfoInputView) entry.findViewById(R.id.iiv_name)).setText("娜娜奶茶店");
        ((InfoInputView) entry.findViewById(R.id.iiv_contact_name)).setText("李娜");
        ((InfoInputView) entry.findViewById(R.id.iiv_contact_mobile)).setText("13912345678");

        // The place: the map centres on the device's place; a place searched by name moves it there.
        StandIn.click(entry.findViewById(R.id.il_store_location));
        SearchStoreInMapActivity map = StandIn.next(SearchStoreInMapActivity.class);
        // Searching by name: a typed word fills the tip list, and choosing a tip hides that list
        // and moves the map to the chosen place.
        StandIn.click(map.findViewById(R.id.fl_for_click));
        EditText where = map.findViewById(R.id.et_search);
        where.requestFocus();
        where.setText("南城");
        StandIn.idle();
        RecyclerView tips = map.findViewById(R.id.fl_tip_container).findViewById(com.meltetia.commonlibrary.R.id.recyclerView);
        // The test expects exactly one tip for the typed word.
        assertEquals(1, tips.getAdapter().getItemCount());
        StandIn.click(tips.getLayoutManager().findViewByPosition(0));
        assertTrue(map.getSupportFragmentManager().findFragmentById(R.id.fl_tip_container).isHidden());
        assertEquals("南城街道办事处", ((TextView) map.findViewById(R.id.tv_place_name)).getText().toString());
        // Confirming the place fills the address field with the street the test expects; the house
        // number is typed in afterwards.
        StandIn.click(map.findViewById(R.id.tv_confirm));
        assertEquals("鸿福路", ((InfoInputView) entry.findViewById(R.id.iiv_store_address_details)).getContent());
        ((InfoInputView) entry.findViewById(R.id.iiv_store_address_details)).setText("鸿福路120号");

        // The store's photo: picked, cropped, uploaded; the licence: picked, compressed, uploaded.
        StandIn.click(entry.findViewById(R.id.iv_store_image));
        pick(entry, photo("store.png", 0xFF730F));
        crop(entry);
        // With only the store photo uploaded, the submit button stays disabled until the licence
        // is uploaded too.
        assertFalse(entry.findViewById(R.id.tv_commit).isEnabled());
        StandIn.click(entry.findViewById(R.id.iv_business_license));
        pick(entry, photo("licence.png", 0x4A90E2));
        // The licence is compressed and uploaded without a crop step, so the test polls up to 200
        // × 10 ms for the button to enable.
        for (int i = 0; i < 200 && !entry.findViewById(R.id.tv_commit).isEnabled(); i++) {
            Thread.sleep(10);
            StandIn.idle();
        }
        assertTrue(entry.findViewById(R.id.tv_commit).isEnabled());

        StandIn.click(entry.findViewById(R.id.tv_commit));
        assertTrue(entry.isFinishing());
        JsonObject shop = shopOfLiNa();
        assertNotNull(shop);
        // The new shop is expected in status S, with its city taken from the chosen place and its
        // latitude within 1e-6 of 23.0207.
        assertEquals("S", State.text(shop, "Status"));
        assertEquals("娜娜奶茶店", State.text(shop, "ShopName"));
        assertEquals("东莞市", State.text(shop, "CityName"));
        assertEquals("鸿福路120号", State.text(shop, "Address"));
        assertEquals(23.0207, shop.get("Latitude").getAsDouble(), 1e-6);
        assertTrue(State.text(shop, "LogoUrl").startsWith(StandIn.server().baseUrl() + "upload?name="));
        // Exactly two new uploads are expected: the store photo and the licence.
        assertEquals(2, StandIn.server().state().array("uploads").size() - uploads);
    }

    @Test
    public void rejectedApplicationShowsTheReasonAndIsResubmittedForReview() {
        State state = StandIn.server().state();
        synchronized (state) {
            // deepCopy leaves the seeded shop S1003 unchanged; the copy gets its own id, user
            // U10002, status N and a rejection reason.
            JsonObject shop = state.find("shops", "ShopId", "S1003").deepCopy();
            shop.addProperty("ShopId", "S1099");
            shop.addProperty("_userNo", "U10002");
            shop.addProperty("ShopName", "娜娜奶茶店");
            shop.addProperty("Status", "N");
            shop.addProperty("NoPassReason", "营业执照照片不清晰");
            state.array("shops").add(shop);
        }
        WorkPointActivity work = openWorkPointsAsLiNa();
        StandIn.text(work.findViewById(R.id.viv_my_store), "我的门店");
        StandIn.click(work.findViewById(R.id.viv_my_store));
        // For a rejected shop, clicking the item shows the ll_no_pass sheet with the reason.
        View sheet = work.findViewById(R.id.ll_no_pass);
        StandIn.text(sheet, "营业执照照片不清晰");

        StandIn.click(work.findViewById(R.id.tv_modify));
        StoreEntryActivity entry = StandIn.next(StoreEntryActivity.class);
        // The form opens with the rejected application's fields already filled in.
        assertEquals("娜娜奶茶店", ((InfoInputView) entry.findViewById(R.id.iiv_name)).getContent());
        ((InfoInputView) entry.findViewById(R.id.iiv_name)).setText("娜娜奶茶(南城店)");
        StandIn.click(entry.findViewById(R.id.tv_commit));
        // Resubmitting sets the status back to S and clears the reason to an empty string.
        assertEquals("S", State.text(shopOfLiNa(), "Status"));
        assertEquals("", State.text(shopOfLiNa(), "NoPassReason"));

        // Under review: the form shows the application and cannot be sent again.
        entry = StandIn.start(StoreEntryActivity.class, new Intent());
        assertEquals("审核中", ((TextView) entry.findViewById(R.id.tv_commit)).getText().toString());
        assertFalse(entry.findViewById(R.id.tv_commit).isEnabled());
    }
}
