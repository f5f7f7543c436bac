/*
 * Turns a push message payload into navigation: the JSON is parsed into a PushEntity and a type
 * code picks which screen to start. skip dispatches on the payload's PushType and opens the main
 * screen for an empty message. SkipPage dispatches on a separately supplied page code.
 * processPushMessage reacts to a received message without opening any screen. Codes not listed in
 * a switch are ignored, and when parsing or starting a screen throws, the navigating methods start
 * MainActivity only if it is not already in the activity stack.
 */
package com.gb.meltetia.util.jpush;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.main.JobMatching.jobMatchingView.OnHandStatusChangedFromPushEvent;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.home.jobMatching.JobMatchingHistoryActivity;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailActivity;
import com.gb.meltetia.main.message.enterpriseMessage.EnterpriseMessageActivity;
import com.gb.meltetia.main.mine.attendance.AttendanceActivity;
import com.gb.meltetia.main.mine.resume.ui.ResumeActivity;
import com.gb.meltetia.main.mine.setting.transactionPassword.TransactionPasswordActivity;
import com.gb.meltetia.main.mine.verifyReal.VerifyRealActivity;
import com.gb.meltetia.modules.advance.advanceRecord.AdvanceRecordActivity;
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyHistoryActivity;
import com.gb.meltetia.modules.staffServing.UtilityFeeInquireActivity;
import com.gb.meltetia.modules.staffServing.attendance.AttendanceInquiryActivity;
import com.gb.meltetia.modules.staffServing.salary.SalaryInquiryListActivity;
import com.gb.meltetia.modules.wallet.WalletActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.wallet.withdraw.withdrawHistory.WithdrawHistoryHistoryActivity;
import com.gb.meltetia.web.X5WebActivity;
import com.google.gson.Gson;
import com.threshold.rxbus2.RxBus;

public class SkipUtils {
    /**
     * Dispatches on the PushType inside the message; an empty or null message opens the main
     * screen directly.
     */
    public static void skip(Context context, String message) {
        if (TextUtils.isEmpty(message)) {
            MainActivity.start(context);
        } else {
            try {
                // A new Gson parses each call; malformed JSON throws and lands in the catch below.
                PushEntity entity = new Gson().fromJson(message, PushEntity.class);
                // getPushType never returns null, so a payload without PushType switches on "" and
                // matches no case, starting nothing.
                switch (entity.getPushType()) {
                    case "h5":
                        X5WebActivity.start(context, entity.getUrl());
                        break;
                    case "page1000":
                        // The five main-screen codes start MainActivity with integer arguments 0
                        // to 4; what each value selects is decided inside MainActivity.
                        MainActivity.start(context, 0);
                        break;
                    case "page5001":
                        MainActivity.start(context, 1);
                        break;
                    case "page5002":
                        ActivityUtils.startActivity(AdvanceRecordActivity.class);
                        break;
                    case "page6001":
                        MainActivity.start(context, 2);
                        break;
                    case "page2000":
                        // Opens a fixed invitation page instead of the payload's url.
                        X5WebActivity.start(context, "https://api.company.example/Content/h5/app/invitation.html");
                        break;
                    case "page3000":
                        MainActivity.start(context, 3);
                        break;
                    case "page4000":
                        MainActivity.start(context, 4);
                        break;
                    case "page1001":
                        JobMatchingHistoryActivity.start(context);
                        break;
                    case "page2001":
                        FriendHostActivity.start(context);
                        break;
                    case "page3001":
                        EnterpriseMessageActivity.start(context);
                        break;
                    case "page4001":
                        WalletActivity.start(context);
                        break;
                    case "page4002":
                        WorkPointActivity.start(context);
                        break;
                    case "page4003":
                        AttendanceActivity.start(context);
                        break;
                    case "page4004":
                        ActivityUtils.startActivity(AttendanceInquiryActivity.class);
                        break;
                    case "page4005":
                        SalaryInquiryListActivity.start(context);
                        break;
                    case "page4006":
                        // queryType and month come from the payload's "model" and "month" keys,
                        // each "" when absent.
                        UtilityFeeInquireActivity.Companion.start(context, entity.getQueryType(), entity.getMonth(), true);
                        break;
                    case "page4007":
                        JobApplyHistoryActivity.start(context);
                        break;
                    case "page4008":
                        ResumeActivity.start(context);
                        break;
                    case "page4009":
                        TransactionPasswordActivity.start(context, false);
                        break;
                    case "page4010":
                        VerifyRealActivity.start(context);
                        break;
                    case "M0001":
                        WithdrawHistoryHistoryActivity.start(context);
                        break;

                    // Several M-prefixed codes reuse screens that page codes also open, such as
                    // the salary list for both page4005 and M0008.
                    case "M0007":
                        AttendanceInquiryActivity.start(context, entity.getQueryType(), entity.getMonth(), true);
                        break;
                    case "M0008":
                        SalaryInquiryListActivity.start(context);
                        break;
                    case "M0009":
                        UtilityFeeInquireActivity.start(context, entity.getQueryType(), entity.getMonth(), true);
                        break;
                    // All three codes open the same detail screen, keyed by the payload's Id.
                    case "M0101":
                    case "M0102":
                    case "M0103":
                        JobMatchingDetailActivity.start(context, entity.getId());
                        break;
                }
            } catch (Exception e) {
                // On failure the main screen is started only when no MainActivity is already in
                // the stack, so an existing one is not started again.
                if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                    MainActivity.start(context);
                }
            }
        }
    }

    /**
     * 推送消息处理
     */
    public static void processPushMessage(Context context, String message) {
        // Handles a received message without navigating; an empty message is ignored.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Parse errors and exceptions from posting are swallowed below with no fallback, unlike in
        // the navigating methods.
        try {
            PushEntity entity = new Gson().fromJson(message, PushEntity.class);
            String pushType = entity.getPushType();
            // Only M0100 has an effect: it posts an OnHandStatusChangedFromPushEvent on the
            // default RxBus for any subscribers there; other types fall to the empty default.
            switch (pushType) {
                case "M0100":
                    RxBus.getDefault().post(new OnHandStatusChangedFromPushEvent());
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * from 推送点击
     */
    public static void SkipPage(Context context, String skipPage, String message) {
        // Both the page code and the message must be non-empty; if either is empty the method
        // returns without opening anything, not even the main screen.
        if (TextUtils.isEmpty(skipPage)) {
            return;
        }
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Logs the context object, not the page code.
        LogUtils.d("SkipUtils", "skipPage:" + context);
        try {
            // The payload is parsed even though the switch uses skipPage, because it supplies url,
            // queryType and month for the cases that need them.
            PushEntity entity = new Gson().fromJson(message, PushEntity.class);
            // Unlike skip, this switch has no M0001, M0007 to M0009 or M0101 to M0103 cases, and
            // M0006 shares the enterprise message screen with page3001.
            switch (skipPage) {
                case "h5":
                    X5WebActivity.start(context, entity.getUrl());
                    break;
                case "page1000":
                    MainActivity.start(context, 0);
                    break;
                case "page5001":
                    MainActivity.start(context, 1);
                    break;
                case "page5002":
                    ActivityUtils.startActivity(AdvanceRecordActivity.class);
                    break;
                case "page6001":
                    MainActivity.start(context, 2);
                    break;
                case "page2000":
                    X5WebActivity.start(context, "https://api.company.example/Content/h5/app/invitation.html");
                    break;
                case "page3000":
                    MainActivity.start(context, 3);
                    break;
                case "page4000":
                    MainActivity.start(context, 4);
                    break;
                case "page1001":
                    JobMatchingHistoryActivity.start(context);
                    break;
                case "page2001":
                    FriendHostActivity.start(context);
                    break;
                case "page3001":
                case "M0006":
                    EnterpriseMessageActivity.start(context);
                    break;
                case "page4001":
                    WalletActivity.start(context);
                    break;
                case "page4002":
                    WorkPointActivity.start(context);
                    break;
                case "page4003":
                    AttendanceActivity.start(context);
                    break;
                case "page4004":
                    ActivityUtils.startActivity(AttendanceInquiryActivity.class);
                    break;
                case "page4005":
                    SalaryInquiryListActivity.start(context);
                    break;
                case "page4006":
                    UtilityFeeInquireActivity.Companion.start(context, entity.getQueryType(), entity.getMonth(), true);
                    break;
                case "page4007":
                    JobApplyHistoryActivity.start(context);
                    break;
                case "page4008":
                    ResumeActivity.start(context);
                    break;
                case "page4009":
                    TransactionPasswordActivity.start(context, false);
                    break;
                case "page4010":
                    VerifyRealActivity.start(context);
                    break;
            }
        } catch (Exception e) {
            // Same fallback as in skip: MainActivity starts only if it is absent from the stack.
            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                MainActivity.start(context);
            }
        }
    }
}
