/*
 * Opens the wallet from the main screen's JS bridge or from a push message, and compares what it
 * shows with the wallet records in the server state. Expected values are computed from the state
 * rather than written into the tests: the balance comes from walletAccounts, the card tail from
 * walletBankCards and the bonus from bonusWallets. The third test changes the account's userStatus
 * under the state's lock to check what each status offers.
 */
package com.gb.meltetia.modules.wallet;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.accountApply.AccountApplyActivity;
import com.gb.meltetia.modules.wallet.fundingDetails.FundingDetailsActivity;
import com.gb.meltetia.push.MipushHostActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.BaseJsBridge;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-wallet, opened from the web page's bridge: balance, card, bonus, funding details. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void bridgeOpensTheWalletWithBalanceCardAndBonus() {
        WalletActivity wallet = openFromBridge();
        JsonObject account = StandIn.server().state().find("walletAccounts", "_userNo", "U10001");
        // Formats Money to two decimals, so a balance of 12.5 is expected as ¥12.50.
        assertEquals(String.format("¥%.2f", account.get("Money").getAsDouble()), textOf(wallet, R.id.tv_balance));
        String card = mainCard();
        // Only the last four characters of the main card's number follow the label.
        assertEquals("工资卡尾号" + card.substring(card.length() - 4), textOf(wallet.findViewById(R.id.il_bank), R.id.tv_right));
        StandIn.text(wallet.findViewById(R.id.il_activity_bonus), "可用余额" + bonusAvailable() + "元");
    }

    @Test
    public void fundingDetailsListTheWalletAndTheBonusRecords() {
        WalletActivity wallet = openFromBridge();
        // The right-hand text in the title bar opens the funding details.
        StandIn.click(wallet.findViewById(R.id.titleBar).findViewById(R.id.tv_right));
        FundingDetailsActivity details = StandIn.next(FundingDetailsActivity.class);
        StandIn.text(details.findViewById(R.id.viewPager), "工资发放");
        StandIn.text(details.findViewById(R.id.viewPager), "+4580.00");
        ((ViewPager) details.findViewById(R.id.viewPager)).setCurrentItem(1);
        StandIn.idle();
        StandIn.text(details.findViewById(R.id.viewPager), "推荐好友入职奖励");
    }

    @Test
    public void theWalletStatusDecidesWhatItOffersAndPush4001OpensIt() {
        JsonObject account = StandIn.server().state().find("walletAccounts", "_userNo", "U10001");
        // With status 1 the wallet reads 钱包开通中; with status 0 it shows the status line and sends
        // withdrawals to the account application.
        setStatus(account, 1);
        StandIn.loggedIn();
        // The push body nests custom.PushType inside a body object, and page4001 is expected to
        // open the wallet.
        StandIn.start(MipushHostActivity.class, new Intent().putExtra("body", "{\"body\":{\"custom\":{\"PushType\":\"page4001\"}}}"));
        WalletActivity wallet = StandIn.next(WalletActivity.class);
        assertEquals("钱包开通中", textOf(wallet, R.id.csb_apply_wallet));
        setStatus(account, 0);
        wallet = openFromBridge();
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.tv_wallet_status).getVisibility());
        StandIn.click(wallet.findViewById(R.id.il_withdraw));
        StandIn.next(AccountApplyActivity.class);
    }

    private static void setStatus(JsonObject account, int status) {
        // Edits the shared account object under the state's lock, the same one other tests hold
        // while changing state.
        synchronized (StandIn.server().state()) {
            account.addProperty("userStatus", status);
        }
    }

    /**
     * Returns the linked account number of U10001's card marked isMain, or an empty string when no
     * such card exists.
     */
    private static String mainCard() {
        for (com.google.gson.JsonElement card : StandIn.server().state().array("walletBankCards")) {
            JsonObject c = card.getAsJsonObject();
            if (c.get("_userNo").getAsString().equals("U10001") && c.get("isMain").getAsBoolean()) {
                return c.get("linked_acctno").getAsString();
            }
        }
        return "";
    }

    private static String bonusAvailable() {
        JsonObject bonus = StandIn.server().state().find("bonusWallets", "_userNo", "U10001");
        // Uses two decimals to match the number inside the 可用余额…元 label.
        return String.format("%.2f", bonus.get("aviMoney").getAsDouble());
    }

    private static WalletActivity openFromBridge() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        // Calls start2MyWallet directly on a bridge built for the main activity, as the web page
        // would call it.
        new BaseJsBridge(main).start2MyWallet();
        return StandIn.next(WalletActivity.class);
    }

    private static String textOf(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String textOf(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
