/*
 * Drives the withdrawal screen reached from the wallet, checks the refusal through the UI, then
 * calls its Presenter with a keyAndCipher ciphertext. Balances and the main-card flag are checked
 * directly in StandIn's server state. Opening the screen makes the pay-password view raise an
 * error on the random, and that error arrives at RxJava's global error handler. Each test installs
 * a handler around openWithdraw and clears it afterwards, so the error doesn't escape during
 * opening and the handler doesn't carry into the next test. openWithdraw sets the account's pay
 * password before any screen opens.
 */
package com.gb.meltetia.modules.wallet.withdraw;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.accountApply.MyWalletService;
import com.gb.meltetia.modules.accountApply.RandomResultInfo;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.LianLianWithdrawHistoryActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Base64;

/** Withdrawal from the e-wallet to the main bank card, behind the pay password; the history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    private static final String PAY_PASSWORD = "246810";

    @Test
    public void withdrawToTheMainCardAndSeeItInTheHistory() {
        JsonObject account = account();
        // The balance before any withdrawal, which the later checks compare against.
        double money = account.get("Money").getAsDouble();
        List<Throwable> refused = new ArrayList<>();
        // Collects errors that RxJava can't deliver while the screen opens, so the test can
        // inspect the first one.
        RxJavaPlugins.setErrorHandler(refused::add);
        LianLianWithdrawActivity withdraw;
        try {
            withdraw = openWithdraw();
        } finally {
            // Cleared in finally so a failure while opening still restores RxJava's default
            // handling.
            RxJavaPlugins.setErrorHandler(null);
        }
        // The pay-password view refuses the random without a keyboard licence (its own check).
        assertEquals("license,cipherKey,publicKey是必须的", refused.get(0).getCause().getMessage());
        // The balance is shown with two decimals, e.g. 1234.5 appears as "¥ 1234.50".
        assertEquals(String.format("钱包可用余额 ¥ %.2f", money), textOf(withdraw.findViewById(R.id.tv_balance)));
        ((EditText) withdraw.findViewById(R.id.et_money)).setText("100");
        StandIn.click(withdraw.findViewById(R.id.tv_withdraw));
        // Tapping withdraw from the screen ends on the pay-password-error dialog; the presenter
        // call below carries the ciphertext instead.
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误");

        String[] keyAndCipher = keyAndCipher(PAY_PASSWORD);
        // Passes the amount as text, then ciphertext, then key, then false, in the order the
        // presenter takes them.
        withdraw.Presenter.withdraw("100", keyAndCipher[1], keyAndCipher[0], false);
        StandIn.idle();
        LianLinaWithdrawSuccessActivity success = StandIn.next(LianLinaWithdrawSuccessActivity.class);
        // The balance drops by exactly 100; the 0.001 delta absorbs double rounding.
        assertEquals(money - 100, account.get("Money").getAsDouble(), 0.001);
        StandIn.click(success.findViewById(R.id.csb_view));
        LianLianWithdrawHistoryActivity history = StandIn.next(LianLianWithdrawHistoryActivity.class);
        // The history lists the amount with two decimals and a processing status.
        StandIn.text(history.findViewById(R.id.container), "100.00元");
        StandIn.text(history.findViewById(R.id.container), "处理中");
    }

    @Test
    public void withdrawalsOverTheBalanceOrWithAWrongPayPasswordAreRefused() {
        // An empty handler swallows the error raised while opening; this test doesn't check it.
        RxJavaPlugins.setErrorHandler(e -> { });
        LianLianWithdrawActivity withdraw = openWithdraw();
        RxJavaPlugins.setErrorHandler(null);
        double money = account().get("Money").getAsDouble();
        String[] keyAndCipher = keyAndCipher(PAY_PASSWORD);
        // Asks one more than the balance, e.g. 500.0 sends "501.0", which the server refuses for
        // insufficient balance.
        withdraw.Presenter.withdraw(String.valueOf(money + 1), keyAndCipher[1], keyAndCipher[0], false);
        StandIn.idle();
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "钱包可用余额不足");
        // A fresh random with the wrong password, so the request is well formed and only the
        // password is wrong.
        String[] wrong = keyAndCipher("999999");
        withdraw.Presenter.withdraw("50", wrong[1], wrong[0], false);
        StandIn.idle();
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误");
        // Neither refused request changed the balance.
        assertEquals(money, account().get("Money").getAsDouble(), 0.001);
    }

    @Test
    public void choosingAnotherCardMakesItTheMainCard() {
        synchronized (StandIn.server().state()) {
            JsonArray cards = StandIn.server().state().array("walletBankCards");
            // Walks backwards so removing an entry doesn't shift entries still to be checked.
            for (int i = cards.size() - 1; i >= 0; i--) {
                if (cards.get(i).getAsJsonObject().get("_userNo").getAsString().equals("U10001")) {
                    cards.remove(i);
                }
            }
            // Two known cards replace U10001's cards: BC1001 as main and BC1900, ending 0123, as
            // not main.
            cards.add(JsonParser.parseString("{\"_userNo\": \"U10001\", \"id\": \"BC1001\", \"linked_acctno\": \"6222021001234567890\","
                    + " \"bankName\": \"中国工商银行\", \"linked_phone\": \"13800138000\", \"isMain\": true}"));
            cards.add(JsonParser.parseString("{\"_userNo\": \"U10001\", \"id\": \"BC1900\", \"linked_acctno\": \"6228481234567890123\","
                    + " \"bankName\": \"中国农业银行\", \"linked_phone\": \"13800138000\", \"isMain\": false}"));
        }
        RxJavaPlugins.setErrorHandler(e -> { });
        LianLianWithdrawActivity withdraw = openWithdraw();
        RxJavaPlugins.setErrorHandler(null);
        // Opens the card picker through the bank field's click area.
        StandIn.click(withdraw.findViewById(R.id.iiv_bank).findViewById(R.id.fl_for_click));
        // Taps the second row shown; the label check below confirms it is the card ending 0123.
        StandIn.click(((RecyclerView) withdraw.findViewById(R.id.recyclerView)).getChildAt(1));
        StandIn.text(withdraw.findViewById(R.id.iiv_bank), "(尾号0123)");
        // Choosing the card moved the server's isMain flag to BC1900.
        assertEquals(true, StandIn.server().state().find("walletBankCards", "id", "BC1900").get("isMain").getAsBoolean());
    }

    private static LianLianWithdrawActivity openWithdraw() {
        synchronized (StandIn.server().state()) {
            // Only the pay password is set here; the balance and cards come from the state as it
            // already stands.
            account().addProperty("_payPassword", PAY_PASSWORD);
        }
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        new BaseJsBridge(main).start2MyWallet();
        WalletActivity wallet = StandIn.next(WalletActivity.class);
        StandIn.click(wallet.findViewById(R.id.il_withdraw));
        return StandIn.next(LianLianWithdrawActivity.class);
    }

    /** A random fetched as the screens fetch it, and the keyboard's ciphertext of the password for it (WalletRoutes' rule). */
    private static String[] keyAndCipher(String password) {
        RandomResultInfo random = RetrofitManager.getInstance().buildServices(MyWalletService.class)
                .getRandom("ANDROID", "test", "test").blockingFirst().getData();
        // Same rule as the presenter expects: Base64 of the random value followed by the password,
        // as UTF-8.
        byte[] plain = (random.getRandom_value() + password).getBytes(StandardCharsets.UTF_8);
        return new String[]{random.getRandom_key(), Base64.getEncoder().encodeToString(plain)};
    }

    private static JsonObject account() {
        return StandIn.server().state().find("walletAccounts", "_userNo", "U10001");
    }

    /**
     * Throws ClassCastException if the view isn't a TextView.
     */
    private static String textOf(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
