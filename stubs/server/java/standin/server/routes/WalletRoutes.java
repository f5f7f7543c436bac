// Stand-in for the app's backend, written for this app: the two wallets (the activity-bonus wallet of
// wallet/WalletServices, and the e-wallet of modules/accountApply/MyWalletService: account opening,
// bank cards, withdrawal to a card, wallet phone and pay password).
package standin.server.routes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.server.Call;
import standin.server.Reply;
import standin.server.Router;
import standin.server.State;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import static standin.server.Router.TOKEN;

/**
 * All calls need the user's token; every record read or written is the caller's own ("_userNo").
 *
 * <p>The bonus wallet: "bonusWallets" (balances and the bound WeChat/Alipay accounts), "bonusRule"
 * (the withdrawal limits), "bonusFundDetails" and "bonusWithdrawals" (the histories, newest first).
 *
 * <p>The e-wallet: "walletAccounts" (one a user: userStatus 0 while an opening is under way, 2 once
 * opened; the wallet phone; the balance "Money" and what withdrawals hold in "freezingAmount"; the pay
 * password "_payPassword"; the steps under way in "_" fields), "walletBankCards", "walletFundDetails",
 * "walletWithdrawals", "walletSettings", "walletOccupations", "walletBanks" (card-number prefixes).
 * SMS codes of the e-wallet go to the phone named in each step, with the type "wallet".
 *
 * <p>The pay password. Salary/GetRandom hands out a random (random_key, random_value) and no licence
 * and no public key: the secure keyboard's licence check stays in force, so the app's keyboard
 * hands on no ciphertext: "" is refused (as a wrong pay password where one is checked, as no password
 * where one is set). A caller that stands behind the keyboard (a test) sends what this server takes
 * as the keyboard's ciphertext: Base64(UTF-8 bytes of random_value + pay password), with the
 * random_key of that random, handed to the same user in the last 30 minutes. The server decodes it, and compares the password with the
 * one it keeps ("_payPassword"), or keeps it when the step sets it (OpenVerify, FindPayPwdApplyVerify).
 */
public final class WalletRoutes {

    private static final String MOBILE = "^1[1-9][0-9]{9}$";
    private static final String SMS = "wallet";
    private static final String BONUS_SMS = "withdraw";
    /** As the keyboard's input rule (expand/PassGuardEditEx), 6 to 12 characters. */
    private static final String PAY_PASSWORD = "^[a-zA-Z0-9@_.]{6,12}$";
    private static final long RANDOM_MILLIS = 30 * 60 * 1000;
    private static final int MAX_CARDS = 2;

    private WalletRoutes() {
    }

    public static void register(Router router) {
        router.get("Fund/GetAccountFund", TOKEN, WalletRoutes::bonusFunds);
        router.get("Fund/GetAccountFundDetail", TOKEN, call -> Reply.page(call, mine(call, "bonusFundDetails", null)));
        router.get("Fund/GetWithdrawDetail", TOKEN, call -> Reply.page(call, mine(call, "bonusWithdrawals",
                "all".equals(call.param("queryStatus", "all")) ? null : call.param("queryStatus"))));
        router.get("Fund/GetWithdrawInfo", TOKEN, WalletRoutes::bonusWithdrawInfo);
        router.get("Fund/GetWithdrawSmsCode", TOKEN, WalletRoutes::bonusWithdrawCode);
        router.post("Fund/Withdraw", TOKEN, WalletRoutes::bonusWithdraw);
        router.post("Fund/BindThird", TOKEN, WalletRoutes::bindThird);
        router.post("Fund/UnBindThird", TOKEN, WalletRoutes::unbindThird);

        router.get("Salary/GetOpenInfo", TOKEN, WalletRoutes::openInfo);
        router.get("Salary/GetOccupations", TOKEN, call -> {
            JsonObject result = new JsonObject();
            result.add("list", call.state().array("walletOccupations"));
            return Reply.ok(result);
        });
        router.get("Salary/GetRandom", TOKEN, WalletRoutes::random);
        router.post("Salary/OpenAccount_One", TOKEN, WalletRoutes::openAccountOne);
        router.post("Salary/SendSms", TOKEN, WalletRoutes::sendSms);
        router.post("Salary/VerifySms", TOKEN, WalletRoutes::verifySms);
        router.post("Salary/OpenAccount_Two", TOKEN, WalletRoutes::openAccountTwo);
        router.post("Salary/OpenVerify", TOKEN, WalletRoutes::openVerify);
        router.get("Salary/GetBankList", TOKEN, WalletRoutes::bankList);
        router.post("Salary/SetMain", TOKEN, WalletRoutes::setMain);
        router.post("Salary/AddBankCardApply", TOKEN, WalletRoutes::addCardApply);
        router.post("Salary/AddBankCardVerify", TOKEN, WalletRoutes::addCardVerify);
        router.post("Salary/UnBindApply", TOKEN, WalletRoutes::unbindCard);
        router.post("Salary/UpdateMobileApply", TOKEN, WalletRoutes::mobileApply);
        router.post("Salary/UpdateMobileApplyVerify", TOKEN, WalletRoutes::mobileVerify);
        router.post("Salary/FindPayPwdApply", TOKEN, WalletRoutes::payPasswordApply);
        router.post("Salary/FindPayPwdApplyVerify", TOKEN, WalletRoutes::payPasswordReset);
        router.post("Loan/GetLianLianSetting", TOKEN, WalletRoutes::withdrawSetting);
        router.post("Loan/Withdraw", TOKEN, WalletRoutes::withdraw);
        router.get("Loan/GetWithdrawList", TOKEN, call -> Reply.page(call, mine(call, "walletWithdrawals", null)));
        router.get("Loan/BankAccountFundDetail", TOKEN, call -> Reply.page(call, mine(call, "walletFundDetails", null)));
    }

    // ---- the bonus wallet

    /** GET Fund/GetAccountFund: the balances as wallet/FundsData reads them (amounts as text). */
    private static Reply bonusFunds(Call call) {
        JsonObject bonus = bonus(call);
        BigDecimal available = number(bonus, "aviMoney");
        JsonObject funds = new JsonObject();
        funds.addProperty("totalAmount", yuan(available.add(number(bonus, "freezingAmount"))));
        funds.addProperty("aviMoney", yuan(available));
        funds.addProperty("freezingAmount", yuan(number(bonus, "freezingAmount")));
        funds.addProperty("dueCommission", yuan(number(bonus, "dueCommission")));
        funds.addProperty("totalInAmount", yuan(number(bonus, "totalInAmount")));
        funds.addProperty("totalWithdrawAmount", yuan(number(bonus, "totalWithdrawAmount")));
        funds.addProperty("totalCommission", yuan(number(bonus, "totalInAmount").add(number(bonus, "dueCommission"))));
        funds.addProperty("isValidateIdentity", opened(call));
        return Reply.ok(funds);
    }

    /** GET Fund/GetWithdrawInfo: the bound accounts, the available balance and the limits (WithdrawInfo). */
    private static Reply bonusWithdrawInfo(Call call) {
        JsonObject bonus = bonus(call);
        JsonObject info = call.state().object("bonusRule").deepCopy();
        info.addProperty("isBindWeChat", State.flag(bonus, "isBindWeChat"));
        info.addProperty("weChatNickNmae", State.text(bonus, "weChatNickNmae"));
        info.addProperty("isBindAlipay", State.flag(bonus, "isBindAlipay"));
        info.addProperty("alipayAccount", State.text(bonus, "alipayAccount"));
        info.addProperty("isValidateIdentity", opened(call));
        info.addProperty("aviMoney", number(bonus, "aviMoney"));
        return Reply.ok(info);
    }

    /** GET Fund/GetWithdrawSmsCode?amount: a code to the user's mobile for a withdrawal the rules allow. */
    private static Reply bonusWithdrawCode(Call call) {
        Reply refused = bonusAmountRefused(call, bonus(call), call.param("amount", ""));
        if (refused != null) {
            return refused;
        }
        call.state().sendSmsCode(State.text(call.user(), "mobile"), BONUS_SMS);
        return Reply.ok("验证码已发送", true);
    }

    /**
     * POST Fund/Withdraw (form thirdType, amount, code): to the bound WeChat ("weChat") or Alipay
     * ("alipay") account; the amount leaves the available balance and the histories list it.
     */
    private static Reply bonusWithdraw(Call call) {
        JsonObject bonus = bonus(call);
        String type = call.param("thirdType", "");
        boolean weChat = type.equals("weChat");
        if (!weChat && !type.equals("alipay")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择提现账户");
        }
        if (!State.flag(bonus, weChat ? "isBindWeChat" : "isBindAlipay")) {
            return Reply.fail(Reply.FAILURE, "请先绑定" + (weChat ? "微信" : "支付宝") + "账户");
        }
        Reply refused = bonusAmountRefused(call, bonus, call.param("amount", ""));
        if (refused != null) {
            return refused;
        }
        if (!call.state().takeSmsCode(State.text(call.user(), "mobile"), BONUS_SMS, call.param("code", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        BigDecimal amount = amount(call.param("amount", ""));
        bonus.addProperty("aviMoney", number(bonus, "aviMoney").subtract(amount));
        bonus.addProperty("totalWithdrawAmount", number(bonus, "totalWithdrawAmount").add(amount));
        String to = weChat ? "提现至微信" : "提现至支付宝";
        String account = State.text(bonus, weChat ? "weChatNickNmae" : "alipayAccount");
        JsonObject withdrawal = owned(call);
        withdrawal.addProperty("status", "processing");
        withdrawal.addProperty("amount", yuan(amount));
        withdrawal.addProperty("thirdType", type);
        withdrawal.addProperty("addDate", State.now());
        withdrawal.addProperty("remark", to + "(" + account + ")");
        call.state().array("bonusWithdrawals").add(withdrawal);
        JsonObject detail = owned(call);
        detail.addProperty("type", "提现");
        detail.addProperty("budgetType", "-");
        detail.addProperty("amount", yuan(amount));
        detail.addProperty("remark", to);
        detail.addProperty("addDate", State.now());
        call.state().array("bonusFundDetails").add(detail);
        return Reply.ok("提现申请已提交", true);
    }

    private static Reply bonusAmountRefused(Call call, JsonObject bonus, String text) {
        BigDecimal amount = amount(text);
        JsonObject rule = call.state().object("bonusRule");
        if (amount == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确金额");
        }
        if (amount.compareTo(number(rule, "minWithdrawAmount")) < 0) {
            return Reply.fail(Reply.FAILURE, "提现金额不得低于" + yuan(number(rule, "minWithdrawAmount")) + "元");
        }
        if (amount.compareTo(number(rule, "maxWithdrawAmount")) > 0) {
            return Reply.fail(Reply.FAILURE, "单笔提现不得超过" + yuan(number(rule, "maxWithdrawAmount")) + "元");
        }
        if (amount.compareTo(number(bonus, "aviMoney")) > 0) {
            return Reply.fail(Reply.FAILURE, "提现金额不得大于可用余额");
        }
        return null;
    }

    /** POST Fund/BindThird (JSON thirdType; alipayAccount, alipayAccountName or weChatOpenId, weChatUnionId, weChatNickNmae). */
    private static Reply bindThird(Call call) {
        String type = call.param("thirdType", "");
        JsonObject bonus = bonus(call);
        if (!bonus.has("_userNo")) {
            bonus = owned(call);
            call.state().array("bonusWallets").add(bonus);
        }
        if (type.equals("alipay")) {
            if (call.param("alipayAccount", "").isEmpty() || call.param("alipayAccountName", "").isEmpty()) {
                return Reply.fail(Reply.BAD_ARGUMENT, "请输入支付宝账户和实名");
            }
            bonus.addProperty("isBindAlipay", true);
            bonus.addProperty("alipayAccount", call.param("alipayAccount", ""));
        } else if (type.equals("weChat")) {
            if (call.param("weChatOpenId", "").isEmpty()) {
                return Reply.fail(Reply.BAD_ARGUMENT, "微信授权失败");
            }
            bonus.addProperty("isBindWeChat", true);
            bonus.addProperty("weChatNickNmae", call.param("weChatNickNmae", ""));
        } else {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择绑定的账户类型");
        }
        return Reply.ok("绑定成功", true);
    }

    /** POST Fund/UnBindThird (form thirdType). */
    private static Reply unbindThird(Call call) {
        String type = call.param("thirdType", "");
        JsonObject bonus = bonus(call);
        String flag = type.equals("weChat") ? "isBindWeChat" : type.equals("alipay") ? "isBindAlipay" : null;
        if (flag == null || !State.flag(bonus, flag)) {
            return Reply.fail(Reply.FAILURE, "未绑定该账户");
        }
        bonus.addProperty(flag, false);
        bonus.addProperty(type.equals("weChat") ? "weChatNickNmae" : "alipayAccount", "");
        return Reply.ok("解绑成功", true);
    }

    // ---- the e-wallet: opening an account

    /** GET Salary/GetOpenInfo: the wallet as modules/wallet/MyWalletInfo reads it; issmzif once opened. */
    private static Reply openInfo(Call call) {
        JsonObject account = own(call, "walletAccounts");
        JsonObject info = account == null ? new JsonObject() : State.shown(account);
        if (account == null) {
            info.addProperty("userStatus", 0);
            info.addProperty("Money", 0);
        }
        JsonObject main = mainCard(call);
        info.addProperty("linked_acctno", main != null ? State.text(main, "linked_acctno")
                : account == null ? "" : State.text(account, "_linkedAcctno"));
        info.addProperty("linked_phone", main != null ? State.text(main, "linked_phone")
                : account == null ? "" : State.text(account, "_linkedPhone"));
        info.addProperty("issmzif", opened(call));
        return Reply.ok(info);
    }

    /** GET Salary/GetRandom: a random for the pay-password keyboard (see the class comment); no licence, no key. */
    private static Reply random(Call call) {
        String key = UUID.randomUUID().toString().replace("-", "");
        String value = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        JsonObject kept = owned(call);
        kept.addProperty("value", value);
        kept.addProperty("expiresAt", System.currentTimeMillis() + RANDOM_MILLIS);
        call.state().object("walletRandoms").add(key, kept);
        JsonObject random = new JsonObject();
        random.addProperty("random_key", key);
        random.addProperty("random_value", value);
        random.addProperty("ret_code", "0000");
        random.addProperty("ret_msg", "交易成功");
        random.addProperty("rsa_public_content", "");
        random.addProperty("user_id", userNo(call));
        random.addProperty("license", "");
        return Reply.ok(random);
    }

    /** POST Salary/OpenAccount_One (JSON name, cardNo, phone, cardExp yyyyMMdd, occupation): step 1, the identity. */
    private static Reply openAccountOne(Call call) {
        JsonObject account = own(call, "walletAccounts");
        if (opened(call)) {
            return Reply.fail(Reply.FAILURE, "钱包已开通");
        }
        String exp = call.param("cardExp", "");
        JsonObject occupation = call.state().find("walletOccupations", "Id", call.param("occupation", ""));
        if (call.param("name", "").length() < 2) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入真实姓名");
        }
        if (!call.param("cardNo", "").matches("^\\d{17}[\\dXx]$")) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的身份证号码");
        }
        if (!exp.matches("^\\d{8}$") || exp.compareTo(new SimpleDateFormat("yyyyMMdd").format(new Date())) <= 0) {
            return Reply.fail(Reply.BAD_ARGUMENT, "身份证已过期或有效期有误");
        }
        if (!call.param("phone", "").matches(MOBILE)) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请输入正确的手机号码");
        }
        if (occupation == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "请选择职业");
        }
        if (account != null) {
            call.state().array("walletAccounts").remove(account);
        }
        account = owned(call);
        account.addProperty("userStatus", 0);
        account.addProperty("acctStatus", 4);
        for (String field : new String[]{"name", "cardNo", "phone", "cardExp", "occupation"}) {
            account.addProperty(field, call.param(field, ""));
        }
        account.addProperty("occupationDesc", State.text(occupation, "Text"));
        account.addProperty("Money", 0);
        account.addProperty("freezingAmount", 0);
        call.state().array("walletAccounts").add(account);
        return Reply.ok("身份信息已提交", true);
    }

    /**
     * POST Salary/SendSms (JSON phone): a code to a phone of the user's wallet steps (the user's
     * mobile, the wallet phone, or the phone of an opening, a new card or a new wallet phone).
     */
    private static Reply sendSms(Call call) {
        String phone = call.param("phone", "");
        JsonObject account = own(call, "walletAccounts");
        List<String> known = new ArrayList<>(List.of(State.text(call.user(), "mobile")));
        if (account != null) {
            for (String field : new String[]{"phone", "_linkedPhone", "_cardPhone", "_newPhone"}) {
                known.add(State.text(account, field));
            }
        }
        if (!phone.matches(MOBILE) || !known.contains(phone)) {
            return Reply.fail(Reply.FAILURE, "手机号不正确");
        }
        call.state().sendSmsCode(phone, SMS);
        return Reply.ok("验证码已发送", true);
    }

    /** POST Salary/VerifySms (JSON phone, verify_code): checks a code; for an opening, the phone is then verified. */
    private static Reply verifySms(Call call) {
        String phone = call.param("phone", "");
        if (!call.state().takeSmsCode(phone, SMS, call.param("verify_code", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        JsonObject account = own(call, "walletAccounts");
        if (account != null && !opened(call) && State.text(account, "phone").equals(phone)) {
            account.addProperty("_phoneVerified", true);
        }
        JsonObject result = new JsonObject();
        result.addProperty("oid_partner", "");
        result.addProperty("reg_phone", phone);
        result.addProperty("ret_code", "0000");
        result.addProperty("ret_msg", "交易成功");
        result.addProperty("user_id", userNo(call));
        return Reply.ok(result);
    }

    /** POST Salary/OpenAccount_Two (JSON linked_acctno, linked_phone): step 2, the card; a code goes to its phone. */
    private static Reply openAccountTwo(Call call) {
        JsonObject account = own(call, "walletAccounts");
        String card = call.param("linked_acctno", "");
        String phone = call.param("linked_phone", "");
        if (account == null || opened(call)) {
            return Reply.fail(Reply.FAILURE, "请先填写身份信息");
        }
        if (!State.flag(account, "_phoneVerified")) {
            return Reply.fail(Reply.FAILURE, "请先验证手机号");
        }
        Reply refused = cardRefused(card, phone);
        if (refused != null) {
            return refused;
        }
        account.addProperty("_linkedAcctno", card);
        account.addProperty("_linkedPhone", phone);
        call.state().sendSmsCode(phone, SMS);
        return Reply.ok("开户申请已提交", true);
    }

    /** POST Salary/OpenVerify (JSON password, verify_code, random_key): step 3; the wallet opens with that card as main. */
    private static Reply openVerify(Call call) {
        JsonObject account = own(call, "walletAccounts");
        if (account == null || opened(call) || State.text(account, "_linkedAcctno").isEmpty()) {
            return Reply.fail(Reply.FAILURE, "开户申请不存在或已失效");
        }
        String password = payPassword(call, call.param("password", ""), call.param("random_key", ""));
        Reply refused = newPasswordRefused(password);
        if (refused != null) {
            return refused;
        }
        if (!call.state().takeSmsCode(State.text(account, "_linkedPhone"), SMS, call.param("verify_code", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        addCard(call, State.text(account, "_linkedAcctno"), State.text(account, "_linkedPhone"), true);
        for (String field : new String[]{"_linkedAcctno", "_linkedPhone", "_phoneVerified"}) {
            account.remove(field);
        }
        account.addProperty("userStatus", 2);
        account.addProperty("acctStatus", 0);
        account.addProperty("_payPassword", password);
        return Reply.ok("开户成功", true);
    }

    // ---- bank cards

    /** GET Salary/GetBankList: the user's cards (modules/myBankCard/BankCardInfo). */
    private static Reply bankList(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject card : cards(call)) {
            JsonObject shown = State.shown(card);
            shown.addProperty("isCheck", false);
            list.add(shown);
        }
        JsonObject info = new JsonObject();
        info.addProperty("has_next", false);
        info.add("list", list);
        info.addProperty("total", list.size());
        return Reply.ok(info);
    }

    /** POST Salary/SetMain (form id): that card becomes the main (salary) card. */
    private static Reply setMain(Call call) {
        JsonObject chosen = null;
        for (JsonObject card : cards(call)) {
            if (State.text(card, "id").equals(call.param("id", ""))) {
                chosen = card;
            }
        }
        if (chosen == null) {
            return Reply.fail(Reply.FAILURE, "银行卡不存在");
        }
        for (JsonObject card : cards(call)) {
            card.addProperty("isMain", card == chosen);
        }
        return Reply.ok(true);
    }

    /** POST Salary/AddBankCardApply (JSON linked_acctno, linked_phone, password, random_key): a code goes to the card's phone. */
    private static Reply addCardApply(Call call) {
        JsonObject account = own(call, "walletAccounts");
        String card = call.param("linked_acctno", "");
        if (!opened(call)) {
            return Reply.fail(Reply.FAILURE, "钱包未开通");
        }
        if (cards(call).size() >= MAX_CARDS) {
            return Reply.fail(Reply.FAILURE, "每个钱包最多可绑定两张银行卡");
        }
        for (JsonObject bound : cards(call)) {
            if (State.text(bound, "linked_acctno").equals(card)) {
                return Reply.fail(Reply.FAILURE, "该银行卡已绑定");
            }
        }
        Reply refused = cardRefused(card, call.param("linked_phone", ""));
        if (refused == null) {
            refused = payPasswordRefused(call, account, "password", "random_key");
        }
        if (refused != null) {
            return refused;
        }
        account.addProperty("_cardAcctno", card);
        account.addProperty("_cardPhone", call.param("linked_phone", ""));
        call.state().sendSmsCode(call.param("linked_phone", ""), SMS);
        return Reply.ok("验证码已发送", true);
    }

    /** POST Salary/AddBankCardVerify (JSON verify_code, linked_acctno): the card applied for is bound. */
    private static Reply addCardVerify(Call call) {
        JsonObject account = own(call, "walletAccounts");
        if (account == null || State.text(account, "_cardAcctno").isEmpty()
                || !State.text(account, "_cardAcctno").equals(call.param("linked_acctno", ""))) {
            return Reply.fail(Reply.FAILURE, "绑卡申请不存在或已失效");
        }
        if (!call.state().takeSmsCode(State.text(account, "_cardPhone"), SMS, call.param("verify_code", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        addCard(call, State.text(account, "_cardAcctno"), State.text(account, "_cardPhone"), cards(call).isEmpty());
        account.remove("_cardAcctno");
        account.remove("_cardPhone");
        return Reply.ok("绑定成功", true);
    }

    /** POST Salary/UnBindApply (JSON id, linked_acctno, password, random_key): one card always stays. */
    private static Reply unbindCard(Call call) {
        List<JsonObject> cards = cards(call);
        JsonObject card = null;
        for (JsonObject bound : cards) {
            if (State.text(bound, "id").equals(call.param("id", ""))
                    && State.text(bound, "linked_acctno").equals(call.param("linked_acctno", ""))) {
                card = bound;
            }
        }
        if (card == null) {
            return Reply.fail(Reply.FAILURE, "银行卡不存在");
        }
        if (cards.size() < 2) {
            return Reply.fail(Reply.FAILURE, "钱包中至少要绑定一张银行卡");
        }
        Reply refused = payPasswordRefused(call, own(call, "walletAccounts"), "password", "random_key");
        if (refused != null) {
            return refused;
        }
        call.state().array("walletBankCards").remove(card);
        cards.remove(card);
        if (State.flag(card, "isMain")) {
            cards.get(0).addProperty("isMain", true);
        }
        return Reply.ok("解绑成功", true);
    }

    // ---- wallet phone and pay password

    /** POST Salary/UpdateMobileApply (JSON oldPhone, newPhone, password, random_key): a code goes to the new phone. */
    private static Reply mobileApply(Call call) {
        JsonObject account = own(call, "walletAccounts");
        String newPhone = call.param("newPhone", "");
        if (!opened(call)) {
            return Reply.fail(Reply.FAILURE, "钱包未开通");
        }
        if (!State.text(account, "phone").equals(call.param("oldPhone", ""))) {
            return Reply.fail(Reply.FAILURE, "原手机号不正确");
        }
        if (!newPhone.matches(MOBILE)) {
            return Reply.fail(Reply.FAILURE, "请输入正确的新手机号");
        }
        if (newPhone.equals(State.text(account, "phone"))) {
            return Reply.fail(Reply.FAILURE, "新绑定手机号与原手机号一致，请更换手机号");
        }
        Reply refused = payPasswordRefused(call, account, "password", "random_key");
        if (refused != null) {
            return refused;
        }
        account.addProperty("_newPhone", newPhone);
        call.state().sendSmsCode(newPhone, SMS);
        return Reply.ok("验证码已发送", true);
    }

    /** POST Salary/UpdateMobileApplyVerify (form phone, verify_code): the new phone becomes the wallet phone. */
    private static Reply mobileVerify(Call call) {
        JsonObject account = own(call, "walletAccounts");
        String phone = call.param("phone", "");
        if (account == null || phone.isEmpty() || !State.text(account, "_newPhone").equals(phone)) {
            return Reply.fail(Reply.FAILURE, "请先提交手机号变更申请");
        }
        if (!call.state().takeSmsCode(phone, SMS, call.param("verify_code", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        account.addProperty("phone", phone);
        account.remove("_newPhone");
        return Reply.ok("修改成功", true);
    }

    /** POST Salary/FindPayPwdApply (form linked_acctno): a bound card; a code goes to its phone, which is answered. */
    private static Reply payPasswordApply(Call call) {
        JsonObject account = own(call, "walletAccounts");
        if (!opened(call)) {
            return Reply.fail(Reply.FAILURE, "钱包未开通");
        }
        JsonObject card = cardByNo(call, call.param("linked_acctno", ""));
        if (card == null) {
            return Reply.fail(Reply.BAD_ARGUMENT, "银行卡号与钱包绑定的银行卡不一致");
        }
        account.addProperty("_resetAcctno", State.text(card, "linked_acctno"));
        call.state().sendSmsCode(State.text(card, "linked_phone"), SMS);
        return Reply.ok("验证码已发送", State.text(card, "linked_phone"));
    }

    /** POST Salary/FindPayPwdApplyVerify (JSON password, password_new, random_key, verifyCode, linked_acctno): a new pay password. */
    private static Reply payPasswordReset(Call call) {
        JsonObject account = own(call, "walletAccounts");
        JsonObject card = cardByNo(call, call.param("linked_acctno", ""));
        if (account == null || card == null || !State.text(account, "_resetAcctno").equals(State.text(card, "linked_acctno"))) {
            return Reply.fail(Reply.FAILURE, "请先验证银行卡");
        }
        String password = payPassword(call, call.param("password", ""), call.param("random_key", ""));
        String again = payPassword(call, call.param("password_new", ""), call.param("random_key", ""));
        Reply refused = newPasswordRefused(password);
        if (refused != null) {
            return refused;
        }
        if (!password.equals(again)) {
            return Reply.fail(Reply.FAILURE, "两次输入的密码不一致");
        }
        if (!call.state().takeSmsCode(State.text(card, "linked_phone"), SMS, call.param("verifyCode", ""))) {
            return Reply.fail(Reply.FAILURE, "验证码错误或已过期");
        }
        account.remove("_resetAcctno");
        account.addProperty("_payPassword", password);
        return Reply.ok("支付密码已重置", true);
    }

    // ---- withdrawal to a card

    /** POST Loan/GetLianLianSetting: balances, limits, the main card and the work points (LianLianWithdrawInfo). */
    private static Reply withdrawSetting(Call call) {
        JsonObject account = own(call, "walletAccounts");
        JsonObject main = mainCard(call);
        JsonObject info = call.state().object("walletSettings").deepCopy();
        info.addProperty("isOpenBank", opened(call));
        info.addProperty("accountAmount", number(account, "Money").add(number(account, "freezingAmount")));
        info.addProperty("aviAmount", number(account, "Money"));
        info.addProperty("freezingAmount", number(account, "freezingAmount"));
        info.addProperty("bankName", main == null ? "" : State.text(main, "bankName"));
        info.addProperty("bankNo", main == null ? "" : State.text(main, "linked_acctno"));
        info.addProperty("Score", score(call, account));
        return Reply.ok(info);
    }

    /**
     * POST Loan/Withdraw (form amount, password, randomkey, IsScore): to the main card. The amount
     * leaves the balance and is held (freezingAmount) while the withdrawal is handled (status 0); the
     * fee is taken from it, or paid with work points ("withdrawRate" of them) when IsScore.
     */
    private static Reply withdraw(Call call) {
        JsonObject account = own(call, "walletAccounts");
        JsonObject settings = call.state().object("walletSettings");
        JsonObject main = mainCard(call);
        BigDecimal amount = amount(call.param("amount", ""));
        boolean useScore = Boolean.parseBoolean(call.param("IsScore", "false"));
        if (!opened(call) || main == null) {
            return Reply.fail(Reply.FAILURE, "钱包未开通");
        }
        if (amount == null) {
            return Reply.fail(Reply.FAILURE, "请输入正确的提现金额");
        }
        if (amount.compareTo(number(settings, "minWithdrawAmount")) < 0) {
            return Reply.fail(Reply.FAILURE, "提现金额不得低于" + yuan(number(settings, "minWithdrawAmount")) + "元");
        }
        if (amount.compareTo(number(settings, "maxWithdrawAmount")) > 0) {
            return Reply.fail(Reply.FAILURE, "单笔提现不得超过" + yuan(number(settings, "maxWithdrawAmount")) + "元");
        }
        if (amount.compareTo(number(account, "Money")) > 0) {
            return Reply.fail(Reply.FAILURE, "钱包可用余额不足");
        }
        if (useScore && score(call, account).compareTo(number(settings, "withdrawRate")) < 0) {
            return Reply.fail(Reply.FAILURE, "可用工分不足，不能抵扣提现手续费");
        }
        Reply refused = payPasswordRefused(call, account, "password", "randomkey");
        if (refused != null) {
            return refused;
        }
        BigDecimal fee = useScore ? BigDecimal.ZERO : number(settings, "serviceAmount");
        if (useScore) {
            account.addProperty("_scoreUsed", number(account, "_scoreUsed").add(number(settings, "withdrawRate")));
        }
        account.addProperty("Money", number(account, "Money").subtract(amount));
        account.addProperty("freezingAmount", number(account, "freezingAmount").add(amount));
        JsonArray withdrawals = call.state().array("walletWithdrawals");
        JsonObject withdrawal = owned(call);
        withdrawal.addProperty("Id", "W" + (1001 + withdrawals.size()));
        withdrawal.addProperty("orderNo", "TX" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + withdrawals.size());
        withdrawal.addProperty("typeId", 2);
        withdrawal.addProperty("typeDesc", "提现");
        withdrawal.addProperty("status", 0);
        withdrawal.addProperty("statusDesc", "处理中");
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("actualAmount", amount.subtract(fee));
        withdrawal.addProperty("serviceAmount", fee);
        withdrawal.addProperty("bankNo", State.text(main, "linked_acctno"));
        withdrawal.addProperty("bankName", State.text(main, "bankName"));
        withdrawal.addProperty("remark", useScore ? "工分抵扣手续费" : "");
        withdrawal.addProperty("addDate", State.now());
        withdrawal.addProperty("processDate", "");
        withdrawals.add(withdrawal);
        JsonObject detail = owned(call);
        detail.addProperty("title", "提现");
        detail.addProperty("addDate", State.now());
        detail.addProperty("amount", amount);
        detail.addProperty("typeId", 2);
        detail.addProperty("type", "支出");
        detail.addProperty("budgetType", "-");
        detail.addProperty("budgetTypeDesc", "支出");
        call.state().array("walletFundDetails").add(detail);
        return Reply.ok("提现申请已提交", true);
    }

    // ---- helpers

    private static String userNo(Call call) {
        return State.text(call.user(), "UserNo");
    }

    /** A new record owned by the caller. */
    private static JsonObject owned(Call call) {
        JsonObject record = new JsonObject();
        record.addProperty("_userNo", userNo(call));
        return record;
    }

    /** The caller's record under key, or null. */
    private static JsonObject own(Call call, String key) {
        return call.state().find(key, "_userNo", userNo(call));
    }

    /** The caller's bonus wallet, or an empty one (not kept) when there is none. */
    private static JsonObject bonus(Call call) {
        JsonObject bonus = own(call, "bonusWallets");
        return bonus != null ? bonus : new JsonObject();
    }

    /** The caller's records under key (those with the status given, if any), newest first, as sent. */
    private static List<JsonObject> mine(Call call, String key, String status) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.state().array(key)) {
            JsonObject record = e.getAsJsonObject();
            if (State.text(record, "_userNo").equals(userNo(call))
                    && (status == null || State.text(record, "status").equals(status))) {
                found.add(State.shown(record));
            }
        }
        found.sort((a, b) -> State.text(b, "addDate").compareTo(State.text(a, "addDate")));
        return found;
    }

    /** The e-wallet is opened (userStatus 2): the user's real name is verified through it. */
    private static boolean opened(Call call) {
        JsonObject account = own(call, "walletAccounts");
        return account != null && account.get("userStatus").getAsInt() == 2;
    }

    private static List<JsonObject> cards(Call call) {
        List<JsonObject> cards = new ArrayList<>();
        for (JsonElement e : call.state().array("walletBankCards")) {
            if (State.text(e.getAsJsonObject(), "_userNo").equals(userNo(call))) {
                cards.add(e.getAsJsonObject());
            }
        }
        return cards;
    }

    private static JsonObject mainCard(Call call) {
        for (JsonObject card : cards(call)) {
            if (State.flag(card, "isMain")) {
                return card;
            }
        }
        return null;
    }

    private static JsonObject cardByNo(Call call, String number) {
        for (JsonObject card : cards(call)) {
            if (!number.isEmpty() && State.text(card, "linked_acctno").equals(number)) {
                return card;
            }
        }
        return null;
    }

    private static void addCard(Call call, String number, String phone, boolean main) {
        String bank = "银行卡";
        for (JsonElement e : call.state().array("walletBanks")) {
            if (number.startsWith(State.text(e.getAsJsonObject(), "prefix"))) {
                bank = State.text(e.getAsJsonObject(), "bankName");
            }
        }
        int next = 1001;
        for (JsonElement e : call.state().array("walletBankCards")) {
            next = Math.max(next, Integer.parseInt(State.text(e.getAsJsonObject(), "id").substring(2)) + 1);
        }
        JsonObject card = owned(call);
        card.addProperty("id", "BC" + next);
        card.addProperty("linked_acctno", number);
        card.addProperty("bankName", bank);
        card.addProperty("linked_phone", phone);
        card.addProperty("isMain", main);
        call.state().array("walletBankCards").add(card);
    }

    private static Reply cardRefused(String number, String phone) {
        if (!number.matches("^\\d{16,19}$")) {
            return Reply.fail(Reply.FAILURE, "请输入正确的银行卡号");
        }
        if (!phone.matches(MOBILE)) {
            return Reply.fail(Reply.FAILURE, "请输入正确的银行预留手机号");
        }
        return null;
    }

    /** The pay password that a keyboard ciphertext stands for (see the class comment), or null. */
    private static String payPassword(Call call, String ciphertext, String randomKey) {
        JsonElement kept = randomKey.isEmpty() ? null : call.state().object("walletRandoms").get(randomKey);
        if (kept == null || !State.text(kept.getAsJsonObject(), "_userNo").equals(userNo(call))
                || System.currentTimeMillis() > kept.getAsJsonObject().get("expiresAt").getAsLong()) {
            return null;
        }
        String value = State.text(kept.getAsJsonObject(), "value");
        try {
            String plain = new String(Base64.getDecoder().decode(ciphertext), StandardCharsets.UTF_8);
            return plain.startsWith(value) ? plain.substring(value.length()) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static Reply payPasswordRefused(Call call, JsonObject account, String passwordParam, String keyParam) {
        String password = payPassword(call, call.param(passwordParam, ""), call.param(keyParam, ""));
        if (account == null || password == null || !password.equals(State.text(account, "_payPassword"))) {
            return Reply.fail(Reply.FAILURE, "支付密码错误");
        }
        return null;
    }

    private static Reply newPasswordRefused(String password) {
        if (password == null) {
            return Reply.fail(Reply.FAILURE, "密码服务出现异常，请重新输入支付密码");
        }
        if (!password.matches(PAY_PASSWORD)) {
            return Reply.fail(Reply.FAILURE, "支付密码须为6至12位字母、数字或@_.");
        }
        return null;
    }

    /** The work points left: the user's "workpoints" less those spent on fees here. */
    private static BigDecimal score(Call call, JsonObject account) {
        return number(call.user(), "workpoints").subtract(number(account, "_scoreUsed"));
    }

    private static BigDecimal number(JsonObject record, String field) {
        JsonElement value = record == null ? null : record.get(field);
        try {
            return value == null || value.isJsonNull() ? BigDecimal.ZERO : value.getAsBigDecimal();
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /** A positive amount of yuan with at most two decimals, or null. */
    private static BigDecimal amount(String text) {
        try {
            BigDecimal amount = new BigDecimal(text.replace(",", ""));
            return amount.signum() > 0 && amount.scale() <= 2 ? amount : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String yuan(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
