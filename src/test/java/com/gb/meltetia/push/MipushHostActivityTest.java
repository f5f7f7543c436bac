/*
 * Starts MipushHostActivity with a push message's JSON in the "body" extra and checks which screen
 * it launches and with which extras. click asserts that the host finishes itself and returns the
 * next started intent. message wraps a custom object in the notification envelope, so each case
 * differs only in that object. A missing body or one that isn't JSON falls back to MainActivity.
 */
package com.gb.meltetia.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailActivity;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.testing.StandIn;
import com.gb.meltetia.web.X5WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: a push notification's click opens the screen of its page code. */
@RunWith(RobolectricTestRunner.class)
public class MipushHostActivityTest {


    /** Opens the push entry as the vendor channel does, with the message's body; returns what it opened. */
    private static Intent click(String body) {
        Intent push = new Intent();
        // With null the extra is left out entirely, which covers a push with no payload.
        if (body != null) {
            push.putExtra("body", body);
        }
        MipushHostActivity host = StandIn.start(MipushHostActivity.class, push);
        // The host finishes once it has started the target screen.
        assertTrue(host.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String message(String custom) {
        // The custom text is inserted unquoted, so it must itself be a JSON object.
        return "{\"display_type\":\"notification\",\"msg_id\":\"m1\",\"body\":{\"title\":\"美特亚\",\"text\":\"您有一条新消息\",\"after_open\":\"go_custom\",\"custom\":" + custom + "}}";
    }

    @Test
    public void eachPageCodeOpensItsScreen() {
        StandIn.loggedIn();
        // The h5 type carries its URL, which is passed on unchanged as the "url" extra.
        Intent h5 = click(message("{\"PushType\":\"h5\",\"url\":\"" + StandIn.server().baseUrl() + "h5/notice.html\"}"));
        assertEquals(X5WebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(StandIn.server().baseUrl() + "h5/notice.html", h5.getStringExtra("url"));

        Intent training = click(message("{\"PushType\":\"page6001\"}"));
        assertEquals(MainActivity.class.getName(), training.getComponent().getClassName());
        // page6001 opens MainActivity with position 2.
        assertEquals(2, training.getIntExtra("position", -1));

        // page4002 opens the work-point page.
        assertEquals(WorkPointActivity.class.getName(), click(message("{\"PushType\":\"page4002\"}")).getComponent().getClassName());

        Intent match = click(message("{\"PushType\":\"M0102\",\"Id\":\"JM3001\"}"));
        assertEquals(JobMatchingDetailActivity.class.getName(), match.getComponent().getClassName());
        // M0102 passes the message's Id on as the "id" extra of the job-match detail.
        assertEquals("JM3001", match.getStringExtra("id"));

        // No payload, or one that cannot be read: the main screen.
        assertEquals(MainActivity.class.getName(), click(null).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), click("not json").getComponent().getClassName());
    }
}
