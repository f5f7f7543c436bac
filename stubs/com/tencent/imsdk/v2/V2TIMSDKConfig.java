// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2), written for this app: only the members the app
// and the TUIKit stand-in call. The served imsdk 5.1.62 loads native code (initSDK fails with
// UnsatisfiedLinkError under Robolectric) and cannot build a message without it; the chat service is
// not rebuilt: login state and messages live in memory.
package com.tencent.imsdk.v2;

/** Settings handed to init; the stand-in has none to apply. */
public class V2TIMSDKConfig {
}
