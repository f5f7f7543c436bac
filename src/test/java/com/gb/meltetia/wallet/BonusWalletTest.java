/*
 * Exercises the activity-bonus wallet reached from MainActivity's Mine page. The tests read and
 * change the seeded user's bonusWallets record on the server directly, taking the lock on the
 * server state while changing it. They then check the record again after withdrawals, so the
 * server's own balance is asserted as well as what the screens show. Screens are opened in the
 * order the user would use: wallet, then the account-choice dialog, then the withdrawal screen.
 * Push handling is checked separately through MipushHostActivity.
 */
package com.gb.meltetia.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.wallet.withdraw.WantWithdrawActivity;
import com.gb.meltetia.wallet.withdraw.withdrawHistory.WithdrawHistoryHistoryActivity;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.view.InfoInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The activity-bonus wallet from Mine: balance, bonus history, withdrawal to WeChat or Alipay. */
@RunWith(RobolectricTestRunner.class)
public class BonusWalletTest {

    /**
     * Set by openFromMine; the Alipay test reads the wallet's balance from it after coming back
     * from the withdrawal result.
     */
    private MyWalletActivity wallet;

    @Test
    public void mineWalletShowsTheBalancesAndTheBonusHistory() {
        wallet = openFromMine();
        assertEquals("1288.00", textOf(wallet, R.id.tv_my_purse_cash5));
        // The title bar's right button loads the bonus history into fl_container; StandIn.text
        // fails unless a visible view shows each expected text.
        StandIn.click(wallet.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        StandIn.text(wallet.findViewById(R.id.fl_container), "春节返岗奖励");
        StandIn.text(wallet.findViewById(R.id.fl_container), "+288.00");
    }

    @Test
    public void withdrawToANewlyBoundAlipayAccount() {
        JsonObject bonus = bonus();
        // The same monitor StandIn holds when it reseeds or copies users, so the server does not
        // read the record while it is being changed.
        synchronized (StandIn.server().state()) {
            bonus.addProperty("isBindAlipay", false);
        }
        // Read before the withdrawal so the drop in the server's balance can be checked against
        // exactly 100.
        double before = bonus.get("aviMoney").getAsDouble();
        WantWithdrawActivity want = openWithdraw("alipay");
        assertEquals("暂未绑定账户", textOf(want, R.id.tv_want_withdraw_name));

        // Binding is done on the same screen: open the bind form, enter the account, and complete;
        // the name line then shows the account.
        StandIn.click(want.findViewById(R.id.tv_bind_or_unbind));
        ((InfoInputView) want.findViewById(R.id.iiv_ali_account)).setText("zhangwei@example.com");
        StandIn.click(want.findViewById(R.id.btn_complete));
        assertEquals("zhangwei@example.com", textOf(want, R.id.tv_want_withdraw_name));

        ((EditText) want.findViewById(R.id.et_money)).setText("100");
        StandIn.click(want.findViewById(R.id.btn_want_withdraw_getCode));
        ((EditText) want.findViewById(R.id.tv_want_withdraw_code)).setText(StandIn.server().state().lastSmsCode(StandIn.MOBILE));
        StandIn.click(want.findViewById(R.id.btn_want_withdraw));
        assertEquals("支付宝账户：zhangwei@example.com", textOf(want, R.id.tv_withdraw_result_type));
        assertEquals("100元", textOf(want, R.id.tv_withdraw_result_price));
        // The server record itself drops by 100; the 0.001 delta absorbs double rounding.
        assertEquals(before - 100, bonus.get("aviMoney").getAsDouble(), 0.001);

        StandIn.click(want.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        // Waits for the list that the history view loads after its delay, as described on
        // afterTheListDelay.
        afterTheListDelay();
        StandIn.text(want.findViewById(R.id.fl_container), "提现至支付宝(zhangwei@example.com)");
        want.onBackPressed();
        StandIn.idle();
        StandIn.click(want.findViewById(R.id.btn_withdraw_result));
        // The wallet reformats the new balance with two decimals; for example, a before of 500.5
        // would have to show 400.50.
        assertEquals(String.format("%.2f", before - 100), textOf(wallet, R.id.tv_my_purse_cash4));
    }

    @Test
    public void withdrawalsOverTheBalanceOrWithAWrongCodeAreRefusedAndAnAccountUnbinds() {
        JsonObject bonus = bonus();
        synchronized (StandIn.server().state()) {
            bonus.addProperty("isBindAlipay", true);
            bonus.addProperty("alipayAccount", "zw@example.com");
        }
        double before = bonus.get("aviMoney").getAsDouble();
        WantWithdrawActivity want = openWithdraw("alipay");
        ((EditText) want.findViewById(R.id.et_money)).setText(String.valueOf(before + 1));
        StandIn.click(want.findViewById(R.id.btn_want_withdraw_getCode));
        assertEquals("提现金额不得大于余额", toast());
        ((EditText) want.findViewById(R.id.et_money)).setText("20");
        StandIn.click(want.findViewById(R.id.btn_want_withdraw_getCode));
        String code = StandIn.server().state().lastSmsCode(StandIn.MOBILE);
        // Calls the presenter directly with an over-balance amount and a valid code to reach the
        // server's refusal, whose toast text differs from the screen's own check above.
        want.Presenter.withdraw("alipay", String.valueOf(before + 1), code);
        StandIn.idle();
        assertEquals("提现金额不得大于可用余额", toast());
        ((EditText) want.findViewById(R.id.tv_want_withdraw_code)).setText(code.equals("000000") ? "111111" : "000000");
        StandIn.click(want.findViewById(R.id.btn_want_withdraw));
        assertEquals("验证码错误或已过期", toast());
        // None of the three refusals changed the server's balance.
        assertEquals(before, bonus.get("aviMoney").getAsDouble(), 0.001);

        StandIn.click(want.findViewById(R.id.tv_bind_or_unbind));
        // Unbinding asks for confirmation in a dialog; its confirm button clears the account.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_dialog_salary_inquiry_confirm));
        assertEquals("暂未绑定账户", textOf(want, R.id.tv_want_withdraw_name));
        StandIn.click(want.findViewById(R.id.btn_want_withdraw));
        // With no bound account the withdrawal is refused before any amount or code checks are
        // reported.
        assertEquals("请先绑定账号", toast());
    }

    @Test
    public void pushM0001OpensTheWithdrawalHistory() {
        StandIn.loggedIn();
        // The push payload is nested JSON in the body extra; PushType M0001 is the type this test
        // expects to open the withdrawal history.
        Intent push = new Intent().putExtra("body", "{\"body\":{\"custom\":{\"PushType\":\"M0001\"}}}");
        StandIn.start(MipushHostActivity.class, push);
        WithdrawHistoryHistoryActivity history = StandIn.next(WithdrawHistoryHistoryActivity.class);
        afterTheListDelay();
        StandIn.text(history.findViewById(R.id.container), "提现至微信(阿伟)");
    }

    /**
     * The type picks the Alipay or WeChat row of the account-choice dialog that the wallet's
     * button opens.
     */
    private WantWithdrawActivity openWithdraw(String type) {
        wallet = openFromMine();
        StandIn.click(wallet.findViewById(R.id.btn_my_purse));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(type.equals("alipay")
                ? R.id.lin_dialog_select_account_alipay : R.id.lin_dialog_select_account_weixin));
        return StandIn.next(WantWithdrawActivity.class);
    }

    /** The withdrawal list loads 300 ms (on RxJava's clock, not the looper's) after it opens. */
    private static void afterTheListDelay() {
        try {
            // Real time has to pass for RxJava's timer; 500 ms leaves room over the 300 ms delay,
            // and the idle then runs what the timer posted to the main looper.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        StandIn.idle();
    }

    private static String toast() {
        // The app's toasts are expected to use a TextView as their view; a toast with another view
        // would fail this cast.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static JsonObject bonus() {
        // The seeded user's record, found by its _userNo field.
        return StandIn.server().state().find("bonusWallets", "_userNo", "U10001");
    }

    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MyWalletActivity openFromMine() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.clWallet));
        return StandIn.next(MyWalletActivity.class);
    }
}
