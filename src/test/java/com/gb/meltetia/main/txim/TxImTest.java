/*
 * Robolectric tests that drive the chat screen opened from a job's details through the app's real
 * activities, with StandIn supplying the logged-in user, clicks and text lookups. chatAboutJ1001
 * logs the chat SDK out first, so each test starts from the reconnect bar. The first test
 * reconnects, taps the job card, sends a message and reports the user. The second stores an
 * expired token before reconnecting and expects a logout to the splash screen. nextStarted pops
 * the application's queue of started intents, so each call consumes one intent.
 */
package com.gb.meltetia.main.txim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.splash.SplashActivity;
import com.gb.meltetia.testing.StandIn;
import com.meltetia.commonlibrary.util.TokenUtils;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat with an employer from a job's details: connecting, the job card that opens the job, sending, reporting the user. */
@RunWith(RobolectricTestRunner.class)
public class TxImTest {

    @Test
    public void signedOutChatConnectsWithOneTapSendsItsCardAndMessagesAndReportsTheUser() {
        // The helper leaves the chat service logged out, so the reconnect bar is shown and the
        // message list stays hidden until a login succeeds.
        TxImActivity chat = chatAboutJ1001();
        View messages = chat.findViewById(R.id.chat_layout);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llReset).getVisibility());
        assertEquals(View.GONE, messages.getVisibility());

        // 点击重新连接: the sig comes from the server and logs the chat in; the user stays logged in
        StandIn.click(chat.findViewById(R.id.llReset));
        assertEquals(View.GONE, chat.findViewById(R.id.llReset).getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());
        // Three checks follow: the IM SDK singleton reports a login, a non-empty user sig was
        // stored, and the app token is still the one StandIn.loggedIn saved.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        assertFalse(UserInfoManager.getUserSig().getUserSig().isEmpty());
        assertEquals(StandIn.TOKEN, TokenUtils.getToken());

        // The job card must show both its title and its headcount. StandIn.text fails with an
        // AssertionError when the text is absent, which the find helpers in this document rely on.
        StandIn.text(messages, "电子厂普工");
        StandIn.text(messages, "招30人");
        // Tapping the card means clicking the nearest ancestor that has a click listener, not the
        // title text itself.
        StandIn.click(row(StandIn.text(messages, "电子厂普工")));
        Intent job = nextStarted();
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J1001", job.getStringExtra("jobId"));

        TextView send = StandIn.text(messages, "发送");
        ((EditText) ((ViewGroup) send.getParent()).getChildAt(0)).setText("你好，请问还招人吗？");
        StandIn.click(send);
        StandIn.text(messages, "你好，请问还招人吗？");
        // Sending must start no activity; null means the queue is empty now that the job intent
        // was consumed above.
        assertNull(nextStarted());

        // The title bar's right action opens a confirm dialog, which is read from the latest
        // dialog's decor view.
        StandIn.click(chat.findViewById(R.id.tv_right));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.text(dialog, "确定举报该用户吗？");
        StandIn.click(dialog.findViewById(R.id.tv_confirm));
        // The toast uses a custom view, so its text is read from tv_content inside that view.
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("举报成功", ((TextView) toast.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void aSigAskedWithAnExpiredTokenIsRefusedAndLogsOut() {
        TxImActivity chat = chatAboutJ1001();
        // Overwriting the saved token after the chat screen is open means the sig request is the
        // call that carries the expired token.
        TokenUtils.saveToken("expired-token", StandIn.USER_NO);
        StandIn.click(chat.findViewById(R.id.llReset));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        // A refused sig request leaves the SDK logged out and sends the app to the splash screen.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** The chat opened from the details of job J1001 ("在线沟通"), with the chat service logged out. */
    private static TxImActivity chatAboutJ1001() {
        // Logging out first means a login left in the SDK singleton by an earlier test cannot hide
        // the reconnect bar.
        TUIKitHelper.Companion.getINSTANCE().loginOut();
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        JobDetailsActivity.start(main, "J1001", "E2001");
        JobDetailsActivity details = StandIn.next(JobDetailsActivity.class);
        StandIn.click(details.findViewById(R.id.tvOnline));
        return StandIn.next(TxImActivity.class);
    }

    private static View row(View view) {
        // The walk starts with the given view itself and climbs parents until one has click
        // listeners.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted() {
        // Returns null once no started intent is left in the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
