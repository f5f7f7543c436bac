// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
package org.ox.base;

import android.app.Activity;
import android.view.View;

/**
 * Hooks into the SDK's authorisation page: its layout, its lifecycle, the login tap and the
 * loading shown while the token is fetched. Every hook does nothing unless overridden.
 */
public abstract class OxAuthLoginActivityCallbacks {

    /** The page is built; customView is its root view. */
    public void onLayoutCompleted(Activity activity, View customView) {
    }

    public void onLayoutError(String reason, Exception e) {
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    /** The login button was tapped (and the privacy terms are accepted). */
    public void onClickLoginListener() {
    }

    /** The token is being fetched; true means the app shows its own loading. */
    public boolean onStartLoginLoading(Activity activity) {
        return false;
    }

    /** The token fetch is over; true means the app hid its own loading. */
    public boolean onStopLoginLoading() {
        return false;
    }
}
