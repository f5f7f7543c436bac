package com.gb.meltetia.main.txim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Chat with an employer from a job's details: the job card that opens the job, reporting the user. */
@RunWith(RobolectricTestRunner.class)
public class TxImTest {

    @Test
    public void chatFromAJobSendsItsCardAndReportsTheUser() {
        imSession(true);
        TxImActivity chat = chatAboutJ1001();
        View messages = chat.findViewById(R.id.chat_layout);
        StandIn.text(messages, "电子厂普工");
        StandIn.text(messages, "招30人");
        StandIn.click(row(StandIn.text(messages, "电子厂普工")));
        Intent job = nextStarted();
        assertEquals(JobDetailsActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("J1001", job.getStringExtra("jobId"));

        StandIn.click(chat.findViewById(R.id.tv_right));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.text(dialog, "确定举报该用户吗？");
        StandIn.click(dialog.findViewById(R.id.tv_confirm));
        View toast = ShadowToast.getLatestToast().getView();
        assertEquals("举报成功", ((TextView) toast.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void signedOutChatShowsTheReconnectRow() {
        imSession(false);
        TxImActivity chat = chatAboutJ1001();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.llReset).getVisibility());
        assertEquals(View.GONE, chat.findViewById(R.id.chat_layout).getVisibility());
    }

    /** The chat opened from the details of job J1001 ("在线沟通"). */
    private static TxImActivity chatAboutJ1001() {
        StandIn.loggedIn();
        MainActivity main = StandIn.start(MainActivity.class, new Intent());
        JobDetailsActivity.start(main, "J1001", "E2001");
        JobDetailsActivity details = StandIn.next(JobDetailsActivity.class);
        StandIn.click(details.findViewById(R.id.tvOnline));
        return StandIn.next(TxImActivity.class);
    }

    /** The chat service's session, which the app's code never opens (its user sig is left empty). */
    private static void imSession(boolean on) {
        V2TIMCallback done = new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        };
        if (on) {
            V2TIMManager.getInstance().login(StandIn.USER_NO, "sig-" + StandIn.USER_NO, done);
        } else {
            V2TIMManager.getInstance().logout(done);
        }
    }

    private static View row(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
