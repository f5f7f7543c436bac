/*
 * Tests the web screen and the JavaScript interface that pages reach as gwy. X5WebActivity is
 * opened with a url extra pointing at a server page, and its WebView is found in the x5web
 * container. Robolectric's shadow does not run pages, so the tests call the chrome client, the web
 * view client and the bridge methods themselves, then check the title bar, the started intents and
 * finishing. started skips the intents of other classes, so each check needs only its own screen
 * to have been requested.
 */
package com.gb.meltetia.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gb.meltetia.R;
import com.gb.meltetia.friend.FriendHostActivity;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.modules.share.ShareDialog;
import com.gb.meltetia.modules.workpoint.WorkPointActivity;
import com.gb.meltetia.testing.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 9, the web container, and job 10, the JS bridge "gwy" its pages call. */
@RunWith(RobolectricTestRunner.class)
public class X5WebActivityTest {


    private static String page() {
        return StandIn.server().baseUrl() + "h5/enterprise-privileges.html";
    }

    private static X5WebActivity open(String url) {
        return StandIn.start(X5WebActivity.class, new Intent().putExtra("url", url));
    }

    /**
     * The x5web container may wrap the WebView, so its children are searched depth-first; null
     * means no WebView was found.
     */
    private static WebView web(X5WebActivity activity) {
        return find(activity.findViewById(R.id.x5web));
    }

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Implicit intents such as the dial one carry no component; their class name is compared
        // as null, so they are skipped instead of throwing.
        while (intent != null && !type.getName().equals(intent.getComponent() == null ? null : intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the app did not start " + type.getSimpleName(), intent);
        return intent;
    }

    @Test
    public void thePageLoadsTakesItsTitleDialsPhoneLinksAndGoesBackToMain() {
        StandIn.loggedIn();
        X5WebActivity activity = open(page());
        WebView web = web(activity);
        // Only the requested URL can be checked, because the shadow records loadUrl without
        // fetching the page.
        assertEquals(page(), shadowOf(web).getLastLoadedUrl());

        // The title the page would report is fed to the chrome client, and the idle lets the title
        // bar update.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "企业特权");
        StandIn.idle();
        StandIn.text(activity.findViewById(R.id.titleBar), "企业特权");

        // A tel: link must become an ACTION_DIAL intent with the same URI as data.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4008001234");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        activity.onBackPressed();
        // Going back from the web page must start MainActivity and finish the web screen.
        started(MainActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void thePagesBridgeGivesTheUserAndOpensTheAppsScreens() throws InterruptedException {
        StandIn.loggedIn();
        StandIn.start(MainActivity.class, new Intent());
        X5WebActivity activity = open(page());
        // The object registered under gwy through addJavascriptInterface, as the page sees it.
        BaseJsBridge gwy = (BaseJsBridge) shadowOf(web(activity)).getJavascriptInterface("gwy");

        assertEquals(StandIn.USER_NO, gwy.getUserId());
        // The token and user number are the ones StandIn.loggedIn saved; the name and mobile come
        // from the seeded user.
        assertEquals(StandIn.TOKEN, gwy.GetToken(""));
        assertEquals("张伟", gwy.getName());
        assertEquals(StandIn.MOBILE, gwy.getMobile());

        // The page calls the bridge on the WebView's own thread; the invite's share sheet still opens.
        Thread bridgeThread = new Thread(gwy::shareInviteFriend);
        bridgeThread.start();
        bridgeThread.join();
        // The bridge call runs on another thread, so the share dialog only shows after the main
        // looper has run what the call posted.
        StandIn.idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        gwy.startMainActivity(3);
        // The tab index given to the bridge comes back as the position extra; -1 would mean the
        // extra is missing.
        assertEquals(3, started(MainActivity.class).getIntExtra("position", -1));
        gwy.start2MyWorkPoint();
        started(WorkPointActivity.class);
        gwy.start2FriendHost();
        started(FriendHostActivity.class);
        // The single argument carries the job id and the publisher id split at the semicolon.
        gwy.openJob("J2001;E2001");
        Intent job = started(JobDetailsActivity.class);
        assertEquals("J2001", job.getStringExtra("jobId"));
        assertEquals("E2001", job.getStringExtra("publisherId"));

        // The bridge can close the web screen itself.
        gwy.FinishWebPage("");
        assertTrue(activity.isFinishing());
    }
}
