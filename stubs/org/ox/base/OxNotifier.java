// Stand-in for the one-key login SDK (org.ox), written for this app: only the members the app calls.
package org.ox.base;

/** Receives every answer the SDK gives after init. */
public interface OxNotifier {
    void onActionResult(OxRequestResult result);
}
