// Stand-in for RxBus2 (com.threshold.rxbus2), written for this app: only the members the app calls.
package com.threshold.rxbus2.util;

/** Threads a subscriber method can ask for; the app asks only for the main thread. */
public enum EventThread {
    MAIN
}
