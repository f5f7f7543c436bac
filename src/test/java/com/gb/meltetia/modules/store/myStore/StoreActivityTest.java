/*
 * Follows a store owner's path from the work points screen into their store: the payment QR code,
 * the payment records and the points-to-cash form. The QR image is set asynchronously, so the test
 * polls for it. The cash-out step is checked twice: once through the form's refusal toast and once
 * through the user's remaining work points on the server.
 */
package com.gb.meltetia.modules.store.myStore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.modules.workpoint.WorkPointTest;
import com.gb.meltetia.modules.workpoint.workPointChange.StoreChangeMoneyActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** My store (张伟's approved store): the payment QR code, the charge records, points to cash. */
@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

    /**
     * Reads the message out of the toast's custom view.
     */
    private static String lastTip() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void qrCodeChargeRecordsAndPointsToCash() throws Exception {
        WorkPointActivity work = WorkPointTest.openFromMine();
        StandIn.text(work.findViewById(R.id.viv_my_store), "我的门店");
        StandIn.click(work.findViewById(R.id.viv_my_store));
        StoreActivity store = StandIn.next(StoreActivity.class);

        ImageView code = store.findViewById(R.id.img_storeCharge_QRCode);
        // Polls up to 200 times at 10 ms, about 2 s of sleeping, and idles the main looper each
        // round until the code image is set.
        for (int i = 0; i < 200 && code.getDrawable() == null; i++) {
            Thread.sleep(10);
            StandIn.idle();
        }
        assertNotNull(code.getDrawable());

        // The payments to the store.
        StandIn.click(store.findViewById(R.id.lin_storeCharge_record));
        StandIn.text(store.getWindow().getDecorView(), "刘**工分付款");
        StandIn.text(store.getWindow().getDecorView(), "¥8.50");
        StandIn.text(store.getWindow().getDecorView(), "陈**工分付款");

        StandIn.click(store.findViewById(R.id.lin_storeCharge_changeMoney));
        StoreChangeMoneyActivity change = StandIn.next(StoreChangeMoneyActivity.class);
        // 1260 points are worth 12.60, so 100 points make one unit of money.
        assertEquals("剩余工分:1260 等于 12.60元",
                ((TextView) change.findViewById(R.id.tv_storeChangeMoney_score)).getText().toString());
        EditText amount = change.findViewById(R.id.edt_storeChangeMoney_money);
        // 1300 is more than the 1260 points left, so the form refuses it with a toast and stays
        // open.
        amount.setText("1300");
        StandIn.click(change.findViewById(R.id.btn_storeChangeMoney_consumer));
        assertEquals("请输入正确的工分", lastTip());
        // 260 is within the balance, so the form finishes and the user keeps 1260 - 260 = 1000
        // points.
        amount.setText("260");
        StandIn.click(change.findViewById(R.id.btn_storeChangeMoney_consumer));
        assertTrue(change.isFinishing());
        JsonObject user = StandIn.server().state().userByNo("U10001");
        assertEquals("1000", State.text(user, "workpoints"));
    }
}
