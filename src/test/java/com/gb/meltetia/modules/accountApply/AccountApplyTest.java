/*
 * Drives the three-step wallet opening against the server state that StandIn exposes.
 * openFromTheBonusWallet wipes U10002's wallet and bank card records, logs that user in with a
 * fresh token and walks from the Mine tab into the apply screen. The test fills in identity, then
 * card and phone, using an SMS code read back from server state, then the second step's code and
 * payment password. Submitting through the UI ends in a password-service error toast, so the test
 * then calls the second step's presenter directly, first with a wrong code and then with the right
 * one. Finally it checks the server's account and bank card records.
 */
package com.gb.meltetia.modules.accountApply;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.wallet.MyWalletActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.SmsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import standin.server.State;

/** A user without a wallet opens one from the bonus wallet: identity, card with SMS, verification. */
@RunWith(RobolectricTestRunner.class)
public class AccountApplyTest {

    /**
     * The user whose wallet records are removed before the flow, so the bonus wallet leads to
     * account opening.
     */
    private static final String USER_NO = "U10002";
    /**
     * The first SMS dialog's code is looked up in server state under this number.
     */
    private static final String MOBILE = "13912345678";
    private static final String CARD = "6228481234567890123";
    /**
     * The second step's SMS code is looked up under this card phone.
     */
    private static final String CARD_PHONE = "13766667777";

    @Test
    public void openAWalletInThreeSteps() {
        AccountApplyActivity apply = openFromTheBonusWallet();
        ((InfoInputView) apply.findViewById(R.id.iiv_real_name)).setText("李娜");
        ((InfoInputView) apply.findViewById(R.id.iiv_id_card)).setText("441900199503150026");
        ((InfoInputView) apply.findViewById(R.id.iiv_end_date)).setText("2036-03-15");
        // The job field is opened through its fl_for_click overlay, and tv_finish confirms
        // whatever it shows without any choice being made.
        StandIn.click(apply.findViewById(R.id.iiv_job).findViewById(R.id.fl_for_click));
        StandIn.click(apply.findViewById(R.id.tv_finish));
        // Submitting identity shows the card step, whose fragment is then found among the
        // activity's fragments.
        StandIn.click(apply.findViewById(R.id.rl_next));

        View first = step(apply, AccountApplyFirstFragment.class);
        ((InfoInputView) first.findViewById(R.id.iiv_bank_card_number)).setText(CARD);
        ((InfoInputView) first.findViewById(R.id.iiv_phone)).setText(CARD_PHONE);
        StandIn.click(first.findViewById(R.id.rl_next));
        // The card step opens an SMS dialog, and its code is whatever the server last recorded for
        // MOBILE.
        Dialog sms = ShadowDialog.getLatestDialog();
        ((SmsView) sms.findViewById(R.id.smsView)).getEditText().setText(StandIn.server().state().lastSmsCode(MOBILE));
        StandIn.click(sms.findViewById(R.id.tv_confirm));

        View second = step(apply, AccountApplySecondFragment.class);
        // The code is read from server state so it can be typed in and reused for the presenter
        // calls below.
        String code = StandIn.server().state().lastSmsCode(CARD_PHONE);
        ((InfoInputView) second.findViewById(R.id.iiv_bank_card_code)).setText(code);
        ((EditText) second.findViewById(R.id.psdEditText)).setText("112233");
        ((EditText) second.findViewById(R.id.againPsdEditText)).setText("112233");
        StandIn.click(second.findViewById(R.id.rl_next));
        // The UI submit ends in this error toast, which is why the verification below goes through
        // the presenter.
        StandIn.text(ShadowToast.getLatestToast().getView(), "密码服务出现异常！");

        // The random-value service is called directly, blocking for its first emission, to get the
        // key and value the verification needs.
        RandomResultInfo random = RetrofitManager.getInstance().buildServices(MyWalletService.class)
                .getRandom("ANDROID", "test", "test").blockingFirst().getData();
        // The cipher is Base64 of the UTF-8 bytes of the random value followed by the password.
        // The server stores "112233" from it, as asserted below.
        String cipher = Base64.getEncoder().encodeToString((random.getRandom_value() + "112233").getBytes(StandardCharsets.UTF_8));
        AccountApplySecondPresenter presenter = fragment(apply, AccountApplySecondFragment.class).Presenter;
        // The code passed here always differs from the real one: "111111" when the real code is
        // "000000", and "000000" otherwise. So this first call must fail.
        presenter.openVerify(cipher, code.equals("000000") ? "111111" : "000000", random.getRandom_key());
        // Idling lets the presenter's request and its toast finish before the toast is read.
        StandIn.idle();
        StandIn.text(ShadowToast.getLatestToast().getView(), "验证码错误或已过期");
        presenter.openVerify(cipher, code, random.getRandom_key());
        StandIn.idle();
        StandIn.text(step(apply, AccountApplySuccessFragment.class), "钱包开户成功");

        // The server record must now show userStatus 2 and the plain password, and the linked bank
        // card record must carry the card number.
        JsonObject account = StandIn.server().state().find("walletAccounts", "_userNo", USER_NO);
        assertEquals(2, account.get("userStatus").getAsInt());
        assertEquals("112233", State.text(account, "_payPassword"));
        assertEquals(CARD, State.text(StandIn.server().state().find("walletBankCards", "_userNo", USER_NO), "linked_acctno"));
    }

    /** U10002, without a wallet (the test's own precondition), logged in; Mine, the bonus wallet, its withdraw button. */
    private static AccountApplyActivity openFromTheBonusWallet() {
        // Server state is shared, so the removals and the token issue run while holding its
        // monitor, as the other tests that change it do.
        State state = StandIn.server().state();
        String token;
        synchronized (state) {
            for (String key : new String[]{"walletAccounts", "walletBankCards"}) {
                JsonArray records = state.array(key);
                // The loop walks backwards so that removing index i does not shift records that
                // are still to be checked.
                for (int i = records.size() - 1; i >= 0; i--) {
                    if (State.text(records.get(i).getAsJsonObject(), "_userNo").equals(USER_NO)) {
                        records.remove(i);
                    }
                }
            }
            // A fresh token for U10002 is saved with that user number, so the app's requests act
            // as this user.
            token = state.newToken(state.userByNo(USER_NO));
        }
        TokenUtils.saveToken(token, USER_NO);
        SPUtils.getInstance().put("isAgree", true);
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        ((ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(3);
        StandIn.idle();
        StandIn.click(main.findViewById(R.id.clWallet));
        MyWalletActivity wallet = StandIn.next(MyWalletActivity.class);
        StandIn.click(wallet.findViewById(R.id.btn_my_purse));
        // The withdraw button shows a dialog, and confirming it opens the apply screen for a user
        // without a wallet.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        return StandIn.next(AccountApplyActivity.class);
    }

    /**
     * Returns the first attached fragment of the requested type, and fails the test when none is
     * attached.
     */
    private static <T extends Fragment> T fragment(AccountApplyActivity apply, Class<T> type) {
        List<Fragment> fragments = apply.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static View step(AccountApplyActivity apply, Class<? extends Fragment> type) {
        // requireView throws IllegalStateException when the fragment has no view yet.
        return fragment(apply, type).requireView();
    }
}
