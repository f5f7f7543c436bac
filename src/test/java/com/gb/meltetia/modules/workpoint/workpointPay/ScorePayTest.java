/*
 * Pays a store with work points through ScorePayActivity, entered from the recommended list via
 * WorkPointTest.openFromMine or started directly with a storeId. Each case checks the toast text
 * and the user's points in StandIn's server state. setPayPassword writes the stored form of the
 * password the server checks against, so it runs before any payment. pay types the amount, taps
 * pay, fills the password field of the dialog fragment tagged "dialog" and idles. The user record
 * is then read again to see whether points were deducted.
 */
package com.gb.meltetia.modules.workpoint.workpointPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.util.Md5Util;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.modules.workpoint.WorkPointTest;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** Paying a store with points and the pay password. */
@RunWith(RobolectricTestRunner.class)
public class ScorePayTest {

    /** The server's data this test changes is put back afterwards. */
    private static JsonObject user() {
        // Looks up U10001's user record in the server state by user number.
        return StandIn.server().state().userByNo("U10001");
    }

    /** The pay password as the server keeps it once set in the app: md5(password + the app's key). */
    private static void setPayPassword(String password) {
        synchronized (StandIn.server().state()) {
            // An empty password stores an empty string rather than a hash; any other is the MD5 of
            // the password with the key text appended.
            user().addProperty("_payPassword", password.isEmpty() ? "" : Md5Util.md5(password + "PLACEHOLDER_AES_KEY"));
        }
    }

    private static String lastTip() {
        // The toast uses a custom view, so its text is read from tv_content.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /** Types the amount, taps pay and, when the dialog asks for it, the pay password. */
    private static void pay(ScorePayActivity page, String amount, String password) {
        ((EditText) page.findViewById(R.id.et_score)).setText(amount);
        StandIn.click(page.findViewById(R.id.btn_pay));
        // If no fragment has the tag "dialog", this is null and the next line throws.
        DialogFragment dialog = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog");
        ((EditText) dialog.getView().findViewById(R.id.password)).setText(password);
        // Lets the request triggered by the password run to its response before the test reads the
        // toast.
        StandIn.idle();
    }

    @Test
    public void recommendedStorePaidWithPointsAndThePayPassword() {
        setPayPassword("135790");
        WorkPointActivity work = WorkPointTest.openFromMine();

        RecyclerView stores = work.findViewById(R.id.rv_store);
        // Taps the first row, the nearest store.
        StandIn.click(stores.getLayoutManager().findViewByPosition(0));
        ScorePayActivity page = StandIn.next(ScorePayActivity.class);
        assertEquals("惠民超市(南城店)", ((TextView) page.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("ID：S1002", ((TextView) page.findViewById(R.id.tv_store_id)).getText().toString());
        // Shows the same 1260 points and 12.60 yuan as the work-point page.
        assertEquals("剩余工分：1260 等于12.60元", ((TextView) page.findViewById(R.id.tv_balance_score)).getText().toString());

        // 3.5 yuan costs 350 points, so 1260 − 350 leaves 910.
        pay(page, "3.5", "135790");
        assertEquals("消费成功", lastTip());
        assertTrue(page.isFinishing());
        // The server state stores points as text.
        assertEquals("910", State.text(user(), "workpoints"));

        // The history lists the payment.
        StandIn.click(work.findViewById(R.id.tv_details));
        // The payment appears in the history as −350.
        StandIn.text(work.getWindow().getDecorView(), "-350");
    }

    @Test
    public void noPayPasswordWrongPasswordAndTooFewPointsAreRefused() {
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        // The same intent, for store S1003, is reused for each start below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScorePayActivity.class).putExtra("storeId", "S1003");

        // No pay password yet: the app offers to set one.
        ScorePayActivity page = StandIn.start(ScorePayActivity.class, intent);
        ((EditText) page.findViewById(R.id.et_score)).setText("2");
        StandIn.click(page.findViewById(R.id.btn_pay));
        // Confirming the dialog shown when no pay password is set opens
        // TransactionPasswordActivity.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        StandIn.next(TransactionPasswordActivity.class);

        setPayPassword("135790");
        // A new page is started after the password is set.
        page = StandIn.start(ScorePayActivity.class, intent);
        pay(page, "2", "135791");
        // A wrong password leaves the points at 1260.
        assertEquals("交易密码错误，请重新输入", lastTip());
        assertEquals("1260", State.text(user(), "workpoints"));

        // Points spent elsewhere after the page showed the balance: the server refuses.
        synchronized (StandIn.server().state()) {
            // Lowers the points to 150 behind the open page; 2 yuan needs 200 points.
            user().addProperty("workpoints", "150");
        }
        pay(page, "2", "135790");
        assertEquals("剩余工分不足", lastTip());
        // The refused payment left the 150 points untouched.
        assertEquals("150", State.text(user(), "workpoints"));
    }
}
