/*
 * Publishes a version entry into the server state, starts MainActivity with Wi-Fi off, and runs
 * the CheckUpgradeService it starts by hand. Each test then inspects the UpgradeActivity that
 * follows. The first taps upgrade and waits for the download to end in an ACTION_VIEW install
 * intent. The second checks that a compulsory version cannot be dismissed, then withdraws it and
 * checks that no UpgradeActivity starts. publish keeps its JsonObject in a field so
 * withdrawTheVersion can remove that same entry.
 */
package com.gb.meltetia.framework.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.gb.meltetia.R;
import com.gb.meltetia.main.MainActivity;
import com.gb.meltetia.testing.StandIn;
import com.google.gson.JsonObject;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.State;

/** Job 7: the upgrade check that the main screen starts, off Wi-Fi. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Set by publish; withdrawTheVersion removes this entry from the versions array.
     */
    private JsonObject version;


    private void withdrawTheVersion() {
        State state = StandIn.server().state();
        synchronized (state) {
            // The removal happens under the state's lock, as publish's add does.
            state.array("versions").remove(version);
        }
    }

    /** Publishes a version newer than the app's (2.80.8, code 288) for this test. */
    private void publish(boolean compel) {
        // VersionCode 289 is one above the app's 288, which makes this entry newer; IsCompel
        // decides whether the upgrade can be declined.
        version = new JsonObject();
        version.addProperty("_platform", "GWY_Android_C");
        version.addProperty("Version", "2.81.0");
        version.addProperty("VersionCode", 289);
        version.addProperty("IsCompel", compel);
        version.addProperty("Content", "1. 新增培训频道");
        // The apk is served from the same server base url as the other requests.
        version.addProperty("DownUrl", StandIn.server().baseUrl() + "files/gwy_personal2.81.0.apk");
        State state = StandIn.server().state();
        synchronized (state) {
            state.array("versions").add(version);
        }
    }

    /** The main screen opens and the system runs the check it asked for, on a phone off Wi-Fi. */
    private static UpgradeActivity mainChecks() {
        // Builds FileDownloadService's SeparateProcessService and registers its binder for
        // bindService, so the download runs inside the test process. Wi-Fi is then switched off
        // before MainActivity starts.
        StandIn.loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        IBinder downloads = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloads);
        ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        StandIn.start(MainActivity.class, new Intent());
        // The next started service must be CheckUpgradeService. Its handleIntent is run directly
        // because Robolectric records started services without running them.
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CheckUpgradeService.class.getName(), check.getComponent().getClassName());
        Robolectric.buildIntentService(CheckUpgradeService.class, check).create().handleIntent();
        // Lets work posted from the check run, so UpgradeActivity is started before it is looked
        // up.
        StandIn.idle();
        return StandIn.next(UpgradeActivity.class);
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedByMainAndInstalled() throws Exception {
        publish(false);
        UpgradeActivity upgrade = mainChecks();
        assertEquals("2.81.0", ((TextView) upgrade.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("1. 新增培训频道", ((TextView) upgrade.findViewById(R.id.tv_content)).getText().toString());
        // A non-compulsory version leaves the cancel button visible.
        assertEquals(View.VISIBLE, upgrade.findViewById(R.id.tv_cancel).getVisibility());

        StandIn.click(upgrade.findViewById(R.id.tv_upgrade));
        assertTrue(upgrade.isFinishing());
        Intent install = downloaded();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installed file name is the url's "gwy_personal2.81.0" with the version code 289
        // appended before ".apk".
        assertTrue(install.getDataString().endsWith("gwy_personal2.81.0289.apk"));
    }

    /** The system's part: FileDownloader's service bound in this process; then the install the finished download asks for. */
    private static Intent downloaded() throws InterruptedException {
        // Up to 250 rounds of 20 ms: the sleep gives the download thread real time, and idleFor
        // advances the main looper by the same amount, about 5 s in all.
        for (int i = 0; i < 250; i++) {
            Thread.sleep(20);
            StandIn.idleFor(20);
            Intent intent;
            // Every started activity is drained each round, and any that is not ACTION_VIEW is
            // discarded.
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    return intent;
                }
            }
        }
        throw new AssertionError("the download did not finish");
    }

    @Test
    public void aForcedVersionCannotBeDeclinedAndNoNewerOneIsNotOffered() {
        publish(true);
        UpgradeActivity upgrade = mainChecks();
        // A compulsory version hides cancel and shows the must-upgrade tip instead.
        assertEquals(View.GONE, upgrade.findViewById(R.id.tv_cancel).getVisibility());
        assertEquals("当前版本必须升级才能继续使用", ((TextView) upgrade.findViewById(R.id.tv_tip)).getText().toString());
        upgrade.onBackPressed();
        // Back is ignored, so the page stays open.
        assertFalse(upgrade.isFinishing());

        // After the withdrawal, a new MainActivity runs the check again against the updated
        // version list.
        withdrawTheVersion();
        StandIn.start(MainActivity.class, new Intent());
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(CheckUpgradeService.class, check).create().handleIntent();
        StandIn.idle();
        Intent started;
        // Drains every started activity; any that targets UpgradeActivity fails the test.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(UpgradeActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
