/*
 * Runs the e-wallet bank-card screens against the StandIn server's walletBankCards and
 * walletAccounts data for user U10001. openCards resets that user to one main card and sets the
 * wallet's pay password. It then logs in and walks from MainActivity through BaseJsBridge and
 * WalletActivity to MyBankCardActivity. That screen is kept as an ActivityController so the tests
 * can pause and resume it to reload the list. Binding takes two steps, submit and then an SMS
 * code. Where a pay password is needed, the test builds the key and ciphertext with keyAndCipher
 * and calls the screen's Presenter itself, because the tap path ends at the wrong-password dialog.
 */
package com.gb.meltetia.modules.myBankCard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.accountApply.MyWalletService;
import com.gb.meltetia.modules.accountApply.RandomResultInfo;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meltetia.commonlibrary.view.InfoInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/** The e-wallet's bank cards: the list, binding a card in two steps, the main card, unbinding. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    /**
     * openCards writes this value as U10001's pay password, and keyAndCipher must encode the same
     * value for submit and unbind to pass.
     */
    private static final String PAY_PASSWORD = "135790";
    /**
     * This number matches no seeded card, so binding it adds a second card.
     */
    private static final String NEW_CARD = "6217001234567891234";

    @Test
    public void bindACardMakeItTheMainCardAndUnbindTheOldOne() {
        ActivityController<MyBankCardActivity> list = openCards();
        StandIn.text(list.get().findViewById(R.id.rv_bank), "中国工商银行");

        // tv_right in the title bar opens binding. With one card it goes straight to
        // BindBankCardActivity; with two it shows a dialog instead, as the second test checks.
        StandIn.click(list.get().findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        BindBankCardActivity bind = StandIn.next(BindBankCardActivity.class);
        ((InfoInputView) bind.findViewById(R.id.iiv_bank_card_number)).setText(NEW_CARD);
        ((InfoInputView) bind.findViewById(R.id.iiv_phone)).setText(StandIn.MOBILE);
        StandIn.click(bind.findViewById(R.id.tv_apply));
        // Tapping apply through the screen ends at the wrong-pay-password dialog; the presenter
        // call below supplies the key and ciphertext itself.
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误");
        String[] keyAndCipher = keyAndCipher(PAY_PASSWORD);
        // Argument order is card, phone, ciphertext, key, which means index 1 and then index 0 of
        // keyAndCipher's result.
        bind.Presenter.submit(NEW_CARD, StandIn.MOBILE, keyAndCipher[1], keyAndCipher[0]);
        StandIn.idle();
        ((InfoInputView) bind.findViewById(R.id.iiv_bank_card_code)).setText(StandIn.server().state().lastSmsCode(StandIn.MOBILE));
        StandIn.click(bind.findViewById(R.id.tv_bind));
        assertEquals(true, bind.isFinishing());

        // Pausing and resuming the list makes it fetch the cards again, so the new card appears as
        // row 1.
        list.pause().resume();
        StandIn.idle();
        // tv_card_other on row 1, confirmed in the dialog, makes that card the main one. Row 0 is
        // then expected to show a bank other than the seeded card's, which means the new card has
        // moved to the top.
        StandIn.click(row(list.get(), 1).findViewById(R.id.tv_card_other));
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        StandIn.text(row(list.get(), 0), "中国建设银行");

        // Row 1 now holds the seeded card BC1001, which is the one being unbound.
        StandIn.click(row(list.get(), 1).findViewById(R.id.rl_unbind));
        UnbindBankCardActivity unbind = StandIn.next(UnbindBankCardActivity.class);
        StandIn.click(unbind.findViewById(R.id.tv_unbind));
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误");
        // keyAndCipher is called again, so this unbind uses a newly fetched random rather than the
        // binding's.
        keyAndCipher = keyAndCipher(PAY_PASSWORD);
        unbind.Presenter.unbind("BC1001", "6222021001234567890", keyAndCipher[1], keyAndCipher[0]);
        StandIn.idle();
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "解绑成功");
        // Only the new card is left for U10001, and it is now the main card.
        List<JsonObject> cards = cards();
        assertEquals(1, cards.size());
        assertEquals(NEW_CARD, cards.get(0).get("linked_acctno").getAsString());
        assertEquals(true, cards.get(0).get("isMain").getAsBoolean());
    }

    @Test
    public void theLastCardStaysAWrongCodeBindsNothingAndAThirdCardIsRefused() {
        ActivityController<MyBankCardActivity> list = openCards();
        // Unbinding the only card is refused with the at-least-one-card message in a dialog.
        StandIn.click(row(list.get(), 0).findViewById(R.id.rl_unbind));
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "用户的个人钱包中至少要绑定一张银行卡，如需解绑，请先新增银行卡再尝试解绑");

        StandIn.click(list.get().findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        BindBankCardActivity bind = StandIn.next(BindBankCardActivity.class);
        ((InfoInputView) bind.findViewById(R.id.iiv_bank_card_number)).setText(NEW_CARD);
        ((InfoInputView) bind.findViewById(R.id.iiv_phone)).setText(StandIn.MOBILE);
        String[] keyAndCipher = keyAndCipher(PAY_PASSWORD);
        bind.Presenter.submit(NEW_CARD, StandIn.MOBILE, keyAndCipher[1], keyAndCipher[0]);
        StandIn.idle();
        String code = StandIn.server().state().lastSmsCode(StandIn.MOBILE);
        ((InfoInputView) bind.findViewById(R.id.iiv_bank_card_code)).setText(code.equals("000000") ? "111111" : "000000");
        StandIn.click(bind.findViewById(R.id.tv_bind));
        StandIn.text(ShadowToast.getLatestToast().getView(), "验证码错误或已过期");
        // A refused code leaves U10001 with the single seeded card.
        assertEquals(1, cards().size());

        // A second card is added directly in State under its monitor. After reloading, tv_right
        // shows the binding-tip dialog instead of opening the bind screen.
        synchronized (StandIn.server().state()) {
            StandIn.server().state().array("walletBankCards").add(JsonParser.parseString("{\"_userNo\": \"U10001\", \"id\": \"BC1900\","
                    + " \"linked_acctno\": \"6228481234567890123\", \"bankName\": \"中国农业银行\", \"linked_phone\": \"13800138000\", \"isMain\": false}"));
        }
        list.pause().resume();
        StandIn.idle();
        StandIn.click(list.get().findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑卡提示");
        // The still-open bind screen's Presenter submits anyway, and the server's two-card limit
        // message comes back.
        bind.Presenter.submit(NEW_CARD, StandIn.MOBILE, keyAndCipher[1], keyAndCipher[0]);
        StandIn.idle();
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "每个钱包最多可绑定两张银行卡");
    }

    /** U10001's wallet with its one seeded card (the test's own precondition), its card list open. */
    private static ActivityController<MyBankCardActivity> openCards() {
        // Under the State monitor, U10001's existing cards are removed and one main card BC1001 is
        // added, so each test starts from exactly one card whatever earlier tests left. cards()
        // returns a separate list, so removing from the array during the loop does not disturb the
        // iteration.
        synchronized (StandIn.server().state()) {
            JsonArray all = StandIn.server().state().array("walletBankCards");
            for (JsonObject card : cards()) {
                all.remove(card);
            }
            all.add(JsonParser.parseString("{\"_userNo\": \"U10001\", \"id\": \"BC1001\", \"linked_acctno\": \"6222021001234567890\","
                    + " \"bankName\": \"中国工商银行\", \"linked_phone\": \"13800138000\", \"isMain\": true}"));
            StandIn.server().state().find("walletAccounts", "_userNo", "U10001").addProperty("_payPassword", PAY_PASSWORD);
        }
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        // The wallet is opened through BaseJsBridge.start2MyWallet from MainActivity, and il_bank
        // is then tapped on WalletActivity.
        new BaseJsBridge(main).start2MyWallet();
        StandIn.click(StandIn.next(WalletActivity.class).findViewById(R.id.il_bank));
        // The intent started by il_bank is taken from the shadow application and built with
        // Robolectric, so the test holds a controller it can pause and resume.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<MyBankCardActivity> list = Robolectric.buildActivity(MyBankCardActivity.class, intent).setup();
        StandIn.idle();
        return list;
    }

    private static View row(Activity list, int index) {
        // index counts the RecyclerView's laid-out children, so it matches an adapter position
        // only while every row is attached.
        return ((RecyclerView) list.findViewById(R.id.rv_bank)).getChildAt(index);
    }

    /**
     * Collects U10001's cards from the live array. The objects returned are the ones held in
     * State, so the check reflects the server's current data.
     */
    private static List<JsonObject> cards() {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement card : StandIn.server().state().array("walletBankCards")) {
            if (card.getAsJsonObject().get("_userNo").getAsString().equals("U10001")) {
                cards.add(card.getAsJsonObject());
            }
        }
        return cards;
    }

    /** A random fetched as the screens fetch it, and the keyboard's ciphertext of the password for it (WalletRoutes' rule). */
    private static String[] keyAndCipher(String password) {
        // Fetches the random through the app's own Retrofit service and blocks until the first
        // reply arrives.
        RandomResultInfo random = RetrofitManager.getInstance().buildServices(MyWalletService.class)
                .getRandom("ANDROID", "test", "test").blockingFirst().getData();
        // The plain text is the random value followed by the password: a value V with 135790 gives
        // the UTF-8 bytes of V135790, which are then Base64-encoded. The array returned holds the
        // key at index 0 and the ciphertext at index 1.
        byte[] plain = (random.getRandom_value() + password).getBytes(StandardCharsets.UTF_8);
        return new String[]{random.getRandom_key(), Base64.getEncoder().encodeToString(plain)};
    }
}
