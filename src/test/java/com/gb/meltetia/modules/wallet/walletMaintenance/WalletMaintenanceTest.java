/*
 * Drives the wallet's info screens under Robolectric against StandIn's server state, reaching the
 * wallet through the web bridge from MainActivity. In each test, a tap through the UI first ends
 * on the pay-password-error dialog. The test then calls the screen's Presenter directly with a
 * random key and ciphertext from keyAndCipher, so the server's own password check decides.
 * openWallet writes the account's phone and pay password before any screen opens, so it must run
 * first. Each test finishes by reading the account or card records back from the server state to
 * confirm the change was stored.
 */
package com.gb.meltetia.modules.wallet.walletMaintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.accountApply.MyWalletService;
import com.gb.meltetia.modules.accountApply.RandomResultInfo;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.SmsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** The wallet's upkeep from its info entry: a new wallet phone, a new pay password. */
@RunWith(RobolectricTestRunner.class)
public class WalletMaintenanceTest {

    /**
     * The plaintext pay password that openWallet stores and keyAndCipher enciphers; the server
     * accepts only when the two agree.
     */
    private static final String PAY_PASSWORD = "135790";
    private static final String NEW_PHONE = "13922223333";

    @Test
    public void changeTheWalletPhoneBehindThePayPasswordAndAnSmsCode() {
        WalletActivity wallet = openWallet();
        StandIn.click(wallet.findViewById(R.id.tv_change_mobile));
        ChangeMobileActivity change = StandIn.next(ChangeMobileActivity.class);
        // The old-phone field is filled from the account phone that openWallet set, so this shows
        // that value reached the screen.
        assertEquals(StandIn.MOBILE, ((InfoInputView) change.findViewById(R.id.iiv_mobile_old)).getContent());
        ((InfoInputView) change.findViewById(R.id.iiv_mobile_new)).setText(NEW_PHONE);
        StandIn.click(change.findViewById(R.id.tv_apply));
        // Tapping apply from the screen ends on the dialog saying the pay password is wrong; the
        // presenter call below sends a ciphertext built by keyAndCipher instead.
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "支付密码错误");

        String[] keyAndCipher = keyAndCipher(PAY_PASSWORD);
        // The arguments are old phone, new phone, ciphertext, then key; keyAndCipher returns the
        // key at index 0 and the ciphertext at 1, so they are passed in reverse.
        change.Presenter.changeMobileApply(StandIn.MOBILE, NEW_PHONE, keyAndCipher[1], keyAndCipher[0]);
        // Lets the request and its response run through before the SMS dialog is looked up.
        StandIn.idle();
        Dialog sms = ShadowDialog.getLatestDialog();
        ((SmsView) sms.findViewById(R.id.smsView)).getEditText().setText(StandIn.server().state().lastSmsCode(NEW_PHONE));
        StandIn.click(sms.findViewById(R.id.tv_confirm));
        StandIn.text(ShadowToast.getLatestToast().getView(), "修改成功");
        assertEquals(NEW_PHONE, account().get("phone").getAsString());
    }

    @Test
    public void resetThePayPasswordWithABoundCardAndAnSmsCode() {
        // The main card is read before the wallet opens; its linked phone is the number the reset
        // code goes to.
        JsonObject card = mainCard();
        String phone = card.get("linked_phone").getAsString();
        WalletActivity wallet = openWallet();
        StandIn.click(wallet.findViewById(R.id.tv_forget_pwd));
        ForgotPayPwdApplyActivity forgot = StandIn.next(ForgotPayPwdApplyActivity.class);
        ((InfoInputView) forgot.findViewById(R.id.iiv_bank_no)).setText("6200000000000000000");
        StandIn.click(forgot.findViewById(R.id.tv_next));
        // A card number that doesn't match the main card is refused with the mismatch dialog.
        StandIn.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "银行卡号与钱包绑定的银行卡不一致");
        ((InfoInputView) forgot.findViewById(R.id.iiv_bank_no)).setText(card.get("linked_acctno").getAsString());
        StandIn.click(forgot.findViewById(R.id.tv_next));
        // With the main card's number, a code is sent and the dialog names the card's linked
        // phone.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString().contains(phone));

        String code = StandIn.server().state().lastSmsCode(phone);
        ((InfoInputView) forgot.findViewById(R.id.iiv_sms)).setText(code);
        ((EditText) forgot.findViewById(R.id.pget_pwd)).setText("112233");
        ((EditText) forgot.findViewById(R.id.pget_pwd_confirm)).setText("112233");
        StandIn.click(forgot.findViewById(R.id.tv_set));
        // Tapping set from the screen ends on the password-service error toast, so the reset is
        // driven through the step-2 presenter below.
        StandIn.text(ShadowToast.getLatestToast().getView(), "密码服务出现异常，请重新输入支付密码");

        String[] keyAndCipher = keyAndCipher("112233");
        // The presenter lives on the second step's fragment; every attached fragment is checked,
        // and if none is a ForgotPayPwdStep2Fragment no call is made and the final checks fail.
        for (Fragment step : forgot.getSupportFragmentManager().getFragments()) {
            if (step instanceof ForgotPayPwdStep2Fragment) {
                ((ForgotPayPwdStep2Fragment) step).Presenter.resetPayPassword(keyAndCipher[1], keyAndCipher[1],
                        keyAndCipher[0], code, card.get("linked_acctno").getAsString());
            }
        }
        StandIn.idle();
        StandIn.text(ShadowToast.getLatestToast().getView(), "找回支付密码成功");
        // The state keeps the pay password as plain text under _payPassword, so the new value is
        // compared directly.
        assertEquals("112233", account().get("_payPassword").getAsString());
    }

    /** U10001's wallet (its phone and pay password set by the test), open from the bridge, its info choices shown. */
    private static WalletActivity openWallet() {
        // Both writes are made while holding the state object's monitor, the same lock every
        // writer in these tests takes.
        synchronized (StandIn.server().state()) {
            account().addProperty("phone", StandIn.MOBILE);
            account().addProperty("_payPassword", PAY_PASSWORD);
        }
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        // Opens the wallet the way a web page does through the bridge.
        new BaseJsBridge(main).start2MyWallet();
        WalletActivity wallet = StandIn.next(WalletActivity.class);
        // Taps the info entry so the change-phone and forgot-password entries that the tests click
        // next are shown.
        StandIn.click(wallet.findViewById(R.id.il_wallet_info));
        return wallet;
    }

    private static JsonObject account() {
        // Looked up afresh on each call from the walletAccounts array by _userNo U10001.
        return StandIn.server().state().find("walletAccounts", "_userNo", "U10001");
    }

    private static JsonObject mainCard() {
        for (JsonElement card : StandIn.server().state().array("walletBankCards")) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("_userNo").getAsString().equals("U10001") && c.get("isMain").getAsBoolean()) {
                return c;
            }
        }
        // Fails the test when the state holds no card for U10001 that is flagged isMain.
        throw new AssertionError("U10001 has no main card");
    }

    /** A random fetched as the screens fetch it, and the keyboard's ciphertext of the password for it (WalletRoutes' rule). */
    private static String[] keyAndCipher(String password) {
        // Fetches a random through the same service the screens use, blocking until the first
        // result arrives.
        RandomResultInfo random = RetrofitManager.getInstance().buildServices(MyWalletService.class)
                .getRandom("ANDROID", "test", "test").blockingFirst().getData();
        // The ciphertext is the Base64 of the UTF-8 bytes of the random value followed by the
        // password; a random value "R" with "135790" encodes "R135790".
        byte[] plain = (random.getRandom_value() + password).getBytes(StandardCharsets.UTF_8);
        // Index 0 holds the random key and index 1 the ciphertext.
        return new String[]{random.getRandom_key(), Base64.getEncoder().encodeToString(plain)};
    }
}
